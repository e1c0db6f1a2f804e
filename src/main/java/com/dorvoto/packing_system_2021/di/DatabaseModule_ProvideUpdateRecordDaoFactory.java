/*
 * Supplies an UpdateRecordDao by resolving a PackingDatabase from its provider and handing it to
 * DatabaseModule.provideUpdateRecordDao. get() calls the static provideUpdateRecordDao, so both
 * the instance route and the static route share one null check on the module's result.
 */
package com.dorvoto.packing_system_2021.di;

import com.dorvoto.packing_system_2021.data.PackingDatabase;
import com.dorvoto.packing_system_2021.data.UpdateRecordDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideUpdateRecordDaoFactory implements Factory<UpdateRecordDao> {
  private final DatabaseModule module;

  private final Provider<PackingDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideUpdateRecordDaoFactory(DatabaseModule module,
      Provider<PackingDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public UpdateRecordDao get() {
    return provideUpdateRecordDao(module, appDatabaseProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it exists so callers can build the factory through one
   * static entry point.
   */
  public static DatabaseModule_ProvideUpdateRecordDaoFactory create(DatabaseModule module,
      Provider<PackingDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideUpdateRecordDaoFactory(module, appDatabaseProvider);
  }

  public static UpdateRecordDao provideUpdateRecordDao(DatabaseModule instance,
      PackingDatabase appDatabase) {
    // A null DAO from the module throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateRecordDao(appDatabase));
  }
}
