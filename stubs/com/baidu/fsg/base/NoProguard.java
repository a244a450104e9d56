/*
 * Stand-in for the Baidu RIM SDK's NoProguard marker (not served by any registry): imported by the
 * in-tree com.baidu.fsg.ocr sources.
 */
package com.baidu.fsg.base;

/**
 * Marks a class whose names must survive shrinking.
 */
public interface NoProguard {
}
