/*
 * Connects the PDF merge screen's layout views to a Presenter, so that taps on btnAddFile,
 * ivBackBtn, ivSortBtn and tvStartMerge reach Presenter.onClick with the tapped view. The
 * constructor takes the views from a seven-slot array filled by mapBindings, creates one click
 * listener per tappable view and calls invalidateAll. The later executeBindings pass attaches
 * those listeners. The presenter comes from setPresenter or setVariable and is read again on every
 * click, so it can be replaced without reattaching listeners. A long bit mask, guarded by
 * synchronizing on the binding, records what still needs binding.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevel.net.pdf.R;

public class ActivityPdfMergeLayoutBindingImpl extends ActivityPdfMergeLayoutBinding implements com.veldevel.net.pdf.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so null is handed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot map for the views found by id: the title goes to slot 5 and the list to slot 6.
     * Slot 0, the root, and slots 1 to 4, the clickable views, are not in it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.rv_list, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Each listener's number matches the slot of the view it is attached to and the case in
     * _internalCallbackOnClick that handles it. For example, mCallback4 goes on btnAddFile from
     * slot 4.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityPdfMergeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPdfMergeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order, so btnAddFile
        // comes first from slot 4. Reordering them would store views in the wrong fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags of the views mapped without an id, slots 0 to 4.
        this.btnAddFile.setTag(null);
        this.ivBackBtn.setTag(null);
        this.ivSortBtn.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvStartMerge.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces every flag with 0x2, the only bit executeBindings acts on.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set: all bits at field initialisation, 0x2 after invalidateAll,
        // 0x1 after setPresenter, until executeBindings clears them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 23 is handled and routed to setPresenter; any other id returns false
        // and changes nothing.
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
        // Clicks read this field when they happen, so a new presenter applies on the next tap.
        this.mPresenter = Presenter;
        synchronized(this) {
            // Flag 0x1 alone causes no view work, because 0x1 & 0x2 = 0 in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers that id 23 changed, then schedules a bind pass.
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
        // Reads and clears the mask in one locked step, so a bit set by another thread during
        // binding survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veldevel.net.pdf.base_lib.base.Presenter presenter = mPresenter;
        // After construction the flags are 0x2, 0x2 & 0x2 != 0, and the four listeners are
        // attached. After only setPresenter the flags are 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnAddFile.setOnClickListener(mCallback4);
            this.ivBackBtn.setOnClickListener(mCallback1);
            this.ivSortBtn.setOnClickListener(mCallback2);
            this.tvStartMerge.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case forwards the tapped view to the current presenter and drops the tap while no
        // presenter is set.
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
