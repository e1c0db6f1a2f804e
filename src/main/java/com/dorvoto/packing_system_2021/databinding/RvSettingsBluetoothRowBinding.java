/*
 * Ties the rv_settings_bluetooth_row layout to a typed binding holding one text view, a
 * BluetoothModel and an RvSettingsListener. The static inflate and bind methods build the instance
 * from the layout or from an existing view of it. The abstract setters store the two variables for
 * a subclass to draw and to pass taps on.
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
import com.dorvoto.packing_system_2021.adapters.RvSettingsListener;
import com.dorvoto.packing_system_2021.models.BluetoothModel;

/**
 * Base binding for rv_settings_bluetooth_row: one device name, with the device and the click
 * listener as variables.
 */
public abstract class RvSettingsBluetoothRowBinding extends ViewDataBinding {
  /**
   * Carries the same field name as the packing row's barcode view.
   */
  @NonNull
  public final TextView rvTvPackingBarcode;

  @Bindable
  protected RvSettingsListener mClickListener;

  @Bindable
  protected BluetoothModel mItem;

  protected RvSettingsBluetoothRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView rvTvPackingBarcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTvPackingBarcode = rvTvPackingBarcode;
  }

  public abstract void setClickListener(@Nullable RvSettingsListener clickListener);

  public abstract void setItem(@Nullable BluetoothModel item);

  @NonNull
  public static RvSettingsBluetoothRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvSettingsBluetoothRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.rv_settings_bluetooth_row. The overloads that take a component are marked
    // deprecated; the plain ones pass DataBindingUtil's default component.
    return ViewDataBinding.<RvSettingsBluetoothRowBinding>inflateInternal(inflater, R.layout.rv_settings_bluetooth_row, root, attachToRoot, component);
  }

  public static RvSettingsBluetoothRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvSettingsBluetoothRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view laid out from rv_settings_bluetooth_row.
    return (RvSettingsBluetoothRowBinding)bind(component, view, R.layout.rv_settings_bluetooth_row);
  }
}
