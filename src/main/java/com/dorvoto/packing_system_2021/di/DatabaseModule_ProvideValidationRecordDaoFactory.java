/*
 * Supplies a ValidationRecordDao by resolving a PackingDatabase from its provider and passing it
 * to DatabaseModule.provideValidationRecordDao. get() routes through the static
 * provideValidationRecordDao, so a null from the module is caught by the same check whichever
 * route is used.
 */
package com.dorvoto.packing_system_2021.di;

import com.dorvoto.packing_system_2021.data.PackingDatabase;
import com.dorvoto.packing_system_2021.data.ValidationRecordDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideValidationRecordDaoFactory implements Factory<ValidationRecordDao> {
  private final DatabaseModule module;

  /**
   * Read on every get(); the database this factory hands on is whatever that provider returns at
   * that moment.
   */
  private final Provider<PackingDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideValidationRecordDaoFactory(DatabaseModule module,
      Provider<PackingDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ValidationRecordDao get() {
    return provideValidationRecordDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideValidationRecordDaoFactory create(DatabaseModule module,
      Provider<PackingDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideValidationRecordDaoFactory(module, appDatabaseProvider);
  }

  public static ValidationRecordDao provideValidationRecordDao(DatabaseModule instance,
      PackingDatabase appDatabase) {
    // Throws if the module returns null, otherwise returns the DAO as is.
    return Preconditions.checkNotNullFromProvides(instance.provideValidationRecordDao(appDatabase));
  }
}
