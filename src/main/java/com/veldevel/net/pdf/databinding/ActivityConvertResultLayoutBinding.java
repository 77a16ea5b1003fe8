/*
 * Declares the typed view handles for the convert-result layout together with the presenter
 * variable and static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_convert_result_layout, so the
 * concrete instance, whose setPresenter fills mPresenter, comes from the data binding library
 * rather than from this class. The view fields are set once in the constructor from the subclass's
 * slot array and never change.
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

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.base.Presenter;

public abstract class ActivityConvertResultLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDocsIcon;

  @NonNull
  public final TextView tvInfor;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvOpenDirectory;

  @NonNull
  public final TextView tvOpenDoc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the subclass's setPresenter and read back by getPresenter; null until a presenter
   * is supplied.
   */
  @Bindable
  protected Presenter mPresenter;

  protected ActivityConvertResultLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDocsIcon, TextView tvInfor, TextView tvIntro,
      TextView tvOpenDirectory, TextView tvOpenDoc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDocsIcon = ivDocsIcon;
    this.tvInfor = tvInfor;
    this.tvIntro = tvIntro;
    this.tvOpenDirectory = tvOpenDirectory;
    this.tvOpenDoc = tvOpenDoc;
    this.tvTitle = tvTitle;
  }

  public abstract void setPresenter(@Nullable Presenter Presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityConvertResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated overload below does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConvertResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConvertResultLayoutBinding>inflateInternal(inflater, R.layout.activity_convert_result_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConvertResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add binding.getRoot() to
    // a view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConvertResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConvertResultLayoutBinding>inflateInternal(inflater, R.layout.activity_convert_result_layout, null, false, component);
  }

  public static ActivityConvertResultLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConvertResultLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to create for the view; the result is cast to
    // this class.
    return (ActivityConvertResultLayoutBinding)bind(component, view, R.layout.activity_convert_result_layout);
  }
}
