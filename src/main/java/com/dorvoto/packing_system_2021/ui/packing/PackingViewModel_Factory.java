/*
 * Builds PackingViewModel instances for Dagger from six providers, one per constructor argument.
 * The constructor only stores the providers. Each call to get() asks every provider for a value,
 * in constructor order, and hands the results to newInstance, so every call yields a new view
 * model. The static create and newInstance helpers let other wiring code build the factory, or the
 * view model itself, without going through get().
 */
package com.dorvoto.packing_system_2021.ui.packing;

import android.content.Context;

import com.dorvoto.packing_system_2021.bluetooth.BluetoothPrinterManager;
import com.dorvoto.packing_system_2021.data.PackingPreferences;
import com.dorvoto.packing_system_2021.data.PackingRepository;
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
public final class PackingViewModel_Factory implements Factory<PackingViewModel> {
  // Providers are held instead of resolved values, so each dependency is fetched again on every
  // get() call; whether that returns a shared or a new object depends on the provider passed in.
  private final Provider<PackingRepository> packingRepositoryProvider;

  private final Provider<ValidationRecordRepository> validationRecordRepositoryProvider;

  private final Provider<PackingPreferences> packingPreferencesProvider;

  private final Provider<BluetoothPrinterManager> bluetoothPrinterManagerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  public PackingViewModel_Factory(Provider<PackingRepository> packingRepositoryProvider,
      Provider<ValidationRecordRepository> validationRecordRepositoryProvider,
      Provider<PackingPreferences> packingPreferencesProvider,
      Provider<BluetoothPrinterManager> bluetoothPrinterManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider) {
    this.packingRepositoryProvider = packingRepositoryProvider;
    this.validationRecordRepositoryProvider = validationRecordRepositoryProvider;
    this.packingPreferencesProvider = packingPreferencesProvider;
    this.bluetoothPrinterManagerProvider = bluetoothPrinterManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackingViewModel get() {
    // The values are fetched left to right in the order of the PackingViewModel constructor
    // parameters, and this argument order must keep matching that constructor signature.
    return newInstance(packingRepositoryProvider.get(), validationRecordRepositoryProvider.get(), packingPreferencesProvider.get(), bluetoothPrinterManagerProvider.get(), ioDispatcherProvider.get(), contextProvider.get());
  }

  public static PackingViewModel_Factory create(
      Provider<PackingRepository> packingRepositoryProvider,
      Provider<ValidationRecordRepository> validationRecordRepositoryProvider,
      Provider<PackingPreferences> packingPreferencesProvider,
      Provider<BluetoothPrinterManager> bluetoothPrinterManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider) {
    // Only wraps the given providers. Nothing is resolved until get() is called on the returned
    // factory.
    return new PackingViewModel_Factory(packingRepositoryProvider, validationRecordRepositoryProvider, packingPreferencesProvider, bluetoothPrinterManagerProvider, ioDispatcherProvider, contextProvider);
  }

  public static PackingViewModel newInstance(PackingRepository packingRepository,
      ValidationRecordRepository validationRecordRepository,
      PackingPreferences packingPreferences, BluetoothPrinterManager bluetoothPrinterManager,
      CoroutineDispatcher ioDispatcher, Context context) {
    // Builds the view model from values that are already resolved, which is the step get() takes
    // after querying each provider.
    return new PackingViewModel(packingRepository, validationRecordRepository, packingPreferences, bluetoothPrinterManager, ioDispatcher, context);
  }
}
