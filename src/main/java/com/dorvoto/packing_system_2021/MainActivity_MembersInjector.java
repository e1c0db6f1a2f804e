/*
 * Dagger members injector for MainActivity. It holds a provider, and on each injectMembers call it
 * asks the provider for a BluetoothPrinterManager and writes it into the activity's
 * btPrinterManager field.
 */
package com.dorvoto.packing_system_2021;

import com.dorvoto.packing_system_2021.bluetooth.BluetoothPrinterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<BluetoothPrinterManager> btPrinterManagerProvider;

  public MainActivity_MembersInjector(Provider<BluetoothPrinterManager> btPrinterManagerProvider) {
    this.btPrinterManagerProvider = btPrinterManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<BluetoothPrinterManager> btPrinterManagerProvider) {
    return new MainActivity_MembersInjector(btPrinterManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // get() is called on every injection, so whether activities share one manager depends on the
    // provider's scope.
    injectBtPrinterManager(instance, btPrinterManagerProvider.get());
  }

  public static void injectBtPrinterManager(MainActivity instance,
      BluetoothPrinterManager btPrinterManager) {
    instance.btPrinterManager = btPrinterManager;
  }
}
