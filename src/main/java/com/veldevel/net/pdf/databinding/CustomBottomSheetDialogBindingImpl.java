/*
 * Builds the bottom-sheet binding by mapping the root RelativeLayout and eleven views with ids
 * into twelve slots, and wraps seven of those views in ViewStubProxy objects. Each proxy is given
 * its containing binding, which it uses when its stub inflates later. executeBindings binds
 * nothing on this layout itself. It clears the flags and then runs pending bindings on whichever
 * stub bindings already exist, so inflated sections refresh each time the sheet rebinds.
 * setPresenter only stores the value.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevel.net.pdf.R;

public class CustomBottomSheetDialogBindingImpl extends CustomBottomSheetDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Every view listed has an id and no expression, so they take fixed slots 1 to 11, and
        // slot 0 is the root.
        sViewsWithIds.put(R.id.dismiss_button, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.vs_folder, 5);
        sViewsWithIds.put(R.id.vs_pdf, 6);
        sViewsWithIds.put(R.id.vs_other_file, 7);
        sViewsWithIds.put(R.id.vs_pdf_convert_other, 8);
        sViewsWithIds.put(R.id.vs_select_pic_format, 9);
        sViewsWithIds.put(R.id.vs_pdf_handle_mode, 10);
        sViewsWithIds.put(R.id.vs_select_doc_type, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CustomBottomSheetDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover the root plus the eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CustomBottomSheetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. vsOtherFile
        // reads slot 7 and vsPdf reads slot 6, matching the ids registered above.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[11])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
            );
        // The root gets its own field because the base class declares none for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // When a stub inflates, its proxy uses the containing binding to build the child binding
        // with this binding's component.
        this.vsFolder.setContainingBinding(this);
        this.vsOtherFile.setContainingBinding(this);
        this.vsPdf.setContainingBinding(this);
        this.vsPdfConvertOther.setContainingBinding(this);
        this.vsPdfHandleMode.setContainingBinding(this);
        this.vsSelectDocType.setContainingBinding(this);
        this.vsSelectPicFormat.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh. executeBindings never tests it, but a nonzero value
                // makes hasPendingBindings return true until the bind runs.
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
        // Only id 23 is accepted; any other id returns false.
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
        // The value is kept for getPresenter. No bit is set and no rebind is requested here.
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, since no view on this layout depends on
            // them.
            mDirtyFlags = 0;
        }
        // getBinding is null until a stub has inflated, so each check skips sections that have not
        // been shown. For example, if only vs_pdf has inflated, only vsPdf's binding is executed.
        if (vsFolder.getBinding() != null) {
            executeBindingsOn(vsFolder.getBinding());
        }
        if (vsOtherFile.getBinding() != null) {
            executeBindingsOn(vsOtherFile.getBinding());
        }
        if (vsPdf.getBinding() != null) {
            executeBindingsOn(vsPdf.getBinding());
        }
        if (vsPdfConvertOther.getBinding() != null) {
            executeBindingsOn(vsPdfConvertOther.getBinding());
        }
        if (vsPdfHandleMode.getBinding() != null) {
            executeBindingsOn(vsPdfHandleMode.getBinding());
        }
        if (vsSelectDocType.getBinding() != null) {
            executeBindingsOn(vsSelectDocType.getBinding());
        }
        if (vsSelectPicFormat.getBinding() != null) {
            executeBindingsOn(vsSelectPicFormat.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
