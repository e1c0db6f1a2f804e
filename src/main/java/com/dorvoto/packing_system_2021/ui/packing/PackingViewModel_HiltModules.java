/*
 * Registers PackingViewModel with the Hilt view model lookup through two Dagger modules.
 * BindsModule puts the view model into a ViewModel map keyed by its fully qualified class name,
 * and KeyModule adds the same name to a key set. Both strings must stay identical, so that the map
 * entry and the key refer to the same class.
 */
package com.dorvoto.packing_system_2021.ui.packing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PackingViewModel_HiltModules {
  private PackingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @StringKey("com.dorvoto.packing_system_2021.ui.packing.PackingViewModel")
    public abstract ViewModel binds(PackingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoSet
    public static String provide() {
      return "com.dorvoto.packing_system_2021.ui.packing.PackingViewModel";
    }
  }
}
