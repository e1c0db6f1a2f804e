/*
 * Draws one PackingEntity in rv_packing_row and sends taps on the row to the current
 * RvPackingListener. Each setter stores a variable, raises a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits and updates only the views they touch.
 * A single OnClickListener on the root calls _internalCallbackOnClick, which reads the listener
 * and the item at tap time.
 */
package com.dorvoto.packing_system_2021.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvoto.packing_system_2021.generated.callback.OnClickListener;

/**
 * Row binding for one PackingEntity: shows its barcode and sends a click on the whole row to
 * clickListener along with the current item.
 */
public class RvPackingRowBindingImpl extends RvPackingRowBinding implements OnClickListener.Listener {

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
    public RvPackingRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views: the root at index 0 and the barcode text view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private RvPackingRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvTvPackingBarcode.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with just the full-rebind bit, so the first
                // pass sets both the text and the click listener.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        if (1 == variableId) {
            setClickListener((com.dorvoto.packing_system_2021.adapters.RvPackingListener) variable);
        }
        else if (2 == variableId) {
            setItem((com.dorvoto.packing_system_2021.data.PackingEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable com.dorvoto.packing_system_2021.adapters.RvPackingListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // A listener change alone redraws nothing, because 0x1 matches neither test in
        // executeBindings; the callback reads the new value at the next tap.
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.dorvoto.packing_system_2021.data.PackingEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            // Copying and clearing in one locked step means a setter that runs during the pass
            // raises a bit for the next rebind rather than losing it.
            mDirtyFlags = 0;
        }
        com.dorvoto.packing_system_2021.data.PackingEntity item = mItem;
        java.lang.String itemBarcode = null;

        // Example: after construction and setItem the flags are 0x4|0x2 = 0x6, so the barcode is
        // read and the listener attached. A later setItem gives 0x2, which passes here but fails
        // the 0x4 test, so only the text changes.
        if ((dirtyFlags & 0x6L) != 0) {

            if (item != null) {
                // read item.barcode
                itemBarcode = item.getBarcode();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rvTvPackingBarcode, itemBarcode);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.dorvoto.packing_system_2021.adapters.RvPackingListener clickListener = mClickListener;
        com.dorvoto.packing_system_2021.data.PackingEntity item = mItem;

        // With no listener set, the tap is ignored; the item passed on is null if none was set.
        if ((clickListener) != (null)) {

            clickListener.onClick(item);
        }
    }
}
