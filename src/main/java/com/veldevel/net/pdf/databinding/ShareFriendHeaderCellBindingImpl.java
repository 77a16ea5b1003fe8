/*
 * Binds the share-friend header cell layout. The constructor has mapBindings find the sixteen
 * id-tagged views and the root, then hands them to the base class, which keeps them as fields. All
 * state is one dirty-flag word guarded by this object's lock. setItem and invalidateAll set bits
 * in it and request a rebind, and executeBindings takes the bits and clears them. setVariable
 * accepts only the item variable, and no observable field is tracked.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevel.net.pdf.BR;
import com.veldevel.net.pdf.R;

public class ShareFriendHeaderCellBindingImpl extends ShareFriendHeaderCellBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root, so the ids take slots 1 to 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_content, 1);
        sViewsWithIds.put(R.id.iv_bg, 2);
        sViewsWithIds.put(R.id.tv_activity_detail, 3);
        sViewsWithIds.put(R.id.iv_img_one, 4);
        sViewsWithIds.put(R.id.tv_content_one, 5);
        sViewsWithIds.put(R.id.dashed_line_one, 6);
        sViewsWithIds.put(R.id.iv_img_two, 7);
        sViewsWithIds.put(R.id.tv_content_two, 8);
        sViewsWithIds.put(R.id.dashed_line_two, 9);
        sViewsWithIds.put(R.id.iv_img_three, 10);
        sViewsWithIds.put(R.id.tv_content_three, 11);
        sViewsWithIds.put(R.id.dashed_line_three, 12);
        sViewsWithIds.put(R.id.iv_img_four, 13);
        sViewsWithIds.put(R.id.tv_content_four, 14);
        sViewsWithIds.put(R.id.iv_mark_bg, 15);
        sViewsWithIds.put(R.id.tv_type, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ShareFriendHeaderCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: the root at 0 plus the sixteen id slots. sIncludes is null, so no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ShareFriendHeaderCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // react to. The casts pick slots by the id map; for example, bindings[6] is
        // dashed_line_one.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.veldevel.net.pdf.base_lib.view.VerticalDashedLineView) bindings[6]
            , (com.veldevel.net.pdf.base_lib.view.VerticalDashedLineView) bindings[12]
            , (com.veldevel.net.pdf.base_lib.view.VerticalDashedLineView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared, and setRootTag then stores this binding on the root
        // view instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind pass as soon as the binding exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so bit 0x2 replaces any bit set before; either way
                // the flags become non-zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports work while any bit is set. The flags start at all ones and only executeBindings
        // clears them.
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
        // Only BR.item is accepted; any other id returns false. A value of the wrong type fails
        // the cast with a ClassCastException.
        if (BR.item == variableId) {
            setItem((com.veldevel.net.pdf.club.model.ShareFriendListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.veldevel.net.pdf.club.model.ShareFriendListBean Item) {
        // The item may be null. Bit 0x1 is set under the lock, then listeners of BR.item are told
        // and a rebind is scheduled.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a bit that setItem sets on
        // another thread afterwards waits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
