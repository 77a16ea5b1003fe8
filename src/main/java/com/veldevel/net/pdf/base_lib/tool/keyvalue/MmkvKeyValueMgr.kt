/*
 * Each access fetches the default MMKV instance, so MMKV must be initialized first.
 */
package com.veldevel.net.pdf.base_lib.tool.keyvalue

import com.tencent.mmkv.MMKV

/**
 * Typed access to the default MMKV store; the type of a value follows the type of its default.
 */
object MmkvKeyValueMgr {
    private val mmkv: MMKV
        get() = MMKV.defaultMMKV()

    /**
     * Only String, Int, Long, Boolean, Float and Double defaults are read. Any other default is
     * returned without a lookup.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T? = when (default) {
        is String -> mmkv.decodeString(key, default)
        is Int -> mmkv.decodeInt(key, default)
        is Long -> mmkv.decodeLong(key, default)
        is Boolean -> mmkv.decodeBool(key, default)
        is Float -> mmkv.decodeFloat(key, default)
        is Double -> mmkv.decodeDouble(key, default)
        else -> default
    } as T?

    fun put(key: String, value: Any) {
        // Values of other types are stored as their toString text, so they must be read back with
        // a String default.
        when (value) {
            is String -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            is Double -> mmkv.encode(key, value)
            else -> mmkv.encode(key, value.toString())
        }
    }
}
