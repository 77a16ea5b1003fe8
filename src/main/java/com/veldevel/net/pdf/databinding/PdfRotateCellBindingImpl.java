/*
 * Concrete binding for the pdf_rotate_cell cell: it resolves the cell's views, stores the item and
 * presenter, and writes the item's serial number into tvItemSerial. Pending work is kept as bits
 * in mDirtyFlags, read and written under synchronized(this). setItem and invalidateAll set bits
 * and request a rebind, and executeBindings takes and clears the bits before applying the text.
 * setPresenter only stores the presenter and sets no bit, and executeBindings does not read the
 * presenter.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;

public class PdfRotateCellBindingImpl extends PdfRotateCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view ids to their slots in the bindings array. Slots 0 and 1, the root and
        // tvItemSerial, have no entry and are found through their layout tags, which the
        // constructor clears afterwards.
        sViewsWithIds.put(R.id.rl_img_layout, 2);
        sViewsWithIds.put(R.id.iv_item_img, 3);
        sViewsWithIds.put(R.id.iv_item_select, 4);
    }

    public PdfRotateCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PdfRotateCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not field order: slot 1 is tvItemSerial, slot 2 rlImgLayout, slot 3
        // ivItemImg and slot 4 ivItemSelect.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.clItemLayout.setTag(null);
        this.tvItemSerial.setTag(null);
        // Stores this binding on the root view so a later bind or getBinding call on that view can
        // find it.
        setRootTag(root);
        // Sets bit 0x4, which is inside the 0x6 mask in executeBindings, so the first pass writes
        // the serial text even if no item has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any pending bits instead of adding to them; a pending
                // item bit is lost, but 0x4 is in the same mask, so the text is still refreshed.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 23 goes to setPresenter and id 15 to setItem. Any other id returns false, telling the
        // caller this layout has no such variable. A value of the wrong type throws
        // ClassCastException.
        if (23 == variableId) {
            setPresenter((com.veldevel.net.pdf.base_lib.base.ItemClickPresenter) variable);
        }
        else if (15 == variableId) {
            setItem((com.veldevel.net.pdf.document.model.PDFRotateListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.ItemClickPresenter Presenter) {
        this.mPresenter = Presenter;
    }
    public void setItem(@Nullable com.veldevel.net.pdf.document.model.PDFRotateListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id, 15, that setVariable routes to setItem, so registered listeners can
        // tell which property changed.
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
            // The bits are copied and cleared under the lock, so a setItem that runs during this
            // pass sets a new bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veldevel.net.pdf.document.model.PDFRotateListBean item = mItem;
        int itemSerialNumber = 0;
        java.lang.String stringValueOfItemSerialNumber = null;

        // 0x6 is the item bit 0x2 plus the invalidate bit 0x4; the presenter bit 0x1 is outside it
        // and causes no work here.
        if ((dirtyFlags & 0x6L) != 0) {
                // A null item leaves the serial at 0, so the cell shows "0"; an item with serial
                // number 12 shows "12".
                if (item != null) {
                    // read item.serialNumber
                    itemSerialNumber = item.getSerialNumber();
                }
                stringValueOfItemSerialNumber = java.lang.String.valueOf(itemSerialNumber);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemSerial, stringValueOfItemSerialNumber);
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
