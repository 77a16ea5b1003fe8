/*
 * Reports which app the user shared to: for each extra in the received broadcast that holds a
 * ComponentName, it looks up that package's application label and sends it as a Share_App click
 * event through AnalyticsUtils.
 */
package com.veldevel.net.pdf.broadcast

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import com.veldevel.net.pdf.unit.AnalyticsUtils

class ShareDoneReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        for (key in intent.extras!!.keySet()) {
            try {
                // An extra that is not a ComponentName, or is null, fails this cast; the exception
                // is caught below, so that key is skipped and the loop moves on.
                val componentName = intent.extras!![key] as ComponentName
                val packageManager = context.packageManager
                val applicationLabel = packageManager.getApplicationLabel(
                    packageManager.getApplicationInfo(
                        componentName.packageName, PackageManager.GET_META_DATA
                    )
                ) as String
                AnalyticsUtils.appPageBuriedPoint(
                    "AppClick", "Share_App", applicationLabel
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
