/*
 * Wires the password-entry screen. It maps thirteen view slots and attaches one click listener to
 * each of ivPwdClean, ivPwdEye, ivAgainPwdClean, ivAgainPwdEye and tvStart. Every tap is forwarded
 * to the presenter's onClick with the tapped view. Construction fills the slots through
 * mapBindings, builds the listeners and calls invalidateAll, and the later executeBindings pass
 * attaches them. The presenter comes from setPresenter or setVariable and is read again on each
 * click, so replacing it needs no rebinding. A dirty-flag mask, read and written under the
 * binding's lock, tracks pending work.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevel.net.pdf.R;

public class ActivityPdfPasswordLayoutBindingImpl extends ActivityPdfPasswordLayoutBinding implements com.veldevel.net.pdf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot map for the seven views located by id, slots 6 to 12. Slot 0, the root, and slots
     * 1 to 5, the clickable views, are not in it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.view_bg, 8);
        sViewsWithIds.put(R.id.tv_pwd_title, 9);
        sViewsWithIds.put(R.id.et_pdf_pwd, 10);
        sViewsWithIds.put(R.id.tv_again_pwd_title, 11);
        sViewsWithIds.put(R.id.et_pdf_again_pwd, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Each listener's number equals the slot of the view it ends up on and the switch case that
     * handles it. For example, mCallback5 goes on tvStart from slot 5.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityPdfPasswordLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots, 0 to 12, one per mapped view including the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPdfPasswordLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the parent constructor's order, not slot order. For example,
        // etPdfAgainPwd comes first from slot 12 and etPdfPwd next from slot 10. Reordering these
        // casts would put views into the wrong fields.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            );
        // Clears the tags of the six views mapped without an id, slots 0 to 5.
        this.ivAgainPwdClean.setTag(null);
        this.ivAgainPwdEye.setTag(null);
        this.ivPwdClean.setTag(null);
        this.ivPwdEye.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvStart.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 5);
        mCallback2 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 1);
        // Leaves only flag 0x2 set and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the whole mask, so a pending 0x1 is dropped along with the initial all-ones
        // value.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending, including flag 0x1, which executeBindings clears
            // without touching views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 23 is the only one handled; anything else returns false and leaves the
        // binding unchanged.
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
        // Clicks read this field when they happen, so the new presenter applies on the next tap.
        this.mPresenter = Presenter;
        synchronized(this) {
            // Sets flag 0x1 only. Since executeBindings tests just 0x2, a presenter change alone
            // attaches nothing (0x1 & 0x2 = 0).
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of id 23, then schedules a bind pass.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the mask and resets it under the lock, so flags set during this pass
        // are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veldevel.net.pdf.base_lib.base.Presenter presenter = mPresenter;
        // The five listeners are attached only when 0x2 is set, as after construction or
        // invalidateAll. Flags of 0x2 give 0x2 & 0x2 = 0x2, so tvStart gets mCallback5 and the
        // four icons get mCallback1 to mCallback4.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivAgainPwdClean.setOnClickListener(mCallback3);
            this.ivAgainPwdEye.setOnClickListener(mCallback4);
            this.ivPwdClean.setOnClickListener(mCallback1);
            this.ivPwdEye.setOnClickListener(mCallback2);
            this.tvStart.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All five cases forward the tapped view to the current presenter, and the tap is ignored
        // while no presenter is set.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                com.veldevel.net.pdf.base_lib.base.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.veldevel.net.pdf.base_lib.base.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.veldevel.net.pdf.base_lib.base.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.veldevel.net.pdf.base_lib.base.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.veldevel.net.pdf.base_lib.base.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
