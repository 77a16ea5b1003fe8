// Stand-in for Koin 1.x org.koin.android.logger.AndroidLogger (the Koin 1.x artifacts are not
// served by the registry this build uses): writes Koin's messages to android.util.Log.
package org.koin.android.logger

import android.util.Log

class AndroidLogger {
    internal fun info(message: String) {
        Log.i("[Koin]", message)
    }
}
