/*
 * Binds a UserMenberCenterListBean to the title cell: the item's icon goes into the ImageView
 * through BindingToolKt.setImgResValue and its title goes into the TextView. setItem, or
 * setVariable with id 15, stores the item, sets dirty bit 0x1 and requests a rebind. invalidateAll
 * sets bit 0x2 instead. executeBindings takes and clears the bits under the lock, then reads the
 * item and writes both views if either bit is set. A null item yields icon 0 and a null title.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.veldevel.net.pdf.base_lib.tool.BindingToolKt;
import com.veldevel.net.pdf.mine.model.UserMenberCenterListBean;

public class MemberItemTitleCellBindingImpl extends MemberItemTitleCellBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts all ones, so the binding is pending until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public MemberItemTitleCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, for the root and its two child views; sViewsWithIds is null, so none are
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MemberItemTitleCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.clItemLayout.setTag(null);
        this.ivItemImg.setTag(null);
        this.tvItemTitle.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2; executeBindings tests 0x3, so this bit alone
                // refreshes both views.
                mDirtyFlags = 0x2L;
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
        // Routes id 15 to setItem; any other id returns false to show the variable was not taken.
        // A value of another type throws ClassCastException at the cast.
        if (15 == variableId) {
            setItem((com.veldevel.net.pdf.mine.model.UserMenberCenterListBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable UserMenberCenterListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the lock because executeBindings reads and resets mDirtyFlags in one
            // synchronized step.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of id 15 before the rebind is scheduled.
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
            // Snapshot and reset happen together, so a setItem arriving during the bind sets a
            // fresh bit and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so both getters see the same item.
        com.veldevel.net.pdf.mine.model.UserMenberCenterListBean item = mItem;
        int itemIcon = 0;
        java.lang.String itemTitle = null;

        // 0x3 covers both an item change and a full invalidate; for example, flags 0x2 from
        // invalidateAll pass because 0x2 & 0x3 = 0x2.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.icon
                    itemIcon = item.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null item the views are still written, receiving icon 0 and a null title
            // rather than skipping the update.
            BindingToolKt.setImgResValue(this.ivItemImg, itemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemTitle, itemTitle);
        }
    }
}
// flag mapping
// flag 0 (0x1L): item
// flag 1 (0x2L): null
// flag mapping end
