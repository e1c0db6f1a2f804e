/*
 * Registers AboutViewModel with Hilt's ViewModel support: BindsModule binds the instance into a
 * map under the class's fully qualified name, and KeyModule contributes that same name to a key
 * set. Both literals must stay identical, so moving or renaming the class means updating both
 * strings together.
 */
package com.dorvoto.packing_system_2021.ui.about;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AboutViewModel_HiltModules {
  private AboutViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    /**
     * Private constructor on an abstract module; Dagger reads only the abstract binds method.
     */
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @StringKey("com.dorvoto.packing_system_2021.ui.about.AboutViewModel")
    public abstract ViewModel binds(AboutViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoSet
    public static String provide() {
      return "com.dorvoto.packing_system_2021.ui.about.AboutViewModel";
    }
  }
}
