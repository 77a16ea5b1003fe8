/*
 * Pushes a HomeListBean's icon and title into the cell views during executeBindings, and wires one
 * click listener on the container that forwards the clicked view and current item to the
 * presenter. Bits in mDirtyFlags record the work: 0x1 presenter, 0x2 item, 0x4 full refresh.
 * Setters OR in their bit and request a rebind, so several changes made before the rebind runs are
 * applied in one pass.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class HomeCellLayoutBindingImpl extends HomeCellLayoutBinding implements com.veldevel.net.pdf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    private long mDirtyFlags = -1L;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback103;

    public HomeCellLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // All three views carry binding tags, so the 3-slot array needs no id table: container 0,
        // icon 1, title 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeCellLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.clItemLayout.setTag(null);
        this.ivItemImg.setTag(null);
        this.tvItemTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback103 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the only bit that reattaches the listener, and since 0x4 & 0x6 is non-zero it
            // also refreshes the content.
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
        // 23 selects the presenter and 15 the item, the same ids their setters pass to
        // notifyPropertyChanged; other ids return false.
        if (23 == variableId) {
            setPresenter((com.veldevel.net.pdf.base_lib.base.ItemClickPresenter) variable);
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
    public void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.ItemClickPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Only the click path reads the presenter, so bit 0x1 matches no mask in executeBindings
        // and causes no view update.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.veldevel.net.pdf.main.model.HomeListBean item) {
        this.mItem = item;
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
        int itemIcon = 0;
        java.lang.String itemTitle = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veldevel.net.pdf.base_lib.base.ItemClickPresenter presenterVar = mPresenter;
        com.veldevel.net.pdf.main.model.HomeListBean itemVar = mItem;
        // Mask 0x6 covers a new item or a full refresh. Example: setItem alone leaves 0x2, so 0x2
        // & 0x6 is 0x2 and the views update, while 0x2 & 0x4 is 0 and the listener stays as it
        // was.
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null item the defaults stay, so the icon setter receives 0 and the title
            // setter null.
            if (itemVar != null) {
                // read item.title
                itemTitle = itemVar.getTitle();
                // read item.icon
                itemIcon = itemVar.getIcon();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.clItemLayout.setOnClickListener(mCallback103);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.veldevel.net.pdf.base_lib.tool.BindingToolKt.setImgResValue(this.ivItemImg, itemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemTitle, itemTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.veldevel.net.pdf.base_lib.base.ItemClickPresenter presenterVar = mPresenter;
        // item
        com.veldevel.net.pdf.main.model.HomeListBean itemVar = mItem;
        // presenter != null
        boolean presenterVarOnItemClickViewItemJavaLangObjectNull = false;



        // The item is read when the click happens, not taken from the last bind, so it may be null
        // or newer than what the views show; a null presenter drops the click.
        switch(sourceId) {
            case 1: {
                // presenter.onItemClick(view,item)
                presenterVarOnItemClickViewItemJavaLangObjectNull = (presenterVar) != (null);
                if (presenterVarOnItemClickViewItemJavaLangObjectNull) {




                    presenterVar.onItemClick(callbackArg_0, itemVar);
                }
                break;
            }
        }
    }
}
