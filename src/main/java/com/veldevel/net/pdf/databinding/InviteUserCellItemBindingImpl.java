/*
 * Connects the invited user cell to its item. It collects four views from the inflated tree, keeps
 * a two-bit dirty mask, and on rebind copies the item's phone number and date into the two
 * TextViews. setItem and invalidateAll set bits and request a rebind. executeBindings takes and
 * clears the mask under the object's lock and writes both texts whenever either bit is set. There
 * is no presenter, so the item is the only input.
 */
package com.veldevel.net.pdf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;

public class InviteUserCellItemBindingImpl extends InviteUserCellItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The background layout has an id but no binding tag, so it lands in slot 3 by id.
        sViewsWithIds.put(R.id.rl_item_bg, 3);
    }

    public InviteUserCellItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 container, 1 phone, 2 date, 3 background.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InviteUserCellItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to the date field and slot 1 to the phone field; swapping them would show
        // each value in the other's view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The background layout is absent here because it was found by id, not by tag.
        this.clItemLayout.setTag(null);
        this.tvItemDate.setTag(null);
        this.tvItemPhone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here the full refresh bit is 0x2, because the item takes bit 0x1.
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
        if (15 == variableId) {
            setItem((com.veldevel.net.pdf.club.model.InviteUserListBean) variable);
        }
        else {
            // Any id other than the item's returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.veldevel.net.pdf.club.model.InviteUserListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
            // Clearing under the same lock that setItem uses keeps later changes for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.veldevel.net.pdf.club.model.InviteUserListBean item = mItem;
        java.lang.String itemPhoneNum = null;
        java.lang.String itemDate = null;

        // 0x3 joins the item bit 0x1 and the full refresh bit 0x2. After construction the mask is
        // 0x2, and 0x2 & 0x3 = 0x2, so both texts are written.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both strings null, and the TextViews receive null.
                if (item != null) {
                    // read item.phoneNum
                    itemPhoneNum = item.getPhoneNum();
                    // read item.date
                    itemDate = item.getDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemDate, itemDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemPhone, itemPhoneNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
