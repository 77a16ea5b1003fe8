/*
 * Turns a byte count into a two-decimal string with a unit, and reads text from an app asset.
 * Units step by powers of 1024, and the unit can be placed on its own line.
 */
package com.veldevel.net.pdf.base_lib.tool

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

fun formatFileSizeToUnit(fileSize: Long, lineFeed: Boolean): String {
    val df = DecimalFormat("#0.00")

    // Forces '.' as the separator, so locales that use a comma still give "1.50".
    val symbols = DecimalFormatSymbols()
    symbols.decimalSeparator = '.'
    df.decimalFormatSymbols = symbols

    val fileSizeString: String
    // The bounds are 1024, 1024² and 1024³. For example, 1536 bytes gives 1536/1024 = 1.50, so the
    // result is "1.50KB", or "1.50\nKB" with lineFeed. Sizes of 1024³ and above use "G".
    if (fileSize < 1024) {
        fileSizeString = if (lineFeed) {
            df.format(fileSize.toDouble()) + "\nB"
        } else {
            df.format(fileSize.toDouble()) + "B"
        }
    } else if (fileSize < 1048576) {
        fileSizeString = if (lineFeed) {
            df.format(fileSize.toDouble() / 1024) + "\nKB"
        } else {
            df.format(fileSize.toDouble() / 1024) + "KB"
        }
    } else if (fileSize < 1073741824) {
        fileSizeString = if (lineFeed) {
            df.format(fileSize.toDouble() / 1048576) + "\nMB"
        } else {
            df.format(fileSize.toDouble() / 1048576) + "MB"
        }
    } else {
        fileSizeString = if (lineFeed) {
            df.format(fileSize.toDouble() / 1073741824) + "\nG"
        } else {
            df.format(fileSize.toDouble() / 1073741824) + "G"
        }
    }
    return fileSizeString
}

/**
 * 读取 assets 的文本
 */
@Throws(IOException::class)
fun getAssetsFileText(context: Context, fileName: String): String {
    val result = StringBuilder()
    val manager = context.assets
    val file = BufferedReader(InputStreamReader(manager.open(fileName)))
    // Appends only the first line; later lines of the asset are not read.
    file.use {
        result.append(file.readLine())
    }
    file.close()
    return result.toString()
}
