/*
 * Supplies AuthRepository by taking an AuthService from its provider and passing it to the
 * constructor. create() wraps a provider, while newInstance() builds directly from a given
 * service.
 */
package com.dorvoto.packing_system_2021.data;

import com.dorvoto.packing_system_2021.api.AuthService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<AuthService> autServiceProvider;

  public AuthRepository_Factory(Provider<AuthService> autServiceProvider) {
    this.autServiceProvider = autServiceProvider;
  }

  @Override
  public AuthRepository get() {
    // Each call builds a new repository; whether the AuthService is shared depends on the
    // provider's scope.
    return newInstance(autServiceProvider.get());
  }

  public static AuthRepository_Factory create(Provider<AuthService> autServiceProvider) {
    return new AuthRepository_Factory(autServiceProvider);
  }

  public static AuthRepository newInstance(AuthService autService) {
    return new AuthRepository(autService);
  }
}
