/*
 * Abstract data-binding class for the batch-manager screen. It holds final references to the close
 * icon, the menu strip, the list, the title and four text actions, plus the bindable presenter.
 * Static inflate and bind factories create or attach an instance for
 * R.layout.activity_batch_manager_layout, and a concrete subclass supplies setPresenter and the
 * click wiring.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.base.Presenter;

public abstract class ActivityBatchManagerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvMenuCollect;

  @NonNull
  public final TextView tvMenuDelete;

  @NonNull
  public final TextView tvMenuMove;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass reads this when a view is clicked, not when it is bound, so swapping the
   * presenter redirects clicks without rewiring any listeners.
   */
  @Bindable
  protected Presenter mPresenter;

  /**
   * Receives views already resolved from the inflated tree and keeps them as final fields; the
   * parameter order must match the subclass's super call, which passes them by array slot.
   */
  protected ActivityBatchManagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, LinearLayout llMenu, RecyclerView rvList, TextView tvMenuCollect,
      TextView tvMenuDelete, TextView tvMenuMove, TextView tvSelectAll, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llMenu = llMenu;
    this.rvList = rvList;
    this.tvMenuCollect = tvMenuCollect;
    this.tvMenuDelete = tvMenuDelete;
    this.tvMenuMove = tvMenuMove;
    this.tvSelectAll = tvSelectAll;
    this.tvTitle = tvTitle;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityBatchManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the binding component from DataBindingUtil and delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatchManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the usual LayoutInflater root and attach rules: when attachToRoot is false,
    // root only supplies layout parameters.
    return ViewDataBinding.<ActivityBatchManagerLayoutBinding>inflateInternal(inflater, R.layout.activity_batch_manager_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBatchManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatchManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the returned binding's root view is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityBatchManagerLayoutBinding>inflateInternal(inflater, R.layout.activity_batch_manager_layout, null, false, component);
  }

  public static ActivityBatchManagerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBatchManagerLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view instead of inflating one; the cast assumes that view's tree came from
    // activity_batch_manager_layout.
    return (ActivityBatchManagerLayoutBinding)bind(component, view, R.layout.activity_batch_manager_layout);
  }
}
