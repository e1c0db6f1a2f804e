/*
 * Supplies Dispatchers.IO wherever a CoroutineDispatcher is injected from the singleton component.
 * The static provider needs no module instance, and the private constructor prevents one from
 * being made.
 */
package com.dorvoto.packing_system_2021.di;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The dispatcher the view models and the printer manager take for database, file and Bluetooth
 * work.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class DispatcherModule {
  private DispatcherModule() {
  }

  @Provides
  public static CoroutineDispatcher provideIoDispatcher() {
    return Dispatchers.getIO();
  }
}
