/*
 * Exposes the title, intro, name input and two buttons of folder_create_dialog_layout, plus the
 * bindable presenter. The static factories inflate or bind the layout through DataBindingUtil.
 * Once setPresenter is called, the concrete subclass makes the presenter the click listener of the
 * cancel and OK buttons. etName has no binding, so its text is reached only through its field.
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
 * Binding of layout folder_create_dialog_layout, as the data-binding compiler writes it.
 */
public abstract class FolderCreateDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvIntro;

  /**
   * Not bound to any variable; this field is the access to the entered text.
   */
  @NonNull
  public final android.widget.EditText etName;

  @NonNull
  public final android.widget.TextView tvCancelBtn;

  @NonNull
  public final android.widget.TextView tvOkBtn;

  /**
   * Set by the subclass's setPresenter and read when the buttons are wired.
   */
  @Bindable
  protected com.veldevel.net.pdf.base_lib.base.Presenter mPresenter;

  protected FolderCreateDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, android.widget.TextView tvIntro, android.widget.EditText etName, android.widget.TextView tvCancelBtn, android.widget.TextView tvOkBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvIntro = tvIntro;
    this.etName = etName;
    this.tvCancelBtn = tvCancelBtn;
    this.tvOkBtn = tvOkBtn;
  }

  public abstract void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter presenter);

  @Nullable
  public com.veldevel.net.pdf.base_lib.base.Presenter getPresenter() {
    // Returns the stored presenter, or null if it was never set or was set to null.
    return mPresenter;
  }

  @NonNull
  public static FolderCreateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.folder_create_dialog_layout, root, attachToRoot);
  }

  @NonNull
  public static FolderCreateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.folder_create_dialog_layout, null, false);
  }

  public static FolderCreateDialogLayoutBinding bind(@NonNull View view) {
    // The view must be the root of folder_create_dialog_layout.
    return ((FolderCreateDialogLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.folder_create_dialog_layout));
  }
}
