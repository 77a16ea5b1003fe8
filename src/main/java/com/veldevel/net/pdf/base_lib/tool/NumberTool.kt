package com.veldevel.net.pdf.base_lib.tool

import java.util.regex.Pattern

/**
 * 是否是正数（整数或小数）
 * @param str 字符串
 * @return true = 是,false = 不是
 * */
fun isNumeric(str: String?): Boolean {
    // 匹配不以0开头的正数，或 0.xxx 形式的小数
    val pattern = Pattern.compile("^[1-9]\\d{0,}\\.{0,1}\\d{0,}$|^[0]\\.\\d{0,}[1-9]$")
    // A null str is not a number, so it returns false.
    val matcher = pattern.matcher(str ?: return false)
    // "12", "3.5" and "0.05" match; "0", "007" and "0.50" do not, since a leading 0 needs a
    // fraction ending in 1-9.
    if (matcher.matches()) {
        return true
    }
    return false
}
