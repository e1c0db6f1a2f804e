/*
 * Builds a DashboardViewModel from six dependencies, each held as a provider: the packing
 * repository, an IO coroutine dispatcher, an application Context, packing preferences, the auth
 * repository and the update record repository. get() resolves every provider at call time and
 * passes the results to newInstance, which calls the constructor directly, so each get() produces
 * a new view model. create() and the constructor take the same six providers in the same order.
 */
package com.dorvoto.packing_system_2021.ui.dashboard;

import android.content.Context;

import com.dorvoto.packing_system_2021.data.AuthRepository;
import com.dorvoto.packing_system_2021.data.PackingPreferences;
import com.dorvoto.packing_system_2021.data.PackingRepository;
import com.dorvoto.packing_system_2021.data.UpdateRecordRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<PackingRepository> packingRepositoryProvider;

  /**
   * The dispatcher comes through the graph rather than being fixed in the view model, so another
   * dispatcher can be bound in its place without changing DashboardViewModel.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * The Context parameter is named appContext; which Context reaches it depends on the binding
   * this provider resolves.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<PackingPreferences> preferencesProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UpdateRecordRepository> updateRecordRepositoryProvider;

  public DashboardViewModel_Factory(Provider<PackingRepository> packingRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> appContextProvider,
      Provider<PackingPreferences> preferencesProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UpdateRecordRepository> updateRecordRepositoryProvider) {
    this.packingRepositoryProvider = packingRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.appContextProvider = appContextProvider;
    this.preferencesProvider = preferencesProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.updateRecordRepositoryProvider = updateRecordRepositoryProvider;
  }

  /**
   * All six providers are resolved on every call and none is cached, so any provider that creates
   * new objects yields fresh ones for each view model.
   */
  @Override
  public DashboardViewModel get() {
    // The arguments follow the order of the newInstance parameters; changing the order of the
    // DashboardViewModel constructor means reordering this call and newInstance together.
    return newInstance(packingRepositoryProvider.get(), ioDispatcherProvider.get(), appContextProvider.get(), preferencesProvider.get(), authRepositoryProvider.get(), updateRecordRepositoryProvider.get());
  }

  public static DashboardViewModel_Factory create(
      Provider<PackingRepository> packingRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> appContextProvider,
      Provider<PackingPreferences> preferencesProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UpdateRecordRepository> updateRecordRepositoryProvider) {
    return new DashboardViewModel_Factory(packingRepositoryProvider, ioDispatcherProvider, appContextProvider, preferencesProvider, authRepositoryProvider, updateRecordRepositoryProvider);
  }

  /**
   * Static so tests or other factories can build the view model from already resolved dependencies
   * without creating providers.
   */
  public static DashboardViewModel newInstance(PackingRepository packingRepository,
      CoroutineDispatcher ioDispatcher, Context appContext, PackingPreferences preferences,
      AuthRepository authRepository, UpdateRecordRepository updateRecordRepository) {
    return new DashboardViewModel(packingRepository, ioDispatcher, appContext, preferences, authRepository, updateRecordRepository);
  }
}
