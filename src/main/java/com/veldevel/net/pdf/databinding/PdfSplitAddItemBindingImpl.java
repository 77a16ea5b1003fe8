/*
 * Concrete binding for the pdf_split_add_item row: it sends clicks on the delete icon to the bound
 * Presenter. The constructor creates a single click listener, mCallback90, with source id 1.
 * executeBindings sets that listener on ivItemDelete when the invalidate bit is set, and each
 * click calls _internalCallbackOnClick, which reads mPresenter at click time. Because of that,
 * replacing the presenter changes where later clicks go without setting the listener again. Dirty
 * bits live in mDirtyFlags and are read and written under synchronized(this).
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;

public class PdfSplitAddItemBindingImpl extends PdfSplitAddItemBinding implements com.veldevel.net.pdf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only llAdd is found by id, in slot 2; the root in slot 0 and ivItemDelete in slot 1 are
        // found through layout tags, which the constructor then clears.
        sViewsWithIds.put(R.id.ll_add, 2);
    }
    /**
     * One listener reused for the row's lifetime; it forwards to this binding's
     * _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback90;

    public PdfSplitAddItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array, slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PdfSplitAddItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.clItemLayout.setTag(null);
        this.ivItemDelete.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first executeBindings pass has a listener to
        // set rather than null.
        mCallback90 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits with 0x2, the only bit executeBindings acts on, so the
                // listener is set on the first pass.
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
        // Id 23 is the presenter, the same id PdfRotateCellBindingImpl uses; any other id returns
        // false.
        if (23 == variableId) {
            setPresenter((com.veldevel.net.pdf.base_lib.base.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // executeBindings acts only on 0x2, so this bit leads to a pass that changes no view.
            // Clicks still reach the new presenter because the callback reads mPresenter directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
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
        com.veldevel.net.pdf.base_lib.base.Presenter presenter = mPresenter;
        // Set only on invalidation, so the listener is not set again on passes caused by a
        // presenter change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivItemDelete.setOnClickListener(mCallback90);
        }
    }
    /**
     * sourceId is not checked, since 1 is the only source id this binding creates. callbackArg_0
     * is the clicked view, which is passed on to the presenter.
     */
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.veldevel.net.pdf.base_lib.base.Presenter presenter = mPresenter;
        boolean presenterJavaLangObjectNull = false;

        // With no presenter bound, the click is ignored instead of throwing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
