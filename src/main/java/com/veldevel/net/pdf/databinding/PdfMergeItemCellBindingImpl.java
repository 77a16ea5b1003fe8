/*
 * Fills a merge-list row from a DocsListBean and routes two clicks to presenters. Each setter
 * stores its variable, ORs a bit into mDirtyFlags, notifies its property id and requests a rebind.
 * executeBindings then reads and clears the flags under the lock and updates only the views whose
 * inputs changed. The two click listeners are created once in the constructor, attached on the
 * first pass, and read the current presenters and item when clicked, so later setter calls take
 * effect without reattaching.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;

public class PdfMergeItemCellBindingImpl extends PdfMergeItemCellBinding implements com.veldevel.net.pdf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only iv_delete is found through this table, into slot 5; mapBindings fills slots 0 to 4
        // from the other views without it.
        sViewsWithIds.put(R.id.iv_delete, 5);
    }
    // listeners
    @NonNull
    private final View.OnClickListener mCallback7;
    /**
     * Listener with source id 2, attached to ivItemDrag; mCallback7 has source id 1 and is
     * attached to the row root.
     */
    @NonNull
    private final View.OnClickListener mCallback8;

    public PdfMergeItemCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root in 0, four views in 1 to 4, and iv_delete in 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PdfMergeItemCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root itself, passed as clItemLayout, so the row-click listener sits on the
        // whole row.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the mapping tags on the views placed from slots 0 to 4; ivDelete, found by id, is
        // left alone.
        this.clItemLayout.setTag(null);
        this.ivItemDrag.setTag(null);
        this.ivItemImg.setTag(null);
        this.tvItemIntro.setTag(null);
        this.tvItemTitle.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 are the values _internalCallbackOnClick switches on, so they must
        // stay in step with that switch.
        mCallback7 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 2);
        // Marks a full pass so the first executeBindings attaches the listeners and fills the row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the listener-setup bit, and it also passes the 0x9 test, so a full pass
                // writes the row content as well.
                mDirtyFlags = 0x8L;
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
        // 15, 23 and 24 are the ids for item, presenter and presenterClick, matching what each
        // setter passes to notifyPropertyChanged.
        if (15 == variableId) {
            setItem((com.veldevel.net.pdf.main.document.model.DocsListBean) variable);
        }
        else if (23 == variableId) {
            setPresenter((com.veldevel.net.pdf.base_lib.base.ItemClickPresenter) variable);
        }
        else if (24 == variableId) {
            setPresenterClick((com.veldevel.net.pdf.base_lib.base.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.veldevel.net.pdf.main.document.model.DocsListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Sets only the item bit, so the next pass redraws the texts and image but does not
            // reattach listeners, because 0x1 & 0x8 is 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.ItemClickPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // The presenter is read at click time, so this bit makes a pass pending but changes no
            // view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setPresenterClick(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter PresenterClick) {
        this.mPresenterClick = PresenterClick;
        synchronized(this) {
            // As with presenter, no view depends on this bit; the listener reads the new value on
            // the next click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the same lock means a setter that runs during
            // this pass sets a fresh bit and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veldevel.net.pdf.main.document.model.DocsListBean item = mItem;
        com.veldevel.net.pdf.base_lib.base.ItemClickPresenter presenter = mPresenter;
        java.lang.String itemInforItemIntro = null;
        java.lang.String itemTitleItemTitle = null;
        int itemIconItemImgRes = 0;
        com.veldevel.net.pdf.base_lib.base.Presenter presenterClick = mPresenterClick;

        // True when the item changed or a full pass is due; for example, after setItem alone the
        // flags are 0x1, and 0x1 & 0x9 is nonzero.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null item the defaults stay: null intro, null title and icon resource 0.
                if (item != null) {
                    // read item.infor
                    itemInforItemIntro = item.getInfor();
                    // read item.title
                    itemTitleItemTitle = item.getTitle();
                    // read item.icon
                    itemIconItemImgRes = item.getIcon();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.clItemLayout.setOnClickListener(mCallback7);
            // Done only on a full pass, because the listeners look up presenters when clicked and
            // never need replacing.
            this.ivItemDrag.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Runs with the defaults too, so setting the item to null writes null texts and
            // resource 0 into the row.
            com.veldevel.net.pdf.base_lib.tool.BindingToolKt.setImgResValue(this.ivItemImg, itemIconItemImgRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemIntro, itemInforItemIntro);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemTitle, itemTitleItemTitle);
        }
    }

    /**
     * Both listeners call this with their source id and the clicked view; fields are read now, not
     * taken from the last binding pass.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenterClick != null
        boolean presenterClickJavaLangObjectNull = false;
        // presenter
        com.veldevel.net.pdf.base_lib.base.ItemClickPresenter presenter = mPresenter;
        // item
        com.veldevel.net.pdf.main.document.model.DocsListBean item = mItem;
        // presenterClick
        com.veldevel.net.pdf.base_lib.base.Presenter presenterClick = mPresenterClick;



        // Source 1 is the row, which passes the current item; source 2 is ivItemDrag, which passes
        // only the view. A null presenter for either source makes the click a no-op, and any other
        // id is ignored.
        switch(sourceId) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onItemClick(callbackArg_0, item);
                }
                break;
            }
            case 2: {
                // presenterClick != null
                presenterClickJavaLangObjectNull = (presenterClick) != (null);
                if (presenterClickJavaLangObjectNull) {



                    presenterClick.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there is
        // nothing to react to.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): presenter
        flag 2 (0x4L): presenterClick
        flag 3 (0x8L): null
    flag mapping end*/
}
