package com.veldevel.net.pdf.base_lib.adapter.interface_

import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * Per-row hook of MultiAdapter and SimpleAdapter, called after the row's item and presenter are
 * bound. Implementers override only the hooks of the adapter they serve.
 */
interface ItemConvert {
    /** MultiAdapter: called for each bound row with its item and position. */
    fun multiConvert(holder: BaseDataBindingHolder<ViewDataBinding>?, item: MultiItemEntity, position: Int) {}

    /** MultiAdapter: called after multiConvert for each bound row. */
    fun onBindViewHolder(holder: BaseDataBindingHolder<ViewDataBinding>, position: Int) {}

    /** SimpleAdapter: called for each bound row with its item. */
    fun simpleConvert(holder: BaseDataBindingHolder<ViewDataBinding>, item: Any?) {}
}
