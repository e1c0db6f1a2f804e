/*
 * Supplies an AuthService by calling NetworkModule.provideAuthService, with the module as the only
 * input and no other providers. get() delegates to the static provideAuthService, which rejects a
 * null result.
 */
package com.dorvoto.packing_system_2021.di;

import com.dorvoto.packing_system_2021.api.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideAuthServiceFactory implements Factory<AuthService> {
  private final NetworkModule module;

  public NetworkModule_ProvideAuthServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public AuthService get() {
    return provideAuthService(module);
  }

  public static NetworkModule_ProvideAuthServiceFactory create(NetworkModule module) {
    return new NetworkModule_ProvideAuthServiceFactory(module);
  }

  public static AuthService provideAuthService(NetworkModule instance) {
    // Each call asks the module again; this class caches nothing.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthService());
  }
}
