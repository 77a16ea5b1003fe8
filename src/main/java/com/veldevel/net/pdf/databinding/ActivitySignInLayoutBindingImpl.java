/*
 * Connects the sign-in screen's views to a presenter that handles clicks on ivBackButton,
 * llMallBtn, llNowSignBtn and llScoreBtn. mapBindings fills twenty-three slots from the root using
 * the id table, and the constructor casts them into the parent's twenty-two fields. Every TextView
 * and ivNowSignImg is left without a listener. setPresenter and invalidateAll set bits in
 * mDirtyFlags under the instance lock and request a rebind. executeBindings takes and clears those
 * bits and, when either is set, attaches the presenter.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevel.net.pdf.BR;
import com.veldevel.net.pdf.R;

public class ActivitySignInLayoutBindingImpl extends ActivitySignInLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Twenty-two ids take slots 1 to 22 and slot 0 is the root, hence 23 entries for
        // mapBindings. Each score view's slot is one below its label's, for example 6 for
        // tv_week_one_score and 7 for tv_week_one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back_button, 1);
        sViewsWithIds.put(R.id.tv_score_num, 2);
        sViewsWithIds.put(R.id.ll_score_btn, 3);
        sViewsWithIds.put(R.id.ll_mall_btn, 4);
        sViewsWithIds.put(R.id.tv_sign_day_num, 5);
        sViewsWithIds.put(R.id.tv_week_one_score, 6);
        sViewsWithIds.put(R.id.tv_week_one, 7);
        sViewsWithIds.put(R.id.tv_week_two_score, 8);
        sViewsWithIds.put(R.id.tv_week_two, 9);
        sViewsWithIds.put(R.id.tv_week_three_score, 10);
        sViewsWithIds.put(R.id.tv_week_three, 11);
        sViewsWithIds.put(R.id.tv_week_four_score, 12);
        sViewsWithIds.put(R.id.tv_week_four, 13);
        sViewsWithIds.put(R.id.tv_week_five_score, 14);
        sViewsWithIds.put(R.id.tv_week_five, 15);
        sViewsWithIds.put(R.id.tv_week_six_score, 16);
        sViewsWithIds.put(R.id.tv_week_six, 17);
        sViewsWithIds.put(R.id.tv_week_senven_score, 18);
        sViewsWithIds.put(R.id.tv_week_senven, 19);
        sViewsWithIds.put(R.id.ll_now_sign_btn, 20);
        sViewsWithIds.put(R.id.iv_now_sign_img, 21);
        sViewsWithIds.put(R.id.tv_now_sign, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySignInLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivitySignInLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, matching onFieldChange. Arguments follow the
        // parent's alphabetical parameter order, not slot order: the ninth argument, tvWeekFive,
        // is slot 15, and the tenth, tvWeekFiveScore, is slot 14.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit, so the first pass still runs the listener block even
        // before any presenter is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.presenter is recognised; any other id returns false without side effects.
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
            // The OR keeps a pending full-rebind bit while adding the presenter bit.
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
            // Reading and clearing together under the lock means a presenter set during the
            // listener loop leaves fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 catches either bit; a null presenter removes all four listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBackButton.setOnClickListener(mPresenter);
            this.llMallBtn.setOnClickListener(mPresenter);
            this.llNowSignBtn.setOnClickListener(mPresenter);
            this.llScoreBtn.setOnClickListener(mPresenter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
