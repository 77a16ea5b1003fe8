/*
 * Concrete binding for the guide page. It collects the root, the ViewPager and the indicator
 * layout into a three-slot array and stores the three variables. The setters only assign fields
 * and request no rebind. executeBindings only clears the dirty bits, so these variables update no
 * view here. A dirty long guarded by synchronized(this) tracks pending work: invalidateAll sets
 * 0x8, and a change report for local field 0 with field id 0 sets 0x1.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevel.net.pdf.R;

public class ActivityGuidePageBindingImpl extends ActivityGuidePageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2. The ConstraintLayout root takes slot 0 and has no entry here.
        sViewsWithIds.put(R.id.guide_viewPager, 1);
        sViewsWithIds.put(R.id.indicatorLayout, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityGuidePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityGuidePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 tells the base class there is one observable local field, matching the single case in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is requested only after the root tag is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No other code here sets 0x8. Any non-zero value keeps hasPendingBindings true
                // until executeBindings runs.
                mDirtyFlags = 0x8L;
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
        // Ids 39, 23 and 1 route to setVm, setPresenter and setAb. Any other id reports false.
        if (39 == variableId) {
            setVm((com.veldevel.net.pdf.guide.viewmodel.GuidePageViewModel) variable);
        }
        else if (23 == variableId) {
            setPresenter((com.veldevel.net.pdf.base_lib.base.Presenter) variable);
        }
        else if (1 == variableId) {
            setAb((com.veldevel.net.pdf.base_lib.tool.AppBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.veldevel.net.pdf.guide.viewmodel.GuidePageViewModel Vm) {
        this.mVm = Vm;
    }
    public void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter Presenter) {
        this.mPresenter = Presenter;
    }
    public void setAb(@Nullable com.veldevel.net.pdf.base_lib.tool.AppBean Ab) {
        this.mAb = Ab;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the AppBean. Other local field ids report no change.
            case 0 :
                return onChangeAb((com.veldevel.net.pdf.base_lib.tool.AppBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAb(com.veldevel.net.pdf.base_lib.tool.AppBean Ab, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the 0x1 bit and returns true. Any other field id returns false,
            // so no change is reported for it.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are never read before they are cleared, so every pending flag is dropped
            // and no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ab
    flag mapping end*/
}
