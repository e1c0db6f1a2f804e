/*
 * Declares typed references to the views of the packing search layout and a bindable
 * PackingSearchViewModel. Static methods either inflate that layout or attach to an existing view
 * inflated from it. Both paths pass R.layout.packing_search_fragment to the base class and return
 * a concrete subclass. That subclass supplies every view through the protected constructor and
 * implements setViewModel. The view references are final and fixed when the binding is made, while
 * the view model can be replaced later and read back through getViewModel.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoto.packing_system_2021.R;
import com.dorvoto.packing_system_2021.ui.packing_search.PackingSearchViewModel;

public abstract class PackingSearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnPackingSearchPrint;

  @NonNull
  public final ConstraintLayout clPackingSearchTitle;

  @NonNull
  public final EditText etPackingSearchPackageNumberBarcode;

  /**
   * Held as a plain View, so only View methods are available on the divider without a cast.
   */
  @NonNull
  public final View packingSearchTitleDivider;

  @NonNull
  public final Toolbar packingSearchToolbar;

  @NonNull
  public final RecyclerView rvPackingSearchList;

  @NonNull
  public final TextView tvPackingSearchGoodsCount;

  @NonNull
  public final TextView tvPackingSearchGoodsCountLabel;

  @NonNull
  public final TextView tvPackingSearchPackageCount;

  @NonNull
  public final TextView tvPackingSearchPackageCountLabel;

  @NonNull
  public final TextView tvPackingSearchPackageNumberBarcode;

  @NonNull
  public final TextView tvPackingSearchToolbarTitle;

  @NonNull
  public final TextView tvRvInventoryQuantity;

  @NonNull
  public final TextView tvRvPackingSearchBarcode;

  /**
   * Null until setViewModel is called on the concrete binding. getViewModel returns it unchanged.
   */
  @Bindable
  protected PackingSearchViewModel mViewModel;

  /**
   * Parameters are stored in the order they arrive, and the concrete subclass must pass its views
   * in this same order. Any layout change that adds, removes or renames a view with an id changes
   * this signature.
   */
  protected PackingSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnPackingSearchPrint, ConstraintLayout clPackingSearchTitle,
      EditText etPackingSearchPackageNumberBarcode, View packingSearchTitleDivider,
      Toolbar packingSearchToolbar, RecyclerView rvPackingSearchList,
      TextView tvPackingSearchGoodsCount, TextView tvPackingSearchGoodsCountLabel,
      TextView tvPackingSearchPackageCount, TextView tvPackingSearchPackageCountLabel,
      TextView tvPackingSearchPackageNumberBarcode, TextView tvPackingSearchToolbarTitle,
      TextView tvRvInventoryQuantity, TextView tvRvPackingSearchBarcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPackingSearchPrint = btnPackingSearchPrint;
    this.clPackingSearchTitle = clPackingSearchTitle;
    this.etPackingSearchPackageNumberBarcode = etPackingSearchPackageNumberBarcode;
    this.packingSearchTitleDivider = packingSearchTitleDivider;
    this.packingSearchToolbar = packingSearchToolbar;
    this.rvPackingSearchList = rvPackingSearchList;
    this.tvPackingSearchGoodsCount = tvPackingSearchGoodsCount;
    this.tvPackingSearchGoodsCountLabel = tvPackingSearchGoodsCountLabel;
    this.tvPackingSearchPackageCount = tvPackingSearchPackageCount;
    this.tvPackingSearchPackageCountLabel = tvPackingSearchPackageCountLabel;
    this.tvPackingSearchPackageNumberBarcode = tvPackingSearchPackageNumberBarcode;
    this.tvPackingSearchToolbarTitle = tvPackingSearchToolbarTitle;
    this.tvRvInventoryQuantity = tvRvInventoryQuantity;
    this.tvRvPackingSearchBarcode = tvRvPackingSearchBarcode;
  }

  /**
   * Left to the concrete binding. This class only reads mViewModel back through getViewModel.
   */
  public abstract void setViewModel(@Nullable PackingSearchViewModel viewModel);

  @Nullable
  public PackingSearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PackingSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PackingSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.packing_search_fragment under root, attaching the new view only when
    // attachToRoot is true. Returns the binding cast to this type.
    return ViewDataBinding.<PackingSearchFragmentBinding>inflateInternal(inflater, R.layout.packing_search_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PackingSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent by going through the two-argument overload with the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PackingSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new view detached for the caller to add.
    return ViewDataBinding.<PackingSearchFragmentBinding>inflateInternal(inflater, R.layout.packing_search_fragment, null, false, component);
  }

  public static PackingSearchFragmentBinding bind(@NonNull View view) {
    // Attaches to a view that is already inflated instead of building a new hierarchy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PackingSearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from R.layout.packing_search_fragment.
    return (PackingSearchFragmentBinding)bind(component, view, R.layout.packing_search_fragment);
  }
}
