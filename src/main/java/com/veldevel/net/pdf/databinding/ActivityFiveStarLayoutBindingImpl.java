/*
 * Concrete binding for the five-star screen. It collects the layout's views into an array, passes
 * them to the parent constructor, and wires the back button and the OK text to two click listeners
 * that forward to the current Presenter. Shared state is one long of dirty bits, guarded by
 * synchronized(this): setPresenter sets 0x1 and invalidateAll sets 0x2, and each then requests a
 * rebind. executeBindings takes and clears the bits, but only the 0x2 bit does any work, attaching
 * the listeners. Clicks read mPresenter at the moment of the click, so replacing the presenter
 * needs no new listener.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevel.net.pdf.R;

public class ActivityFiveStarLayoutBindingImpl extends ActivityFiveStarLayoutBinding implements com.veldevel.net.pdf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. The root (slot 0), back button (1) and OK
        // text (2) are not in this table. Their tags are cleared in the constructor after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_header, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_intro, 5);
        sViewsWithIds.put(R.id.tv_five_star_name, 6);
        sViewsWithIds.put(R.id.tv_describe_message, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityFiveStarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, because the highest slot used is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityFiveStarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange handles no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Tags on the bound views are cleared once mapBindings has used them to find those views.
        this.ivBackBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvOkBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 1);
        mCallback11 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 2);
        // Must come after the listeners are created, because the bind it schedules attaches
        // mCallback10 and mCallback11.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone is enough because it is the only bit
                // executeBindings acts on.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including 0x1 from setPresenter, even though that bit updates no
            // view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 23 is the only variable this binding accepts. Any other id returns false, so the
        // caller learns the variable is not part of this layout.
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
            // Marks the presenter bit. executeBindings clears it without applying anything, since
            // clicks read mPresenter directly.
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified under the same id, 23, that setVariable routes here. The rebind
        // is scheduled afterwards.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veldevel.net.pdf.base_lib.base.Presenter Presenter = mPresenter;
        // True only after invalidateAll, so the listeners are attached on the first bind. A later
        // setPresenter alone does not reattach them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivBackBtn.setOnClickListener(mCallback10);
            this.tvOkBtn.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both branches pass the clicked view unchanged to Presenter.onClick. When no presenter is
        // set, the click does nothing.
        switch(sourceId) {
            case 1: {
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
}
// flag mapping
//   flag 0 (0x1L): presenter
//   flag 1 (0x2L): null
// flag mapping end
