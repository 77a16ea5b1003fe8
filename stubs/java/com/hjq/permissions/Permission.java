/*
 * Stand-in for XXPermissions' com.hjq.permissions.Permission (the library is not served): the
 * permission names the app asks for.
 */
package com.hjq.permissions;

public final class Permission {
    private Permission() {
    }

    /** Special permission: all-files access, granted on its own settings page (Android 11+). */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    public static final String CAMERA = "android.permission.CAMERA";
}
