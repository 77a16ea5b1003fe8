/*
 * Connects the member-club screen's views to one presenter, which serves as the click listener for
 * seven of them. The static table gives each view id a slot in the array that mapBindings fills
 * from the root, and the constructor casts those slots into the parent's typed fields.
 * setPresenter and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits and, if either is set, attaches the presenter to the clickable
 * views. Every read or write of mDirtyFlags happens under the instance lock.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevel.net.pdf.BR;
import com.veldevel.net.pdf.R;

public class ActivityMemberClubLayoutBindingImpl extends ActivityMemberClubLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 holds the root layout, so view ids start at slot 1. The highest slot used is 10,
        // which is why mapBindings is asked for 11 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back_btn, 1);
        sViewsWithIds.put(R.id.tv_exchange_code, 2);
        sViewsWithIds.put(R.id.rl_sign, 3);
        sViewsWithIds.put(R.id.rl_share_friend, 4);
        sViewsWithIds.put(R.id.rl_five_star_rating, 5);
        sViewsWithIds.put(R.id.tv_five_star_intro, 6);
        sViewsWithIds.put(R.id.cl_invitation, 7);
        sViewsWithIds.put(R.id.et_code, 8);
        sViewsWithIds.put(R.id.iv_close_btn, 9);
        sViewsWithIds.put(R.id.tv_sure, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMemberClubLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMemberClubLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange never reporting
        // a change. Arguments follow the parent's parameter order rather than slot order: the
        // first, for example, is slot 7, the view with id cl_invitation.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with just the full-rebind bit, so
        // the first binding pass still wires the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending presenter bit. Nothing is lost,
                // because executeBindings treats both bits the same way.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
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
            // Reading and clearing in one locked step means a setPresenter call during the
            // listener loop marks fresh work instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 tests both bits. A null presenter is passed straight through, so each of these
        // views has its click listener removed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBackBtn.setOnClickListener(mPresenter);
            this.ivCloseBtn.setOnClickListener(mPresenter);
            this.rlFiveStarRating.setOnClickListener(mPresenter);
            this.rlShareFriend.setOnClickListener(mPresenter);
            this.rlSign.setOnClickListener(mPresenter);
            this.tvExchangeCode.setOnClickListener(mPresenter);
            this.tvSure.setOnClickListener(mPresenter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
