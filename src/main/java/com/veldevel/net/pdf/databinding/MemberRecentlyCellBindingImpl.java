/*
 * Binds a UserMenberCenterListBean to the recently cell. The icon goes to the ImageView through
 * BindingToolKt.setImgResValue, and the time and title go to two TextViews. setItem, or
 * setVariable with id 15, sets dirty bit 0x1, invalidateAll sets 0x2, and each requests a rebind.
 * executeBindings snapshots and clears the bits, then reads the item and writes all three views
 * when either bit is set. The intro TextView is found only by id and is not written here.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.tool.BindingToolKt;
import com.veldevel.net.pdf.mine.model.UserMenberCenterListBean;

public class MemberRecentlyCellBindingImpl extends MemberRecentlyCellBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The intro view is the only one looked up by id, into slot 4.
        sViewsWithIds.put(R.id.tv_item_intro, 4);
    }
    /**
     * Starts all ones, so the binding reports pending work until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MemberRecentlyCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, image, title, time and intro.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MemberRecentlyCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is intro, 3 is time and 2 is title, so the arguments are not in slot order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.clItemLayout.setTag(null);
        this.ivItemImg.setTag(null);
        this.tvItemTime.setTag(null);
        this.tvItemTitle.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2, which the 0x3 mask in executeBindings accepts,
                // so all three views are refreshed.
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
        // Only id 15 is accepted and routed to setItem; other ids return false, and a non-matching
        // type throws ClassCastException at the cast.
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
            // Set under the lock because executeBindings reads and clears mDirtyFlags in one
            // synchronized step.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of id 15 before scheduling the rebind.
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
            // Snapshot and reset together, so a setItem during the bind sets a fresh bit for
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veldevel.net.pdf.mine.model.UserMenberCenterListBean item = mItem;
        java.lang.String itemTime = null;
        int itemIcon = 0;
        java.lang.String itemTitle = null;

        // 0x3 matches an item change or a full invalidate; for example, after setItem the flags
        // are 0x1, and 0x1 & 0x3 = 0x1, so the views update.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves time and title null and the icon 0, and those values are
                // still written below.
                if (item != null) {
                    // read item.time
                    itemTime = item.getTime();
                    // read item.icon
                    itemIcon = item.getIcon();
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Icon 0 is passed when item is null; what the image then shows depends on
            // setImgResValue.
            BindingToolKt.setImgResValue(this.ivItemImg, itemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemTime, itemTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemTitle, itemTitle);
        }
    }
}
// flag mapping
// flag 0 (0x1L): item
// flag 1 (0x2L): null
// flag mapping end
