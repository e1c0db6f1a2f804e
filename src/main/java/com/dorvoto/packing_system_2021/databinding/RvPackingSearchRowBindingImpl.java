/*
 * Fills the package-number and barcode text views of rv_packing_search_row from one PackingEntity.
 * setItem stores the row, raises bit 0x1 in mDirtyFlags and requests a rebind. executeBindings
 * takes and clears the flags under the lock; when either the item bit or the full-rebind bit is
 * set, it rewrites both texts.
 */
package com.dorvoto.packing_system_2021.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Row binding for one found PackingEntity: its box number and its barcode.
 */
public class RvPackingSearchRowBindingImpl extends RvPackingSearchRowBinding  {

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    public RvPackingSearchRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private RvPackingSearchRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings found 3 views. bindings[2] becomes the barcode view and bindings[1] the
        // package-number view, in the order the base constructor takes them.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvTvPackingSearchBarcode.setTag(null);
        this.rvTvPackingSearchPackageNum.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, so the first pass writes both texts even before
                // an item is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 2 is the item; any other id, including one for a click listener, returns false.
        if (2 == variableId) {
            setItem((com.dorvoto.packing_system_2021.data.PackingEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable com.dorvoto.packing_system_2021.data.PackingEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
        com.dorvoto.packing_system_2021.data.PackingEntity item = mItem;
        java.lang.String itemBarcode = null;
        java.lang.String itemPackageNum = null;

        // 0x3 matches either bit, and both texts are always written together. Example: setItem
        // after construction leaves 0x1, which passes, so the barcode and package number are both
        // read again.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null item leaves both strings null, which clears both views.
            if (item != null) {
                // read item.barcode
                itemBarcode = item.getBarcode();
                // read item.packageNum
                itemPackageNum = item.getPackageNum();
            }

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rvTvPackingSearchBarcode, itemBarcode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rvTvPackingSearchPackageNum, itemPackageNum);
        }
    }
}
