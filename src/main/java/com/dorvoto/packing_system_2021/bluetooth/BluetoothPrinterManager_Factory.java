/*
 * Builds BluetoothPrinterManager instances from two providers, one for a Context and one for an IO
 * CoroutineDispatcher. get() reads both providers and passes the values to newInstance, which
 * calls the constructor. create() only wraps the providers.
 */
package com.dorvoto.packing_system_2021.bluetooth;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BluetoothPrinterManager_Factory implements Factory<BluetoothPrinterManager> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public BluetoothPrinterManager_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Nothing is cached here, so each call returns a new manager; one shared instance needs a scoped
   * wrapper around this factory.
   */
  @Override
  public BluetoothPrinterManager get() {
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static BluetoothPrinterManager_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new BluetoothPrinterManager_Factory(contextProvider, ioDispatcherProvider);
  }

  public static BluetoothPrinterManager newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    return new BluetoothPrinterManager(context, ioDispatcher);
  }
}
