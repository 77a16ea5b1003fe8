/*
 * Fills a settings cell from its SettingListBean and sends taps on the whole cell to an
 * ItemClickPresenter. Each setter stores its value, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings takes a copy of the bits and clears them. It copies item.getTitle() into
 * tvItemTitle when the item bit or the full-refresh bit is set, and it attaches the single click
 * callback only on a full refresh. At tap time the callback reads the presenter and item and
 * passes both along with the tapped view.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevel.net.pdf.R;

public class CommonNoIconCellItemBindingImpl extends CommonNoIconCellItemBinding implements com.veldevel.net.pdf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the arrow image has an id without a binding expression, so it takes slot 2. Slots 0
        // and 1 hold the root layout and the title text.
        sViewsWithIds.put(R.id.iv_item_arrow, 2);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public CommonNoIconCellItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots cover indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CommonNoIconCellItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.clItemLayout.setTag(null);
        this.tvItemTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It also passes the 0x6 tests, so the first bind
                // sets both the title and the listener.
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
        // Id 23 sets the presenter and id 15 sets the item. Any other id returns false and leaves
        // the state unchanged.
        if (23 == variableId) {
            setPresenter((com.veldevel.net.pdf.base_lib.base.ItemClickPresenter) variable);
        }
        else if (15 == variableId) {
            setItem((com.veldevel.net.pdf.mine.model.SettingListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.ItemClickPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.veldevel.net.pdf.mine.model.SettingListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings read the title again.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veldevel.net.pdf.base_lib.base.ItemClickPresenter presenter = mPresenter;
        java.lang.String itemTitle = null;
        com.veldevel.net.pdf.mine.model.SettingListBean item = mItem;

        // 0x6 covers the item bit and the full-refresh bit. For example, after setItem the flags
        // are 0x2: 0x2 & 0x6 is nonzero, so the title is read, while 0x2 & 0x4 is 0, so the
        // listener is left alone. A presenter change alone (0x1) skips both blocks.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null item leaves itemTitle null, so the title view is given null text and
                // shows nothing.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.clItemLayout.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemTitle, itemTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.veldevel.net.pdf.base_lib.base.ItemClickPresenter presenter = mPresenter;
        // Both values are read once into locals, so the presenter gets the item as it is at tap
        // time, and that item may be null.
        com.veldevel.net.pdf.mine.model.SettingListBean item = mItem;

        // presenter != null;
        boolean presenterJavaLangObjectNull = false;



// presenter.onItemClick(callbackArg_0, item)
        // presenter object != null
        presenterJavaLangObjectNull = (presenter) != (null);
        // With no presenter, the tap is dropped.
        if (presenterJavaLangObjectNull) {


            presenter.onItemClick(callbackArg_0, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
