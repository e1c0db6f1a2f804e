/*
 * Ties the rv_packing_row layout to a typed binding. The static inflate and bind methods build an
 * instance from the layout or from a view already inflated from it. The final field exposes the
 * barcode text view. The two abstract setters store the row's PackingEntity and RvPackingListener
 * for a subclass to draw and to react to. Callers inflate or bind first, then set both variables.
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
import com.dorvoto.packing_system_2021.adapters.RvPackingListener;
import com.dorvoto.packing_system_2021.data.PackingEntity;

/**
 * Base binding for rv_packing_row: one scanned barcode, with the row and the click listener as
 * variables.
 */
public abstract class RvPackingRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView rvTvPackingBarcode;

  /**
   * Setting these through the setters, not directly, is what marks the row for redrawing.
   */
  @Bindable
  protected RvPackingListener mClickListener;

  @Bindable
  protected PackingEntity mItem;

  protected RvPackingRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rvTvPackingBarcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTvPackingBarcode = rvTvPackingBarcode;
  }

  public abstract void setClickListener(@Nullable RvPackingListener clickListener);

  public abstract void setItem(@Nullable PackingEntity item);

  @NonNull
  public static RvPackingRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the overloads that take a component are marked
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvPackingRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RvPackingRowBinding>inflateInternal(inflater, R.layout.rv_packing_row, root, attachToRoot, component);
  }

  public static RvPackingRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvPackingRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (RvPackingRowBinding)bind(component, view, R.layout.rv_packing_row);
  }
}
