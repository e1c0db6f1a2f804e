/*
 * Concrete binding for the packing-search screen that observes two LiveData counts and writes each
 * to its own text view. Each count has its own dirty bit and its own block in executeBindings. A
 * change in one count reads only that count again, while a new view model or a full refresh reads
 * both. The observers sit on local slots 0 and 1 and are pointed at the current view model's
 * LiveData on every pass. A null view model clears both texts.
 */
package com.dorvoto.packing_system_2021.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvoto.packing_system_2021.R;

/**
 * Fills the box and item counts from viewModel.packageCount and viewModel.goodsCount.
 */
public class PackingSearchFragmentBindingImpl extends PackingSearchFragmentBinding  {

    /**
     * Slots 3 to 14 hold views that the layout names only by id; none of them gets a value from
     * this class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 are the bound count views, found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.packing_search_toolbar, 3);
        sViewsWithIds.put(R.id.tv_packing_search_toolbar_title, 4);
        sViewsWithIds.put(R.id.tv_packing_search_package_number_barcode, 5);
        sViewsWithIds.put(R.id.et_packing_search_package_number_barcode, 6);
        sViewsWithIds.put(R.id.tv_packing_search_package_count_label, 7);
        sViewsWithIds.put(R.id.tv_packing_search_goods_count_label, 8);
        sViewsWithIds.put(R.id.btn_packing_search_print, 9);
        sViewsWithIds.put(R.id.cl_packing_search_title, 10);
        sViewsWithIds.put(R.id.tv_rv_inventory_quantity, 11);
        sViewsWithIds.put(R.id.tv_rv_packing_search_barcode, 12);
        sViewsWithIds.put(R.id.packing_search_title_divider, 13);
        sViewsWithIds.put(R.id.rv_packing_search_list, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.packageCount
        flag 1 (0x2L): viewModel.goodsCount
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    public PackingSearchFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root, the two bound counts and twelve views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private PackingSearchFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, one observed slot for each count LiveData; the array positions are
        // passed in the order of the base constructor's parameters.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.EditText) bindings[6]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate the root and the two count views.
        this.mboundView0.setTag(null);
        this.tvPackingSearchGoodsCount.setTag(null);
        this.tvPackingSearchPackageCount.setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Starts with a full refresh, so the first frame shows both counts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 on its own is the full-refresh bit, and both 0xd and 0xe include it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the next executeBindings clears the mask.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 3 is accepted; the cast throws if the object is of another type.
        if (3 == variableId) {
            setViewModel((com.dorvoto.packing_system_2021.ui.packing_search.PackingSearchViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.dorvoto.packing_system_2021.ui.packing_search.PackingSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new view model reads both counts again and re-points both
            // observers.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding with the same id 3; the rebind comes afterwards, not
        // inside this call.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value LiveData changes, which arrive as fieldId 0, set bits; anything else is
        // ignored.
        if (fieldId != 0) {
            return false;
        }
        // Any slot other than 0 gives 0x2; for example, a goodsCount change arrives as slot 1 and
        // sets 0x2.
        synchronized(this) {
            // Slot 0 is packageCount (0x1), slot 1 is goodsCount (0x2).
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        // Returning true tells the base class to schedule a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is taken and cleared together under the lock, so a change during this pass
            // is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so both blocks work with the same view model even if
        // setViewModel runs in the meantime.
        com.dorvoto.packing_system_2021.ui.packing_search.PackingSearchViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPackageCount = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGoodsCount = null;
        java.lang.String viewModelPackageCountGetValue = null;
        java.lang.String viewModelGoodsCountGetValue = null;

        // 0xd = 0x8 | 0x4 | 0x1: the box count is read again on a full refresh, a new view model or
        // its own change.
        if ((dirtyFlags & 0xdL) != 0) {

                // With a null view model the count stays null, and its observer is removed just
                // below.
                if (viewModel != null) {
                    // read viewModel.packageCount
                    viewModelPackageCount = viewModel.getPackageCount();
                }
                // Points the slot 0 observer at the current packageCount, dropping the old one
                // when the view model changed or is null.
                updateLiveDataRegistration(0, viewModelPackageCount);

                if (viewModelPackageCount != null) {
                    // read viewModel.packageCount.getValue()
                    viewModelPackageCountGetValue = viewModelPackageCount.getValue();
                }
            // A null count is shown as empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPackingSearchPackageCount, viewModelPackageCountGetValue);
        }
        // 0xe = 0x8 | 0x4 | 0x2 for the item count.
        if ((dirtyFlags & 0xeL) != 0) {

                // The item count is read separately here because this block can run without the
                // one above.
                if (viewModel != null) {
                    // read viewModel.goodsCount
                    viewModelGoodsCount = viewModel.getGoodsCount();
                }
                // Slot 1 follows goodsCount; its changes set 0x2 through onFieldChange.
                updateLiveDataRegistration(1, viewModelGoodsCount);

                if (viewModelGoodsCount != null) {
                    // read viewModel.goodsCount.getValue()
                    viewModelGoodsCountGetValue = viewModelGoodsCount.getValue();
                }
            // For example, goodsCount changing to "12" sets only 0x2; only 0xe matches, so this
            // text becomes 12 and the box count is not touched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPackingSearchGoodsCount, viewModelGoodsCountGetValue);
        }
    }
}
