/*
 * Builds an AboutViewModel from a PackingPreferences taken from a provider. get() resolves that
 * provider and calls newInstance, which is a plain constructor call, so each get() returns a new
 * view model holding whatever preferences object the provider gives at that moment.
 */
package com.dorvoto.packing_system_2021.ui.about;

import com.dorvoto.packing_system_2021.data.PackingPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutViewModel_Factory implements Factory<AboutViewModel> {
  private final Provider<PackingPreferences> packingPreferencesProvider;

  public AboutViewModel_Factory(Provider<PackingPreferences> packingPreferencesProvider) {
    this.packingPreferencesProvider = packingPreferencesProvider;
  }

  @Override
  public AboutViewModel get() {
    return newInstance(packingPreferencesProvider.get());
  }

  public static AboutViewModel_Factory create(
      Provider<PackingPreferences> packingPreferencesProvider) {
    return new AboutViewModel_Factory(packingPreferencesProvider);
  }

  /**
   * Static so the view model can be built directly from an already resolved PackingPreferences
   * without a factory instance.
   */
  public static AboutViewModel newInstance(PackingPreferences packingPreferences) {
    return new AboutViewModel(packingPreferences);
  }
}
