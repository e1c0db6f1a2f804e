/*
 * Performs field injection on a SystemSettingsFragment. The fragment has already been built
 * elsewhere and is only given its BluetoothPrinterManager here. injectMembers resolves the stored
 * provider and passes the value to the static setter, and the setter can also be called directly
 * with a manager obtained some other way.
 */
package com.dorvoto.packing_system_2021.ui.system_settings;

import com.dorvoto.packing_system_2021.bluetooth.BluetoothPrinterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemSettingsFragment_MembersInjector implements MembersInjector<SystemSettingsFragment> {
  private final Provider<BluetoothPrinterManager> bluetoothPrinterManagerProvider;

  public SystemSettingsFragment_MembersInjector(
      Provider<BluetoothPrinterManager> bluetoothPrinterManagerProvider) {
    this.bluetoothPrinterManagerProvider = bluetoothPrinterManagerProvider;
  }

  public static MembersInjector<SystemSettingsFragment> create(
      Provider<BluetoothPrinterManager> bluetoothPrinterManagerProvider) {
    return new SystemSettingsFragment_MembersInjector(bluetoothPrinterManagerProvider);
  }

  @Override
  public void injectMembers(SystemSettingsFragment instance) {
    injectBluetoothPrinterManager(instance, bluetoothPrinterManagerProvider.get());
  }

  public static void injectBluetoothPrinterManager(SystemSettingsFragment instance,
      BluetoothPrinterManager bluetoothPrinterManager) {
    // Assigns the fragment's field directly, so that field must not be private. Every
    // injectMembers call overwrites it with a fresh provider result.
    instance.bluetoothPrinterManager = bluetoothPrinterManager;
  }
}
