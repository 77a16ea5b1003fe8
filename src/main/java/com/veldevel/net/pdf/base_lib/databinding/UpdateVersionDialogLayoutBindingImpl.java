/*
 * Binds the update-version dialog layout to a Presenter so that its cancel and OK text views
 * forward clicks to presenter.onClick. The constructor maps the view tree into a ten-slot array,
 * hands the slots to the superclass, creates two click forwarders with source ids 1 and 2, and
 * calls invalidateAll to schedule the first rebind. Dirty flags are guarded by this object's lock:
 * bit 0x1 marks a presenter change and bit 0x2 marks a full invalidation. executeBindings attaches
 * the listeners only on the 0x2 pass. A click reads mPresenter when it happens, so a presenter set
 * later takes effect without reattaching listeners.
 */
package com.veldevel.net.pdf.base_lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevel.net.pdf.base_lib.BR;
import com.veldevel.net.pdf.base_lib.R;

public class UpdateVersionDialogLayoutBindingImpl extends UpdateVersionDialogLayoutBinding implements com.veldevel.net.pdf.base_lib.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array (3 to 9); slots 0 to 2 are not
        // listed here and hold the root and the two button views, whose tags the constructor
        // clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_header, 3);
        sViewsWithIds.put(R.id.iv_header_img, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_version, 6);
        sViewsWithIds.put(R.id.sv_txt, 7);
        sViewsWithIds.put(R.id.tv_content, 8);
        sViewsWithIds.put(R.id.view_divide_line, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;

    public UpdateVersionDialogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: slots 0 to 9, one past the largest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private UpdateVersionDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // handle and returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags used to locate these views while mapping, so they do not keep the
        // binding markers.
        this.mboundView0.setTag(null);
        this.tvCancelBtn.setTag(null);
        this.tvOkBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.veldevel.net.pdf.base_lib.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.veldevel.net.pdf.base_lib.generated.callback.OnClickListener(this, 2);
        // Sets flag 0x2 so that the first executeBindings pass attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the initial all-ones value; dropping bit 0x1
                // loses nothing because clicks read mPresenter directly.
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
        // Only BR.presenter is accepted; any other id returns false so the caller knows this
        // layout has no such variable.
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
        this.mPresenter = Presenter;
        synchronized(this) {
            // Marks the presenter bit under the same lock that executeBindings uses to read and
            // clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        // Schedules executeBindings; with only bit 0x1 set, that pass leaves the listeners as they
        // are.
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
            // Reading and zeroing under one lock means a flag set while bindings run is kept for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veldevel.net.pdf.base_lib.base.Presenter presenter = mPresenter;
        // Only the invalidation bit attaches the listeners; a presenter change alone does not need
        // it, since each click looks up the current presenter.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvCancelBtn.setOnClickListener(mCallback3);
            this.tvOkBtn.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // only the cancel (1) and ok (2) buttons are handled
        if (sourceId != 1 && sourceId != 2) {
            return;
        }
        // localize variables for thread safety
        // presenter
        com.veldevel.net.pdf.base_lib.base.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // A click that arrives before any presenter is set, or after it is set to null, is
        // silently dropped.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            // Both buttons call the same presenter method; the presenter tells them apart by the
            // View passed in.
            presenter.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
