/*
 * Declares typed references to the views of the packing screen layout and a bindable
 * PackingViewModel. Static methods either inflate that layout or attach to a view already inflated
 * from it. Both paths hand R.layout.packing_fragment to the base class and return a concrete
 * subclass, which fills every final view field through the protected constructor and implements
 * setViewModel. The views are fixed when the binding is made, while the view model can be replaced
 * later.
 */
package com.dorvoto.packing_system_2021.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoto.packing_system_2021.R;
import com.dorvoto.packing_system_2021.ui.packing.PackingViewModel;

public abstract class PackingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnPackingPrint;

  @NonNull
  public final EditText etPackingBarcode;

  @NonNull
  public final EditText etPackingPackageNumber;

  @NonNull
  public final EditText etPackingProductName;

  @NonNull
  public final Toolbar packingToolbar;

  @NonNull
  public final RecyclerView rvPackingList;

  @NonNull
  public final TextView tvPackingBarcode;

  @NonNull
  public final TextView tvPackingPackageNumber;

  @NonNull
  public final TextView tvPackingProductName;

  @NonNull
  public final TextView tvPackingSumCount;

  @NonNull
  public final TextView tvPackingSumLabel;

  @NonNull
  public final TextView tvPackingSumWeight;

  @NonNull
  public final TextView tvPackingSumWeightLabel;

  @NonNull
  public final TextView tvPackingToolbarTitle;

  @NonNull
  public final TextView tvPackingWarning;

  /**
   * Stored by the subclass's setViewModel and read back by getViewModel and by the binding's
   * expressions. It is null until a view model is set.
   */
  @Bindable
  protected PackingViewModel mViewModel;

  /**
   * Each view argument is stored as given in a final field. The subclass passes its views in
   * exactly this parameter order, so adding or reordering a view means changing both sides
   * together.
   */
  protected PackingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnPackingPrint, EditText etPackingBarcode,
      EditText etPackingPackageNumber, EditText etPackingProductName, Toolbar packingToolbar,
      RecyclerView rvPackingList, TextView tvPackingBarcode, TextView tvPackingPackageNumber,
      TextView tvPackingProductName, TextView tvPackingSumCount, TextView tvPackingSumLabel,
      TextView tvPackingSumWeight, TextView tvPackingSumWeightLabel,
      TextView tvPackingToolbarTitle, TextView tvPackingWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPackingPrint = btnPackingPrint;
    this.etPackingBarcode = etPackingBarcode;
    this.etPackingPackageNumber = etPackingPackageNumber;
    this.etPackingProductName = etPackingProductName;
    this.packingToolbar = packingToolbar;
    this.rvPackingList = rvPackingList;
    this.tvPackingBarcode = tvPackingBarcode;
    this.tvPackingPackageNumber = tvPackingPackageNumber;
    this.tvPackingProductName = tvPackingProductName;
    this.tvPackingSumCount = tvPackingSumCount;
    this.tvPackingSumLabel = tvPackingSumLabel;
    this.tvPackingSumWeight = tvPackingSumWeight;
    this.tvPackingSumWeightLabel = tvPackingSumWeightLabel;
    this.tvPackingToolbarTitle = tvPackingToolbarTitle;
    this.tvPackingWarning = tvPackingWarning;
  }

  /**
   * Left to the concrete binding. This class only reads mViewModel back through getViewModel.
   */
  public abstract void setViewModel(@Nullable PackingViewModel viewModel);

  @Nullable
  public PackingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PackingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component. When attachToRoot is true, the inflated view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PackingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.packing_fragment and returns its binding cast to this
    // type.
    return ViewDataBinding.<PackingFragmentBinding>inflateInternal(inflater, R.layout.packing_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PackingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PackingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated with no parent layout params and is
    // left detached for the caller to add.
    return ViewDataBinding.<PackingFragmentBinding>inflateInternal(inflater, R.layout.packing_fragment, null, false, component);
  }

  public static PackingFragmentBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of building a new hierarchy, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PackingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from R.layout.packing_fragment.
    return (PackingFragmentBinding)bind(component, view, R.layout.packing_fragment);
  }
}
