/*
 * Connects a list-item layout's root ConstraintLayout and its two identified children to fields,
 * and sends clicks on the root to the Presenter set on this binding. State is held in the
 * mDirtyFlags bitmask. Bit 0x2 means a full invalidation and bit 0x1 means the presenter changed.
 * executeBindings takes the flags and attaches the click listener only when 0x2 is set. The click
 * callback reads mPresenter when the click happens, so a later setPresenter takes effect without
 * the listener being attached again.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevel.net.pdf.R;

public class MineHeaderItemBindingImpl extends MineHeaderItemBinding implements com.veldevel.net.pdf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids map to slots 1 and 2 of the bindings array; slot 0 holds the root, which the
        // constructor reads as bindings[0].
        sViewsWithIds.put(R.id.iv_item_img, 1);
        sViewsWithIds.put(R.id.tv_item_title, 2);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * All bits start set, so hasPendingBindings is true from the start; the constructor then
     * narrows the flags to 0x2 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public MineHeaderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 3 is the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MineHeaderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the root's tag lets setRootTag store this binding on the root view.
        this.clItemLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 1);
        // This must run after mCallback1 is assigned, because the 0x2 pass of executeBindings
        // attaches that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 presenter flag is replaced; 0x2
                // alone is enough because the listener reads the presenter on each click.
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
        // Id 23 is the presenter variable here, the same id that setPresenter passes to
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (23 == variableId) {
            setPresenter((com.veldevel.net.pdf.base_lib.base.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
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
            // The flags are read and cleared under the lock, so a flag set by another thread
            // during the pass is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veldevel.net.pdf.base_lib.base.Presenter presenter = mPresenter;
        if ((dirtyFlags & 0x2L) != 0) {
            this.clItemLayout.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.veldevel.net.pdf.base_lib.base.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // Until a presenter is set, a click on the root does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.onClick(callbackArg_0);
        }
    }
}
