/*
 * Concrete binding for a score detail row: it copies an item's type, score and mark time into
 * three text views. Clicks anywhere on the row go to an item-click presenter together with the
 * current item. Each setter sets a dirty bit and requests a rebind; executeBindings drains the
 * bits under lock and writes only what they cover. The click path reads both variables when the
 * click happens, not their values from the last pass.
 */
package com.veldevel.net.pdf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.generated.callback.OnClickListener;

public class ScoreDetailCellBindingImpl extends ScoreDetailCellBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by ID: all four are tagged and fill slots 0 to 3 of the array of 4 passed
     * to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;

    public ScoreDetailCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ScoreDetailCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is tvType, slot 2 tvMarkDate and slot 3 tvScore, while the parameters run
        // tvMarkDate, tvScore, tvType. Hence the casts are in slot order 2, 3, 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags on all four views, since they have now been located.
        this.clItemLayout.setTag(null);
        this.tvMarkDate.setTag(null);
        this.tvScore.setTag(null);
        this.tvType.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the constant bit and drops pending item or presenter bits. The 0x6
                // mask in executeBindings still refreshes all three texts from the current item.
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

    /**
     * Variable ID 23 maps to setPresenter and 15 to setItem, matching the IDs those setters
     * notify; any other ID returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setPresenter((com.veldevel.net.pdf.base_lib.base.ItemClickPresenter) variable);
        }
        else if (15 == variableId) {
            setItem((com.veldevel.net.pdf.club.model.ScoreDetailListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.ItemClickPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setItem(@Nullable com.veldevel.net.pdf.club.model.ScoreDetailListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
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
            mDirtyFlags = 0;
        }
        com.veldevel.net.pdf.base_lib.base.ItemClickPresenter presenter = mPresenter;
        com.veldevel.net.pdf.club.model.ScoreDetailListBean item = mItem;
        java.lang.String itemType = null;
        java.lang.String itemScore = null;
        java.lang.String itemMarkCreateTime = null;

        // Runs when the item bit 0x2 or the constant bit 0x4 is set. With a null item all three
        // strings stay null and every text view is cleared. If only one getter returns null, only
        // that view is cleared.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.type
                    itemType = item.getType();
                    // read item.score
                    itemScore = item.getScore();
                    // read item.markCreateTime
                    itemMarkCreateTime = item.getMarkCreateTime();
                }
        }
        // Only the constant bit attaches the row listener, so it is set on the first pass or after
        // invalidateAll, never again for item or presenter changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.clItemLayout.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMarkDate, itemMarkCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScore, itemScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvType, itemType);
        }
    }
    /**
     * Reads item and presenter when the click happens, so a click between setItem and the next
     * pass already delivers the new item. The item may be null and is passed as is. Without a
     * presenter nothing happens.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // item
        com.veldevel.net.pdf.club.model.ScoreDetailListBean item = mItem;
        // presenter
        com.veldevel.net.pdf.base_lib.base.ItemClickPresenter presenter = mPresenter;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.onItemClick(callbackArg_0, item);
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
