/*
 * Holds shared string constants for the app's ads: ad unit IDs for each launch kind (cold boot,
 * first cold boot, hot start) and for each screen, tags naming banner placements, names of ad
 * callback events, and a JSON ad config for the first cold boot.
 */
package com.veldevel.net.pdf.base_lib.tool

object GlobalInfo {
    const val NOTIFICATION_SYSTEM_RESIDENT = "QRSystemResident"
    const val HOT_START_TAG = "hotStart"
    const val COLD_BOOT_TAG = "coldBoot"
    const val FIRST_COLD_BOOT_TAG = "FirstColdBoot"
    const val QR_ADMOB_COLD_BOOT_OPEN_ID = "YOUR_ADMOB_COLD_BOOT_OPEN_ID"
    /**
     * Unlike its neighbours this ID is a var, so other code can replace it at runtime; the const
     * vals are fixed when compiled.
     */
    var QR_ADMOB_FIRST_COLD_BOOT_OPEN_ID = "YOUR_ADMOB_FIRST_COLD_BOOT_OPEN_ID"
    const val QR_ADMOB_HOT_BOOT_OPEN_ID = "YOUR_ADMOB_HOT_BOOT_OPEN_ID"
    var QR_ADMOB_FIRST_COLD_BOOT_INT_ID = "YOUR_ADMOB_FIRST_COLD_BOOT_INT_ID"

    const val QR_ADMOB_HOME_EXIT_NATIVE_ID = "YOUR_ADMOB_HOME_EXIT_NATIVE_ID"
    const val QR_ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID"
    const val QR_ADMOB_SCAN_RESULT_INT_ID = "YOUR_ADMOB_SCAN_RESULT_INT_ID"
    const val QR_ADMOB_RESULT_BACK_INT_ID = "YOUR_ADMOB_RESULT_BACK_INT_ID"
    const val QR_ADMOB_RESULT_BANNER_ID = "YOUR_ADMOB_RESULT_BANNER_ID"
    const val BANNER_AD_TYPE_MAIN = "BANNER_MAIN"
    const val BANNER_AD_TYPE_HISTORY = "BANNER_HISTORY"
    const val BANNER_AD_TYPE_CONTACTQR = "BANNER_CONTACTQT"
    const val BANNER_AD_TYPE_CREATEQR = "BANNER_CREATEQR"
    const val BANNER_AD_TYPE_CREATELIST = "BANNER_CREATELIST"
    const val BANNER_AD_TYPE_MYCODE = "BANNER_MYCODE"
    const val BANNER_AD_TYPE_CREATEBAR = "BANNER_CREATEBAR"

    const val AD_DISMISSED = "onAdDismissed"
    const val AD_SHOWED_FULL = "onAdShowedFullScreenContent"
    const val AD_FAILED_SHOW = "onAdFailedToShow"
    const val AD_LOAD_SUCESS = "onAdLoadSucess"
    const val FIRST_COLD_AD_OPEN = "app_open"
    const val FIRST_COLD_AD_INT = "int"
    /**
     * Sets a default ad_type of app_open and lists two ad units keyed by type, int and app_open.
     * Their values equal the initial values of the two var IDs, but this const does not follow
     * later changes to them.
     */
    const val FIRST_COLD_AD_CONFIG = "{\"ad_type\":\"app_open\",\"ad_unit_ids\":[{\"type\":\"int\",\"value\":\"YOUR_ADMOB_FIRST_COLD_BOOT_INT_ID\"},{\"type\":\"app_open\",\"value\":\"YOUR_ADMOB_FIRST_COLD_BOOT_OPEN_ID\"}]}"

}
