/*
 * Typed access to the views of update_version_dialog_layout and to its one variable, a Presenter.
 * The views are passed in once through the constructor and stay fixed, and getPresenter reads the
 * Presenter back from mPresenter. The inflate overloads create the layout with its binding, and
 * bind attaches a binding to a view that was inflated elsewhere.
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
 * Binding of layout update_version_dialog_layout, as the data-binding compiler writes it.
 */
public abstract class UpdateVersionDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clHeader;

  @NonNull
  public final android.widget.ImageView ivHeaderImg;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvVersion;

  @NonNull
  public final android.widget.ScrollView svTxt;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.view.View viewDivideLine;

  @NonNull
  public final android.widget.TextView tvCancelBtn;

  @NonNull
  public final android.widget.TextView tvOkBtn;

  /**
   * Starts as null, so getPresenter returns null until a subclass assigns it.
   */
  @Bindable
  protected com.veldevel.net.pdf.base_lib.base.Presenter mPresenter;

  /**
   * The view parameters come in alphabetical order of their names, not in field order. Five of
   * them are TextViews, so swapping two of them still compiles and silently binds the wrong view.
   */
  protected UpdateVersionDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clHeader, android.widget.ImageView ivHeaderImg, android.widget.ScrollView svTxt, android.widget.TextView tvCancelBtn, android.widget.TextView tvContent, android.widget.TextView tvOkBtn, android.widget.TextView tvTitle, android.widget.TextView tvVersion, android.view.View viewDivideLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHeader = clHeader;
    this.ivHeaderImg = ivHeaderImg;
    this.svTxt = svTxt;
    this.tvCancelBtn = tvCancelBtn;
    this.tvContent = tvContent;
    this.tvOkBtn = tvOkBtn;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.viewDivideLine = viewDivideLine;
  }

  public abstract void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter presenter);

  @Nullable
  public com.veldevel.net.pdf.base_lib.base.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static UpdateVersionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.update_version_dialog_layout, root, attachToRoot);
  }

  @NonNull
  public static UpdateVersionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.update_version_dialog_layout, null, false);
  }

  /**
   * The view must be the root of an update_version_dialog_layout layout, and the default binding
   * component is used.
   */
  public static UpdateVersionDialogLayoutBinding bind(@NonNull View view) {
    return ((UpdateVersionDialogLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.update_version_dialog_layout));
  }
}
