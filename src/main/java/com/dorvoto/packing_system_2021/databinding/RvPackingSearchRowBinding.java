/*
 * Ties the rv_packing_search_row layout to a typed binding with two text views and one
 * PackingEntity variable. The static inflate and bind methods build the instance from the layout
 * or from a view already inflated from it. setItem stores the row for a subclass to draw.
 */
package com.dorvoto.packing_system_2021.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvoto.packing_system_2021.R;
import com.dorvoto.packing_system_2021.data.PackingEntity;

/**
 * Base binding for rv_packing_search_row: the box number and barcode of one found row.
 */
public abstract class RvPackingSearchRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView rvTvPackingSearchBarcode;

  /**
   * Both views are final and set once by the constructor; the subclass fills them from the item.
   */
  @NonNull
  public final TextView rvTvPackingSearchPackageNum;

  @Bindable
  protected PackingEntity mItem;

  protected RvPackingSearchRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rvTvPackingSearchBarcode, TextView rvTvPackingSearchPackageNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTvPackingSearchBarcode = rvTvPackingSearchBarcode;
    this.rvTvPackingSearchPackageNum = rvTvPackingSearchPackageNum;
  }

  public abstract void setItem(@Nullable PackingEntity item);

  @NonNull
  public static RvPackingSearchRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvPackingSearchRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.rv_packing_search_row. The overloads that take a component are marked
    // deprecated; the plain ones pass DataBindingUtil's default component.
    return ViewDataBinding.<RvPackingSearchRowBinding>inflateInternal(inflater, R.layout.rv_packing_search_row, root, attachToRoot, component);
  }

  public static RvPackingSearchRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvPackingSearchRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view laid out from rv_packing_search_row.
    return (RvPackingSearchRowBinding)bind(component, view, R.layout.rv_packing_search_row);
  }
}
