/*
 * Maps the mine_member_item layout's root and four identified children into the view fields, and
 * forwards clicks on the root ConstraintLayout to the current Presenter. The mDirtyFlags bits work
 * as follows: 0x2 comes from invalidateAll, and only that bit makes executeBindings attach the
 * click listener; 0x1 comes from setPresenter and only requests a rebind. Each click reads
 * mPresenter afresh, so replacing the presenter needs no new listener. Clicks before any presenter
 * is set are ignored.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevel.net.pdf.R;

public class MineMemberItemBindingImpl extends MineMemberItemBinding implements com.veldevel.net.pdf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids take slots 1 to 4 of the bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.iv_member_img, 1);
        sViewsWithIds.put(R.id.tv_member_title, 2);
        sViewsWithIds.put(R.id.tv_member_intro, 3);
        sViewsWithIds.put(R.id.bnt_see, 4);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Starting at -1 marks every bit pending; invalidateAll in the constructor then sets the flags
     * to exactly 0x2.
     */
    private long mDirtyFlags = -1L;

    public MineMemberItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 5 is the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MineMemberItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parameter order of the abstract constructor, not slot order: bntSee
        // gets bindings[4] (bnt_see), tvMemberIntro gets bindings[3] and tvMemberTitle gets
        // bindings[2].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.clItemLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 1);
        // This is called after mCallback2 exists, so the first executeBindings attaches a non-null
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 23, the presenter, is accepted; other ids return false.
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
        // Id 23 is reported to observers of the presenter property, and then a rebind is
        // requested.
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
            // The flags are taken and cleared in one locked step, so changes made while the pass
            // runs are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veldevel.net.pdf.base_lib.base.Presenter presenter = mPresenter;
        if ((dirtyFlags & 0x2L) != 0) {
            this.clItemLayout.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.veldevel.net.pdf.base_lib.base.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // With no presenter the click is ignored, not thrown.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.onClick(callbackArg_0);
        }
    }
}
