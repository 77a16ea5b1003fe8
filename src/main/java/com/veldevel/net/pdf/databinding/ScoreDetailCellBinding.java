/*
 * Declares the views and bindable variables of the score_detail_cell layout. The four views are
 * fixed at construction; the item and the click presenter are stored and applied by a concrete
 * subclass. The static inflate and bind methods create or locate the layout through
 * ViewDataBinding and DataBindingUtil and return it cast to this type.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.base.ItemClickPresenter;
import com.veldevel.net.pdf.club.model.ScoreDetailListBean;

public abstract class ScoreDetailCellBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clItemLayout;

    @NonNull
    public final TextView tvMarkDate;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final TextView tvType;

    // variables
    @Bindable
    protected ScoreDetailListBean mItem;
    /**
     * Written only by the subclass's setPresenter. Like getItem, getPresenter returns whatever was
     * last set, which is null until then.
     */
    @Bindable
    protected ItemClickPresenter mPresenter;

    /**
     * The subclass passes 0 for _localFieldCount, so no observable fields are tracked. It must
     * pass the views in the order listed here.
     */
    protected ScoreDetailCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clItemLayout, TextView tvMarkDate, TextView tvScore, TextView tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clItemLayout = clItemLayout;
        this.tvMarkDate = tvMarkDate;
        this.tvScore = tvScore;
        this.tvType = tvType;
    }

    /**
     * The implementation stores the item and marks it dirty, so the next binding pass refreshes
     * the three text views.
     */
    public abstract void setItem(@Nullable ScoreDetailListBean _Item);

    @Nullable
    public ScoreDetailListBean getItem() {
        return mItem;
    }

    public abstract void setPresenter(@Nullable ItemClickPresenter _presenter);

    @Nullable
    public ItemClickPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Uses the default binding component. With attachToRoot true the inflated view is added to
     * root; with false, root only supplies layout parameters.
     */
    @NonNull
    public static ScoreDetailCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ScoreDetailCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ScoreDetailCellBinding>inflateInternal(inflater, R.layout.score_detail_cell, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the returned root has no parent layout parameters until it is
     * added somewhere.
     */
    @NonNull
    public static ScoreDetailCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ScoreDetailCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ScoreDetailCellBinding>inflateInternal(inflater, R.layout.score_detail_cell, null, false, component);
    }
    /**
     * Wraps a view already inflated from score_detail_cell, using the default component. The
     * declared type is abstract, so the instance returned is always a concrete subclass.
     */
    public static ScoreDetailCellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ScoreDetailCellBinding bind(@NonNull View view, @Nullable Object component) {
        return (ScoreDetailCellBinding)bind(component, view, R.layout.score_detail_cell);
    }}
