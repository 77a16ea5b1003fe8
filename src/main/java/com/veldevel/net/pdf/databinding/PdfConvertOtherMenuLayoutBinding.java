/*
 * Holds typed references to the views of the pdf_convert_other_menu_layout layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout, optionally attach it to a parent, and
 * pass the root to bind. bind looks up each required child by id in a fixed order and builds the
 * holder only when all eight are found. If a lookup fails, bind throws a NullPointerException
 * naming the first missing resource, so a layout edit that drops or renames one of these ids fails
 * at bind time.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevel.net.pdf.R;

/**
 * PDF转其他菜单布局
 */
public final class PdfConvertOtherMenuLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast from the view given to bind, so that view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final RelativeLayout llPdfExcel;

  @NonNull
  public final RelativeLayout llPdfPic;

  @NonNull
  public final RelativeLayout llPdfPpt;

  @NonNull
  public final RelativeLayout llPdfTxt;

  @NonNull
  public final RelativeLayout llPdfWeb;

  @NonNull
  public final RelativeLayout llPdfWord;

  @NonNull
  public final TextView tvCollect;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private PdfConvertOtherMenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCollect, @NonNull RelativeLayout llPdfExcel,
      @NonNull RelativeLayout llPdfPic, @NonNull RelativeLayout llPdfPpt,
      @NonNull RelativeLayout llPdfTxt, @NonNull RelativeLayout llPdfWeb,
      @NonNull RelativeLayout llPdfWord, @NonNull TextView tvCollect) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.llPdfExcel = llPdfExcel;
    this.llPdfPic = llPdfPic;
    this.llPdfPpt = llPdfPpt;
    this.llPdfTxt = llPdfTxt;
    this.llPdfWeb = llPdfWeb;
    this.llPdfWord = llPdfWord;
    this.tvCollect = tvCollect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfConvertOtherMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so inflation has no container to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfConvertOtherMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view below instead; passing parent
    // still lets the inflater build layout params for it.
    View root = inflater.inflate(R.layout.pdf_convert_other_menu_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfConvertOtherMenuLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below; the return inside is reached
    // only when every lookup succeeds.
    missingId: {
      id = R.id.iv_collect;
      // Searches the root's descendants for the id and returns null if no view has it.
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ll_pdf_excel;
      RelativeLayout llPdfExcel = ViewBindings.findChildViewById(rootView, id);
      if (llPdfExcel == null) {
        break missingId;
      }

      id = R.id.ll_pdf_pic;
      RelativeLayout llPdfPic = ViewBindings.findChildViewById(rootView, id);
      if (llPdfPic == null) {
        break missingId;
      }

      id = R.id.ll_pdf_ppt;
      RelativeLayout llPdfPpt = ViewBindings.findChildViewById(rootView, id);
      if (llPdfPpt == null) {
        break missingId;
      }

      id = R.id.ll_pdf_txt;
      RelativeLayout llPdfTxt = ViewBindings.findChildViewById(rootView, id);
      if (llPdfTxt == null) {
        break missingId;
      }

      id = R.id.ll_pdf_web;
      RelativeLayout llPdfWeb = ViewBindings.findChildViewById(rootView, id);
      if (llPdfWeb == null) {
        break missingId;
      }

      id = R.id.ll_pdf_word;
      RelativeLayout llPdfWord = ViewBindings.findChildViewById(rootView, id);
      if (llPdfWord == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view that is not a
      // LinearLayout.
      return new PdfConvertOtherMenuLayoutBinding((LinearLayout) rootView, ivCollect, llPdfExcel,
          llPdfPic, llPdfPpt, llPdfTxt, llPdfWeb, llPdfWord, tvCollect);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/name for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
