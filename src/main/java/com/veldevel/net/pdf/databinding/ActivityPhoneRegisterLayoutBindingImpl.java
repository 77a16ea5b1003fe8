/*
 * Concrete binding for the phone registration layout that connects three clickable views to the
 * shared Presenter. The constructor locates all eight views through mapBindings, clears their
 * binding tags, creates one click wrapper per clickable view and calls invalidateAll, which sets
 * flag 0x2 and schedules a rebind; executeBindings then attaches the wrappers. Clicks come back
 * through _internalCallbackOnClick, which reads mPresenter at that moment, so replacing the
 * presenter later needs no listener rebind. mDirtyFlags is guarded by synchronized(this) and
 * records what changed between setPresenter or invalidateAll and the next executeBindings.
 */
package com.veldevel.net.pdf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.generated.callback.OnClickListener;

public class ActivityPhoneRegisterLayoutBindingImpl extends ActivityPhoneRegisterLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 4 to 7 in the bindings
        // array. Slot 0 is the root ConstraintLayout, and slots 1 to 3 hold the three clickable
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_phone_register, 4);
        sViewsWithIds.put(R.id.tv_phone_register_intro, 5);
        sViewsWithIds.put(R.id.et_phone_address, 6);
        sViewsWithIds.put(R.id.tv_register_message, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityPhoneRegisterLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The casts below index up to slot 7, so the array needs all eight slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneRegisterLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable objects are tracked, which is why
        // onFieldChange returns false. The casts follow the base constructor's parameter order,
        // not slot order: for example, bindings[6] is the EditText and bindings[3] is the register
        // TextView.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Clearing these tags frees each view's tag after mapBindings has used it to find the
        // view; setRootTag then marks the root as belonging to this binding.
        this.ivAddressClean.setTag(null);
        this.ivProtocolCheckBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRegister.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        // Each wrapper carries a source id that _internalCallbackOnClick switches on: 1 for
        // ivAddressClean, 2 for ivProtocolCheckBtn and 3 for tvRegister, matching what
        // executeBindings attaches.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Runs after the wrappers exist, because the rebind it schedules attaches them to the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so it replaces the all-ones starting
                // value of mDirtyFlags with only flag 0x2, the one executeBindings acts on.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set flag counts as pending, including 0x1 left by setPresenter, even though
            // executeBindings does no view work for that flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the variable id this binding routes to setPresenter; any other id returns false,
        // so the caller knows the variable does not belong to this layout.
        if (23 == variableId) {
            setPresenter((com.veldevel.net.pdf.base_lib.base.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter Presenter) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged lets observers of this binding react; requestRebind then schedules
        // executeBindings for the pending flag.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so a setPresenter that arrives during
        // binding sets a new flag for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veldevel.net.pdf.base_lib.base.Presenter Presenter = mPresenter;
        // Only flag 0x2 attaches listeners; a pass with just 0x1 leaves them in place, which is
        // enough because the wrappers never capture a presenter.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivAddressClean.setOnClickListener(mCallback1);
            this.ivProtocolCheckBtn.setOnClickListener(mCallback2);
            this.tvRegister.setOnClickListener(mCallback3);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All three cases pass the clicked view to Presenter.onClick, so the presenter must tell
        // the views apart itself, for example by view id.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;
                // Presenter
                com.veldevel.net.pdf.base_lib.base.Presenter Presenter = mPresenter;



                PresenterJavaLangObjectNull = (Presenter) != (null);
                // With no presenter set, the click is dropped silently.
                if (PresenterJavaLangObjectNull) {




                    Presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;
                // Presenter
                com.veldevel.net.pdf.base_lib.base.Presenter Presenter = mPresenter;



                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {




                    Presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;
                // Presenter
                com.veldevel.net.pdf.base_lib.base.Presenter Presenter = mPresenter;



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
        flag 1 (0x2L): null
    flag mapping end*/
}
