/*
 * Exposes three views of layout home_tab_frame_layout as final fields: a RecyclerView, an
 * ImageView and a TextView. It also offers static inflate and bind entry points that cast
 * DataBindingUtil's result to this type. The layout has no bindable variables, so callers only
 * read the view fields.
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
 * Binding of layout home_tab_frame_layout, as the data-binding compiler writes it.
 */
public abstract class HomeTabFrameLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  @NonNull
  public final android.widget.ImageView ivEmpty;

  @NonNull
  public final android.widget.TextView tvEmpty;

  /**
   * The subclass passes in views it found in the inflated tree. The fields are final, so they
   * point at the same view objects for the whole life of the binding.
   */
  protected HomeTabFrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvList, android.widget.ImageView ivEmpty, android.widget.TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static HomeTabFrameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the root view is added to root as part of inflation.
    return DataBindingUtil.inflate(inflater, R.layout.home_tab_frame_layout, root, attachToRoot);
  }

  @NonNull
  public static HomeTabFrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return DataBindingUtil.inflate(inflater, R.layout.home_tab_frame_layout, null, false);
  }

  public static HomeTabFrameLayoutBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated. The view is expected to be the root of
    // home_tab_frame_layout.
    return ((HomeTabFrameLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_tab_frame_layout));
  }
}
