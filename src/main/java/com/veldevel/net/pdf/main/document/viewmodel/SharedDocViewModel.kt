/*
 * Shares two LiveData values between observers: an update flag and the chosen DocsSortBean. Both
 * setters assign value directly, so they must be called on the main thread, and observers see only
 * the latest value.
 */
package com.veldevel.net.pdf.main.document.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veldevel.net.pdf.main.document.model.DocsSortBean

class SharedDocViewModel : ViewModel() {
    private val _isUpdated = MutableLiveData<Boolean>()
    val isUpdated: LiveData<Boolean> get() = _isUpdated

    fun updateState(isUpdated: Boolean) {
        _isUpdated.value = isUpdated
    }

    // 排序更新
    private val _updateSortBean = MutableLiveData<DocsSortBean>()
    val updateSortBean: LiveData<DocsSortBean> get() = _updateSortBean

    fun updateSort(updateSortBean: DocsSortBean) {
        _updateSortBean.value = updateSortBean
    }
}
