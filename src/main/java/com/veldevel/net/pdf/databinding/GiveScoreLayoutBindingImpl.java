/*
 * Finds the give_score_layout views in the inflated tree, installs two click listeners that
 * forward to whichever Presenter is current, and tracks pending work in mDirtyFlags. Setters and
 * invalidateAll set bits under the object lock and request a rebind, and executeBindings takes and
 * clears the mask in one synchronized step. Bit 0x1 marks a new presenter and 0x2 a full refresh,
 * and only 0x2 changes any view.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevel.net.pdf.R;

@SuppressWarnings("unchecked")
public class GiveScoreLayoutBindingImpl extends GiveScoreLayoutBinding implements com.veldevel.net.pdf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without expressions are found by id; each value is that view's slot in the
        // bindings array, placed after the tagged slots 0 to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_center_image, 4);
        sViewsWithIds.put(R.id.tv_give_score_hint, 5);
        sViewsWithIds.put(R.id.ll_give_score_rating, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback47;
    private final android.view.View.OnClickListener mCallback48;

    public GiveScoreLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 7 slots: tagged views by tag index (root 0, close icon 1, rate layout
        // 2) and the rest through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GiveScoreLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.clRateApp.setTag(null);
        this.ivGiveScoreClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 1);
        // Each callback carries its source id, 1 for the close icon and 2 for the rate layout,
        // which _internalCallbackOnClick switches on.
        mCallback48 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed: 0x2 alone covers all that executeBindings does.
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
        // 23 is the id this binding treats as the presenter, matching notifyPropertyChanged in
        // setPresenter; any other id returns false.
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
            // No mask in executeBindings tests 0x1, because the listeners read mPresenter at click
            // time, so this rebind only clears the flag.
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
            // Reading and zeroing together means a setter running concurrently either lands in
            // this pass or leaves its bit for the next one.
            mDirtyFlags = 0;
        }
        com.veldevel.net.pdf.base_lib.base.Presenter presenterVar = mPresenter;
        // Example: after invalidateAll the mask is 0x2 and both listeners are set; after only
        // setPresenter it is 0x1, and 0x1 & 0x2 is 0, so nothing is touched.
        if ((dirtyFlags & 0x2L) != 0) {
            this.clRateApp.setOnClickListener(mCallback48);
            this.ivGiveScoreClose.setOnClickListener(mCallback47);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.veldevel.net.pdf.base_lib.base.Presenter presenterVar = mPresenter;
        // presenter != null
        boolean presenterVarOnClickViewJavaLangObjectNull = false;



        // Both sources forward the clicked view to Presenter.onClick; the presenter is read once
        // per click, so a click before any presenter is set is ignored.
        switch(sourceId) {
            case 1: {
                // presenter.onClick(view)
                presenterVarOnClickViewJavaLangObjectNull = (presenterVar) != (null);
                if (presenterVarOnClickViewJavaLangObjectNull) {




                    presenterVar.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // presenter.onClick(view)
                presenterVarOnClickViewJavaLangObjectNull = (presenterVar) != (null);
                if (presenterVarOnClickViewJavaLangObjectNull) {




                    presenterVar.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
