/*
 * Concrete about_fragment binding that keeps a bit mask of what has changed and writes both
 * version texts in executeBindings. Setting the view model, or a change in its newVersion
 * LiveData, sets a bit and requests a rebind. executeBindings then takes and clears the mask under
 * the lock. It reads the view model, points the slot 0 observer at its current LiveData and sets
 * both texts.
 */
package com.dorvoto.packing_system_2021.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvoto.packing_system_2021.R;

/**
 * Shows viewModel.versionName and follows viewModel.newVersion, the one observed LiveData.
 */
public class AboutFragmentBindingImpl extends AboutFragmentBinding  {

    /**
     * Maps the views found by id, the toolbar and its title, to slots 3 and 4; the two bound texts
     * take slots 1 and 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.about_toolbar, 3);
        sViewsWithIds.put(R.id.tv_about_toolbar_title, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.newVersion
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    public AboutFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: the root at 0, two bound texts and two views found
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private AboutFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, the newVersion LiveData on slot 0; note that bindings[2] is the
        // new-version text and bindings[1] is the version text.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.tvAboutNewVersion.setTag(null);
        this.tvAboutVersion.setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Starts with a full refresh, so the first frame shows the view model's values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 on its own stands for a full refresh; 0x7 in executeBindings includes
                // it, so both texts are read again.
                mDirtyFlags = 0x4L;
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
        // Generic setter used by the base class; only variable id 3 is accepted, and any other id
        // returns false.
        if (3 == variableId) {
            setViewModel((com.dorvoto.packing_system_2021.ui.about.AboutViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.dorvoto.packing_system_2021.ui.about.AboutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding with the same id 3; the rebind itself happens later,
        // not inside this call.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is newVersion, and fieldId 0 is what a LiveData value change arrives with; both
        // must match before bit 0x1 is set.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class to request a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is taken and cleared under the lock, so a change that arrives during this
            // pass sets new bits and gets its own rebind.
            mDirtyFlags = 0;
        }
        com.dorvoto.packing_system_2021.ui.about.AboutViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNewVersion = null;
        java.lang.String viewModelNewVersionGetValue = null;
        java.lang.String viewModelVersionName = null;

        // 0x7 covers all three bits, so any change reads both texts again; for example, a new
        // newVersion value (0x1) also sets versionName again.
        if ((dirtyFlags & 0x7L) != 0) {

                // With a null view model both texts stay null, and setText shows them as empty.
                if (viewModel != null) {
                    // read viewModel.newVersion
                    viewModelNewVersion = viewModel.getNewVersion();
                    // read viewModel.versionName
                    viewModelVersionName = viewModel.getVersionName();
                }
                // Points the slot 0 observer at the current LiveData, or removes it when that is
                // null, so the LiveData of a replaced view model stops causing rebinds.
                updateLiveDataRegistration(0, viewModelNewVersion);

                if (viewModelNewVersion != null) {
                    // read viewModel.newVersion.getValue()
                    viewModelNewVersionGetValue = viewModelNewVersion.getValue();
                }

            // setText skips the update when the text has not changed, which avoids needless layout
            // passes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAboutNewVersion, viewModelNewVersionGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAboutVersion, viewModelVersionName);
        }
    }
}
