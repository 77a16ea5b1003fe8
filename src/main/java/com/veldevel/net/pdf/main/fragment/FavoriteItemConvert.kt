/*
 * Binds favorites list cells: each document cell gets its "more" icon wired to a listener that
 * opens that file's bottom-sheet menu.
 */
package com.veldevel.net.pdf.main.fragment

import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.veldevel.net.pdf.base_lib.adapter.interface_.ItemConvert
import com.veldevel.net.pdf.databinding.DocsFrameCellBinding
import com.veldevel.net.pdf.main.document.model.DocsListBean

class FavoriteItemConvert(private val favoritesFragment: TabFavoritesFragment) : ItemConvert {
    override fun onBindViewHolder(
        holder: BaseDataBindingHolder<ViewDataBinding>,
        position: Int
    ) {
        holder.dataBinding
    }

    override fun multiConvert(
        holder: BaseDataBindingHolder<ViewDataBinding>?,
        item: MultiItemEntity,
        position: Int
    ) {
        val viewDataBinding = holder?.dataBinding
        // Only document items shown with the cell layout get the listener; a null holder or any
        // other item or binding is left untouched.
        if (item is DocsListBean && viewDataBinding is DocsFrameCellBinding) {
            // A new listener is made on every bind, replacing whatever a recycled cell held from
            // its previous item.
            viewDataBinding.ivCellMore.setOnClickListener(
                FavoriteMoreClickListener(
                    item,
                    favoritesFragment
                )
            )
        }
    }
}
