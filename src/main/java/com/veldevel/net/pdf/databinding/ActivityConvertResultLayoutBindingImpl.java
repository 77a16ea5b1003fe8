/*
 * Wires the convert-result layout's two clickable text views to the bound presenter. The
 * constructor maps seven views into a slot array, passes six to the superclass and creates two
 * click listeners with source ids 1 and 2; invalidateAll then sets flag 0x2 so the first
 * executeBindings attaches those listeners to tvOpenDoc and tvOpenDirectory. On a click,
 * _internalCallbackOnClick reads mPresenter at that moment and forwards the view to its onClick,
 * so a presenter set later still receives clicks without the listeners being reattached. Reads and
 * writes of mDirtyFlags after construction happen under synchronized(this).
 */
package com.veldevel.net.pdf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.generated.callback.OnClickListener;

public class ActivityConvertResultLayoutBindingImpl extends ActivityConvertResultLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the four views without listeners are looked up by id; slots 1 (tvOpenDoc) and 2
        // (tvOpenDirectory) are filled by mapBindings from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_docs_icon, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_infor, 5);
        sViewsWithIds.put(R.id.tv_intro, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;

    public ActivityConvertResultLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityConvertResultLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags mapBindings used to locate these two views, now that the references are
        // held.
        this.tvOpenDirectory.setTag(null);
        this.tvOpenDoc.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        mCallback6 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets, rather than ORs, the flags to 0x2, the only bit executeBindings tests; any
                // pending 0x1 presenter bit is dropped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            //noinspection RedundantIfStatement
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        this.mPresenter = Presenter;
        synchronized(this) {
            // Marks the presenter bit 0x1; executeBindings only acts on 0x2, so this rebind leaves
            // the listeners alone, and they pick up the new presenter when clicked.
            mDirtyFlags |= 0x1L;
        }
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
            // Copying and clearing in one locked step means a flag set during the view updates
            // below is kept for the next pass. Example: after construction flags are 0x2, so
            // listeners are attached and flags become 0; a later setPresenter leaves 0x1, and 0x1
            // & 0x2 is 0, so that pass does nothing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veldevel.net.pdf.base_lib.base.Presenter Presenter = mPresenter;
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvOpenDirectory.setOnClickListener(mCallback6);
            this.tvOpenDoc.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.veldevel.net.pdf.base_lib.base.Presenter Presenter = mPresenter;
                // Presenter != null
                boolean PresenterJavaLangObjectNull = false;



                // Reading mPresenter once into a local means a concurrent setPresenter(null)
                // between the null check and the call cannot cause a NullPointerException; with no
                // presenter the click is ignored.
                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {



                    Presenter.onClick(callbackArg_0);
                }
                break;
            }
            // Same handling as case 1; both clicks go to the same Presenter.onClick, which can
            // tell them apart only by the view passed in.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Presenter
    flag mapping end*/
}
