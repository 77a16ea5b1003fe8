/*
 * Gives typed access to the views of the document-move layout and holds the Presenter that
 * receives its clicks. The static inflate methods build an instance from the layout resource, and
 * the bind methods build one from an already inflated view. ActivityDocumentMoveLayoutBindingImpl
 * supplies setPresenter and the rebinding logic. Until a presenter is set, clicks do nothing.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.base.Presenter;

public abstract class ActivityDocumentMoveLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvSure;

  /**
   * Read by the subclass when a click happens; it stays null until setPresenter runs, and while it
   * is null clicks are ignored.
   */
  @Bindable
  protected Presenter mPresenter;

  /**
   * Receives view references the subclass has already found in the inflated tree; _localFieldCount
   * is how many observable fields the binding tracks, zero here.
   */
  protected ActivityDocumentMoveLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvList, TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.tvSure = tvSure;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  public static ActivityDocumentMoveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDocumentMoveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_document_move_layout and returns its binding; with
    // attachToRoot false the parent only supplies layout params.
    return ViewDataBinding.<ActivityDocumentMoveLayoutBinding>inflateInternal(inflater, R.layout.activity_document_move_layout, root, attachToRoot, component);
  }

  public static ActivityDocumentMoveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDocumentMoveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false means the view is inflated unattached and without parent layout
    // params.
    return ViewDataBinding.<ActivityDocumentMoveLayoutBinding>inflateInternal(inflater, R.layout.activity_document_move_layout, null, false, component);
  }

  public static ActivityDocumentMoveLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDocumentMoveLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_document_move_layout; the result is cast to this type.
    return (ActivityDocumentMoveLayoutBinding)bind(component, view, R.layout.activity_document_move_layout);
  }
}
