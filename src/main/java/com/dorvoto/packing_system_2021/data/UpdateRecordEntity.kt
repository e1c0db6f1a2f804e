package com.dorvoto.packing_system_2021.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id at 0 lets Room generate the key on insert.
 */
@Entity(tableName = "update_record")
data class UpdateRecordEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val lastTime: String
)
