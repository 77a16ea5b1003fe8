/*
 * Holds typed references to the member-center layout's views plus the presenter slot, and offers
 * the static entry points that produce a binding for that layout. Both inflate overloads inflate
 * R.layout.activity_menber_center_layout through DataBindingUtil. bind wraps a view that was
 * already inflated, using the default component. A subclass implements setPresenter, while
 * getPresenter returns whatever was last stored.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;

/**
 * Binding of layout activity_menber_center_layout, as the data-binding compiler writes it.
 */
public abstract class ActivityMenberCenterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.wang.avi.AVLoadingIndicatorView avLoading;

  @NonNull
  public final android.widget.TextView btnBuyNow;

  @NonNull
  public final android.widget.ImageView ivBackBtn;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  @NonNull
  public final android.widget.TextView tvSubscribedInfor;

  @NonNull
  public final android.widget.TextView tvSubscribedState;

  /**
   * Bindable, so a presenter change can be announced as BR.presenter; it is null until
   * setPresenter is called.
   */
  @Bindable
  protected com.veldevel.net.pdf.base_lib.base.Presenter mPresenter;

  /**
   * Each view argument goes straight into the field of the same name; the subclass decides which
   * mapped view fills each parameter.
   */
  protected ActivityMenberCenterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.wang.avi.AVLoadingIndicatorView avLoading, android.widget.TextView btnBuyNow, android.widget.ImageView ivBackBtn, androidx.recyclerview.widget.RecyclerView rvList, android.widget.TextView tvSubscribedInfor, android.widget.TextView tvSubscribedState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avLoading = avLoading;
    this.btnBuyNow = btnBuyNow;
    this.ivBackBtn = ivBackBtn;
    this.rvList = rvList;
    this.tvSubscribedInfor = tvSubscribedInfor;
    this.tvSubscribedState = tvSubscribedState;
  }

  public abstract void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter presenter);

  @Nullable
  public com.veldevel.net.pdf.base_lib.base.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityMenberCenterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_menber_center_layout, root, attachToRoot);
  }

  @NonNull
  public static ActivityMenberCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place the returned binding's root into a view
    // tree.
    return DataBindingUtil.inflate(inflater, R.layout.activity_menber_center_layout, null, false);
  }

  public static ActivityMenberCenterLayoutBinding bind(@NonNull View view) {
    // Asks for the binding of this layout id on view under the default component, then casts the
    // result to this type.
    return ((ActivityMenberCenterLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_menber_center_layout));
  }
}
