/*
 * Declares the binding for h5_activity, whose only exposed view is x5WebView, and routes every
 * inflate and bind overload to the data binding library with R.layout.h5_activity. It declares no
 * bindable variables, so callers only read the WebView reference.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;

@SuppressWarnings("unchecked")
public abstract class H5ActivityBinding extends ViewDataBinding {
// views
@NonNull
public final WebView x5WebView;
@SuppressWarnings("deprecation")
protected H5ActivityBinding(Object bindingComponent, @NonNull View root_,
      int localFieldCount, WebView x5WebView) {
  super(bindingComponent, root_, localFieldCount);
  this.x5WebView = x5WebView;
}
@NonNull
public static H5ActivityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot) {
  return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
}
@NonNull
@Deprecated
public static H5ActivityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot,
    @Nullable Object bindingComponent) {
  // inflateInternal both inflates the layout and builds the concrete binding for it; the explicit
  // component replaces the default one.
  return ViewDataBinding.<H5ActivityBinding>inflateInternal(inflater, R.layout.h5_activity, root, attachToRoot, bindingComponent);
}
@NonNull
public static H5ActivityBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, DataBindingUtil.getDefaultComponent());
}
@NonNull
@Deprecated
public static H5ActivityBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable Object bindingComponent) {
  // Without a parent, the inflated root gets no parent layout params and stays detached until the
  // caller adds it.
  return ViewDataBinding.<H5ActivityBinding>inflateInternal(inflater, R.layout.h5_activity, null, false, bindingComponent);
}
public static H5ActivityBinding bind(@NonNull View view) {
  return bind(view, DataBindingUtil.getDefaultComponent());
}
@Deprecated
public static H5ActivityBinding bind(@NonNull View view,
    @Nullable Object bindingComponent) {
  // The cast relies on view being the root of an h5_activity inflation.
  return (H5ActivityBinding)bind(bindingComponent, view, R.layout.h5_activity);
}
}
