/*
 * Concrete binding for the email login layout. It maps nine views plus the root, attaches six
 * click listeners (three icons and three text views), and routes every click to the current
 * Presenter with the clicked view. The two fields and the title text view are only exposed, never
 * wired. Pending work is tracked in mDirtyFlags under this object's lock. invalidateAll sets bit
 * 0x2, which makes executeBindings attach all six listeners, while setPresenter sets bit 0x1.
 * Clicks read mPresenter afresh, so changing the presenter needs no rewiring.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevel.net.pdf.R;

public class ActivityEmailLoginLayoutBindingImpl extends ActivityEmailLoginLayoutBinding implements com.veldevel.net.pdf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views are found by id into slots 7 to 9; slots 1 to 6 hold the six clickable
        // views.
        sViewsWithIds.put(R.id.tv_email_login, 7);
        sViewsWithIds.put(R.id.et_email_address, 8);
        // et_email_pwd goes to slot 9, the last index of the ten-slot array.
        sViewsWithIds.put(R.id.et_email_pwd, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback79;
    /**
     * Field names do not follow source-id order; the constructor shows the pairing, for example
     * mCallback83 carries id 5.
     */
    private final android.view.View.OnClickListener mCallback83;
    private final android.view.View.OnClickListener mCallback84;
    private final android.view.View.OnClickListener mCallback81;
    private final android.view.View.OnClickListener mCallback82;
    private final android.view.View.OnClickListener mCallback80;

    public ActivityEmailLoginLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root, 1 ivAddressClean, 2 ivTogglePwd, 3 ivPwdClean, 4 tvForgetPwd,
        // 5 tvLogin, 6 tvRegister, 7 tvEmailLogin, 8 etEmailAddress and 9 etEmailPwd.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityEmailLoginLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the slots are read out of sequence:
        // 8, 9, 1, 3, 2, 7, 4, 5, 6.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding markers on every mapped view that had one, then setRootTag links the
        // root to this binding.
        this.ivAddressClean.setTag(null);
        this.ivPwdClean.setTag(null);
        this.ivTogglePwd.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvForgetPwd.setTag(null);
        this.tvLogin.setTag(null);
        this.tvRegister.setTag(null);
        setRootTag(root);
        // listeners
        mCallback79 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 1);
        mCallback83 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 5);
        mCallback84 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 6);
        mCallback81 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 3);
        mCallback82 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 4);
        mCallback80 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 2);
        // Runs after every callback exists, so the first binding pass never attaches a null
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value so only the listener
                // bit is pending.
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
        // 23 is the only id accepted and matches the id reported by setPresenter; other ids return
        // false with nothing changed.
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
            // Example: after construction the flags are 0x2, this makes them 0x3, and the first
            // pass still attaches all six listeners. After that a call leaves 0x1, which
            // executeBindings clears without touching any view.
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
            // Reading and clearing in one locked step keeps bits that a concurrent setter adds
            // afterwards for the next pass.
            mDirtyFlags = 0;
        }
        com.veldevel.net.pdf.base_lib.base.Presenter presenter = mPresenter;
        // Only a full invalidation rewires the views; the presenter bit 0x1 alone skips this
        // block.
        if ((dirtyFlags & 0x2L) != 0) {

            // ivAddressClean gets id 1; the pairing continues below with ivPwdClean 3, ivTogglePwd
            // 2, tvForgetPwd 4, tvLogin 5 and tvRegister 6.
            this.ivAddressClean.setOnClickListener(mCallback79);
            this.ivPwdClean.setOnClickListener(mCallback81);
            this.ivTogglePwd.setOnClickListener(mCallback80);
            this.tvForgetPwd.setOnClickListener(mCallback82);
            this.tvLogin.setOnClickListener(mCallback83);
            this.tvRegister.setOnClickListener(mCallback84);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.veldevel.net.pdf.base_lib.base.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // All six cases do the same thing, so the presenter can tell the clicks apart only by the
        // View it receives. An id outside 1 to 6 matches no case and is ignored.
        switch(sourceId) {
            case 1: {
                presenterJavaLangObjectNull = (presenter) != (null);
                // A null presenter makes the click a no-op for this and every other case.
                if (presenterJavaLangObjectNull) {



                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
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
}
