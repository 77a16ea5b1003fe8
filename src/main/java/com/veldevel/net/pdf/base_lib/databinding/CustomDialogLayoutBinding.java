/*
 * Declares the views of custom_dialog_layout: two buttons, a divider, and text for the title, the
 * content and two permission lines. It also declares one bindable variable, presenter. A caller
 * inflates or binds the layout through the static factories and then calls setPresenter. The
 * concrete subclass stores the presenter in mPresenter and makes it the click listener of the OK
 * and cancel buttons when the bindings run.
 */
package com.veldevel.net.pdf.base_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.base_lib.R;

/**
 * Binding of layout custom_dialog_layout, as the data-binding compiler writes it.
 */
public abstract class CustomDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvContentPermission;

  @NonNull
  public final android.widget.TextView tvPermissionOne;

  @NonNull
  public final android.widget.TextView tvPermissionTwo;

  @NonNull
  public final android.widget.TextView tvOkBtn;

  @NonNull
  public final android.view.View viewDivideLine;

  @NonNull
  public final android.widget.TextView tvCancelBtn;

  @Bindable
  protected com.veldevel.net.pdf.base_lib.base.Presenter mPresenter;

  protected CustomDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, android.widget.TextView tvContent, android.widget.TextView tvContentPermission, android.widget.TextView tvPermissionOne, android.widget.TextView tvPermissionTwo, android.widget.TextView tvOkBtn, android.view.View viewDivideLine, android.widget.TextView tvCancelBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvContentPermission = tvContentPermission;
    this.tvPermissionOne = tvPermissionOne;
    this.tvPermissionTwo = tvPermissionTwo;
    this.tvOkBtn = tvOkBtn;
    this.viewDivideLine = viewDivideLine;
    this.tvCancelBtn = tvCancelBtn;
  }

  /**
   * Implemented by the subclass, which also marks the presenter dirty and schedules a rebind; null
   * is accepted.
   */
  public abstract void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter presenter);

  @Nullable
  public com.veldevel.net.pdf.base_lib.base.Presenter getPresenter() {
    // Returns the last presenter set, or null before any setPresenter call.
    return mPresenter;
  }

  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.custom_dialog_layout, root, attachToRoot);
  }

  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.custom_dialog_layout, null, false);
  }

  public static CustomDialogLayoutBinding bind(@NonNull View view) {
    // The view must be the root of custom_dialog_layout; the presenter still has to be set
    // afterwards.
    return ((CustomDialogLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.custom_dialog_layout));
  }
}
