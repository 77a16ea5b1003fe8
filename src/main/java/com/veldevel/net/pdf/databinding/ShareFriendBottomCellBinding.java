/*
 * Declares the ten views and the single bindable item of the share_friend_bottom_cell layout, and
 * leaves setItem to a concrete subclass. The static inflate and bind overloads create or locate
 * the layout through ViewDataBinding and return it as this type. Each overload uses either the
 * default binding component or one passed in. No presenter variable is declared, so this type
 * carries no click target.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.club.model.ShareFriendListBean;

public abstract class ShareFriendBottomCellBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned once in the constructor, so a subclass must supply
     * every view; all are annotated as never null.
     */
    @NonNull
    public final ConstraintLayout clItemLayout;

    @NonNull
    public final ImageView ivMarkBg;

    @NonNull
    public final LinearLayout llNum;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final TextView tvDetailTitle;

    @NonNull
    public final TextView tvInviteIntro;

    @NonNull
    public final TextView tvPeopleNum;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvVipDayNum;

    @NonNull
    public final RecyclerView userList;

    // variables
    @Bindable
    protected ShareFriendListBean mItem;

    /**
     * Parameters follow the alphabetical order of the field names, not the layout order, so a
     * subclass passing views by position must keep this order. _localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected ShareFriendBottomCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clItemLayout, ImageView ivMarkBg, LinearLayout llNum,
        RelativeLayout rlContent, TextView tvDetailTitle, TextView tvInviteIntro,
        TextView tvPeopleNum, TextView tvType, TextView tvVipDayNum, RecyclerView userList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clItemLayout = clItemLayout;
        this.ivMarkBg = ivMarkBg;
        this.llNum = llNum;
        this.rlContent = rlContent;
        this.tvDetailTitle = tvDetailTitle;
        this.tvInviteIntro = tvInviteIntro;
        this.tvPeopleNum = tvPeopleNum;
        this.tvType = tvType;
        this.tvVipDayNum = tvVipDayNum;
        this.userList = userList;
    }

    /**
     * The implementation decides whether setting the item changes any view. getItem simply returns
     * the last value stored, which is null before any call.
     */
    public abstract void setItem(@Nullable ShareFriendListBean _Item);

    @Nullable
    public ShareFriendListBean getItem() {
        return mItem;
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component.
     */
    @NonNull
    public static ShareFriendBottomCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates share_friend_bottom_cell under root; attachToRoot decides whether the new view is
     * added to root or root only supplies layout parameters.
     */
    @NonNull
    @Deprecated
    public static ShareFriendBottomCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ShareFriendBottomCellBinding>inflateInternal(inflater, R.layout.share_friend_bottom_cell, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, using the default component.
     */
    @NonNull
    public static ShareFriendBottomCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShareFriendBottomCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ShareFriendBottomCellBinding>inflateInternal(inflater, R.layout.share_friend_bottom_cell, null, false, component);
    }
    /**
     * Wraps a view already inflated from share_friend_bottom_cell; the result is cast to this
     * type.
     */
    public static ShareFriendBottomCellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShareFriendBottomCellBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ShareFriendBottomCellBinding)bind(component, view, R.layout.share_friend_bottom_cell);
    }}
