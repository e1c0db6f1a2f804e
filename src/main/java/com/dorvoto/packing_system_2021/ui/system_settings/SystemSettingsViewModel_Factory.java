/*
 * Builds SystemSettingsViewModel instances for Dagger from five providers: preferences, printer
 * manager, validation record repository, IO dispatcher and an application context. The constructor
 * only stores the providers. Each get() resolves all five in constructor order and hands them to
 * newInstance, so every call builds a new view model. create and newInstance let wiring code build
 * the factory or the view model without calling get().
 */
package com.dorvoto.packing_system_2021.ui.system_settings;

import android.content.Context;

import com.dorvoto.packing_system_2021.bluetooth.BluetoothPrinterManager;
import com.dorvoto.packing_system_2021.data.PackingPreferences;
import com.dorvoto.packing_system_2021.data.ValidationRecordRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemSettingsViewModel_Factory implements Factory<SystemSettingsViewModel> {
  private final Provider<PackingPreferences> packingPreferencesProvider;

  private final Provider<BluetoothPrinterManager> bluetoothPrinterManagerProvider;

  private final Provider<ValidationRecordRepository> validationRecordRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  // The provider behind the last constructor argument. get() resolves it on every call together
  // with the other providers.
  private final Provider<Context> appContextProvider;

  public SystemSettingsViewModel_Factory(Provider<PackingPreferences> packingPreferencesProvider,
      Provider<BluetoothPrinterManager> bluetoothPrinterManagerProvider,
      Provider<ValidationRecordRepository> validationRecordRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> appContextProvider) {
    this.packingPreferencesProvider = packingPreferencesProvider;
    this.bluetoothPrinterManagerProvider = bluetoothPrinterManagerProvider;
    this.validationRecordRepositoryProvider = validationRecordRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SystemSettingsViewModel get() {
    // Values are fetched in the order the SystemSettingsViewModel constructor expects them. If any
    // provider throws, no view model is built.
    return newInstance(packingPreferencesProvider.get(), bluetoothPrinterManagerProvider.get(), validationRecordRepositoryProvider.get(), ioDispatcherProvider.get(), appContextProvider.get());
  }

  public static SystemSettingsViewModel_Factory create(
      Provider<PackingPreferences> packingPreferencesProvider,
      Provider<BluetoothPrinterManager> bluetoothPrinterManagerProvider,
      Provider<ValidationRecordRepository> validationRecordRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> appContextProvider) {
    return new SystemSettingsViewModel_Factory(packingPreferencesProvider, bluetoothPrinterManagerProvider, validationRecordRepositoryProvider, ioDispatcherProvider, appContextProvider);
  }

  public static SystemSettingsViewModel newInstance(PackingPreferences packingPreferences,
      BluetoothPrinterManager bluetoothPrinterManager,
      ValidationRecordRepository validationRecordRepository, CoroutineDispatcher ioDispatcher,
      Context appContext) {
    // Builds the view model directly from resolved values. This is the final step of get().
    return new SystemSettingsViewModel(packingPreferences, bluetoothPrinterManager, validationRecordRepository, ioDispatcher, appContext);
  }
}
