/*
 * Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions), which no registry serves:
 * written for this app from its callers. The answer for one permission, or for several combined.
 */
package com.tbruyelle.rxpermissions2;

public class Permission {
  public final String name;
  public final boolean granted;
  public final boolean shouldShowRequestPermissionRationale;

  public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
    this.name = name;
    this.granted = granted;
    this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
  }
}
