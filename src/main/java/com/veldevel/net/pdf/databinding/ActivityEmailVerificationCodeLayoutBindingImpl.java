/*
 * Connects the verification-code screen's views to a Presenter; only the resend-code text gets its
 * click listener. A static table gives ten view ids slots 1 to 10, with slot 0 for the root
 * ConstraintLayout. The private constructor casts the slots into the base fields in parameter
 * order. setPresenter and invalidateAll raise bits in a shared dirty mask and request a rebind.
 * executeBindings then takes and clears that mask under the lock and sets the listener.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevel.net.pdf.BR;
import com.veldevel.net.pdf.R;

public class ActivityEmailVerificationCodeLayoutBindingImpl extends ActivityEmailVerificationCodeLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the order of the table, not the field order: editText1 is slot 4 and
        // tv_resend_code is slot 10.
        sViewsWithIds.put(R.id.tv_verification_code, 1);
        sViewsWithIds.put(R.id.tv_sended_email, 2);
        sViewsWithIds.put(R.id.ll_et, 3);
        sViewsWithIds.put(R.id.editText1, 4);
        sViewsWithIds.put(R.id.editText2, 5);
        sViewsWithIds.put(R.id.editText3, 6);
        sViewsWithIds.put(R.id.editText4, 7);
        sViewsWithIds.put(R.id.editText5, 8);
        sViewsWithIds.put(R.id.editText6, 9);
        sViewsWithIds.put(R.id.tv_resend_code, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityEmailVerificationCodeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityEmailVerificationCodeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are reordered to fit the base parameters. For example, the three TextViews
        // come from slots 10, 2 and 1 for tvResendCode, tvSendedEmail and tvVerificationCode.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures the first pass attaches the listener, passing null if no presenter has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bit with 0x2. This is harmless because executeBindings
                // tests 0x1 and 0x2 together.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than BR.presenter is rejected with false.
        if (BR.presenter == variableId) {
            setPresenter((com.veldevel.net.pdf.base_lib.base.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter Presenter) {
        // Assigned before the flag, because executeBindings reads mPresenter after leaving the
        // lock.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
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
            // Taking and zeroing the mask in one locked step means bits raised during binding wait
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The six EditTexts and the other views get no listener here; only tvResendCode is
            // bound to mPresenter.
            this.tvResendCode.setOnClickListener(mPresenter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
