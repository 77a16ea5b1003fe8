/*
 * Typed view holder for the document selection screen: a TabLayout over a ViewPager2, a loading
 * panel with an AVLoadingIndicatorView, and a confirm text. Static inflate and bind methods pass
 * activity_select_document_layout to the data binding library, which builds the concrete subclass
 * and feeds the located views to the protected constructor. Callers set a Presenter, kept in
 * mPresenter, to receive clicks.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.wang.avi.AVLoadingIndicatorView;
import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.base.Presenter;

public abstract class ActivitySelectDocumentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView avLoading;

  /**
   * The binding keeps documentTabLayout and documentViewPager as separate views; connecting tabs
   * to pages, for example with TabLayoutMediator, is left to the caller.
   */
  @NonNull
  public final TabLayout documentTabLayout;

  @NonNull
  public final ViewPager2 documentViewPager;

  /**
   * The binding sets no visibility or animation on llLoading or avLoading; callers toggle them.
   */
  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TextView tvSure;

  /**
   * Null until setPresenter is called.
   */
  @Bindable
  protected Presenter mPresenter;

  protected ActivitySelectDocumentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AVLoadingIndicatorView avLoading, TabLayout documentTabLayout,
      ViewPager2 documentViewPager, LinearLayout llLoading, TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avLoading = avLoading;
    this.documentTabLayout = documentTabLayout;
    this.documentViewPager = documentViewPager;
    this.llLoading = llLoading;
    this.tvSure = tvSure;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivitySelectDocumentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot set to true also adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectDocumentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectDocumentLayoutBinding>inflateInternal(inflater, R.layout.activity_select_document_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectDocumentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectDocumentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and the caller must place it.
    return ViewDataBinding.<ActivitySelectDocumentLayoutBinding>inflateInternal(inflater, R.layout.activity_select_document_layout, null, false, component);
  }

  public static ActivitySelectDocumentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectDocumentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view inflated from activity_select_document_layout; the cast assumes that
    // layout's binding type.
    return (ActivitySelectDocumentLayoutBinding)bind(component, view, R.layout.activity_select_document_layout);
  }
}
