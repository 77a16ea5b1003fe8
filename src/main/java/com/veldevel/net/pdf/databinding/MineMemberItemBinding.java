/*
 * Declares the abstract binding type for the mine_member_item layout, with five view fields and a
 * bindable presenter; a concrete subclass implements setPresenter. The static inflate and bind
 * factories all pass R.layout.mine_member_item to ViewDataBinding, which creates the concrete
 * binding. The overloads without a component use DataBindingUtil's default component.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.veldevel.net.pdf.R;

public abstract class MineMemberItemBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The concrete setPresenter writes this field and getPresenter reads it; it stays null until a
     * presenter is set.
     */
    @Bindable
    protected com.veldevel.net.pdf.base_lib.base.Presenter mPresenter;

    @NonNull
    public final android.widget.TextView bntSee;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clItemLayout;
    @NonNull
    public final android.widget.ImageView ivMemberImg;
    @NonNull
    public final android.widget.TextView tvMemberIntro;
    @NonNull
    public final android.widget.TextView tvMemberTitle;
    protected MineMemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView bntSee
        , androidx.constraintlayout.widget.ConstraintLayout clItemLayout
        , android.widget.ImageView ivMemberImg
        , android.widget.TextView tvMemberIntro
        , android.widget.TextView tvMemberTitle
    ) {
        // _localFieldCount is the number of observable fields the binding tracks; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.bntSee = bntSee;
        this.clItemLayout = clItemLayout;
        this.ivMemberImg = ivMemberImg;
        this.tvMemberIntro = tvMemberIntro;
        this.tvMemberTitle = tvMemberTitle;
    }

    public abstract void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter Presenter);

    public com.veldevel.net.pdf.base_lib.base.Presenter getPresenter() {
        return mPresenter;
    }
        @NonNull
    public static MineMemberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineMemberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot works as it does for LayoutInflater: when it is false, root only supplies
        // layout parameters.
        return androidx.databinding.ViewDataBinding.<MineMemberItemBinding>inflateInternal(inflater, R.layout.mine_member_item, root, attachToRoot, component);
    }
    @NonNull
    public static MineMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineMemberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated with no parent and is not attached, so the caller must add
        // getRoot() to a view tree.
        return androidx.databinding.ViewDataBinding.<MineMemberItemBinding>inflateInternal(inflater, R.layout.mine_member_item, null, false, component);
    }
    public static MineMemberItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MineMemberItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of a mine_member_item layout.
        return (MineMemberItemBinding)bind(component, view, R.layout.mine_member_item);
    }
}
