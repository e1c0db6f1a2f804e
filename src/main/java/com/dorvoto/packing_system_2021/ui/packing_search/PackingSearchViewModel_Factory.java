/*
 * Builds PackingSearchViewModel instances for Dagger from a repository provider and an IO
 * dispatcher provider. The constructor stores both providers. Each get() resolves them and passes
 * the values to newInstance, so every call builds a new view model. create and newInstance let
 * wiring code build the factory or the view model directly.
 */
package com.dorvoto.packing_system_2021.ui.packing_search;

import com.dorvoto.packing_system_2021.data.PackingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PackingSearchViewModel_Factory implements Factory<PackingSearchViewModel> {
  private final Provider<PackingRepository> packingRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public PackingSearchViewModel_Factory(Provider<PackingRepository> packingRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.packingRepositoryProvider = packingRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public PackingSearchViewModel get() {
    // The repository is resolved before the dispatcher, which matches the parameter order of the
    // PackingSearchViewModel constructor.
    return newInstance(packingRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static PackingSearchViewModel_Factory create(
      Provider<PackingRepository> packingRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new PackingSearchViewModel_Factory(packingRepositoryProvider, ioDispatcherProvider);
  }

  public static PackingSearchViewModel newInstance(PackingRepository packingRepository,
      CoroutineDispatcher ioDispatcher) {
    return new PackingSearchViewModel(packingRepository, ioDispatcher);
  }
}
