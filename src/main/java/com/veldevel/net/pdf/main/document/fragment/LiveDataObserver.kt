/*
 * Adapts a lambda to a LiveData Observer; equality and hash follow the lambda, so wrappers of one
 * function instance compare equal.
 */
package com.veldevel.net.pdf.main.document.fragment

import androidx.lifecycle.Observer

internal class LiveDataObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is LiveDataObserver && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
