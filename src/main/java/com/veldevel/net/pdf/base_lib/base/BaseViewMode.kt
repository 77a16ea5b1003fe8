package com.veldevel.net.pdf.base_lib.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Base of the view models: work started with launchUI runs on the main thread and is cancelled
 * when the view model is cleared.
 */
open class BaseViewMode : ViewModel() {
    /**
     * SupervisorJob: a failing launchUI block cancels neither the scope nor the other blocks.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job = uiScope.launch { block() }

    override fun onCleared() {
        super.onCleared()
        // Cancels every running block; launchUI called after this returns an already cancelled
        // job.
        uiScope.cancel()
    }
}
