/*
 * Gives typed access to the camera_permissions_tip_dialog layout, holding the close image and the
 * got-it text view as final fields set once in the constructor. It declares no bindable variables,
 * so any click handling must be set on these views directly. The static inflate and bind methods
 * pass the layout id to DataBindingUtil, which returns the concrete binding.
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
 * Binding of layout camera_permissions_tip_dialog, as the data-binding compiler writes it.
 */
public abstract class CameraPermissionsTipDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView gotItTv;

  /**
   * The views arrive already found in the inflated tree. _localFieldCount is the number of
   * observable fields the subclass watches.
   */
  protected CameraPermissionsTipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.TextView gotItTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.gotItTv = gotItTv;
  }

  @NonNull
  public static CameraPermissionsTipDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.camera_permissions_tip_dialog, root, attachToRoot);
  }

  @NonNull
  public static CameraPermissionsTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the caller must attach the returned root itself.
    return DataBindingUtil.inflate(inflater, R.layout.camera_permissions_tip_dialog, null, false);
  }

  public static CameraPermissionsTipDialogBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component from DataBindingUtil.
    return ((CameraPermissionsTipDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.camera_permissions_tip_dialog));
  }
}
