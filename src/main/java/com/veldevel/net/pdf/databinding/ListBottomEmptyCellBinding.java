/*
 * Binding for layout list_bottom_empty_cell. It captures no child views and holds no bindable
 * variables. Its static inflate and bind methods return the concrete binding through
 * DataBindingUtil.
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
 * Binding of layout list_bottom_empty_cell, as the data-binding compiler writes it.
 */
public abstract class ListBottomEmptyCellBinding extends ViewDataBinding {
  /**
   * Only the root-level arguments go to the base class, since no child views are passed.
   */
  protected ListBottomEmptyCellBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListBottomEmptyCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.list_bottom_empty_cell, root, attachToRoot);
  }

  @NonNull
  public static ListBottomEmptyCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller adds the root view to a
    // container.
    return DataBindingUtil.inflate(inflater, R.layout.list_bottom_empty_cell, null, false);
  }

  public static ListBottomEmptyCellBinding bind(@NonNull View view) {
    // The argument must already be the root view of list_bottom_empty_cell.
    return ((ListBottomEmptyCellBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_bottom_empty_cell));
  }
}
