/*
 * Declares the abstract binding type for the more_popup_window_layout, with 18 view fields: five
 * RelativeLayout rows, five TextViews and eight ImageViews. Four rows (time, name, size, type)
 * each have a select image and an arrow image; the batch row has only its container and text. The
 * layout has no bindable variables, so there is no presenter and no setter. The static inflate and
 * bind factories all pass R.layout.more_popup_window_layout to ViewDataBinding, which creates the
 * concrete binding.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevel.net.pdf.R;

public abstract class MorePopupWindowLayoutBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The four arrow images belong to the time, name, size and type rows; the time row's arrow is
     * named ivItemArrowCreateTime, while its select image is ivItemSelectTime.
     */
    @NonNull
    public final android.widget.ImageView ivItemArrowCreateTime;
    @NonNull
    public final android.widget.ImageView ivItemArrowName;
    @NonNull
    public final android.widget.ImageView ivItemArrowSize;
    @NonNull
    public final android.widget.ImageView ivItemArrowType;
    /**
     * The four select images are one per sortable row, matching the arrow images above.
     */
    @NonNull
    public final android.widget.ImageView ivItemSelectName;
    @NonNull
    public final android.widget.ImageView ivItemSelectSize;
    @NonNull
    public final android.widget.ImageView ivItemSelectTime;
    @NonNull
    public final android.widget.ImageView ivItemSelectType;
    /**
     * The five row containers, including the batch row, which has no images.
     */
    @NonNull
    public final android.widget.RelativeLayout rlItemBatch;
    @NonNull
    public final android.widget.RelativeLayout rlItemName;
    @NonNull
    public final android.widget.RelativeLayout rlItemSize;
    @NonNull
    public final android.widget.RelativeLayout rlItemTime;
    @NonNull
    public final android.widget.RelativeLayout rlItemType;
    /**
     * The five row labels, one per container.
     */
    @NonNull
    public final android.widget.TextView tvItemBatch;
    @NonNull
    public final android.widget.TextView tvItemName;
    @NonNull
    public final android.widget.TextView tvItemSize;
    @NonNull
    public final android.widget.TextView tvItemTime;
    @NonNull
    public final android.widget.TextView tvItemType;
    /**
     * The subclass must pass views in this exact parameter order (arrows, selects, rows, texts,
     * each group sorted by name), which is not the order of the layout's id slots.
     */
    protected MorePopupWindowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivItemArrowCreateTime
        , android.widget.ImageView ivItemArrowName
        , android.widget.ImageView ivItemArrowSize
        , android.widget.ImageView ivItemArrowType
        , android.widget.ImageView ivItemSelectName
        , android.widget.ImageView ivItemSelectSize
        , android.widget.ImageView ivItemSelectTime
        , android.widget.ImageView ivItemSelectType
        , android.widget.RelativeLayout rlItemBatch
        , android.widget.RelativeLayout rlItemName
        , android.widget.RelativeLayout rlItemSize
        , android.widget.RelativeLayout rlItemTime
        , android.widget.RelativeLayout rlItemType
        , android.widget.TextView tvItemBatch
        , android.widget.TextView tvItemName
        , android.widget.TextView tvItemSize
        , android.widget.TextView tvItemTime
        , android.widget.TextView tvItemType
    ) {
        // Passing 0 local fields is expected, because the layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivItemArrowCreateTime = ivItemArrowCreateTime;
        this.ivItemArrowName = ivItemArrowName;
        this.ivItemArrowSize = ivItemArrowSize;
        this.ivItemArrowType = ivItemArrowType;
        this.ivItemSelectName = ivItemSelectName;
        this.ivItemSelectSize = ivItemSelectSize;
        this.ivItemSelectTime = ivItemSelectTime;
        this.ivItemSelectType = ivItemSelectType;
        this.rlItemBatch = rlItemBatch;
        this.rlItemName = rlItemName;
        this.rlItemSize = rlItemSize;
        this.rlItemTime = rlItemTime;
        this.rlItemType = rlItemType;
        this.tvItemBatch = tvItemBatch;
        this.tvItemName = tvItemName;
        this.tvItemSize = tvItemSize;
        this.tvItemTime = tvItemTime;
        this.tvItemType = tvItemType;
    }

        @NonNull
    public static MorePopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the overload that takes a component is deprecated.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MorePopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters.
        return androidx.databinding.ViewDataBinding.<MorePopupWindowLayoutBinding>inflateInternal(inflater, R.layout.more_popup_window_layout, root, attachToRoot, component);
    }
    @NonNull
    public static MorePopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MorePopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view has no parent and is not attached, so the caller must place getRoot() itself.
        return androidx.databinding.ViewDataBinding.<MorePopupWindowLayoutBinding>inflateInternal(inflater, R.layout.more_popup_window_layout, null, false, component);
    }
    public static MorePopupWindowLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MorePopupWindowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of this layout.
        return (MorePopupWindowLayoutBinding)bind(component, view, R.layout.more_popup_window_layout);
    }
}
