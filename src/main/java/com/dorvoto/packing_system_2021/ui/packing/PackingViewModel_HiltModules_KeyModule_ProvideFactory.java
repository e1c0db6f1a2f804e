/*
 * Supplies the PackingViewModel key string to Dagger through a stateless, shared factory. Both
 * get() and the static provide() delegate to KeyModule.provide() and reject a null result through
 * checkNotNullFromProvides. create() hands back one instance, which the nested holder class
 * initialises on first use.
 */
package com.dorvoto.packing_system_2021.ui.packing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PackingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PackingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PackingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PackingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PackingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
