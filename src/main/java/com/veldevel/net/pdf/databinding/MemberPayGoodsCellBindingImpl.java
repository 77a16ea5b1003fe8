/*
 * Binds an item and a presenter to the pay-goods cell. The item's priceShow and title go into the
 * price and title TextViews. The root ConstraintLayout gets one shared click listener that
 * forwards clicks to the current presenter. The setters record dirty bits, 0x1 for the presenter
 * and 0x2 for the item, and request a rebind, while invalidateAll replaces them with 0x4.
 * executeBindings clears the bits and updates only the views whose inputs changed. The symbol
 * TextView is located but never written.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.base.Presenter;
import com.veldevel.net.pdf.mine.model.UserMenberCenterListBean;

public class MemberPayGoodsCellBindingImpl extends MemberPayGoodsCellBinding implements com.veldevel.net.pdf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the symbol view is found by id, into slot 3; slots 0 to 2 are filled from the root,
        // title and price views without an id entry.
        sViewsWithIds.put(R.id.tv_item_symbol, 3);
    }
    private long mDirtyFlags = -1L;
    /**
     * Created once with source id 1; it calls back into _internalCallbackOnClick, which reads
     * mPresenter at click time, so a new presenter needs no new listener.
     */
    private final android.view.View.OnClickListener mCallback55;

    public MemberPayGoodsCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, title, price and symbol.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MemberPayGoodsCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the price and slot 1 the title, so the argument order differs from the slot
        // order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.clPayGoods.setTag(null);
        this.tvItemPrice.setTag(null);
        this.tvItemTitle.setTag(null);

        setRootTag(root);
        // listeners
        mCallback55 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches the click listener, so the listener is set on
                // the first bind and after each invalidateAll, not on plain item or presenter
                // changes.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 goes to setPresenter and 15 goes to setItem; other ids return false. A value of the
        // wrong type throws ClassCastException at the cast.
        if (23 == variableId) {
            setPresenter((com.veldevel.net.pdf.base_lib.base.Presenter) variable);
        }
        else if (15 == variableId) {
            setItem((com.veldevel.net.pdf.mine.model.UserMenberCenterListBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No block in executeBindings tests 0x1 on its own, so a presenter change triggers a
            // rebind that writes no views; clicks still reach it because the callback reads the
            // field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setItem(@Nullable UserMenberCenterListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x2 falls inside the 0x6 mask, so an item change rewrites both texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once so the null check and the call use the same presenter.
        com.veldevel.net.pdf.base_lib.base.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        // A click with no presenter set is ignored; sourceId is not checked because only one
        // listener feeds this method.
        if (presenterJavaLangObjectNull) {


            presenter.onClick(callbackArg_0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset together, so a setter running during the bind sets a new bit and
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veldevel.net.pdf.base_lib.base.Presenter presenter = mPresenter;
        java.lang.String itemPriceShow = null;
        com.veldevel.net.pdf.mine.model.UserMenberCenterListBean item = mItem;
        java.lang.String itemTitle = null;

        // 0x6 covers an item change (0x2) and a full invalidate (0x4); for example, a
        // presenter-only change leaves flags 0x1, and 0x1 & 0x6 = 0, so the texts are left alone.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.priceShow
                    itemPriceShow = item.getPriceShow();
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.clPayGoods.setOnClickListener(mCallback55);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null item sends null to both TextViews.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemPrice, itemPriceShow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemTitle, itemTitle);
        }
    }
}
// flag mapping
// flag 0 (0x1L): presenter
// flag 1 (0x2L): item
// flag 2 (0x4L): null
// flag mapping end
