/*
 * Gives typed access to the five views of convert_loading_dialog_layout, an icon, three text views
 * and a CustomCircleProgressBar, and creates bindings for that layout through DataBindingUtil. The
 * layout declares no variables, so the typed fields are the way into it.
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
 * Binding of layout convert_loading_dialog_layout, as the data-binding compiler writes it.
 */
public abstract class ConvertLoadingDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvInfor;

  @NonNull
  public final com.veldevel.net.pdf.base_lib.view.CustomCircleProgressBar convertProgress;

  @NonNull
  public final android.widget.TextView tvConvertProgress;

  protected ConvertLoadingDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon, android.widget.TextView tvTitle, android.widget.TextView tvInfor, com.veldevel.net.pdf.base_lib.view.CustomCircleProgressBar convertProgress, android.widget.TextView tvConvertProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvInfor = tvInfor;
    this.convertProgress = convertProgress;
    this.tvConvertProgress = tvConvertProgress;
  }

  @NonNull
  public static ConvertLoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The given parent supplies layout parameters; when attachToRoot is true the view is also
    // added to it.
    return DataBindingUtil.inflate(inflater, R.layout.convert_loading_dialog_layout, root, attachToRoot);
  }

  @NonNull
  public static ConvertLoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent for layout parameters, and the caller attaches the
    // root itself.
    return DataBindingUtil.inflate(inflater, R.layout.convert_loading_dialog_layout, null, false);
  }

  public static ConvertLoadingDialogLayoutBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from convert_loading_dialog_layout and casts the
    // result to this type.
    return ((ConvertLoadingDialogLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.convert_loading_dialog_layout));
  }
}
