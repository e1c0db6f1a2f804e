/*
 * Implements the packing screen binding. It shows the current PackageModel's product name, package
 * number and barcode in three EditTexts, the sum in one TextView, and the sum weight with a kg
 * suffix in another. Edits typed into the EditTexts are copied back into that PackageModel. The
 * view model's three LiveData sources sit in local field slots 0 to 2. A change in any of them, a
 * new view model, or invalidateAll sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and refreshes only the views
 * whose bits are set.
 */
package com.dorvoto.packing_system_2021.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.dorvoto.packing_system_2021.R;
import com.dorvoto.packing_system_2021.ui.packing.PackingViewModel;

public class PackingFragmentBindingImpl extends PackingFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists only views that need a field but carry no expression. Slot 0 is the root, and
        // slots 1 to 5 are absent because they are the expression views whose tags the constructor
        // clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.packing_toolbar, 6);
        sViewsWithIds.put(R.id.tv_packing_toolbar_title, 7);
        sViewsWithIds.put(R.id.tv_packing_product_name, 8);
        sViewsWithIds.put(R.id.tv_packing_package_number, 9);
        sViewsWithIds.put(R.id.tv_packing_barcode, 10);
        sViewsWithIds.put(R.id.rv_packing_list, 11);
        sViewsWithIds.put(R.id.tv_packing_warning, 12);
        sViewsWithIds.put(R.id.btn_packing_print, 13);
        sViewsWithIds.put(R.id.tv_packing_sum_label, 14);
        sViewsWithIds.put(R.id.tv_packing_sum_weight_label, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etPackingBarcodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.packing.barcode
            //         is viewModel.packing.setBarcode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPackingBarcode);
            // localize variables for thread safety
            // viewModel.packing != null
            boolean viewModelPackingJavaLangObjectNull = false;
            // viewModel.packing
            androidx.lifecycle.MutableLiveData<com.dorvoto.packing_system_2021.models.PackageModel> viewModelPacking = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.packing
            com.dorvoto.packing_system_2021.models.PackageModel viewModelPackingGetValue = null;
            // viewModel
            com.dorvoto.packing_system_2021.ui.packing.PackingViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPacking = viewModel.getPacking();

                viewModelPackingJavaLangObjectNull = (viewModelPacking) != (null);
                if (viewModelPackingJavaLangObjectNull) {




                    // Setting a field on the held object does not call setValue on the LiveData.
                    // So no LiveData change notification follows, and this write does not set flag
                    // 0x1.
                    viewModelPackingGetValue = viewModelPacking.getValue();

                    if (viewModelPackingGetValue != null) {
                        viewModelPackingGetValue.setBarcode(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same path as the barcode listener, but it reads the package number EditText and writes
     * through setPackageNum.
     */
    private InverseBindingListener etPackingPackageNumberandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.packing.packageNum
            //         is viewModel.packing.setPackageNum((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPackingPackageNumber);
            // localize variables for thread safety
            // viewModel.packing != null
            boolean viewModelPackingJavaLangObjectNull = false;
            // viewModel.packing
            androidx.lifecycle.MutableLiveData<com.dorvoto.packing_system_2021.models.PackageModel> viewModelPacking = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.packing
            com.dorvoto.packing_system_2021.models.PackageModel viewModelPackingGetValue = null;
            // viewModel
            com.dorvoto.packing_system_2021.ui.packing.PackingViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPacking = viewModel.getPacking();

                viewModelPackingJavaLangObjectNull = (viewModelPacking) != (null);
                if (viewModelPackingJavaLangObjectNull) {




                    viewModelPackingGetValue = viewModelPacking.getValue();

                    if (viewModelPackingGetValue != null) {
                        viewModelPackingGetValue.setPackageNum(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same path again, but it reads the product name EditText and writes through setProductName.
     */
    private InverseBindingListener etPackingProductNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.packing.productName
            //         is viewModel.packing.setProductName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPackingProductName);
            // localize variables for thread safety
            // viewModel.packing != null
            boolean viewModelPackingJavaLangObjectNull = false;
            // viewModel.packing
            androidx.lifecycle.MutableLiveData<com.dorvoto.packing_system_2021.models.PackageModel> viewModelPacking = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.packing
            com.dorvoto.packing_system_2021.models.PackageModel viewModelPackingGetValue = null;
            // viewModel
            com.dorvoto.packing_system_2021.ui.packing.PackingViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPacking = viewModel.getPacking();

                viewModelPackingJavaLangObjectNull = (viewModelPacking) != (null);
                if (viewModelPackingJavaLangObjectNull) {




                    viewModelPackingGetValue = viewModelPacking.getValue();

                    if (viewModelPackingGetValue != null) {
                        viewModelPackingGetValue.setProductName(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    public PackingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 16 slots, covering the root at slot 0 and views 1 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PackingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves the LiveData slots used by updateLiveDataRegistration.
        // The casts follow the parent's parameter order, not slot order: for example, slot 3 is
        // the barcode EditText and slot 1 is the product name EditText.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            );
        // The six views whose tags are cleared here are exactly those absent from sViewsWithIds:
        // slot 0 and slots 1 to 5.
        this.etPackingBarcode.setTag(null);
        this.etPackingPackageNumber.setTag(null);
        this.etPackingProductName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPackingSumCount.setTag(null);
        this.tvPackingSumWeight.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x10 alone. The first executeBindings then fills every view and
        // attaches the three text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask in executeBindings, so it refreshes all five text
                // views. It is also the only bit that attaches the text watchers.
                mDirtyFlags = 0x10L;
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
        // Variable id 3 is the one routed to setViewModel. Any other id leaves the binding
        // unchanged and returns false, and an object of the wrong type throws ClassCastException
        // at the cast.
        if (3 == variableId) {
            setViewModel((PackingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PackingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x19, 0x1a and 0x1c, so a new view model re-registers all three
            // LiveData slots and refreshes all five text views. It leaves the watchers attached,
            // which is enough because the listeners read mViewModel each time they run.
            mDirtyFlags |= 0x8L;
        }
        // Notifies with the same id 3 that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls: 0 is packing, 1 is sum and
        // 2 is sumWeight. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPacking((androidx.lifecycle.MutableLiveData<com.dorvoto.packing_system_2021.models.PackageModel>) object, fieldId);
            case 1 :
                return onChangeViewModelSum((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSumWeight((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPacking(androidx.lifecycle.MutableLiveData<com.dorvoto.packing_system_2021.models.PackageModel> ViewModelPacking, int fieldId) {
        // Only fieldId 0, a change of the LiveData's whole value, counts as relevant. It sets bit
        // 0x1 and returns true; any other fieldId returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSum(androidx.lifecycle.LiveData<java.lang.String> ViewModelSum, int fieldId) {
        // Sets bit 0x2, which mask 0x1a routes to the sum count view only.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSumWeight(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSumWeight, int fieldId) {
        // Sets bit 0x4, which mask 0x1c routes to the sum weight view only.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a bit set while the views
            // update lands in mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSumGetValue = null;
        com.dorvoto.packing_system_2021.ui.packing.PackingViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.dorvoto.packing_system_2021.models.PackageModel> viewModelPacking = null;
        java.lang.String javaLangStringViewModelSumWeightGetValueKg = null;
        java.lang.String viewModelPackingProductName = null;
        com.dorvoto.packing_system_2021.models.PackageModel viewModelPackingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSumWeight = null;
        java.lang.String viewModelSumWeightGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSum = null;
        java.lang.String viewModelPackingBarcode = null;
        java.lang.String viewModelPackingPackageNum = null;

        // 0x1f covers bits 0x1 to 0x10. The LiveData values are read only if at least one of these
        // bits is set.
        if ((dirtyFlags & 0x1fL) != 0) {

                // Covers bits 0x1, 0x8 and 0x10. For example, a packing change alone gives 0x1 &
                // 0x19 = 0x1, so the three EditText values are recomputed but the sum views are
                // not.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.packing
                            viewModelPacking = viewModel.getPacking();
                        }
                        // Moves slot 0's observer to the current view model's LiveData, or drops
                        // it when that LiveData is null, so a replaced view model's old LiveData
                        // stops triggering rebinds.
                        updateLiveDataRegistration(0, viewModelPacking);


                        if (viewModelPacking != null) {
                            // read viewModel.packing.getValue()
                            viewModelPackingGetValue = viewModelPacking.getValue();
                        }

                        // With no PackageModel, all three strings stay null and the EditTexts are
                        // passed null.
                        if (viewModelPackingGetValue != null) {
                            // read viewModel.packing.productName
                            viewModelPackingProductName = viewModelPackingGetValue.getProductName();
                            // read viewModel.packing.packageNum
                            viewModelPackingPackageNum = viewModelPackingGetValue.getPackageNum();
                            // read viewModel.packing.barcode
                            viewModelPackingBarcode = viewModelPackingGetValue.getBarcode();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {



                        if (viewModel != null) {
                            // read viewModel.sum
                            viewModelSum = viewModel.getSum();
                        }
                        // Keeps slot 1 registered on the current view model's sum LiveData, the
                        // same way slot 0 tracks packing.
                        updateLiveDataRegistration(1, viewModelSum);


                        if (viewModelSum != null) {
                            // read viewModel.sum.getValue()
                            viewModelSumGetValue = viewModelSum.getValue();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {



                        if (viewModel != null) {
                            // read viewModel.sumWeight
                            viewModelSumWeight = viewModel.getSumWeight();
                        }
                        // Keeps slot 2 registered on the current view model's sumWeight LiveData.
                        updateLiveDataRegistration(2, viewModelSumWeight);


                        if (viewModelSumWeight != null) {
                            // read viewModel.sumWeight.getValue()
                            viewModelSumWeightGetValue = viewModelSumWeight.getValue();
                        }


                        // read (viewModel.sumWeight.getValue()) + ("kg")
                        javaLangStringViewModelSumWeightGetValueKg = (viewModelSumWeightGetValue) + ("kg");
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPackingBarcode, viewModelPackingBarcode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPackingPackageNumber, viewModelPackingPackageNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPackingProductName, viewModelPackingProductName);
        }
        // In the shown code only invalidateAll sets 0x10, so the watchers are attached at the
        // first pass and again after each later invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPackingBarcode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPackingBarcodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPackingPackageNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPackingPackageNumberandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPackingProductName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPackingProductNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPackingSumCount, viewModelSumGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPackingSumWeight, javaLangStringViewModelSumWeightGetValueKg);
        }
    }
    /**
     * Starts with all bits set. The constructor body's invalidateAll call replaces this with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
