/*
 * Binds one MineListBean and one ItemClickPresenter to the mine_cell_item views and turns taps on
 * the whole row into presenter calls. Dirty bits track changes: 0x1 for the presenter, 0x2 for the
 * item and 0x4 for a full invalidation. executeBindings pushes the item's icon and title when the
 * item bit or the full bit is set, and installs the row's click listener only on a full
 * invalidation. That listener is one OnClickListener built in the constructor with this as its
 * target and source id 1, so each tap lands in _internalCallbackOnClick, which reads the presenter
 * and item current at that moment.
 */
package com.veldevel.net.pdf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.tool.BindingToolKt;

public class MineCellItemBindingImpl extends MineCellItemBinding implements com.veldevel.net.pdf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The arrow view is found by its id and placed in slot 3; it receives no values in
        // executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_item_arrow, 3);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback54;

    public MineCellItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array of 4: slot 0 root layout, 1 item image, 2 title, 3 arrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MineCellItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Only the three tag-located views have their tags cleared; the arrow, found by id, is
        // left as is.
        this.clItemLayout.setTag(null);
        this.ivItemImg.setTag(null);
        this.tvItemTitle.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so the first binding pass has a listener to attach; source id
        // 1 comes back to _internalCallbackOnClick, which does not read it.
        mCallback54 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 drops pending presenter and item bits, which loses nothing because
                // 0x4 lies inside both masks checked in executeBindings.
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
            // Id 23 goes to setPresenter and 15 to setItem; any other id returns false without
            // touching the binding.
            if (23 == variableId) {
                setPresenter((com.veldevel.net.pdf.base_lib.base.ItemClickPresenter) variable);
            }
            else if (15 == variableId) {
                setItem((com.veldevel.net.pdf.main.model.MineListBean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.ItemClickPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Example: setPresenter alone leaves 0x1; 0x1 & 0x6 and 0x1 & 0x4 are both zero, so
            // executeBindings changes no view. The new presenter still takes effect because the
            // click handler reads mPresenter at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setItem(@Nullable com.veldevel.net.pdf.main.model.MineListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Example right after construction: 0x4 | 0x2 = 0x6, which matches both masks and sets
            // listener, image and title in one pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock so bits a setter adds during this pass are kept for
            // the next one.
            mDirtyFlags = 0;
        }
        com.veldevel.net.pdf.base_lib.base.ItemClickPresenter presenter = mPresenter;
        com.veldevel.net.pdf.main.model.MineListBean item = mItem;
        int itemIcon = 0;
        java.lang.String itemTitle = null;

        // A null item leaves icon 0 and title null, and those defaults are still applied below.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.icon
                    itemIcon = item.getIcon();
                }
        }
        // Only the full bit attaches the listener, so later item or presenter changes do not
        // register it again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.clItemLayout.setOnClickListener(mCallback54);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingToolKt.setImgResValue(this.ivItemImg, itemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemTitle, itemTitle);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.veldevel.net.pdf.base_lib.base.ItemClickPresenter presenter = mPresenter;
        // item
        com.veldevel.net.pdf.main.model.MineListBean item = mItem;



        // Without a presenter the tap is dropped; the item is passed as is and can be null.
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
