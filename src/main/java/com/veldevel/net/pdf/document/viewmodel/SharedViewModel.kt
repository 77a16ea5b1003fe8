/*
 * Holds a shared set of selected path strings as LiveData. Rows can be marked selected from this
 * set, and each update publishes a new set to observers.
 */
package com.veldevel.net.pdf.document.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SharedViewModel : ViewModel() {
    private val _selectedData = MutableLiveData<Set<String>>()
    var selectedData: LiveData<Set<String>> = _selectedData

    fun updateSelectedData(data: String, isSelected: Boolean) {
        // Copying into a new set means observers get a new instance and never see the old one
        // change. If nothing has been set yet, it starts from an empty set.
        val currentSet = _selectedData.value?.toMutableSet() ?: mutableSetOf()
        if (isSelected) {
            currentSet.add(data)
        } else {
            currentSet.remove(data)
        }
        _selectedData.value = currentSet
    }

    fun clearSelectedData() {
        _selectedData.value = emptySet()
    }
}
