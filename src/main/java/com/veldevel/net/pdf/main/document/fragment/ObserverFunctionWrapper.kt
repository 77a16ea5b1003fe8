/*
 * Adapts a Kotlin function to a LiveData Observer whose equality and hash follow the wrapped
 * function, so two wrappers around the same function object compare equal and share a hash code.
 */
package com.veldevel.net.pdf.main.document.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverFunctionWrapper(
	private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
	override fun equals(other: Any?): Boolean {
		return other is Observer<*> && other is FunctionAdapter && this.functionDelegate == (other as FunctionAdapter).getFunctionDelegate()
	}
	
	override fun getFunctionDelegate(): Function<*> {
		return function
	}
	
	override fun hashCode(): Int {
		return this.functionDelegate.hashCode()
	}
	
	override fun onChanged(t: Any?) {
		function(t)
	}
}
