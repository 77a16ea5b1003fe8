package com.veldevel.net.pdf.base_lib.tool.permission

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * Builds a PermissionCallback whose handlers are set in block (setOnGrantedAllSuccess { } or
 * onGrantedAllSuccess = { } ...).
 */
fun setPermissionCallBacks(block: PermissionCallback.Builder.() -> Unit): PermissionCallback {
    // Handlers left unset in block stay null and are skipped by the ?.invoke calls below.
    val permissionCallback = PermissionCallback()
    permissionCallback.setCallBack { it.block() }
    return permissionCallback
}

/**
 * Asks for permissions and answers callback: onGrantedAllSuccess when they are granted and every
 * permission of permissionArray is held afterwards, onGrantedHaveError when only some are,
 * onDeniedNever when one was denied for good (and, with toSettingOnNever, opens its settings
 * page), onDenied otherwise.
 */
fun FragmentActivity.getPermissionMultiple(
    permissions: MutableList<String>,
    permissionArray: Array<String>,
    callback: PermissionCallback,
    toSettingOnNever: Boolean
) {
    val activity = this
    XXPermissions.with(activity).permission(permissions).request(object : OnPermissionCallback {
        override fun onGranted(permissions: List<String>, all: Boolean) {
            // all only says every requested permission was granted; permissionArray is checked as
            // well, so a grant that leaves any of it missing goes to onGrantedHaveError.
            if (all && activity.isPermissionsGranted(permissionArray)) {
                callback.build.onGrantedAllSuccess?.invoke()
            } else {
                callback.build.onGrantedHaveError?.invoke()
            }
        }

        override fun onDenied(permissions: List<String>, never: Boolean) {
            if (never) {
                if (toSettingOnNever) {
                    // Opens the settings page for the permissions denied in this reply;
                    // onDeniedNever still runs right after.
                    XXPermissions.startPermissionActivity(activity, permissions)
                }
                callback.build.onDeniedNever?.invoke()
            } else {
                callback.build.onDenied?.invoke()
            }
        }
    })
}

/**
 * On the JVM the extension above compiles to the same signature as this function, so one of them
 * needs another name; Java calls getPermissionMultipleFor.
 */
@JvmName("getPermissionMultipleFor")
fun getPermissionMultiple(
    activity: FragmentActivity,
    permissions: MutableList<String>,
    permissionArray: Array<String>,
    callback: PermissionCallback,
    toSettingOnNever: Boolean
) = activity.getPermissionMultiple(permissions, permissionArray, callback, toSettingOnNever)

/** True when every permission of permissions is granted to the app. */
fun Context.isPermissionsGranted(permissions: Array<String>): Boolean =
    XXPermissions.isGranted(this, *permissions)

/**
 * Same signature clash as above; Java calls isPermissionsGrantedFor.
 */
@JvmName("isPermissionsGrantedFor")
fun isPermissionsGranted(context: Context, permissions: Array<String>): Boolean =
    context.isPermissionsGranted(permissions)
