/*
 * Holds typed references to the give_score_layout views and a bindable Presenter, with the views
 * fixed once at construction. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.give_score_layout, so the data binding
 * library picks the concrete subclass that locates the views and keeps mPresenter.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.base.Presenter;

@SuppressWarnings("unchecked")
public abstract class GiveScoreLayoutBinding extends ViewDataBinding {
// views
@NonNull
public final ConstraintLayout clRateApp;
@NonNull
public final ImageView ivCenterImage;
@NonNull
public final ImageView ivGiveScoreClose;
@NonNull
public final LinearLayout llGiveScoreRating;
@NonNull
public final TextView tvGiveScoreHint;
@NonNull
public final TextView tvTitle;
// variables
@Bindable
protected Presenter mPresenter;
@SuppressWarnings("deprecation")
protected GiveScoreLayoutBinding(Object bindingComponent, @NonNull View root_,
      int localFieldCount, ConstraintLayout clRateApp, ImageView ivCenterImage,
      ImageView ivGiveScoreClose, LinearLayout llGiveScoreRating, TextView tvGiveScoreHint,
      TextView tvTitle) {
  // The views arrive already located, so this constructor only stores them; localFieldCount is how
  // many observable fields the subclass tracks.
  super(bindingComponent, root_, localFieldCount);
  this.clRateApp = clRateApp;
  this.ivCenterImage = ivCenterImage;
  this.ivGiveScoreClose = ivGiveScoreClose;
  this.llGiveScoreRating = llGiveScoreRating;
  this.tvGiveScoreHint = tvGiveScoreHint;
  this.tvTitle = tvTitle;
}
/**
 * Abstract so the implementation can store the value and schedule a rebind; getPresenter returns
 * null until this has been called.
 */
public abstract void setPresenter(@Nullable Presenter presenter);
@Nullable
public Presenter getPresenter() {
  return mPresenter;
}
@NonNull
public static GiveScoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot) {
  // The short overloads only supply DataBindingUtil.getDefaultComponent() and defer to the
  // deprecated forms that take an explicit component.
  return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
}
@NonNull
@Deprecated
public static GiveScoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot,
    @Nullable Object bindingComponent) {
  return ViewDataBinding.<GiveScoreLayoutBinding>inflateInternal(inflater, R.layout.give_score_layout, root, attachToRoot, bindingComponent);
}
@NonNull
public static GiveScoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, DataBindingUtil.getDefaultComponent());
}
@NonNull
@Deprecated
public static GiveScoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable Object bindingComponent) {
  // No parent is given, so the root receives no parent layout params and stays detached until the
  // caller adds it.
  return ViewDataBinding.<GiveScoreLayoutBinding>inflateInternal(inflater, R.layout.give_score_layout, null, false, bindingComponent);
}
public static GiveScoreLayoutBinding bind(@NonNull View view) {
  return bind(view, DataBindingUtil.getDefaultComponent());
}
@Deprecated
public static GiveScoreLayoutBinding bind(@NonNull View view,
    @Nullable Object bindingComponent) {
  // The cast holds only when view is the root of a give_score_layout inflation.
  return (GiveScoreLayoutBinding)bind(bindingComponent, view, R.layout.give_score_layout);
}
}
