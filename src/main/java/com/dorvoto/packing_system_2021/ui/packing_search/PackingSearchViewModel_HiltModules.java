/*
 * Registers PackingSearchViewModel with the Hilt view model lookup through two Dagger modules.
 * BindsModule maps the view model as a ViewModel under its fully qualified class name, and
 * KeyModule contributes that same name to the key set. The two literal strings must match exactly,
 * or the key and the map entry would no longer point to the same class.
 */
package com.dorvoto.packing_system_2021.ui.packing_search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PackingSearchViewModel_HiltModules {
  private PackingSearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @StringKey("com.dorvoto.packing_system_2021.ui.packing_search.PackingSearchViewModel")
    public abstract ViewModel binds(PackingSearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoSet
    public static String provide() {
      return "com.dorvoto.packing_system_2021.ui.packing_search.PackingSearchViewModel";
    }
  }
}
