/*
 * A RecyclerView adapter for rows of several view types, backed by an ObservableList. Each item's
 * type picks a layout registered through addTypeToLayout. Binding puts the item and the shared
 * presenter into the data-binding variables whose ids are itemId and present, then calls the
 * optional ItemConvert hooks. While the adapter is attached, a list callback turns every list
 * change into the matching notify call.
 */
package com.veldevel.net.pdf.base_lib.adapter

import androidx.annotation.LayoutRes
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.veldevel.net.pdf.base_lib.adapter.interface_.ItemConvert
import com.veldevel.net.pdf.base_lib.base.ItemClickPresenter

/**
 * present and itemId are binding variable ids given to setVariable; a layout that does not declare
 * one of them just ignores it.
 */
class MultiAdapter<T : MultiItemEntity>( private val list: ObservableList<T>, var present: Int, var itemId: Int
) : BaseMultiItemQuickAdapter<T, BaseDataBindingHolder<ViewDataBinding>>(list) {

    /**
     * The same presenter object is bound to every row and may be null.
     */
    var itemPresenter: ItemClickPresenter<T>? = null
    var itemConvert : ItemConvert? = null

    override fun onBindViewHolder(holder: BaseDataBindingHolder<ViewDataBinding>, position: Int) {
        val item = data[position] as T
        holder.dataBinding?.setVariable(itemId, item)
        holder.dataBinding?.setVariable(present, itemPresenter)
        // Forces the bindings to apply now, so the views already show the item when the
        // ItemConvert hooks run.
        holder.dataBinding?.executePendingBindings()
        // multiConvert runs before onBindViewHolder; when itemConvert is null, neither runs.
        itemConvert?.multiConvert(holder = holder, item = item, position = position) //特殊处理
        itemConvert?.onBindViewHolder(holder, position)
    }

    /**
     * Left empty, because binding is done in onBindViewHolder above, which does not call super.
     */
    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: T) {

    }

    /**
     * 添加type 和布局关联
     */
    fun addTypeToLayout(type: Int, @LayoutRes layoutResId: Int) {
        // A type must be registered before an item of that type is bound, since its itemType picks
        // the layout.
        addItemType(type, layoutResId)
    }

    // Registered on list while the adapter is attached to a RecyclerView, so an adapter that was
    // replaced is not kept alive by a list that outlives it.
    private val listChangedCallback = object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
            override fun onItemRangeChanged(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
                notifyItemRangeChanged(positionStart, itemCount)
            }

            override fun onItemRangeMoved(sender: ObservableList<T>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
                // Reported as one item moving from fromPosition to toPosition.
                notifyItemMoved(fromPosition, toPosition)
            }

            override fun onItemRangeInserted(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
                // An insertion with a null sender sends no notify call.
                if (sender != null) {
                    notifyItemRangeInserted(positionStart, itemCount)
                }
            }

            override fun onItemRangeRemoved(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
                // A ranged remove is sent only while items remain. For example, clearing all 5
                // items, or a null sender, gives notifyDataSetChanged.
                if (sender != null && sender.isNotEmpty()) {
                    notifyItemRangeRemoved(positionStart, itemCount)
                } else {
                    notifyDataSetChanged()
                }
            }

            override fun onChanged(sender: ObservableList<T>?) {
                notifyDataSetChanged()
            }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        list.addOnListChangedCallback(listChangedCallback)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // After detaching, list changes send no notify calls to this adapter.
        list.removeOnListChangedCallback(listChangedCallback)
    }
}
