/*
 * Typed holder for activity_integral_pd_list_layout. It holds a header with a back button and
 * score views, a RecyclerView, an empty-state image and text, and a loading LinearLayout with an
 * indicator. Ten views are final public fields, and there is one bindable Presenter whose setter
 * is left abstract. Static factories inflate the layout or bind an existing view. Overloads
 * without a component pass DataBindingUtil's default component through to the ViewDataBinding
 * helpers with this layout id.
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

import com.wang.avi.AVLoadingIndicatorView;
import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.base.Presenter;

public abstract class ActivityIntegralPdListLayoutBinding extends ViewDataBinding {
  /**
   * Loading animation view from the com.wang.avi library.
   */
  @NonNull
  public final AVLoadingIndicatorView avLoading;

  /**
   * The subclass passes bindings slot 0 here, the layout's root. So clMain is the root view
   * itself, not a child of it.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivScoreImg;

  /**
   * Container passed from slot 8. The indicator comes from slot 9.
   */
  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvScoreNum;

  /**
   * Presenter that back-button clicks are forwarded to. It stays null until a presenter is set.
   */
  @Bindable
  protected Presenter mPresenter;

  /**
   * Stores the ten located views. _localFieldCount tells the base class how many observable local
   * fields it has to track.
   */
  protected ActivityIntegralPdListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AVLoadingIndicatorView avLoading, ConstraintLayout clMain,
      ImageView ivBackButton, ImageView ivEmpty, ImageView ivScoreImg, LinearLayout llLoading,
      RelativeLayout rlHeader, RecyclerView rvList, TextView tvEmpty, TextView tvScoreNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avLoading = avLoading;
    this.clMain = clMain;
    this.ivBackButton = ivBackButton;
    this.ivEmpty = ivEmpty;
    this.ivScoreImg = ivScoreImg;
    this.llLoading = llLoading;
    this.rlHeader = rlHeader;
    this.rvList = rvList;
    this.tvEmpty = tvEmpty;
    this.tvScoreNum = tvScoreNum;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityIntegralPdListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntegralPdListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIntegralPdListLayoutBinding>inflateInternal(inflater, R.layout.activity_integral_pd_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntegralPdListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntegralPdListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root view is detached.
    return ViewDataBinding.<ActivityIntegralPdListLayoutBinding>inflateInternal(inflater, R.layout.activity_integral_pd_list_layout, null, false, component);
  }

  public static ActivityIntegralPdListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntegralPdListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_integral_pd_list_layout. The cast relies on the base
    // helper returning a binding of this type for that layout id.
    return (ActivityIntegralPdListLayoutBinding)bind(component, view, R.layout.activity_integral_pd_list_layout);
  }
}
