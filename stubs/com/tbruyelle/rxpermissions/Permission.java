/*
 * Stand-in for RxPermissions' com.tbruyelle.rxpermissions.Permission (RxJava 1 line, not served
 * here): the answer for one permission, as RxPermissions.requestEach emits it.
 */
package com.tbruyelle.rxpermissions;

public class Permission {

    public final boolean granted;
    /**
     * True when the permission was denied but the system would still ask for it again (denied
     * without "don't ask again").
     */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
