/*
 * Binds a MineListBean and an ItemClickPresenter to the mine_club_item views: the item's icon goes
 * to the club image, its title to the member title, and a tap anywhere on the root layout is
 * forwarded to the presenter. Change tracking uses three dirty bits, 0x1 presenter, 0x2 item and
 * 0x4 full invalidation, and each setter marks its bit and requests a rebind. executeBindings
 * takes the bits under the lock, updates image and title when 0x2 or 0x4 is set, and attaches the
 * click listener only when 0x4 is set. _internalCallbackOnClick reads the presenter and item
 * current at tap time.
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

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.tool.BindingToolKt;

public class MineClubItemBindingImpl extends MineClubItemBinding implements com.veldevel.net.pdf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // bntSee and the arrow are located by id into slots 3 and 4; neither receives values in
        // executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bnt_see, 3);
        sViewsWithIds.put(R.id.iv_item_arrow, 4);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback93;

    public MineClubItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array of 5: slot 0 root layout, 1 club image, 2 member title, 3 bntSee, 4 arrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MineClubItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] goes first because the base constructor takes bntSee before the root layout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Only the three tag-located views are cleared; bntSee and the arrow, found by id, keep
        // their tags.
        this.clItemLayout.setTag(null);
        this.ivClubImg.setTag(null);
        this.tvMemberTitle.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back on each tap; the handler does not read it, as only the root
        // layout is wired to this listener.
        mCallback93 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting pending bits loses nothing, since 0x4 lies inside both masks in
                // executeBindings.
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
            // 23 maps to setPresenter and 15 to setItem; other ids return false.
            if (23 == variableId) {
                setPresenter((com.veldevel.net.pdf.base_lib.base.ItemClickPresenter) variable);
            }
            else if (15 == variableId) {
                setItem((com.veldevel.net.pdf.main.model.MineListBean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.ItemClickPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // A presenter change alone (0x1) matches neither mask, so no view is touched; the
            // click handler picks up the new presenter at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setItem(@Nullable com.veldevel.net.pdf.main.model.MineListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Example: setItem on a fresh binding gives 0x4 | 0x2 = 0x6, and one pass then sets
            // listener, image and title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields registered, this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps bits that a concurrent setter adds for the next pass.
            mDirtyFlags = 0;
        }
        com.veldevel.net.pdf.base_lib.base.ItemClickPresenter presenter = mPresenter;
        com.veldevel.net.pdf.main.model.MineListBean item = mItem;
        java.lang.String itemTitle = null;
        int itemIcon = 0;

        // Example: a later item change gives 0x2; 0x2 & 0x6 is non-zero so image and title
        // refresh, while 0x2 & 0x4 is zero so the listener is not set again. A null item yields
        // icon 0 and title null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.icon
                    itemIcon = item.getIcon();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.clItemLayout.setOnClickListener(mCallback93);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingToolKt.setImgResValue(this.ivClubImg, itemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemberTitle, itemTitle);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter
        com.veldevel.net.pdf.base_lib.base.ItemClickPresenter presenter = mPresenter;
        // item
        com.veldevel.net.pdf.main.model.MineListBean item = mItem;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // A null presenter drops the tap; the item passed on may be null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            presenter.onItemClick(callbackArg_0, item);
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
