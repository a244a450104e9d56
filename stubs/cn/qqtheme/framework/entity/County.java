/*
 * Stand-in for AndroidPicker's County entity (cn.qqtheme.framework, not served by any registry).
 */
package cn.qqtheme.framework.entity;

public class County extends Area {
}
