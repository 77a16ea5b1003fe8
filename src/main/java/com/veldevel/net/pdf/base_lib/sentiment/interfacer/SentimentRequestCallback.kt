/*
 * Success and failure callback pair; SentimentRequestUtils calls only its failure method.
 */
package com.veldevel.net.pdf.base_lib.sentiment.interfacer

interface SentimentRequestCallback {

    fun onSuccessCallBack(content: String)

    fun onFailCallBack(code: Int, message: String)

}
