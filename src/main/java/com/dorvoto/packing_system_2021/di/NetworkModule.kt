/*
 * Hilt module that supplies one app-wide AuthService, built by its create factory the first time
 * something injects it.
 */
package com.dorvoto.packing_system_2021.di

import com.dorvoto.packing_system_2021.api.AuthService

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

    @Provides
    @Singleton
    fun provideAuthService(): AuthService {
        return AuthService.create()
    }
}
