/*
 * Room access to update_record. getLast reads one row without any ORDER BY, so which row it
 * returns is not fixed by the query.
 */
package com.dorvoto.packing_system_2021.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface UpdateRecordDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(item: UpdateRecordEntity)

    @Delete
    suspend fun delete(item: UpdateRecordEntity)

    @Query("DELETE FROM update_record")
    suspend fun deleteAll()

    @Update
    suspend fun update(item: UpdateRecordEntity)

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM update_record limit 1")
    suspend fun getLast(): UpdateRecordEntity?
}
