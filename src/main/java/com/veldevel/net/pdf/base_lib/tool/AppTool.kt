/*
 * Groups helpers for the soft keyboard, screen size, package and version info, foreground
 * detection, settings navigation, release-channel lookup and a click debouncer. Several helpers
 * catch exceptions and return a fallback such as 0, null, false or a fixed package name instead of
 * failing. The cached screenWidth and screenHeight fields hold values only after initScreen runs,
 * while getScreenWidth and getScreenHeight query the display on every call. Default context
 * arguments come from ActivityMgr, so it must be ready before those defaults are used. singleClick
 * keeps its state on each View as a tag, not in this object.
 */
package com.veldevel.net.pdf.base_lib.tool

import android.app.Activity
import android.app.ActivityManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.veldevel.net.pdf.base_lib.R
import java.util.Calendar

object AppTool {

    /**
     * Key for the View tag that stores the time of the last accepted click; setTag(int, Object)
     * needs a resource id as its key.
     */
    private var TIME_TAG = R.id.click_time

    //软键盘控制方法
    /**
     * 关闭键盘事件
     */
    fun closeKeyboard(activity: Activity) {
        // peekDecorView returns null when the window has no decor yet; then there is no window
        // token to hide the keyboard from, so nothing is done.
        val view: View? = activity.window.peekDecorView()
        if (view != null) {
            val inputmanger =
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputmanger.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    //软键盘控制方法
    /**
     * 打开软键盘事件
     */
    fun showKeyboard(activity: Activity, view: View) {
        val inputmanger =
            activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags 0 requests a normal show rather than a forced one.
        inputmanger.showSoftInput(view, 0)
    }

    /**
     * Returns the app-private cache directory path, not an external storage path.
     */
    fun getAppDir(context: Context = ActivityMgr.context): String {
        val dir = context.cacheDir
        return dir.path
    }

    var showContentHeight = 0

    /**
     * 获取屏幕宽度
     */
    fun getScreenWidth(context: Context = ActivityMgr.currentActivity() ?: ActivityMgr.context): Int {
        // Stays 0 if anything below throws or the display is null, because a fresh DisplayMetrics
        // starts at 0, so callers get 0 rather than an exception.
        var screenWidth = 0

        try {
            // Get Screen Information
            val windowManager =
                context.getSystemService(Activity.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            // From API 30 the context's own display is read with real metrics; earlier versions
            // read the default display through WindowManager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.display?.getRealMetrics(dm)
            } else {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getMetrics(dm)
            }
            screenWidth = dm.widthPixels

        } catch (e: Exception) {
        }

        return screenWidth
    }

    /**
     * 获取屏幕高度
     */
    fun getScreenHeight(context: Context = ActivityMgr.currentActivity() ?: ActivityMgr.context): Int {
        // Same flow as getScreenWidth but returns heightPixels, again 0 on failure.
        var screenHeight = 0

        try {
            // Get Screen Information
            val windowManager =
                context.getSystemService(Activity.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.display?.getRealMetrics(dm)
            } else {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getMetrics(dm)
            }
            screenHeight = dm.heightPixels
        } catch (e: Exception) {
        }
        return screenHeight
    }

    /**
     * 获取当前应用的 PackageInfo。
     * @return PackageInfo
     */
    fun getCurrentVersion(context: Context = ActivityMgr.context): PackageInfo? {
        // Null is returned when the lookup throws, so callers must handle a missing PackageInfo.
        var info: PackageInfo? = null
        try {
            info = context.packageManager.getPackageInfo(
                context.packageName,
                0
            )
        } catch (e: Exception) {
        }
        return info
    }

    private const val MIN_CLICK_DELAY_TIME = 500
    fun singleClick(view: View, action: () -> Unit) {
        // A missing tag counts as 0, so the first click on a view passes.
        val lastClickTime: Long = view.getTag(TIME_TAG) as Long? ?: 0
        val currentTime = Calendar.getInstance().timeInMillis
        // The check is strictly greater than 500 ms: after an accepted click at 1000 ms, clicks at
        // 1400 or 1500 are dropped and one at 1501 runs. Dropped clicks leave the tag unchanged,
        // so the window counts from the last accepted click.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            view.setTag(TIME_TAG, currentTime)
            action.invoke()
        }
    }

    /**
     * The same 500 ms click filter, as an extension on the clicked view.
     */
    @JvmName("singleClickOn")
    fun View.singleClick(action: () -> Unit) = singleClick(this, action)

    fun isAppForeground(): Boolean {
        try {
            val am =
                ActivityMgr.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // runningAppProcesses can be null; that case and any exception both yield false.
            val processes = am.runningAppProcesses
            if (processes == null) {
                Log.e(ContentValues.TAG, "runningAppProcesses is null")
                return false
            }
            for (process in processes) {
                // Only a process named exactly like the package counts, so other processes of the
                // app are not considered.
                if (process.processName == getPackageName(ActivityMgr.context)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                ) {
                    return true
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * 获取包名
     */
    fun getPackageName(context: Context): String {
        // Fallback returned if reading packageName throws.
        var packageName = "com.veldevel.net.pdf"
        try {
            packageName = context.packageName
        } catch (e: Exception) {
        }
        return packageName
    }

    /**
     * Both stay 0 until initScreen runs, and unlike getScreenWidth and getScreenHeight they are
     * not refreshed on their own.
     */
    var screenWidth = 0
    var screenHeight = 0

    fun initScreen() {
        val outMetrics = DisplayMetrics()
        val density = ActivityMgr.context.resources.displayMetrics.density
        val windowManager = ActivityMgr.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        // getRealSize gives the full display size in pixels, system bars included.
        windowManager.defaultDisplay.getRealSize(point)
        screenWidth = point.x
        screenHeight = point.y
        // Widths of 320 or less are scaled by density and rounded up, e.g. 320 x 480 at density
        // 2.0 becomes 640 x 960.
        if (screenWidth <= 320) {
            screenWidth = Math.ceil((screenWidth * density).toDouble()).toInt()
            screenHeight = Math.ceil((screenHeight * density).toDouble()).toInt()
        }
    }

    fun goIntentSetting(pActivity: Activity) {
        // On API 30 and above the permission screen opens only while all-files access is not
        // granted; below that the app's system details page opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                XXPermissions.startPermissionActivity(pActivity, Permission.MANAGE_EXTERNAL_STORAGE)
            }
        } else {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", pActivity.packageName, null)
            intent.setData(uri)
            // A missing settings activity is caught and logged instead of crashing.
            try {
                pActivity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    fun getChannel(): String {
        val context = ActivityMgr.context
        val info = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // Reads the CHANNEL meta-data entry and also stores it in AppBean.currentChannel; if the
        // entry is absent, chn!! throws NullPointerException.
        val chn = info.metaData?.getString("CHANNEL")
        AppBean.currentChannel = chn!!
        return chn
    }
}
