/*
 * Declares the seventeen views and the single bindable item of the share_friend_header_cell
 * layout. The views include three VerticalDashedLineView instances, four numbered image views,
 * four numbered content text views and two further images. A concrete subclass supplies every view
 * through the constructor and implements setItem; callers reach the views through the public final
 * fields. The static inflate and bind overloads create or locate the layout through
 * ViewDataBinding and return it as this type. Each overload works with or without an explicit
 * binding component.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.view.VerticalDashedLineView;
import com.veldevel.net.pdf.club.model.ShareFriendListBean;

public abstract class ShareFriendHeaderCellBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clItemLayout;

    /**
     * Declared with the VerticalDashedLineView type from base_lib, so callers get that type
     * without casting.
     */
    @NonNull
    public final VerticalDashedLineView dashedLineOne;

    @NonNull
    public final VerticalDashedLineView dashedLineThree;

    @NonNull
    public final VerticalDashedLineView dashedLineTwo;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivImgFour;

    @NonNull
    public final ImageView ivImgOne;

    @NonNull
    public final ImageView ivImgThree;

    @NonNull
    public final ImageView ivImgTwo;

    @NonNull
    public final ImageView ivMarkBg;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final TextView tvActivityDetail;

    @NonNull
    public final TextView tvContentFour;

    @NonNull
    public final TextView tvContentOne;

    @NonNull
    public final TextView tvContentThree;

    @NonNull
    public final TextView tvContentTwo;

    @NonNull
    public final TextView tvType;

    // variables
    @Bindable
    protected ShareFriendListBean mItem;

    /**
     * Parameters are in alphabetical order of field name, so numbered siblings do not run One,
     * Two, Three. Instead they run dashedLineOne, dashedLineThree, dashedLineTwo, and ivImgFour,
     * ivImgOne, ivImgThree, ivImgTwo. A subclass that passes views by position must follow this
     * order. Otherwise views of the same type land in the wrong fields without any error.
     */
    protected ShareFriendHeaderCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clItemLayout, VerticalDashedLineView dashedLineOne,
        VerticalDashedLineView dashedLineThree, VerticalDashedLineView dashedLineTwo,
        ImageView ivBg, ImageView ivImgFour, ImageView ivImgOne, ImageView ivImgThree,
        ImageView ivImgTwo, ImageView ivMarkBg, RelativeLayout rlContent, TextView tvActivityDetail,
        TextView tvContentFour, TextView tvContentOne, TextView tvContentThree,
        TextView tvContentTwo, TextView tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clItemLayout = clItemLayout;
        this.dashedLineOne = dashedLineOne;
        this.dashedLineThree = dashedLineThree;
        this.dashedLineTwo = dashedLineTwo;
        this.ivBg = ivBg;
        this.ivImgFour = ivImgFour;
        this.ivImgOne = ivImgOne;
        this.ivImgThree = ivImgThree;
        this.ivImgTwo = ivImgTwo;
        this.ivMarkBg = ivMarkBg;
        this.rlContent = rlContent;
        this.tvActivityDetail = tvActivityDetail;
        this.tvContentFour = tvContentFour;
        this.tvContentOne = tvContentOne;
        this.tvContentThree = tvContentThree;
        this.tvContentTwo = tvContentTwo;
        this.tvType = tvType;
    }

    /**
     * The subclass decides what setting the item does; getItem returns the stored value, which is
     * null until set.
     */
    public abstract void setItem(@Nullable ShareFriendListBean _Item);

    @Nullable
    public ShareFriendListBean getItem() {
        return mItem;
    }

    /**
     * Uses DataBindingUtil's default component and delegates to the parent-aware overload below.
     */
    @NonNull
    public static ShareFriendHeaderCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated form taking an explicit component; root and attachToRoot are passed through to
     * inflation unchanged.
     */
    @NonNull
    @Deprecated
    public static ShareFriendHeaderCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ShareFriendHeaderCellBinding>inflateInternal(inflater, R.layout.share_friend_header_cell, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the returned root has no parent layout parameters.
     */
    @NonNull
    public static ShareFriendHeaderCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShareFriendHeaderCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ShareFriendHeaderCellBinding>inflateInternal(inflater, R.layout.share_friend_header_cell, null, false, component);
    }
    /**
     * Wraps a view already inflated from share_friend_header_cell, using the default component.
     */
    public static ShareFriendHeaderCellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShareFriendHeaderCellBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ShareFriendHeaderCellBinding)bind(component, view, R.layout.share_friend_header_cell);
    }}
