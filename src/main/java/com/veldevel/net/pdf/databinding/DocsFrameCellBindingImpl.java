/*
 * Binds a DocsListBean and two click handlers to a five-view list cell, and sends clicks on the
 * row and on its "more" icon back to those handlers. Each setter stores its value, ORs a bit into
 * mDirtyFlags under the object lock, notifies its property id and requests a rebind.
 * executeBindings later takes and clears the bits, and writes to the views only the parts whose
 * bits are set. Bit 0x8, which invalidateAll sets and the constructor triggers, is the only bit
 * that attaches the two click listeners. Item fields are written again whenever bit 0x1 or 0x8 is
 * set.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DocsFrameCellBindingImpl extends DocsFrameCellBinding implements com.veldevel.net.pdf.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no id-only view lookups
     * for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    public DocsFrameCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 sizes the bindings array; the private constructor casts slots 0 to 4 into the five
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DocsFrameCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has no cases.
        // Slot order differs from parameter order: slot 4 is ivCellMore, 1 is ivItemImg, 3 is
        // tvItemIntro and 2 is tvItemTitle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags mapBindings read, and then setRootTag records this binding on the root
        // view.
        this.clItemLayout.setTag(null);
        this.ivCellMore.setTag(null);
        this.ivItemImg.setTag(null);
        this.tvItemIntro.setTag(null);
        this.tvItemTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 1);
        mCallback29 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment, not OR, replaces any pending bits with 0x8 alone. That single bit passes
        // both the 0x9 test and the 0x8 test in executeBindings, so a full rebind runs.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including 0x2 and 0x4, which no view step in
        // executeBindings reads.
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
            setItem((com.veldevel.net.pdf.main.document.model.DocsListBean) variable);
        }
        else if (23 == variableId) {
            setPresenter((com.veldevel.net.pdf.base_lib.base.ItemClickPresenter) variable);
        }
        else if (8 == variableId) {
            setClickPresenter((com.veldevel.net.pdf.base_lib.base.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.veldevel.net.pdf.main.document.model.DocsListBean Item) {
        this.mItem = Item;
        // The lock guards only the flag update; mItem is written before it, outside the lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Bit 0x2 schedules a rebind, but executeBindings never reads the presenter for views. The
     * click callback reads mPresenter when the click arrives, so a new presenter takes effect on
     * the next click.
     */
    public void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.ItemClickPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setClickPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter clickPresenter) {
        this.mClickPresenter = clickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no case matches and every change is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped to zero under the lock, so a setter that runs during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemInfor = null;
        java.lang.String itemTitle = null;
        int itemIcon = 0;
        com.veldevel.net.pdf.main.document.model.DocsListBean item = mItem;
        com.veldevel.net.pdf.base_lib.base.ItemClickPresenter presenter = mPresenter;
        com.veldevel.net.pdf.base_lib.base.Presenter clickPresenter = mClickPresenter;

        // 0x9 covers item changes (0x1) and full invalidation (0x8). For example, flags 0x1 after
        // setItem pass this test, but they fail the 0x8 test below, so the listeners are not
        // attached again.
        if ((dirtyFlags & 0x9L) != 0) {



                // A null item leaves both strings null and the icon 0, and these are still written
                // to the views below.
                if (item != null) {
                    // read item.infor
                    itemInfor = item.getInfor();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.icon
                    itemIcon = item.getIcon();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.clItemLayout.setOnClickListener(mCallback28);
            this.ivCellMore.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.veldevel.net.pdf.base_lib.tool.BindingToolKt.setImgResValue(this.ivItemImg, itemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemIntro, itemInfor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemTitle, itemTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter
        com.veldevel.net.pdf.base_lib.base.ItemClickPresenter presenter = mPresenter;
        // item
        com.veldevel.net.pdf.main.document.model.DocsListBean item = mItem;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // clickPresenter != null
        boolean clickPresenterJavaLangObjectNull = false;
        // clickPresenter
        com.veldevel.net.pdf.base_lib.base.Presenter clickPresenter = mClickPresenter;



        // Source 1 is the row and source 2 is the more icon. A null handler makes the click do
        // nothing, and the item passed on is the current mItem, even if it has not been rebound
        // yet.
        switch(sourceId) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onItemClick(callbackArg_0, item);
                }
                break;
            }
            case 2: {
                // clickPresenter != null
                clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
                if (clickPresenterJavaLangObjectNull) {
                    clickPresenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): presenter
        flag 2 (0x4L): clickPresenter
        flag 3 (0x8L): null
    flag mapping end*/
}
