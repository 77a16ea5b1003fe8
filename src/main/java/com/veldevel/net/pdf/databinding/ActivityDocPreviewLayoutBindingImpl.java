/*
 * Binds the document-preview layout and sends clicks on its two LinearLayouts, llConvert and
 * llHandle, to the presenter. The constructor fills a 13-slot array, passes twelve views to the
 * superclass, keeps slot 0 as the RelativeLayout root and creates two listeners with source ids 1
 * and 2. invalidateAll sets flag 0x2, and the first executeBindings attaches them. Each click
 * reads mPresenter at click time, so setPresenter only needs to store it and mark flag 0x1, which
 * executeBindings does not test. Dirty flags are read and written under synchronized(this) after
 * construction.
 */
package com.veldevel.net.pdf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.generated.callback.OnClickListener;

public class ActivityDocPreviewLayoutBindingImpl extends ActivityDocPreviewLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ten views are found by id into slots 3 to 12; slots 1 (llConvert) and 2 (llHandle) come
        // from the layout's binding tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.doc_preview, 3);
        sViewsWithIds.put(R.id.pdfView, 4);
        sViewsWithIds.put(R.id.photo_view, 5);
        sViewsWithIds.put(R.id.tv_txt, 6);
        sViewsWithIds.put(R.id.rl_unpreview, 7);
        sViewsWithIds.put(R.id.iv_default_img, 8);
        sViewsWithIds.put(R.id.tv_content, 9);
        sViewsWithIds.put(R.id.et_password, 10);
        sViewsWithIds.put(R.id.ll_tool, 11);
        sViewsWithIds.put(R.id.tv_convert, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback98;
    private final android.view.View.OnClickListener mCallback97;

    public ActivityDocPreviewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root, the two tagged layouts and the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityDocPreviewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the slot mapping: R.id.et_password is slot 10 above, so bindings[10] is cast
        // to EditText and passed as etPassword.
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[3]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (com.github.barteksc.pdfviewer.PDFView) bindings[4]
            , (com.github.chrisbanes.photoview.PhotoView) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            );
        // These tags were only needed for mapBindings to find the views, so they are cleared once
        // the references are held.
        this.llConvert.setTag(null);
        this.llHandle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback98 = new OnClickListener(this, 2);
        mCallback97 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2 so the next executeBindings reattaches both
                // listeners.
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
            // Bit 0x1 makes hasPendingBindings true and triggers a rebind, but that rebind changes
            // no view because only 0x2 is tested.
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
            // Flags are taken and zeroed in one locked step, so a change arriving during this pass
            // is kept for the next; with flag 0x1 alone, nothing below runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veldevel.net.pdf.base_lib.base.Presenter Presenter = mPresenter;
        if ((dirtyFlags & 0x2L) != 0) {
            // Case 1 handles llConvert and case 2 handles llHandle; both call the same
            // Presenter.onClick with the clicked view.
            this.llConvert.setOnClickListener(mCallback97);
            this.llHandle.setOnClickListener(mCallback98);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.veldevel.net.pdf.base_lib.base.Presenter Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;



                // mPresenter is copied to a local first so that a setPresenter(null) from another
                // thread cannot clear it between this check and the call; with no presenter the
                // click does nothing.
                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {



                    Presenter.onClick(callbackArg_0);
                }
                break;
            }
            // Identical to case 1; the presenter can distinguish the two layouts only by the view
            // argument.
            case 2: {
                // localize variables for thread safety
                com.veldevel.net.pdf.base_lib.base.Presenter Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;



                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {



                    Presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Presenter
    flag mapping end*/
}
