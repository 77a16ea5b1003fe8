/*
 * Abstract data-binding class for the domestic contact screen. It exposes the back button, the
 * save text, the header and service QR images, the name, service intro, QR tips and service-time
 * texts, and the background container, along with the bindable presenter. Static inflate and bind
 * factories create or attach an instance for R.layout.activity_contact_domestic_layout, and the
 * concrete subclass implements setPresenter and forwards clicks.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.base.Presenter;

public abstract class ActivityContactDomesticLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivServiceQr;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQrTips;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvServiceIntro;

  @NonNull
  public final TextView tvServiceTime;

  @NonNull
  public final TextView tvServiceTimeIntro;

  @NonNull
  public final TextView tvServiceTimeTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewBg;

  /**
   * The subclass reads this at click time, so while it is null, clicks on the back and save views
   * are dropped.
   */
  @Bindable
  protected Presenter mPresenter;

  /**
   * Twelve views arrive already resolved from the inflated tree; the parameter order must match
   * the subclass's super call, which passes them by array slot.
   */
  protected ActivityContactDomesticLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBackBtn, ImageView ivHeader, ImageView ivServiceQr,
      TextView tvName, TextView tvQrTips, TextView tvSave, TextView tvServiceIntro,
      TextView tvServiceTime, TextView tvServiceTimeIntro, TextView tvServiceTimeTitle,
      TextView tvTitle, ConstraintLayout viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackBtn = ivBackBtn;
    this.ivHeader = ivHeader;
    this.ivServiceQr = ivServiceQr;
    this.tvName = tvName;
    this.tvQrTips = tvQrTips;
    this.tvSave = tvSave;
    this.tvServiceIntro = tvServiceIntro;
    this.tvServiceTime = tvServiceTime;
    this.tvServiceTimeIntro = tvServiceTimeIntro;
    this.tvServiceTimeTitle = tvServiceTimeTitle;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }

  /**
   * Implemented by the subclass, which also flags the change and requests a rebind.
   */
  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityContactDomesticLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactDomesticLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root; when attachToRoot is false, root only provides layout
    // parameters.
    return ViewDataBinding.<ActivityContactDomesticLayoutBinding>inflateInternal(inflater, R.layout.activity_contact_domestic_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactDomesticLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactDomesticLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and no attach, so the caller must add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<ActivityContactDomesticLayoutBinding>inflateInternal(inflater, R.layout.activity_contact_domestic_layout, null, false, component);
  }

  public static ActivityContactDomesticLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactDomesticLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view; the cast assumes that view came from
    // activity_contact_domestic_layout.
    return (ActivityContactDomesticLayoutBinding)bind(component, view, R.layout.activity_contact_domestic_layout);
  }
}
