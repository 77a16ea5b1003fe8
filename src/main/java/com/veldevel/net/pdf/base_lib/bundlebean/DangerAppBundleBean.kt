/*
 * Serializable holder for one app's package name, name, category and summary text.
 */
package com.veldevel.net.pdf.base_lib.bundlebean

import java.io.Serializable

class DangerAppBundleBean : Serializable {
    var appPackageName = ""
    var appName = ""
    var appCategory = ""
    var appSummary = ""
}
