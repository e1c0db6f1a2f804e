/*
 * Binds the dashboard layout. A static table gives each view with an id a slot, and the
 * constructor casts slots 1 to 8 into the parent's button, toolbar and title fields, keeping slot
 * 0 as the root ConstraintLayout. The constructor then marks the binding dirty. There are no
 * variables and no observed fields, so a rebind only clears the dirty flag.
 */
package com.dorvoto.packing_system_2021.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvoto.packing_system_2021.R;

public class DashboardFragmentBindingImpl extends DashboardFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root
        // and is not listed, which is why the constructor asks for 9 slots to cover slots 0 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dashboard_toolbar, 1);
        sViewsWithIds.put(R.id.tv_dashboard_toolbar_title, 2);
        sViewsWithIds.put(R.id.btn_dashboard_menu_packing, 3);
        sViewsWithIds.put(R.id.btn_dashboard_menu_packing_search, 4);
        sViewsWithIds.put(R.id.btn_dashboard_menu_system_settings, 5);
        sViewsWithIds.put(R.id.btn_dashboard_menu_erase_data, 6);
        sViewsWithIds.put(R.id.btn_dashboard_menu_export, 7);
        sViewsWithIds.put(R.id.btn_dashboard_menu_about, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DashboardFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DashboardFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no LiveData or observable slots are tracked. The casts
        // follow the parent constructor's parameter order, not the slot order, so slot 8 is passed
        // first and slot 1 second to last.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root view's tag is cleared here before setRootTag gives the root this binding's own
        // tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag in use. Any nonzero value makes hasPendingBindings
                // return true until executeBindings sets it back to 0.
                mDirtyFlags = 0x1L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set. The constructor body's invalidateAll call replaces this with 0x1
     * before any rebind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
