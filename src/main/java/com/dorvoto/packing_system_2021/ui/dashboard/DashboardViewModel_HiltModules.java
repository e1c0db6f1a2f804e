/*
 * Registers DashboardViewModel with Hilt's ViewModel support in two parts: BindsModule binds the
 * instance into a ViewModel map under the class's fully qualified name, and KeyModule adds the
 * same name to a key set. The two literals are identical, so any move or rename of the class has
 * to update both.
 */
package com.dorvoto.packing_system_2021.ui.dashboard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DashboardViewModel_HiltModules {
  private DashboardViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @StringKey("com.dorvoto.packing_system_2021.ui.dashboard.DashboardViewModel")
    public abstract ViewModel binds(DashboardViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoSet
    public static String provide() {
      return "com.dorvoto.packing_system_2021.ui.dashboard.DashboardViewModel";
    }
  }
}
