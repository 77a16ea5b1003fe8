/*
 * Implements the splash binding. The static table sends four view ids to slots 1–4 of the array
 * that mapBindings fills from the view tree, slot 0 holds the root, and the constructor passes
 * those slots to the parent's fields. Each setter stores its value, sets one bit in mDirtyFlags,
 * notifies callbacks and asks for a rebind. executeBindings later takes and clears the bits and
 * re-applies the click listeners. After construction, every read or write of mDirtyFlags happens
 * inside synchronized(this), so setters and the binding pass see a consistent mask.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevel.net.pdf.BR;
import com.veldevel.net.pdf.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every slot number must stay below the count given to mapBindings (5), because slot 0 is
        // the root and slots 1–4 are these ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_protocol, 1);
        sViewsWithIds.put(R.id.tv_protocol_content3, 2);
        sViewsWithIds.put(R.id.btn_refuse, 3);
        sViewsWithIds.put(R.id.btn_agree, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots means the root plus four views found by id. sIncludes is null, so no included
        // binding layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag after mapping. setRootTag then attaches this binding to the
        // root, so a later lookup from that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Before this call, mDirtyFlags is all ones. invalidateAll narrows it to 0x8 so the first
        // pass wires the buttons even if no setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. It replaces the mask instead of ORing into it,
                // which still triggers the listener block because 0x8 is part of the 0xa test.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including 0x1 or 0x4, even though the listener
            // block tests only 0xa.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id. An unknown id returns false and changes nothing. A matching id
        // with a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.veldevel.net.pdf.splash.viewmodel.SplashViewModel) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.veldevel.net.pdf.base_lib.base.Presenter) variable);
        }
        else if (BR.ab == variableId) {
            setAb((com.veldevel.net.pdf.base_lib.tool.AppBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.veldevel.net.pdf.splash.viewmodel.SplashViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is vm's. 0x1 & 0xa = 0, so a vm change on its own does not enter the
            // listener block in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells callbacks registered on this binding that vm changed.
        // requestRebind then schedules executeBindings instead of running it inline.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 is presenter's. 0x2 & 0xa = 0x2, so the next pass sets this presenter on
            // both buttons.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setAb(@Nullable com.veldevel.net.pdf.base_lib.tool.AppBean Ab) {
        this.mAb = Ab;
        synchronized(this) {
            // Bit 0x4 is ab's. 0x4 & 0xa = 0, so an ab change on its own leaves the listeners as
            // they were.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.ab);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is ever registered and there is no
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the mask under the lock. A setter that runs after this point
            // raises a fresh bit and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xa = presenter (0x2) | invalidate-all (0x8). For example, right after construction the
        // mask is 0x8, and 0x8 & 0xa != 0, so both buttons receive mPresenter. If it is still
        // null, any existing listener is removed.
        if ((dirtyFlags & 0xaL) != 0) {
            // A single Presenter instance serves both buttons, and its onClick receives the
            // clicked view.
            this.btnAgree.setOnClickListener(mPresenter);
            this.btnRefuse.setOnClickListener(mPresenter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
