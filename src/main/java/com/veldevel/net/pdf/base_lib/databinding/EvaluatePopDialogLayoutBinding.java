/*
 * Holds the title, intro and two button views of evaluate_pop_dialog_layout, together with the
 * bindable presenter variable. Callers create the binding through the static factories and then
 * set the presenter. The concrete subclass installs the presenter as the click listener of the
 * cancel and sure buttons.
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
 * Binding of layout evaluate_pop_dialog_layout, as the data-binding compiler writes it.
 */
public abstract class EvaluatePopDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvIntro;

  @NonNull
  public final android.widget.TextView tvCancelBtn;

  @NonNull
  public final android.widget.TextView tvSureBtn;

  @Bindable
  protected com.veldevel.net.pdf.base_lib.base.Presenter mPresenter;

  protected EvaluatePopDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, android.widget.TextView tvIntro, android.widget.TextView tvCancelBtn, android.widget.TextView tvSureBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvIntro = tvIntro;
    this.tvCancelBtn = tvCancelBtn;
    this.tvSureBtn = tvSureBtn;
  }

  /**
   * The subclass stores the value, flags it dirty and schedules a rebind.
   */
  public abstract void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter presenter);

  @Nullable
  public com.veldevel.net.pdf.base_lib.base.Presenter getPresenter() {
    // Null until setPresenter is called.
    return mPresenter;
  }

  @NonNull
  public static EvaluatePopDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.evaluate_pop_dialog_layout, root, attachToRoot);
  }

  @NonNull
  public static EvaluatePopDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the caller attaches getRoot() itself.
    return DataBindingUtil.inflate(inflater, R.layout.evaluate_pop_dialog_layout, null, false);
  }

  public static EvaluatePopDialogLayoutBinding bind(@NonNull View view) {
    // The view must be the root of evaluate_pop_dialog_layout.
    return ((EvaluatePopDialogLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.evaluate_pop_dialog_layout));
  }
}
