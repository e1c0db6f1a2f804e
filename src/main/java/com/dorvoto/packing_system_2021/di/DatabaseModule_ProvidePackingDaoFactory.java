/*
 * Supplies a PackingDao to the Dagger graph by taking a PackingDatabase from its provider and
 * passing it to DatabaseModule.providePackingDao. get() and the static providePackingDao share one
 * path, so both go through the same null check, and a null from the module throws there instead of
 * reaching the injection site.
 */
package com.dorvoto.packing_system_2021.di;

import com.dorvoto.packing_system_2021.data.PackingDao;
import com.dorvoto.packing_system_2021.data.PackingDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidePackingDaoFactory implements Factory<PackingDao> {
  private final DatabaseModule module;

  /**
   * The database is resolved from this provider on every get(), not once in the constructor, so
   * this factory holds no database of its own.
   */
  private final Provider<PackingDatabase> appDatabaseProvider;

  public DatabaseModule_ProvidePackingDaoFactory(DatabaseModule module,
      Provider<PackingDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PackingDao get() {
    return providePackingDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidePackingDaoFactory create(DatabaseModule module,
      Provider<PackingDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvidePackingDaoFactory(module, appDatabaseProvider);
  }

  public static PackingDao providePackingDao(DatabaseModule instance,
      PackingDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.providePackingDao(appDatabase));
  }
}
