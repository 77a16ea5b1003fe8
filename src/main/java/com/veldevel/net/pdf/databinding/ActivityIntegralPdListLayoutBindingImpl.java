/*
 * Concrete binding for the integral list screen. It collects ten view slots, passes them to the
 * parent, and wires only the back button to a click listener that forwards to the current
 * Presenter. A dirty long guarded by synchronized(this) records pending work: setPresenter sets
 * 0x1 and invalidateAll sets 0x2. executeBindings clears the bits and attaches the listener only
 * if 0x2 was set. There is one listener, and its click handler ignores the source id.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevel.net.pdf.R;

public class ActivityIntegralPdListLayoutBindingImpl extends ActivityIntegralPdListLayoutBinding implements com.veldevel.net.pdf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 9 are found by id. The root (slot 0) and the back button (slot 1) are not in
        // this table, and their tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_header, 2);
        sViewsWithIds.put(R.id.iv_score_img, 3);
        sViewsWithIds.put(R.id.tv_score_num, 4);
        sViewsWithIds.put(R.id.rv_list, 5);
        sViewsWithIds.put(R.id.iv_empty, 6);
        sViewsWithIds.put(R.id.tv_empty, 7);
        sViewsWithIds.put(R.id.ll_loading, 8);
        sViewsWithIds.put(R.id.av_loading, 9);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback52;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityIntegralPdListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, numbered 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityIntegralPdListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.wang.avi.AVLoadingIndicatorView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Tags on the root and back button are cleared once mapBindings has used them to find
        // those views.
        this.clMain.setTag(null);
        this.ivBackButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback52 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 1);
        // Comes after the listener is created, because the bind it schedules attaches mCallback52.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x2 is the only bit executeBindings acts on.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including 0x1, which updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 23 routes to setPresenter. Any other id returns false.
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
            // Marks the presenter bit. executeBindings clears it without applying anything.
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified under id 23 before the rebind is scheduled.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veldevel.net.pdf.base_lib.base.Presenter Presenter = mPresenter;
        // True only after invalidateAll, so the listener is attached on the first bind. After a
        // later setPresenter, the next click still reaches the new presenter.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivBackButton.setOnClickListener(mCallback52);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.veldevel.net.pdf.base_lib.base.Presenter Presenter = mPresenter;
        // Presenter != null
        boolean PresenterJavaLangObjectNull = false;

        // Every click goes to Presenter.onClick with the clicked view. When no presenter is set,
        // the click does nothing.
        PresenterJavaLangObjectNull = (Presenter) != (null);
        if (PresenterJavaLangObjectNull) {
            Presenter.onClick(callbackArg_0);
        }
    }
}
// flag mapping
//   flag 0 (0x1L): presenter
//   flag 1 (0x2L): null
// flag mapping end
