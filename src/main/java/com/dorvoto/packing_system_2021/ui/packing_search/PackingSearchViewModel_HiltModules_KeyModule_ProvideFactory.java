/*
 * Supplies the PackingSearchViewModel key string to Dagger through a stateless, shared factory.
 * Both get() and provide() call KeyModule.provide() and pass the result through
 * checkNotNullFromProvides, which rejects a null. create() returns one instance, which the holder
 * class builds the first time it is accessed.
 */
package com.dorvoto.packing_system_2021.ui.packing_search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PackingSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PackingSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PackingSearchViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PackingSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PackingSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
