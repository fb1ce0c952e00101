/*
 * Names the push-service permission string, formed by suffixing this app's package.
 */
package com.belvarex.bolanggu;

public final class ManifestPermissions {
  public static final class GetuiPermissions {
    public static final String GETUI_SERVICE_PERMISSION = "getui.permission.GetuiService.com.belvarex.bolanggu";
  }
}
