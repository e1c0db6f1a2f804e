/*
 * Single injected gateway to PackingDao. Each method delegates one to one, so the Flow and suspend
 * behaviour and conflict rules come from the DAO unchanged.
 */
package com.dorvoto.packing_system_2021.data

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

@Singleton
class PackingRepository @Inject constructor(private val packingDao: PackingDao) {

    fun getAll(): Flow<List<PackingEntity>> = packingDao.getAll()

    fun getPackingListBy(packageNum: String): Flow<List<PackingEntity>> =
        packingDao.getPackingListBy(packageNum)

    fun getPackingListOr(packageNumOrBarcode: String): Flow<List<PackingEntity>> =
        packingDao.getPackingListOr(packageNumOrBarcode)

    suspend fun insert(packing: PackingEntity) = packingDao.insert(packing)

    suspend fun delete(packing: PackingEntity) = packingDao.delete(packing)

    suspend fun deleteAll() = packingDao.deleteAll()

    suspend fun update(packing: PackingEntity) = packingDao.update(packing)

    suspend fun getById(id: Int): PackingEntity? = packingDao.getById(id)

    suspend fun countByBarcode(barcode: String): Int = packingDao.countByBarcode(barcode)

}
