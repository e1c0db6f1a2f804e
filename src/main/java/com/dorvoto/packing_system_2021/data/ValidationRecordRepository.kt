/*
 * Hilt keeps a single instance of this class, which passes each call straight to
 * ValidationRecordDao. Writes suspend, while getAll hands back the DAO's Flow.
 */
package com.dorvoto.packing_system_2021.data

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

@Singleton
class ValidationRecordRepository @Inject constructor(
    private val dao: ValidationRecordDao
) {
    /**
     * The Flow is returned uncollected, so the query runs only when a caller collects it.
     */
    fun getAll(): Flow<List<ValidationRecordEntity>> = dao.getAll()

    suspend fun insert(item: ValidationRecordEntity) {
        dao.insert(item)
    }

    suspend fun insertAll(items: List<ValidationRecordEntity>) {
        dao.insertAll(items)
    }

    suspend fun deleteAll() {
        dao.deleteAll()
    }

    suspend fun update(item: ValidationRecordEntity) {
        dao.update(item)
    }
}
