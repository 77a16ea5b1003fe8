/*
 * Holds compile-time constants: a release flag and base addresses for test and release services.
 */
package com.veldevel.net.pdf.base_lib.tool

class AppConfig {
    companion object {
        const val FORCE_PKG_VERSION_RELEASE = true

        /**
         * 请求的接口基础地址
         */
        const val BASE_SERVICE_FOR_TEST = "https://203.0.113.20:28089"
        /**
         * Release counterpart of the test base address above.
         */
        const val BASE_SERVICE_FOR_RELEASE = "https://203.0.113.10:8089"
    }
}
