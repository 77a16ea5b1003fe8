/*
 * Holds typed references to the views of the pdf_handle_mode_menu_layout layout, whose root is a
 * LinearLayout: seven RelativeLayout rows and two plain View lines. Inflation goes through one
 * path: the no-parent overload delegates to the three-argument one, which inflates, optionally
 * attaches and then calls bind. bind looks up the nine ids in a fixed order, stops at the first
 * one not found, and throws a NullPointerException carrying that id's resource name. Only when all
 * nine are present does it construct the holder, so every public field is non-null once an
 * instance exists.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevel.net.pdf.R;

/**
 * PDF处理模式菜单布局
 */
public final class PdfHandleModeMenuLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the given view to LinearLayout, so bind must receive the
   * layout's actual root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout llPdfCompress;

  @NonNull
  public final RelativeLayout llPdfDecrypt;

  @NonNull
  public final RelativeLayout llPdfEncryption;

  @NonNull
  public final RelativeLayout llPdfMerge;

  @NonNull
  public final RelativeLayout llPdfPick;

  @NonNull
  public final RelativeLayout llPdfRotate;

  @NonNull
  public final RelativeLayout llPdfSplit;

  /**
   * Typed only as View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View topLinePdfDecrypt;

  /**
   * Like topLinePdfDecrypt, typed as View, so any view carrying the id is accepted.
   */
  @NonNull
  public final View topLinePdfEncryption;

  /**
   * Private, so the only way to get an instance is bind, which checks every argument first.
   */
  private PdfHandleModeMenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout llPdfCompress, @NonNull RelativeLayout llPdfDecrypt,
      @NonNull RelativeLayout llPdfEncryption, @NonNull RelativeLayout llPdfMerge,
      @NonNull RelativeLayout llPdfPick, @NonNull RelativeLayout llPdfRotate,
      @NonNull RelativeLayout llPdfSplit, @NonNull View topLinePdfDecrypt,
      @NonNull View topLinePdfEncryption) {
    this.rootView = rootView;
    this.llPdfCompress = llPdfCompress;
    this.llPdfDecrypt = llPdfDecrypt;
    this.llPdfEncryption = llPdfEncryption;
    this.llPdfMerge = llPdfMerge;
    this.llPdfPick = llPdfPick;
    this.llPdfRotate = llPdfRotate;
    this.llPdfSplit = llPdfSplit;
    this.topLinePdfDecrypt = topLinePdfDecrypt;
    this.topLinePdfEncryption = topLinePdfEncryption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfHandleModeMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfHandleModeMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here; when attachToParent is set, the view is added by
    // addView below instead.
    View root = inflater.inflate(R.layout.pdf_handle_mode_menu_layout, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise addView on null throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfHandleModeMenuLayoutBinding bind(@NonNull View rootView) {
    // Records the id being searched, so the throw after the block reports the exact missing view.
    int id;
    // A break from any lookup jumps past the return to the throw; falling through is impossible
    // because the block ends in a return.
    missingId: {
      id = R.id.ll_pdf_compress;
      // Searches the root's descendants; null means no view there carries this id.
      RelativeLayout llPdfCompress = ViewBindings.findChildViewById(rootView, id);
      if (llPdfCompress == null) {
        break missingId;
      }

      id = R.id.ll_pdf_decrypt;
      RelativeLayout llPdfDecrypt = ViewBindings.findChildViewById(rootView, id);
      if (llPdfDecrypt == null) {
        break missingId;
      }

      id = R.id.ll_pdf_encryption;
      RelativeLayout llPdfEncryption = ViewBindings.findChildViewById(rootView, id);
      if (llPdfEncryption == null) {
        break missingId;
      }

      id = R.id.ll_pdf_merge;
      RelativeLayout llPdfMerge = ViewBindings.findChildViewById(rootView, id);
      if (llPdfMerge == null) {
        break missingId;
      }

      id = R.id.ll_pdf_pick;
      RelativeLayout llPdfPick = ViewBindings.findChildViewById(rootView, id);
      if (llPdfPick == null) {
        break missingId;
      }

      id = R.id.ll_pdf_rotate;
      RelativeLayout llPdfRotate = ViewBindings.findChildViewById(rootView, id);
      if (llPdfRotate == null) {
        break missingId;
      }

      id = R.id.ll_pdf_split;
      RelativeLayout llPdfSplit = ViewBindings.findChildViewById(rootView, id);
      if (llPdfSplit == null) {
        break missingId;
      }

      // The two lines are looked up after the seven rows, so when several ids are missing the
      // error names the first missing row.
      id = R.id.top_line_pdf_decrypt;
      View topLinePdfDecrypt = ViewBindings.findChildViewById(rootView, id);
      if (topLinePdfDecrypt == null) {
        break missingId;
      }

      id = R.id.top_line_pdf_encryption;
      View topLinePdfEncryption = ViewBindings.findChildViewById(rootView, id);
      if (topLinePdfEncryption == null) {
        break missingId;
      }

      // The order of these arguments must match the constructor's parameter order, because several
      // share the RelativeLayout type and a swap would still compile.
      return new PdfHandleModeMenuLayoutBinding((LinearLayout) rootView, llPdfCompress,
          llPdfDecrypt, llPdfEncryption, llPdfMerge, llPdfPick, llPdfRotate, llPdfSplit,
          topLinePdfDecrypt, topLinePdfEncryption);
    }
    // Converts the numeric id into its resource name of the form package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
