/*
 * Generic one-method callback; SentimentRequestUtils passes it the model's evaluation data bean on
 * success.
 */
package com.veldevel.net.pdf.base_lib.sentiment.interfacer

/**
 * 功能:请求返回的数据
 */
interface SentimentDataRequestCallback<T> {

    fun onDataCallBack(data: T)

}
