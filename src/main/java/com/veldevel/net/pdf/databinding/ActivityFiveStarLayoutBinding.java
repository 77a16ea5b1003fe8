/*
 * Typed view holder for the activity_five_star_layout screen. It exposes seven views as final
 * public fields and one bindable Presenter. Static factories either inflate the layout or attach
 * to a view that has already been inflated. Each overload without a component passes
 * DataBindingUtil's default component to the matching deprecated overload, which calls the
 * ViewDataBinding helper with this layout id. Setting the presenter is left abstract, so the
 * concrete subclass decides whether a new presenter schedules a rebind.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.base.Presenter;

public abstract class ActivityFiveStarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvFiveStarName;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final TextView tvOkBtn;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvDescribeMessage;

  /**
   * Presenter that click handling is forwarded to. It is null until a presenter is set, and
   * getPresenter returns it unchanged.
   */
  @Bindable
  protected Presenter mPresenter;

  /**
   * Receives views the subclass has already located and keeps them in the final fields.
   * _localFieldCount tells the base class how many observable local fields it has to track.
   */
  protected ActivityFiveStarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackBtn, RelativeLayout rlHeader, TextView tvDescribeMessage,
      TextView tvFiveStarName, TextView tvIntro, TextView tvName, TextView tvOkBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackBtn = ivBackBtn;
    this.rlHeader = rlHeader;
    this.tvDescribeMessage = tvDescribeMessage;
    this.tvFiveStarName = tvFiveStarName;
    this.tvIntro = tvIntro;
    this.tvName = tvName;
    this.tvOkBtn = tvOkBtn;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityFiveStarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFiveStarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFiveStarLayoutBinding>inflateInternal(inflater, R.layout.activity_five_star_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFiveStarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFiveStarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root view is detached.
    return ViewDataBinding.<ActivityFiveStarLayoutBinding>inflateInternal(inflater, R.layout.activity_five_star_layout, null, false, component);
  }

  public static ActivityFiveStarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFiveStarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_five_star_layout. The cast relies on the base helper
    // returning a binding of this type for that layout id.
    return (ActivityFiveStarLayoutBinding)bind(component, view, R.layout.activity_five_star_layout);
  }
}
