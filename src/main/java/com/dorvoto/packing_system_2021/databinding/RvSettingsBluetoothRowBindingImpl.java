/*
 * Binds one row of the Bluetooth device list: it shows the row item's name in a text view and
 * hands a tap on the row's root layout to the click listener, together with the current item. The
 * two setters store their variable, set its dirty bit and request a rebind. executeBindings later
 * takes and clears the bits under the object lock and touches only the views whose inputs changed.
 * The click handler is attached once, on the full pass, and reads the listener and item at click
 * time, so swapping either needs no re-attachment.
 */
package com.dorvoto.packing_system_2021.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvoto.packing_system_2021.generated.callback.OnClickListener;

public class RvSettingsBluetoothRowBindingImpl extends RvSettingsBluetoothRowBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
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
    public RvSettingsBluetoothRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are collected: slot 0 is the root layout and slot 1 is the text view passed to
        // the base constructor. With no includes and no id map, no other views are tracked.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RvSettingsBluetoothRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are registered, which is why onFieldChange always returns false
        // here.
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
                // This assigns rather than ORs. The full-pass bit 0x4 falls inside both masks
                // tested in executeBindings, so this bit alone makes the next pass rewrite the
                // text and attach the click handler.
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
        // 1: clickListener
        if (1 == variableId) {
            setClickListener((com.dorvoto.packing_system_2021.adapters.RvSettingsListener) variable);
        }
        // 2: item
        else if (2 == variableId) {
            setItem((com.dorvoto.packing_system_2021.models.BluetoothModel) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable is not used by this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable com.dorvoto.packing_system_2021.adapters.RvSettingsListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // No view update tests bit 0x1, so this rebind changes nothing on screen. The new
            // listener still takes effect because the click handler reads mClickListener when the
            // row is tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.dorvoto.packing_system_2021.models.BluetoothModel Item) {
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
        // Copying and clearing the bits in one locked step means a setter running during the pass
        // sets bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.dorvoto.packing_system_2021.adapters.RvSettingsListener clickListener = mClickListener;
        com.dorvoto.packing_system_2021.models.BluetoothModel item = mItem;
        java.lang.String itemName = null;

        // Mask 0x6 is item (0x2) or full pass (0x4). Example: setItem after the first bind leaves
        // 0x2; 0x2 & 0x6 = 0x2, so the text is refreshed, while 0x2 & 0x4 = 0, so the click
        // handler is not attached again.
        if ((dirtyFlags & 0x6L) != 0) {

            // A null item leaves itemName null, and that null is then set as the text.
            if (item != null) {
                // read item.name
                itemName = item.getName();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rvTvPackingBarcode, itemName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dorvoto.packing_system_2021.adapters.RvSettingsListener clickListener = mClickListener;
        com.dorvoto.packing_system_2021.models.BluetoothModel item = mItem;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;

        // Taps while no listener is set are dropped; a null item is passed through unchanged.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {

            clickListener.onClick(item);
        }
    }
}
