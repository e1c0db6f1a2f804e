/*
 * Supplies a PackingDatabase by taking a Context from its provider and passing it to
 * DatabaseModule.providePackingDatabase. get() delegates to the static providePackingDatabase, so
 * both routes share the null check, and this factory keeps no instance between calls.
 */
package com.dorvoto.packing_system_2021.di;

import android.content.Context;

import com.dorvoto.packing_system_2021.data.PackingDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidePackingDatabaseFactory implements Factory<PackingDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvidePackingDatabaseFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackingDatabase get() {
    return providePackingDatabase(module, contextProvider.get());
  }

  public static DatabaseModule_ProvidePackingDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvidePackingDatabaseFactory(module, contextProvider);
  }

  /**
   * checkNotNullFromProvides throws if the module method returns null and otherwise passes the
   * same object through unchanged.
   */
  public static PackingDatabase providePackingDatabase(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePackingDatabase(context));
  }
}
