/*
 * Exposes the single RecyclerView of fragment_mine_layout and has no layout variables. The static
 * inflate and bind methods ask DataBindingUtil, using the fragment_mine_layout id, for the
 * concrete subclass, whose rvList field callers then fill with items.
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
 * Binding of layout fragment_mine_layout, as the data-binding compiler writes it.
 */
public abstract class FragmentMineLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  /**
   * Keeps the list view the subclass located; _localFieldCount goes straight to ViewDataBinding.
   */
  protected FragmentMineLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
  }

  @NonNull
  public static FragmentMineLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The view is added to root only when attachToRoot is true.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_mine_layout, root, attachToRoot);
  }

  @NonNull
  public static FragmentMineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the top view stays unattached and receives no parent layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_mine_layout, null, false);
  }

  public static FragmentMineLayoutBinding bind(@NonNull View view) {
    // Creates the binding for a view already inflated from fragment_mine_layout, using the default
    // component.
    return ((FragmentMineLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_mine_layout));
  }
}
