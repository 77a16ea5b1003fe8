/*
 * A single no-argument hook for notifying a listener, carrying no data.
 */
package com.veldevel.net.pdf.main.callback

interface DocumentAddCallback {
    fun onCallBack()
}
