/*
 * Binds the other_file_more_menu_layout by finding eight required children under a LinearLayout
 * root: seven action rows and icons plus the collect label. bind looks up each id in turn. On the
 * first one that is missing, it leaves the labeled block and throws a NullPointerException naming
 * that id. inflate always inflates without attaching and adds the view itself afterwards, so bind
 * always receives the layout's own root rather than the parent.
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

public final class OtherFileMoreMenuLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCollect;

    @NonNull
    public final RelativeLayout llCollect;

    @NonNull
    public final RelativeLayout llConvert;

    @NonNull
    public final RelativeLayout llDelete;

    @NonNull
    public final RelativeLayout llMove;

    @NonNull
    public final RelativeLayout llRename;

    @NonNull
    public final RelativeLayout llShare;

    @NonNull
    public final TextView tvCollect;

    private OtherFileMoreMenuLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCollect,
            @NonNull RelativeLayout llCollect, @NonNull RelativeLayout llConvert, @NonNull RelativeLayout llDelete,
            @NonNull RelativeLayout llMove, @NonNull RelativeLayout llRename, @NonNull RelativeLayout llShare,
            @NonNull TextView tvCollect) {
        this.rootView = rootView;
        this.ivCollect = ivCollect;
        this.llCollect = llCollect;
        this.llConvert = llConvert;
        this.llDelete = llDelete;
        this.llMove = llMove;
        this.llRename = llRename;
        this.llShare = llShare;
        this.tvCollect = tvCollect;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This returns the LinearLayout passed to the constructor, the same view that bind
        // received.
        return rootView;
    }

    @NonNull
    public static OtherFileMoreMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout's root parameters are not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OtherFileMoreMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the layout root; with true it
        // would return the parent, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.other_file_more_menu_layout, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this line throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OtherFileMoreMenuLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id that failed,
        // which the code after the block reports.
        missingId: {
            id = R.id.iv_collect;
            ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
            if (ivCollect == null) {
                break missingId;
            }

            id = R.id.ll_collect;
            RelativeLayout llCollect = ViewBindings.findChildViewById(rootView, id);
            if (llCollect == null) {
                break missingId;
            }

            id = R.id.ll_convert;
            RelativeLayout llConvert = ViewBindings.findChildViewById(rootView, id);
            if (llConvert == null) {
                break missingId;
            }

            id = R.id.ll_delete;
            RelativeLayout llDelete = ViewBindings.findChildViewById(rootView, id);
            if (llDelete == null) {
                break missingId;
            }

            id = R.id.ll_move;
            RelativeLayout llMove = ViewBindings.findChildViewById(rootView, id);
            if (llMove == null) {
                break missingId;
            }

            id = R.id.ll_rename;
            RelativeLayout llRename = ViewBindings.findChildViewById(rootView, id);
            if (llRename == null) {
                break missingId;
            }

            id = R.id.ll_share;
            RelativeLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            id = R.id.tv_collect;
            TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
            if (tvCollect == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new OtherFileMoreMenuLayoutBinding((LinearLayout) rootView, ivCollect, llCollect, llConvert,
                    llDelete, llMove, llRename, llShare, tvCollect);
        }
        // getResourceName returns the full package:type/name form of the missing id, for example
        // the name of iv_collect if that lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
