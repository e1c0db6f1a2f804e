/*
 * Registers SystemSettingsViewModel with the Hilt view model lookup through two Dagger modules.
 * BindsModule places it in the ViewModel map under its fully qualified class name, and KeyModule
 * adds the same name to the key set. These two strings must stay in step, so renaming or moving
 * the class means updating both.
 */
package com.dorvoto.packing_system_2021.ui.system_settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SystemSettingsViewModel_HiltModules {
  private SystemSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @StringKey("com.dorvoto.packing_system_2021.ui.system_settings.SystemSettingsViewModel")
    public abstract ViewModel binds(SystemSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoSet
    public static String provide() {
      return "com.dorvoto.packing_system_2021.ui.system_settings.SystemSettingsViewModel";
    }
  }
}
