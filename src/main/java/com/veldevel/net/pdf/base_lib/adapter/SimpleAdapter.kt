/*
 * A single-layout adapter in which every row uses layoutResId and is bound from an ObservableList.
 * It sets the item and the shared presenter into the variables whose ids are itemId and present,
 * then calls ItemConvert.simpleConvert. While the adapter is attached, a list callback sends each
 * list change on as the matching notify call.
 */
package com.veldevel.net.pdf.base_lib.adapter

import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.veldevel.net.pdf.base_lib.adapter.interface_.ItemConvert
import com.veldevel.net.pdf.base_lib.base.ItemClickPresenter

/**
 *   describe :  Adapter
 */

class SimpleAdapter<T>(layoutResId: Int,
                       val list: ObservableList<T>,
                       var present: Int,
                       var itemId: Int): BaseQuickAdapter<T, BaseDataBindingHolder<ViewDataBinding>>(layoutResId, list) {


    /**
     * Bound as the present variable on every row; null is allowed and is bound as null.
     */
    var itemPresenter: ItemClickPresenter<T>? = null
    /**
     * Only simpleConvert is called on this object, after the bindings have been applied.
     */
    var itemConvert : ItemConvert? = null

    // The adapter stays in sync with list through this callback. Changes made to list after
    // construction are shown without a manual notify; the callback is registered only while the
    // adapter is attached to a RecyclerView.
    private val listCallback = object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
            // Here the sender is typed non-null and named contributorViewModels; it is the
            // observed list.
            override fun onChanged(contributorViewModels: ObservableList<T>) {
                notifyDataSetChanged()
            }

            override fun onItemRangeChanged(contributorViewModels: ObservableList<T>, positionStart: Int, itemCount: Int) {
                notifyItemRangeChanged(positionStart, itemCount)
            }

            override fun onItemRangeInserted(contributorViewModels: ObservableList<T>, positionStart: Int, itemCount: Int) {
                notifyItemRangeInserted(positionStart, itemCount)
            }

            override fun onItemRangeMoved(contributorViewModels: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) {
                // Reported as one item moving from fromPosition to toPosition.
                notifyItemMoved(fromPosition, toPosition)
            }

            override fun onItemRangeRemoved(contributorViewModels: ObservableList<T>, positionStart: Int, itemCount: Int) {
                // 集合为空时整体刷新
                if (contributorViewModels.isEmpty()){
                    notifyDataSetChanged()
                } else {
                    // For example, removing 2 of 5 items starting at index 1 leaves 3, so this
                    // sends notifyItemRangeRemoved(1, 2).
                    notifyItemRangeRemoved(positionStart, itemCount)
                }
            }

        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Added on each attach and removed on detach; while detached, list changes send no notify
        // calls.
        list.addOnListChangedCallback(listCallback)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        list.removeOnListChangedCallback(listCallback)
    }

    /**
     * Left empty, because onBindViewHolder below does the binding without calling super.
     */
    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: T) {
    }

    override fun onBindViewHolder(holder: BaseDataBindingHolder<ViewDataBinding>, position: Int) {
        val item = data[position]
        holder.dataBinding?.setVariable(itemId, item)
        holder.dataBinding?.setVariable(present, itemPresenter)
        // Applies the pending bindings at once, so simpleConvert sees views that already show this
        // item.
        holder.dataBinding?.executePendingBindings()
        itemConvert?.simpleConvert(holder = holder,item = item) //特殊处理
    }
}
