/*
 * Fills the member_user_rights_cell views from one UserMenberCenterListBean. A long of dirty bits
 * records what changed: 0x1 when setItem runs and 0x2 for a full invalidation, which the
 * constructor sets. Each setter marks its bit and requests a rebind; executeBindings later takes
 * and clears the bits under the lock, reads title, infor and icon from the item, and pushes them
 * into the two text views and the image. setVariable routes variable id 15 to setItem so the item
 * can also be set by id.
 */
package com.veldevel.net.pdf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.base_lib.tool.BindingToolKt;
import com.veldevel.net.pdf.mine.model.UserMenberCenterListBean;

public class MemberUserRightsCellBindingImpl extends MemberUserRightsCellBinding {

    /**
     * No included layouts and no views located by id, so mapBindings finds all four bound views
     * through their tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public MemberUserRightsCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the view array: slot 0 root layout, 1 image, 2 title text, 3 info text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MemberUserRightsCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are registered for observation, which is why onFieldChange just
        // returns false; bindings[3] goes to tvItemIfor and bindings[2] to tvItemTitle to match
        // the base constructor's order.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the view tags used to locate the bound views; setRootTag then ties this binding
        // to the root so a later bind on that view can find it.
        this.clItemLayout.setTag(null);
        this.ivItemImg.setTag(null);
        this.tvItemIfor.setTag(null);
        this.tvItemTitle.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2, so the first executeBindings pass fills
        // every view even before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping a pending item bit, which loses nothing
                // because 0x2 alone already passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero after construction or any setter until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding untouched and returns false.
        if (15 == variableId) {
            setItem((UserMenberCenterListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable UserMenberCenterListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Marked under the same lock executeBindings uses to take and clear the flags, so a
            // set made during a binding pass survives into the next one.
            mDirtyFlags |= 0x1L;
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
            // Copying then zeroing inside one lock means bits set by a later setter start a fresh
            // round instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemIcon = 0;
        java.lang.String itemInfor = null;
        java.lang.String itemTitle = null;
        com.veldevel.net.pdf.mine.model.UserMenberCenterListBean item = mItem;

        // Example: the constructor leaves 0x2, setItem adds 0x1, giving 0x3; 0x3 & 0x3 is
        // non-zero, so all three values are read. A null item keeps icon 0 and both texts null,
        // and those are still applied below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.infor
                    itemInfor = item.getInfor();
                    // read item.icon
                    itemIcon = item.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon int goes through BindingToolKt.setImgResValue, including the 0 left by a
            // null item; the texts go through the library's TextView adapter.
            BindingToolKt.setImgResValue(this.ivItemImg, itemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemIfor, itemInfor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemTitle, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
