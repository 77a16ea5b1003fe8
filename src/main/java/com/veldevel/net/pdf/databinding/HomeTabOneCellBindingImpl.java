/*
 * Concrete binding for home_tab_one_cell: it copies an item's icon, title and intro into the
 * cell's views and forwards clicks on the cell layout to a presenter. Each setter records which
 * variable changed in mDirtyFlags and requests a rebind. executeBindings later reads and clears
 * those bits and touches only the views they cover. Clicks arrive through mCallback1, which calls
 * _internalCallbackOnClick with source id 1. That method reads the current presenter and item when
 * the click happens.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevel.net.pdf.BR;
import com.veldevel.net.pdf.R;

public class HomeTabOneCellBindingImpl extends HomeTabOneCellBinding implements com.veldevel.net.pdf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the three child ids are mapped. The clickable root sits in slot 0, so clItemLayout
        // and mboundView0 are the same view.
        sViewsWithIds.put(R.id.iv_item_img, 1);
        sViewsWithIds.put(R.id.tv_item_title, 2);
        sViewsWithIds.put(R.id.tv_item_intro, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public HomeTabOneCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeTabOneCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are 0x1 for presenter, 0x2 for item and 0x4 for everything. 0x4 makes
                // executeBindings both reattach the click listener and refresh the item views.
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
        // BR ids route a generic setVariable call to the typed setter. The cast throws
        // ClassCastException for a value of another type; null passes through.
        if (BR.presenter == variableId) {
            setPresenter((com.veldevel.net.pdf.base_lib.base.ItemClickPresenter) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.veldevel.net.pdf.main.model.TabFragmentListBean) variable);
        }
        else {
            // Any other id leaves the binding untouched and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.ItemClickPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 lies outside the 0x6 mask used in executeBindings, so setting only the
            // presenter refreshes no view. The click handler still picks up the new presenter
            // because it reads mPresenter at click time.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that presenter changed, then schedules executeBindings.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable com.veldevel.net.pdf.main.model.TabFragmentListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass rereads icon, title and intro.
            // It lies outside 0x4, so the click listener is not set again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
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
            // Worked case: after only setItem, dirtyFlags is 0x2. Then 0x2 & 0x6 is nonzero, so
            // the views refresh, while 0x2 & 0x4 is zero, so the listener step is skipped.
            mDirtyFlags = 0;
        }
        int itemIcon = 0;
        java.lang.String itemTitle = null;
        java.lang.String itemIntroduce = null;
        // Copied into a local so that one pass uses a single item even if setItem runs on another
        // thread meanwhile.
        com.veldevel.net.pdf.main.model.TabFragmentListBean item = mItem;

        if ((dirtyFlags & 0x6L) != 0) {
                // With a null item the defaults stay, so icon 0 and null title and intro are still
                // pushed to the views below.
                if (item != null) {
                    // read item.icon
                    itemIcon = item.getIcon();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.introduce
                    itemIntroduce = item.getIntroduce();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.clItemLayout.setOnClickListener(mCallback1);
        }
        // Uses the same mask as the read step, so views are written only in passes where the item
        // values were read.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            com.veldevel.net.pdf.base_lib.tool.BindingToolKt.setImgResValue(this.ivItemImg, itemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemTitle, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemIntro, itemIntroduce);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.veldevel.net.pdf.base_lib.base.ItemClickPresenter presenter = mPresenter;
        // item
        com.veldevel.net.pdf.main.model.TabFragmentListBean item = mItem;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // A null presenter turns the click into a no-op. The item is passed on even when it is
        // null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.onItemClick(callbackArg_0, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
