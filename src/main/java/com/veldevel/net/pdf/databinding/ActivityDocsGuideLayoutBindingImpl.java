/*
 * Connects the docs-guide layout's single clickable view, tvNext, to the presenter. The
 * constructor fills a six-slot array whose slot 0, the root, is handed to the superclass as
 * clMainViewBag, creates one listener with source id 1 and calls invalidateAll. The following
 * executeBindings sees flag 0x2 and attaches that listener. A click reads mPresenter at that
 * moment and forwards the view to Presenter.onClick, so setPresenter only stores the presenter and
 * marks flag 0x1.
 */
package com.veldevel.net.pdf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.generated.callback.OnClickListener;

public class ActivityDocsGuideLayoutBindingImpl extends ActivityDocsGuideLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 are found by id; slot 1, tvNext, is found by its binding tag, and slot 0 is
        // the root.
        sViewsWithIds.put(R.id.tv_one_intro, 2);
        sViewsWithIds.put(R.id.iv_one_img, 3);
        sViewsWithIds.put(R.id.tv_two_intro, 4);
        sViewsWithIds.put(R.id.iv_two_img, 5);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback9;

    public ActivityDocsGuideLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityDocsGuideLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Both views were located through tags, which are cleared once the references are kept.
        this.clMainViewBag.setTag(null);
        this.tvNext.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so setting it ensures the listener is
                // attached on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            //noinspection RedundantIfStatement
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            // Marks 0x1, which keeps hasPendingBindings true until the next executeBindings clears
            // it without changing any view.
            mDirtyFlags |= 0x1L;
        }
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
            // Taking and zeroing the flags together under the lock keeps a flag set mid-pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veldevel.net.pdf.base_lib.base.Presenter Presenter = mPresenter;
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvNext.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.veldevel.net.pdf.base_lib.base.Presenter Presenter = mPresenter;
        // Presenter != null
        boolean PresenterJavaLangObjectNull = false;



        // The local copy of mPresenter keeps the null check and the call on the same object even
        // if setPresenter runs on another thread; sourceId is ignored because tvNext is the only
        // source.
        PresenterJavaLangObjectNull = (Presenter) != (null);
        if (PresenterJavaLangObjectNull) {



            Presenter.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Presenter
    flag mapping end*/
}
