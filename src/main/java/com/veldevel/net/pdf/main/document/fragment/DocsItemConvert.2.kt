package com.veldevel.net.pdf.main.document.fragment

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.veldevel.net.pdf.base_lib.adapter.interface_.ItemConvert
import com.veldevel.net.pdf.databinding.DocsFrameCellBinding
import com.veldevel.net.pdf.main.document.model.DocsListBean

internal class DocsItemConvert(private val mDocsFragment: DocsPDFFragment) : ItemConvert {

    override fun onBindViewHolder(holder: BaseDataBindingHolder<ViewDataBinding>, position: Int) {
        val mDataBinding = holder.dataBinding
    }

    override fun multiConvert(holder: BaseDataBindingHolder<ViewDataBinding>?, item: MultiItemEntity, position: Int) {
        val mDataBinding = holder?.dataBinding
        if (item is DocsListBean && mDataBinding is DocsFrameCellBinding) {
            val currentTimeMillis = System.currentTimeMillis()
            // Highlights items created in the last 25 s, but only while the new-file count is
            // positive or a folder dir is set. Each highlight lowers the count, so it can go
            // negative in folder mode.
            if ((mDocsFragment.addNewFileCount > 0 || !TextUtils.isEmpty(mDocsFragment.docsViewModel.fileFolderDir))
                && currentTimeMillis - item.createTime < 25000) {

                // 新文件高亮显示，3 秒后恢复透明背景
                mDocsFragment.addNewFileCount -= 1
                mDataBinding.clItemLayout.setBackgroundColor(Color.parseColor("#FFF6F6"))
                val binding = mDataBinding
                // Captures the binding. A recycled view holder may be cleared after 3 s even if it
                // now shows another item.
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.clItemLayout.setBackgroundColor(Color.TRANSPARENT)
                }, 3000)
            }

            // 设置点击事件
            mDataBinding.ivCellMore.setOnClickListener(ItemMoreClickListener(item, mDocsFragment))
        }
    }
}
