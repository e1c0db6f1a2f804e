package com.dorvoto.packing_system_2021.di

import javax.inject.Qualifier

/**
 * Qualifier for Default dispatcher.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher
