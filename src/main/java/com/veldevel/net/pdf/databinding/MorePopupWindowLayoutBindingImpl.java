/*
 * Maps the more_popup_window_layout's root and 18 identified children into the view fields of the
 * abstract type. There are no variables or expressions, so the only state is a single dirty bit,
 * 0x1, which invalidateAll sets. executeBindings just clears it. The root is kept in its own
 * boundRoot field because the abstract type has no field for it.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevel.net.pdf.R;

public class MorePopupWindowLayoutBindingImpl extends MorePopupWindowLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 18 follow the layout's view order, row by row: each row's container, then its
        // select image, text and arrow; the batch row uses only slots 1 and 2.
        sViewsWithIds.put(R.id.rl_item_batch, 1);
        sViewsWithIds.put(R.id.tv_item_batch, 2);
        sViewsWithIds.put(R.id.rl_item_time, 3);
        sViewsWithIds.put(R.id.iv_item_select_time, 4);
        sViewsWithIds.put(R.id.tv_item_time, 5);
        sViewsWithIds.put(R.id.iv_item_arrow_create_time, 6);
        sViewsWithIds.put(R.id.rl_item_name, 7);
        sViewsWithIds.put(R.id.iv_item_select_name, 8);
        sViewsWithIds.put(R.id.tv_item_name, 9);
        sViewsWithIds.put(R.id.iv_item_arrow_name, 10);
        sViewsWithIds.put(R.id.rl_item_size, 11);
        sViewsWithIds.put(R.id.iv_item_select_size, 12);
        sViewsWithIds.put(R.id.tv_item_size, 13);
        sViewsWithIds.put(R.id.iv_item_arrow_size, 14);
        sViewsWithIds.put(R.id.rl_item_type, 15);
        sViewsWithIds.put(R.id.iv_item_select_type, 16);
        sViewsWithIds.put(R.id.tv_item_type, 17);
        sViewsWithIds.put(R.id.iv_item_arrow_type, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRoot;

    private long mDirtyFlags = -1L;

    public MorePopupWindowLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 19 is slot 0 for the root plus the 18 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private MorePopupWindowLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot of the matching id; for example, ivItemArrowCreateTime gets
        // bindings[6] because iv_item_arrow_create_time is mapped to 6, and rlItemBatch gets
        // bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            );
        // The root comes from slot 0 and, as the existing cast shows, must be a ConstraintLayout.
        this.boundRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag lets setRootTag attach this binding to the root.
        this.boundRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, standing for a full invalidation.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are non-zero only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // the layout has no bound expressions, only the pending flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
