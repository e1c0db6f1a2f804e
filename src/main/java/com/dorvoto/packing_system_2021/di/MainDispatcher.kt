package com.dorvoto.packing_system_2021.di

import javax.inject.Qualifier

/**
 * Qualifier for Main dispatcher.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcher
