/*
 * Holds the push service's custom permission name, suffixed with this application ID.
 */
package com.oblanor.investment;

public final class PushPermissions {
  public static final class Permissions {
    public static final String GETUI_SERVICE_PERMISSION = "getui.permission.GetuiService.com.oblanor.investment";
  }
}
