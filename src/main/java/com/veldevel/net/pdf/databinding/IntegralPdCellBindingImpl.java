/*
 * Connects the integral product cell to its data. It collects five views from the inflated tree,
 * keeps a dirty bit mask, and on rebind copies the item's product name, integral value and icon
 * into the title, score and image views. setItem and invalidateAll mark bits and request a rebind.
 * executeBindings takes and clears the mask under the object's lock, then updates the three views
 * together when either the item bit or the full refresh bit is set. The presenter is kept for
 * getPresenter and plays no part in the refresh.
 */
package com.veldevel.net.pdf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;

public class IntegralPdCellBindingImpl extends IntegralPdCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The sure text has an id but no binding tag, so it is found by id and stored in slot 4.
        sViewsWithIds.put(R.id.tv_sure, 4);
    }

    public IntegralPdCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 container, 1 image, 2 title, 3 score, 4 sure text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IntegralPdCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 feeds tvItemScore and slot 2 feeds tvItemTitle, so argument order and slot order
        // differ here; swapping them would put the score into the title view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Only the four tagged views have their tags cleared; tvSure was found by id and keeps it.
        this.clItemLayout.setTag(null);
        this.ivItemImg.setTag(null);
        this.tvItemScore.setTag(null);
        this.tvItemTitle.setTag(null);
        setRootTag(root);
        // Starts with the full refresh bit so the first pass sets all three views even before an
        // item is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setPresenter((com.veldevel.net.pdf.base_lib.base.ItemClickPresenter) variable);
        }
        else if (15 == variableId) {
            setItem((com.veldevel.net.pdf.club.model.IntegralProductListBean) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell the variable is not part of this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.ItemClickPresenter Presenter) {
        // Sets no dirty bit and requests no rebind, because executeBindings does not read the
        // presenter.
        this.mPresenter = Presenter;
    }

    @Override
    public void setItem(@Nullable com.veldevel.net.pdf.club.model.IntegralProductListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Same id that setVariable maps to the item, so property observers are told of the change.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under one lock means bits set by a later setItem survive for the
            // next pass.
            mDirtyFlags = 0;
        }
        // Stays 0 when there is no item, and that 0 is what the image adapter receives.
        int itemIcon = 0;
        com.veldevel.net.pdf.club.model.IntegralProductListBean item = mItem;
        java.lang.String itemProductName = null;
        java.lang.String itemIntegral = null;

        // 0x6 covers the item bit 0x2 and the full refresh bit 0x4. A setItem alone gives 0x2 &
        // 0x6 = 0x2, which is enough to reload the views.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.productName
                    itemProductName = item.getProductName();
                    // read item.integral
                    itemIntegral = item.getIntegral();
                    // read item.icon
                    itemIcon = item.getIcon();
                }
        }
        // All three views are written in one block. A new item therefore replaces image, score and
        // title together, and a null item passes null texts and icon 0.
        if ((dirtyFlags & 0x6L) != 0) {

            com.veldevel.net.pdf.base_lib.tool.BindingToolKt.setImgResValue(this.ivItemImg, itemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemScore, itemIntegral);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemTitle, itemProductName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
