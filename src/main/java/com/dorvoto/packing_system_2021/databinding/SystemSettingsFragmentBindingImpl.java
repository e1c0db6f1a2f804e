/*
 * Keeps the system settings screen in step with its view model in both directions: the
 * show-barcode checkbox and the two text fields mirror three MutableLiveData, and edits in those
 * views are written back. A LiveData change arrives through onFieldChange, which sets that value's
 * dirty bit. The rebind that follows runs executeBindings, which clears the bits under the lock,
 * re-reads only the flagged values and pushes them into the views. User edits flow the other way
 * through the three inverse listeners, and a checkbox toggle also calls isShowBarcodeChanged; all
 * listeners are installed on the full pass requested from the constructor.
 */
package com.dorvoto.packing_system_2021.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvoto.packing_system_2021.R;
import com.dorvoto.packing_system_2021.generated.callback.OnCheckedChangeListener;

public class SystemSettingsFragmentBindingImpl extends SystemSettingsFragmentBinding implements OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views looked up by id get entries here, at slots 4 to 21. Slots 1 to 3 are the two
        // edit texts and the checkbox that carry bindings, and slot 0 is the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.system_settings_toolbar, 4);
        sViewsWithIds.put(R.id.tv_system_settings_toolbar_title, 5);
        sViewsWithIds.put(R.id.tv_system_settings_per_package_count_label, 6);
        sViewsWithIds.put(R.id.tv_system_settings_per_weight_label, 7);
        sViewsWithIds.put(R.id.tv_system_settings_printer_types_label, 8);
        sViewsWithIds.put(R.id.sp_settings_printer_types, 9);
        sViewsWithIds.put(R.id.tv_system_settings_is_show_barcode_label, 10);
        sViewsWithIds.put(R.id.tv_system_settings_is_validation_label, 11);
        sViewsWithIds.put(R.id.cb_system_settings_is_validation, 12);
        sViewsWithIds.put(R.id.tv_system_settings_unique_barcode_label, 13);
        sViewsWithIds.put(R.id.cb_system_settings_unique_barcode, 14);
        sViewsWithIds.put(R.id.btn_about_save, 15);
        sViewsWithIds.put(R.id.settings_divider, 16);
        sViewsWithIds.put(R.id.btn_settings_bluetooth, 17);
        sViewsWithIds.put(R.id.rv_settings_bluetooth_device_list, 18);
        sViewsWithIds.put(R.id.tvDeviceStatus, 19);
        sViewsWithIds.put(R.id.tvConnectionStatus, 20);
        sViewsWithIds.put(R.id.btnRefreshDevices, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener cbSystemSettingsIsShowBarcodeandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the checkbox state into isShowBarcode; if the view model or its LiveData is null,
        // the change is dropped. setValue is LiveData's main-thread setter, which matches where
        // view callbacks run.
        @Override
        public void onChange() {
            // Inverse of viewModel.isShowBarcode.value
            //         is viewModel.isShowBarcode.value = callbackArg_0
            boolean callbackArg_0 = cbSystemSettingsIsShowBarcode.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.dorvoto.packing_system_2021.ui.system_settings.SystemSettingsViewModel viewModel = mViewModel;
            // viewModel.isShowBarcode != null
            boolean viewModelIsShowBarcodeJavaLangObjectNull = false;
            // viewModel.isShowBarcode
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsShowBarcode = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelIsShowBarcode = viewModel.isShowBarcode();

                viewModelIsShowBarcodeJavaLangObjectNull = (viewModelIsShowBarcode) != (null);
                if (viewModelIsShowBarcodeJavaLangObjectNull) {

                    viewModelIsShowBarcode.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etSystemSettingsPerPackageCountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.perPackageCount.value
            //         is viewModel.perPackageCount.value = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSystemSettingsPerPackageCount);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.perPackageCount != null
            boolean viewModelPerPackageCountJavaLangObjectNull = false;
            // viewModel.perPackageCount
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPerPackageCount = null;
            // viewModel
            com.dorvoto.packing_system_2021.ui.system_settings.SystemSettingsViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPerPackageCount = viewModel.getPerPackageCount();

                viewModelPerPackageCountJavaLangObjectNull = (viewModelPerPackageCount) != (null);
                if (viewModelPerPackageCountJavaLangObjectNull) {

                    viewModelPerPackageCount.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etSystemSettingsPerWeightandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.perWeight.value
            //         is viewModel.perWeight.value = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSystemSettingsPerWeight);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.perWeight != null
            boolean viewModelPerWeightJavaLangObjectNull = false;
            // viewModel.perWeight
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPerWeight = null;
            // viewModel
            com.dorvoto.packing_system_2021.ui.system_settings.SystemSettingsViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPerWeight = viewModel.getPerWeight();

                viewModelPerWeightJavaLangObjectNull = (viewModelPerWeight) != (null);
                if (viewModelPerWeightJavaLangObjectNull) {

                    viewModelPerWeight.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isShowBarcode
        flag 1 (0x2L): viewModel.perPackageCount
        flag 2 (0x4L): viewModel.perWeight
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    public SystemSettingsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root, the three bound views and the eighteen views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private SystemSettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, 0 to 2. They match the ids used by updateLiveDataRegistration
        // and onFieldChange for isShowBarcode, perPackageCount and perWeight.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[21]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.view.View) bindings[16]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            );
        this.cbSystemSettingsIsShowBarcode.setTag(null);
        this.etSystemSettingsPerPackageCount.setTag(null);
        this.etSystemSettingsPerWeight.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in every mask tested by executeBindings (0x1f, 0x19, 0x1a, 0x1c,
                // 0x10). A full pass therefore reads all three values, re-registers the LiveData
                // and installs the listeners.
                mDirtyFlags = 0x10L;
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
        // 3: viewModel
        if (3 == variableId) {
            setViewModel((com.dorvoto.packing_system_2021.ui.system_settings.SystemSettingsViewModel) variable);
        }
        else {
            // Only id 3 is known; other ids return false so the caller can see the variable is
            // unused here.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorvoto.packing_system_2021.ui.system_settings.SystemSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in 0x19, 0x1a and 0x1c but not in 0x10. A new view model therefore re-reads
            // and re-registers all three LiveData without installing the listeners again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. Returning true asks the
        // base class for a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShowBarcode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPerPackageCount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPerWeight((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsShowBarcode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowBarcode, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {

            synchronized(this) {
                    // Bit 0x1 makes executeBindings re-read isShowBarcode and set the checkbox.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPerPackageCount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPerPackageCount, int fieldId) {
        if (fieldId == 0) {

            synchronized(this) {
                    // Bit 0x2 refreshes only the package-count field.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPerWeight(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPerWeight, int fieldId) {
        if (fieldId == 0) {

            synchronized(this) {
                    // Bit 0x4 refreshes only the weight field.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets a LiveData change during the pass set
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean viewModelIsShowBarcodeGetValue = false;
        java.lang.String viewModelPerWeightGetValue = null;
        java.lang.String viewModelPerPackageCountGetValue = null;
        com.dorvoto.packing_system_2021.ui.system_settings.SystemSettingsViewModel viewModel = mViewModel;
        // viewModel.perPackageCount.getValue()
        java.lang.String viewModelPerPackageCountGetValue1 = null;
        // viewModel.perWeight
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPerWeight = null;
        // viewModel.perWeight.getValue()
        java.lang.String viewModelPerWeightGetValue1 = null;
        // viewModel.perPackageCount
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPerPackageCount = null;
        // viewModel.isShowBarcode
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsShowBarcode = null;
        // viewModel.isShowBarcode.getValue()
        java.lang.Boolean viewModelIsShowBarcodeGetValue1 = null;

        // 0x1f joins all five flags, so any pending bit enters the read phase.
        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x19 is isShowBarcode, viewModel or full pass. Example: a perWeight change
                // leaves 0x4; 0x4 & 0x19 and 0x4 & 0x1a are 0 while 0x4 & 0x1c is 0x4, so only
                // perWeight is read and only the weight field is set.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isShowBarcode
                            viewModelIsShowBarcode = viewModel.isShowBarcode();
                        }
                        // This is called even when the LiveData is null. Slot 0 thus drops the old
                        // LiveData when the view model is cleared or replaced, and otherwise
                        // watches the current one.
                        updateLiveDataRegistration(0, viewModelIsShowBarcode);

                        // With no LiveData the box defaults to unchecked. A null value also ends
                        // up false, since safeUnbox maps a null Boolean to false.
                        if (viewModelIsShowBarcode != null) {
                            // read viewModel.isShowBarcode.getValue()
                            viewModelIsShowBarcodeGetValue1 = viewModelIsShowBarcode.getValue();


                            // read safeUnbox(viewModel.isShowBarcode.getValue())
                            viewModelIsShowBarcodeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowBarcodeGetValue1);
                        }
                }
                // 0x1a is perPackageCount, viewModel or full pass.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.perPackageCount
                            viewModelPerPackageCount = viewModel.getPerPackageCount();
                        }
                        updateLiveDataRegistration(1, viewModelPerPackageCount);

                        // A null LiveData or a null value leaves the text null, and that null is
                        // then set on the field.
                        if (viewModelPerPackageCount != null) {
                            // read viewModel.perPackageCount.getValue()
                            viewModelPerPackageCountGetValue1 = viewModelPerPackageCount.getValue();
                        }


                        // read viewModel.perPackageCount.getValue()
                        viewModelPerPackageCountGetValue = viewModelPerPackageCountGetValue1;
                }
                // 0x1c is perWeight, viewModel or full pass.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.perWeight
                            viewModelPerWeight = viewModel.getPerWeight();
                        }
                        updateLiveDataRegistration(2, viewModelPerWeight);

                        if (viewModelPerWeight != null) {
                            // read viewModel.perWeight.getValue()
                            viewModelPerWeightGetValue1 = viewModelPerWeight.getValue();
                        }


                        // read viewModel.perWeight.getValue()
                        viewModelPerWeightGetValue = viewModelPerWeightGetValue1;
                }
        }
        // Uses the same mask as the read phase, so the box is set only when its value was just
        // read.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbSystemSettingsIsShowBarcode, viewModelIsShowBarcodeGetValue);
        }
        // Listeners go on only in the full pass. Later passes keep the same listener objects,
        // which read mViewModel when they fire, so a new view model needs no reinstall.
        if ((dirtyFlags & 0x10L) != 0) {

            // The checkbox gets both the toggle handler mCallback2 and the inverse listener that
            // writes isShowBarcode.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbSystemSettingsIsShowBarcode, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback2, (androidx.databinding.InverseBindingListener)cbSystemSettingsIsShowBarcodeandroidCheckedAttrChanged);
            // Only the inverse listener is set; the before, on and after text hooks are all null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSystemSettingsPerPackageCount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)etSystemSettingsPerPackageCountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSystemSettingsPerWeight, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)etSystemSettingsPerWeightandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs for bits 0x2, 0x8 or 0x10, the same mask under which the package count was
            // read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSystemSettingsPerPackageCount, viewModelPerPackageCountGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSystemSettingsPerWeight, viewModelPerWeightGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        com.dorvoto.packing_system_2021.ui.system_settings.SystemSettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId and the checkbox arguments are unused. With a view model present, each toggle
        // calls isShowBarcodeChanged; without one, the toggle is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.isShowBarcodeChanged();
        }
    }
}
