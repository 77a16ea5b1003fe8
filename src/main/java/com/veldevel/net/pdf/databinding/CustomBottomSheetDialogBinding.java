/*
 * Declares the binding for a custom bottom sheet. It has a dismiss button, an icon, title and time
 * texts, seven ViewStubProxy fields for sections inflated on demand, and one bindable Presenter. A
 * stub stays uninflated until a caller inflates it through its proxy, and only after that can the
 * proxy's root or binding be used. Every static inflate and bind method targets
 * R.layout.custom_bottom_sheet_dialog. The shorter forms pass DataBindingUtil's default component.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.base.Presenter;

public abstract class CustomBottomSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dismissButton;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Wraps a ViewStub. Check isInflated before using the proxy's root or binding, because both are
   * null until the stub inflates.
   */
  @NonNull
  public final ViewStubProxy vsFolder;

  @NonNull
  public final ViewStubProxy vsOtherFile;

  @NonNull
  public final ViewStubProxy vsPdf;

  @NonNull
  public final ViewStubProxy vsPdfConvertOther;

  @NonNull
  public final ViewStubProxy vsPdfHandleMode;

  @NonNull
  public final ViewStubProxy vsSelectDocType;

  @NonNull
  public final ViewStubProxy vsSelectPicFormat;

  @Bindable
  protected Presenter mPresenter;

  protected CustomBottomSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView dismissButton, ImageView ivIcon, TextView tvTime,
      TextView tvTitle, ViewStubProxy vsFolder, ViewStubProxy vsOtherFile, ViewStubProxy vsPdf,
      ViewStubProxy vsPdfConvertOther, ViewStubProxy vsPdfHandleMode,
      ViewStubProxy vsSelectDocType, ViewStubProxy vsSelectPicFormat) {
    // _localFieldCount is passed through unchanged; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.dismissButton = dismissButton;
    this.ivIcon = ivIcon;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vsFolder = vsFolder;
    this.vsOtherFile = vsOtherFile;
    this.vsPdf = vsPdf;
    this.vsPdfConvertOther = vsPdfConvertOther;
    this.vsPdfHandleMode = vsPdfHandleMode;
    this.vsSelectDocType = vsSelectDocType;
    this.vsSelectPicFormat = vsSelectPicFormat;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static CustomBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable  Object component) {
    return ViewDataBinding.<CustomBottomSheetDialogBinding>inflateInternal(inflater, R.layout.custom_bottom_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CustomBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable  Object component) {
    // No parent is given, so no container layout params apply and the caller must attach the root.
    return ViewDataBinding.<CustomBottomSheetDialogBinding>inflateInternal(inflater, R.layout.custom_bottom_sheet_dialog, null, false, component);
  }

  @NonNull
  public static CustomBottomSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomBottomSheetDialogBinding bind(@NonNull View view,
      @Nullable  Object component) {
    // Looks up or creates the binding for this view under the bottom sheet layout id and casts it
    // to this type.
    return (CustomBottomSheetDialogBinding)bind(component, view, R.layout.custom_bottom_sheet_dialog);
  }
}
