/*
 * Wraps Gson to turn JSON text into objects and objects back into JSON, with every thrown
 * exception turned into a null result. Each call creates a new Gson instance, and failures pass
 * the exception message to print with the "JSON" tag at error level.
 */
package com.veldevel.net.pdf.base_lib.tool

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

/**
 * 使用Gson将给定的json 转成具体对象
 *
 * @param cls 目标类型
 * @return 转化后的对象
 */
fun <T> String.parseJson(cls: Class<T>): T? {
    return try {
        return Gson().fromJson(this, cls)
    } catch (e: JsonSyntaxException) {
        // An exception whose message is null is not logged but still gives null.
        e.message?.let { it.print("JSON", Log.ERROR) }
        null
    } catch (e: Exception) {
        e.message?.let { it.print("JSON", Log.ERROR) }
        null
    }
}

/**
 * 使用Gson将给定的json 转成具体对象
 *
 * @param type 目标类型
 * @return 转化后的对象
 */
fun <T> String.parseJson(type: Type): T? {
    return try {
        // This overload takes a Type for generic targets such as List<Foo>, which a Class cannot
        // express.
        Gson().fromJson(this, type)
    } catch (e: JsonSyntaxException) {
        e.message?.let { it.print("JSON", Log.ERROR) }
        null
    } catch (e: Exception) {
        e.message?.let { it.print("JSON", Log.ERROR) }
        null
    }
}
/**
 * 使用Gson将对象转成json字符串
 *
 * @return 转化后的json字符串
 */
fun Any.toJson(): String? {
    return try {
        // Any exception during serialization gives null instead of propagating.
        return Gson().toJson(this)
    } catch (e: JsonSyntaxException) {
        e.message?.let { it.print("JSON", Log.ERROR) }
        null
    } catch (e: Exception) {
        e.message?.let { it.print("JSON", Log.ERROR) }
        null
    }
}
