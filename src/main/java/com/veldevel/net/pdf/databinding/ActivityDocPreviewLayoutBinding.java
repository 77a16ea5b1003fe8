/*
 * Declares the typed handles for the document-preview layout's twelve views, among them a WebView,
 * a PDFView and a PhotoView, plus the presenter variable and static factories that inflate or bind
 * R.layout.activity_doc_preview_layout. The concrete binding fills the view fields once through
 * the constructor and writes mPresenter in setPresenter. The factories only route through
 * ViewDataBinding.inflateInternal or bind and cast the result.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.chrisbanes.photoview.PhotoView;
import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.base.Presenter;

public abstract class ActivityDocPreviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final WebView docPreview;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivDefaultImg;

  @NonNull
  public final LinearLayout llConvert;

  @NonNull
  public final LinearLayout llHandle;

  @NonNull
  public final LinearLayout llTool;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final RelativeLayout rlUnpreview;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvConvert;

  @NonNull
  public final TextView tvTxt;

  /**
   * Null until setPresenter runs; getPresenter returns it as is.
   */
  @Bindable
  protected Presenter mPresenter;

  /**
   * Argument order must match the casts in the subclass constructor, which takes these views from
   * mapBindings slots; swapping two same-typed arguments, such as the three LinearLayouts or the
   * three TextViews, would compile but bind the wrong views.
   */
  protected ActivityDocPreviewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView docPreview, EditText etPassword, ImageView ivDefaultImg,
      LinearLayout llConvert, LinearLayout llHandle, LinearLayout llTool, PDFView pdfView,
      PhotoView photoView, RelativeLayout rlUnpreview, TextView tvContent, TextView tvConvert,
      TextView tvTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.docPreview = docPreview;
    this.etPassword = etPassword;
    this.ivDefaultImg = ivDefaultImg;
    this.llConvert = llConvert;
    this.llHandle = llHandle;
    this.llTool = llTool;
    this.pdfView = pdfView;
    this.photoView = photoView;
    this.rlUnpreview = rlUnpreview;
    this.tvContent = tvContent;
    this.tvConvert = tvConvert;
    this.tvTxt = tvTxt;
  }

  public abstract void setPresenter(@Nullable Presenter Presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityDocPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDocPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDocPreviewLayoutBinding>inflateInternal(inflater, R.layout.activity_doc_preview_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDocPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDocPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the returned root is not attached anywhere until the
    // caller adds it.
    return ViewDataBinding.<ActivityDocPreviewLayoutBinding>inflateInternal(inflater, R.layout.activity_doc_preview_layout, null, false, component);
  }

  public static ActivityDocPreviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDocPreviewLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to create for the view; the result is cast to
    // this class.
    return (ActivityDocPreviewLayoutBinding)bind(component, view, R.layout.activity_doc_preview_layout);
  }
}
