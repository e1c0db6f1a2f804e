package com.dorvoto.packing_system_2021.di

import javax.inject.Qualifier

/**
 * Qualifier for IO dispatcher.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher
