/*
 * Hands file scanning to FileScanUtils, passing this activity as the argument.
 */
package com.veldevel.net.pdf.document.activity

import com.veldevel.net.pdf.filemanager.FileScanUtils

fun SelectDocumentActivity.scanAllFiles() = FileScanUtils.scanAllFiles(this)
