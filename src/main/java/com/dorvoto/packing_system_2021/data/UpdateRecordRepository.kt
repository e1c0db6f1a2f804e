/*
 * Hilt keeps a single instance of this class, which passes each suspend call unchanged to
 * UpdateRecordDao, so callers must run inside a coroutine.
 */
package com.dorvoto.packing_system_2021.data

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UpdateRecordRepository @Inject constructor(
    private val updateRecordDao: UpdateRecordDao
) {
    /**
     * Null from the DAO is passed straight through to the caller.
     */
    suspend fun getLast(): UpdateRecordEntity? {
        return updateRecordDao.getLast()
    }

    suspend fun insert(item: UpdateRecordEntity) {
        updateRecordDao.insert(item)
    }

    suspend fun delete(item: UpdateRecordEntity) {
        updateRecordDao.delete(item)
    }

    suspend fun deleteAll() {
        updateRecordDao.deleteAll()
    }

    suspend fun update(item: UpdateRecordEntity) {
        updateRecordDao.update(item)
    }
}
