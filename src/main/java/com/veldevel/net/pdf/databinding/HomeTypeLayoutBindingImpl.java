/*
 * Fills in the home type layout binding. It pulls the two views out of the inflated tree, tracks
 * which inputs changed in a bit mask, and on each rebind copies the item's title into the title
 * TextView. setItem and invalidateAll set bits and ask for a rebind. executeBindings later takes
 * and clears the mask under the object's lock, and writes only when the item bit or the full
 * refresh bit is set. The presenter is stored but takes no part in the refresh.
 */
package com.veldevel.net.pdf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HomeTypeLayoutBindingImpl extends HomeTypeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no included layouts and no id-only views, so every view found here comes from
        // binding tags.
        sViewsWithIds = null;
    }

    public HomeTypeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views: slot 0 is the root container and slot 1 is the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HomeTypeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags that were used to find these views keeps them from being picked up as
        // bound views again.
        this.clItemLayout.setTag(null);
        this.tvTypeTitle.setTag(null);
        setRootTag(root);
        // Marks the whole layout dirty so the first rebind writes the title even if setItem is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting value with just the
                // full refresh bit.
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
        // Ids other than the two handled ones return false, so the caller knows the variable does
        // not belong to this layout.
        if (23 == variableId) {
            setPresenter((com.veldevel.net.pdf.base_lib.base.Presenter) variable);
        }
        else if (15 == variableId) {
            setItem((com.veldevel.net.pdf.main.model.HomeListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter Presenter) {
        // Sets no dirty bit and requests no rebind, since executeBindings never reads the
        // presenter.
        this.mPresenter = Presenter;
    }

    @Override
    public void setItem(@Nullable com.veldevel.net.pdf.main.model.HomeListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id that setVariable accepts for the item, so observers of that property
        // hear about the change.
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
            // The snapshot and the clear happen together under the lock, so a setItem that lands
            // after this point sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.veldevel.net.pdf.main.model.HomeListBean item = mItem;
        java.lang.String itemTitle = null;

        // 0x6 is the item bit 0x2 plus the full refresh bit 0x4. Right after construction the mask
        // is 0x4, and 0x4 & 0x6 = 0x4, so the title is written.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null item the title stays null, and that null is what the TextView
                // receives.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTypeTitle, itemTitle);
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
