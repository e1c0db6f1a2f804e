/*
 * Hilt module, installed in the app-wide component, that builds the Room database once and takes
 * each DAO from it. Because the database provider is @Singleton, every DAO below comes from the
 * same PackingDatabase. The DAO providers are unscoped, so Hilt calls the accessor again for each
 * injection.
 */
package com.dorvoto.packing_system_2021.di

import android.content.Context

import com.dorvoto.packing_system_2021.data.PackingDao
import com.dorvoto.packing_system_2021.data.PackingDatabase
import com.dorvoto.packing_system_2021.data.UpdateRecordDao
import com.dorvoto.packing_system_2021.data.ValidationRecordDao

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {

    @Singleton
    @Provides
    fun providePackingDatabase(@ApplicationContext context: Context): PackingDatabase {
        return PackingDatabase.getInstance(context)
    }

    @Provides
    fun providePackingDao(appDatabase: PackingDatabase): PackingDao {
        return appDatabase.packingDao()
    }

    @Provides
    fun provideValidationRecordDao(appDatabase: PackingDatabase): ValidationRecordDao {
        return appDatabase.validationRecordDao()
    }

    @Provides
    fun provideUpdateRecordDao(appDatabase: PackingDatabase): UpdateRecordDao {
        return appDatabase.updateRecordDao()
    }
}
