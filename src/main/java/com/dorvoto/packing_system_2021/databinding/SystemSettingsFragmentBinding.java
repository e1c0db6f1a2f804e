/*
 * Declares the binding for the system settings screen: one final public field for each view the
 * subclass passes in, plus the bindable view model that the subclass stores through setViewModel.
 * Every inflate and bind overload ends in ViewDataBinding with the layout
 * system_settings_fragment. The overloads without a component argument use DataBindingUtil's
 * default component. Callers get instances from these factories rather than the protected
 * constructor, whose view arguments must arrive in exactly the order the fields are assigned.
 */
package com.dorvoto.packing_system_2021.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoto.packing_system_2021.R;
import com.dorvoto.packing_system_2021.ui.system_settings.SystemSettingsViewModel;

public abstract class SystemSettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAboutSave;

  @NonNull
  public final Button btnRefreshDevices;

  @NonNull
  public final AppCompatButton btnSettingsBluetooth;

  @NonNull
  public final CheckBox cbSystemSettingsIsShowBarcode;

  @NonNull
  public final CheckBox cbSystemSettingsIsValidation;

  @NonNull
  public final CheckBox cbSystemSettingsUniqueBarcode;

  @NonNull
  public final AppCompatEditText etSystemSettingsPerPackageCount;

  @NonNull
  public final AppCompatEditText etSystemSettingsPerWeight;

  @NonNull
  public final RecyclerView rvSettingsBluetoothDeviceList;

  @NonNull
  public final View settingsDivider;

  @NonNull
  public final AppCompatSpinner spSettingsPrinterTypes;

  @NonNull
  public final Toolbar systemSettingsToolbar;

  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvSystemSettingsIsShowBarcodeLabel;

  @NonNull
  public final TextView tvSystemSettingsIsValidationLabel;

  @NonNull
  public final TextView tvSystemSettingsPerPackageCountLabel;

  @NonNull
  public final TextView tvSystemSettingsPerWeightLabel;

  @NonNull
  public final TextView tvSystemSettingsPrinterTypesLabel;

  @NonNull
  public final TextView tvSystemSettingsToolbarTitle;

  @NonNull
  public final TextView tvSystemSettingsUniqueBarcodeLabel;

  /**
   * Read by getViewModel and, in the subclass, by executeBindings and by each listener. While it
   * is null, the screen's inputs write nothing back.
   */
  @Bindable
  protected SystemSettingsViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve. The views are
   * plain positional arguments, so swapping two of the same type still compiles but wires the
   * wrong field.
   */
  protected SystemSettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAboutSave, Button btnRefreshDevices, AppCompatButton btnSettingsBluetooth,
      CheckBox cbSystemSettingsIsShowBarcode, CheckBox cbSystemSettingsIsValidation,
      CheckBox cbSystemSettingsUniqueBarcode, AppCompatEditText etSystemSettingsPerPackageCount,
      AppCompatEditText etSystemSettingsPerWeight, RecyclerView rvSettingsBluetoothDeviceList,
      View settingsDivider, AppCompatSpinner spSettingsPrinterTypes, Toolbar systemSettingsToolbar,
      TextView tvConnectionStatus, TextView tvDeviceStatus, TextView tvSystemSettingsIsShowBarcodeLabel,
      TextView tvSystemSettingsIsValidationLabel, TextView tvSystemSettingsPerPackageCountLabel,
      TextView tvSystemSettingsPerWeightLabel, TextView tvSystemSettingsPrinterTypesLabel,
      TextView tvSystemSettingsToolbarTitle, TextView tvSystemSettingsUniqueBarcodeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAboutSave = btnAboutSave;
    this.btnRefreshDevices = btnRefreshDevices;
    this.btnSettingsBluetooth = btnSettingsBluetooth;
    this.cbSystemSettingsIsShowBarcode = cbSystemSettingsIsShowBarcode;
    this.cbSystemSettingsIsValidation = cbSystemSettingsIsValidation;
    this.cbSystemSettingsUniqueBarcode = cbSystemSettingsUniqueBarcode;
    this.etSystemSettingsPerPackageCount = etSystemSettingsPerPackageCount;
    this.etSystemSettingsPerWeight = etSystemSettingsPerWeight;
    this.rvSettingsBluetoothDeviceList = rvSettingsBluetoothDeviceList;
    this.settingsDivider = settingsDivider;
    this.spSettingsPrinterTypes = spSettingsPrinterTypes;
    this.systemSettingsToolbar = systemSettingsToolbar;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvSystemSettingsIsShowBarcodeLabel = tvSystemSettingsIsShowBarcodeLabel;
    this.tvSystemSettingsIsValidationLabel = tvSystemSettingsIsValidationLabel;
    this.tvSystemSettingsPerPackageCountLabel = tvSystemSettingsPerPackageCountLabel;
    this.tvSystemSettingsPerWeightLabel = tvSystemSettingsPerWeightLabel;
    this.tvSystemSettingsPrinterTypesLabel = tvSystemSettingsPrinterTypesLabel;
    this.tvSystemSettingsToolbarTitle = tvSystemSettingsToolbarTitle;
    this.tvSystemSettingsUniqueBarcodeLabel = tvSystemSettingsUniqueBarcodeLabel;
  }

  /**
   * The subclass stores the argument in mViewModel and schedules a rebind, so the views pick up
   * the new model.
   */
  public abstract void setViewModel(@Nullable SystemSettingsViewModel viewModel);

  @Nullable
  public SystemSettingsViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null until then.
    return mViewModel;
  }

  @NonNull
  public static SystemSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules: when it is false, root only supplies layout
    // parameters and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SystemSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated, yet the three-argument inflate overload delegates here.
    return ViewDataBinding.<SystemSettingsFragmentBinding>inflateInternal(inflater, R.layout.system_settings_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SystemSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SystemSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false: the returned binding's root stays detached until the
    // caller adds it.
    return ViewDataBinding.<SystemSettingsFragmentBinding>inflateInternal(inflater, R.layout.system_settings_fragment, null, false, component);
  }

  @NonNull
  public static SystemSettingsFragmentBinding bind(@NonNull View view) {
    // Binds a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SystemSettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from system_settings_fragment.
    return (SystemSettingsFragmentBinding)bind(component, view, R.layout.system_settings_fragment);
  }
}
