/*
 * Binds one row of a PDF split-range list: it shows an item's title and forwards clicks on the
 * delete icon to a presenter. Each setter records which variable changed as a bit in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits under the same lock,
 * and applies only the view updates those bits require. The click listener is created once in the
 * constructor and attached on the first pass. The click path reads the presenter when the click
 * happens, so a presenter change needs no view update.
 */
package com.veldevel.net.pdf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.generated.callback.OnClickListener;

public class PdfSplitRangeItemBindingImpl extends PdfSplitRangeItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the two EditText IDs to binding slots 3 and 4. Slots 0 to 2 hold the views located
        // by tag (root layout, title, delete icon), which gives the array size of 5 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_start_page, 3);
        sViewsWithIds.put(R.id.et_end_page, 4);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback30;

    public PdfSplitRangeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PdfSplitRangeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts do not follow slot order: slot 4 (et_end_page) is passed before slot 3
        // (et_start_page). Their order must match the superclass constructor's parameter list, not
        // the slot numbers.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on the three views that were located by tag; the EditTexts were found by
        // ID and are not touched here.
        this.clItemLayout.setTag(null);
        this.ivItemDelete.setTag(null);
        this.tvItemTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new OnClickListener(this, 1);
        // Replaces the all-ones initial flags with only the constant bit 0x4. That bit still
        // schedules a first pass, which attaches the click listener and sets the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 or 0x2 bits are dropped. Nothing is
                // lost: 0x4 lies inside the 0x6 mask that rereads the title, and no pass reads the
                // presenter.
                mDirtyFlags = 0x4L;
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

    /**
     * Dispatches by variable ID: 23 goes to setPresenter and 15 to setItem, the same IDs those
     * setters notify. Any other ID returns false and changes nothing. A value of the wrong type
     * for a matched ID throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setPresenter((com.veldevel.net.pdf.base_lib.base.Presenter) variable);
        }
        else if (15 == variableId) {
            setItem((com.veldevel.net.pdf.document.model.PDFSplitCustomListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setItem(@Nullable com.veldevel.net.pdf.document.model.PDFSplitCustomListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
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
            mDirtyFlags = 0;
        }
        com.veldevel.net.pdf.base_lib.base.Presenter presenter = mPresenter;
        com.veldevel.net.pdf.document.model.PDFSplitCustomListBean item = mItem;
        java.lang.String itemTitle = null;

        // Mask 0x6 covers the item bit and the constant bit, so the title is reread when the item
        // changes or on a full pass. Example: after only setPresenter, dirtyFlags is 0x1; both 0x1
        // & 0x6 and 0x1 & 0x4 are 0, so the pass touches no view. A null item leaves itemTitle
        // null, and the title text is cleared.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        // Only the constant bit attaches the listener, so it is set on the first pass or after
        // invalidateAll and never for item or presenter changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivItemDelete.setOnClickListener(mCallback30);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemTitle, itemTitle);
        }
    }
    /**
     * Called through mCallback30 with source ID 1, the only callback here, so sourceId is not
     * checked. With no presenter the click is dropped; otherwise the clicked view goes to the
     * presenter's onClick.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.veldevel.net.pdf.base_lib.base.Presenter presenter = mPresenter;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {







            presenter.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
