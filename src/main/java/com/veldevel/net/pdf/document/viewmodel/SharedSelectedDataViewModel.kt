/*
 * Holds the list of selected DocsListBean for observers to read. Observers get it through
 * read-only LiveData, and updateSelectedFileList replaces it.
 */
package com.veldevel.net.pdf.document.viewmodel

import android.app.Application

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.veldevel.net.pdf.main.document.model.DocsListBean

class SharedSelectedDataViewModel(application: Application) : AndroidViewModel(application) {
    private val _selectedFileList = MutableLiveData<ObservableArrayList<DocsListBean>>()
    val selectedFileList: LiveData<ObservableArrayList<DocsListBean>> get() = _selectedFileList

    // 更新所有选中文件
    fun updateSelectedFileList(newList: ObservableArrayList<DocsListBean>) {
        // Setting value notifies observers and must run on the main thread. Changes made inside
        // the list later do not notify LiveData observers.
        _selectedFileList.value = newList
    }
}
