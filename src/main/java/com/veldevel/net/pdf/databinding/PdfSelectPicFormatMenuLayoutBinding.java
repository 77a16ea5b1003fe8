/*
 * Gives typed access to the views of the pdf_select_pic_format_menu_layout menu, a LinearLayout
 * root with six RelativeLayout rows and one TextView. inflate inflates the layout and passes the
 * root to bind. bind resolves each child by id in a fixed order and either returns a binding with
 * every field set or throws, naming the first id it could not find. Instances hold only view
 * references, with no listeners or state, so callers attach handlers to the public fields and
 * display getRoot.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevel.net.pdf.R;

public final class PdfSelectPicFormatMenuLayoutBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout llBmp;

  @NonNull
  public final RelativeLayout llEmf;

  @NonNull
  public final RelativeLayout llGif;

  @NonNull
  public final RelativeLayout llJpg;

  @NonNull
  public final RelativeLayout llPng;

  @NonNull
  public final RelativeLayout llWmf;

  @NonNull
  public final TextView tvCollect;

  /**
   * Private, so instances exist only after bind has found all seven children.
   */
  private PdfSelectPicFormatMenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout llBmp, @NonNull RelativeLayout llEmf, @NonNull RelativeLayout llGif,
      @NonNull RelativeLayout llJpg, @NonNull RelativeLayout llPng, @NonNull RelativeLayout llWmf,
      @NonNull TextView tvCollect) {
    this.rootView = rootView;
    this.llBmp = llBmp;
    this.llEmf = llEmf;
    this.llGif = llGif;
    this.llJpg = llJpg;
    this.llPng = llPng;
    this.llWmf = llWmf;
    this.tvCollect = tvCollect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfSelectPicFormatMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params from the root's attributes are not built and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfSelectPicFormatMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and the root is added by hand afterwards so
    // that bind gets the root, not the parent. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.pdf_select_pic_format_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfSelectPicFormatMenuLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in source order and stop at the first miss; if ll_gif and ll_png are both
    // absent, id still holds ll_gif when the block exits, so the message names ll_gif.
    missingId: {
      id = R.id.ll_bmp;
      RelativeLayout llBmp = ViewBindings.findChildViewById(rootView, id);
      if (llBmp == null) {
        break missingId;
      }

      id = R.id.ll_emf;
      RelativeLayout llEmf = ViewBindings.findChildViewById(rootView, id);
      if (llEmf == null) {
        break missingId;
      }

      id = R.id.ll_gif;
      RelativeLayout llGif = ViewBindings.findChildViewById(rootView, id);
      if (llGif == null) {
        break missingId;
      }

      id = R.id.ll_jpg;
      RelativeLayout llJpg = ViewBindings.findChildViewById(rootView, id);
      if (llJpg == null) {
        break missingId;
      }

      id = R.id.ll_png;
      RelativeLayout llPng = ViewBindings.findChildViewById(rootView, id);
      if (llPng == null) {
        break missingId;
      }

      id = R.id.ll_wmf;
      RelativeLayout llWmf = ViewBindings.findChildViewById(rootView, id);
      if (llWmf == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      // findChildViewById searches only below rootView, so sharing the tv_collect id with the more
      // menu layout does not mix up the two layouts' views.
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new PdfSelectPicFormatMenuLayoutBinding((LinearLayout) rootView, llBmp, llEmf, llGif,
          llJpg, llPng, llWmf, tvCollect);
    }
    // Reached only through a break, with id naming the missing view; getResourceName expands it to
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
