/*
 * Room DAO for the validation_records table. Single and batch inserts replace any row whose id
 * already exists, and reads come back as a Flow rather than a one-off list.
 */
package com.dorvoto.packing_system_2021.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

@Dao
interface ValidationRecordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(packing: ValidationRecordEntity)

    @Delete
    suspend fun delete(packing: ValidationRecordEntity)

    @Update
    suspend fun update(packing: ValidationRecordEntity)

    /**
     * Rows come newest-first by id. Room re-emits the whole list each time the table changes, so
     * collectors also see later inserts and deletes.
     */
    @Query("SELECT * FROM validation_records ORDER BY id DESC")
    fun getAll(): Flow<List<ValidationRecordEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<ValidationRecordEntity>)

    @Query("DELETE FROM validation_records")
    suspend fun deleteAll()
}
