/*
 * Gives typed access to the three views of member_item_success_cases_cell: a root
 * ConstraintLayout, a ViewPager and a LinearLayout. The static inflate overloads build the view
 * tree from R.layout.member_item_success_cases_cell through ViewDataBinding.inflateInternal. The
 * bind overloads wrap a view tree that already exists. The shorter forms of both fill in
 * DataBindingUtil's default component. The view fields are final and set once in the constructor,
 * so a subclass must pass every view in.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.veldevel.net.pdf.R;

public abstract class MemberItemSuccessCasesCellBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItemLayout;

  @NonNull
  public final ViewPager guideViewPager;

  @NonNull
  public final LinearLayout indicatorLayout;

  /**
   * Subclasses pass in the views they located under the root; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected MemberItemSuccessCasesCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItemLayout, ViewPager guideViewPager, LinearLayout indicatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemLayout = clItemLayout;
    this.guideViewPager = guideViewPager;
    this.indicatorLayout = indicatorLayout;
  }

  @NonNull
  public static MemberItemSuccessCasesCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull final ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemberItemSuccessCasesCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull final ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or only measured against it.
    return ViewDataBinding.<MemberItemSuccessCasesCellBinding>inflateInternal(inflater, R.layout.member_item_success_cases_cell, root, attachToRoot, component);
  }

  @NonNull
  public static MemberItemSuccessCasesCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemberItemSuccessCasesCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false creates the view standalone, without parent layout
    // params.
    return ViewDataBinding.<MemberItemSuccessCasesCellBinding>inflateInternal(inflater, R.layout.member_item_success_cases_cell, null, false, component);
  }

  public static MemberItemSuccessCasesCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberItemSuccessCasesCellBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds by this layout id; the cast holds only when view was inflated from
    // member_item_success_cases_cell.
    return (MemberItemSuccessCasesCellBinding)bind(component, view, R.layout.member_item_success_cases_cell);
  }
}
