/*
 * Turns each search term into a live list of matching rows, and derives the row count and the
 * distinct-box count from that list.
 */
package com.dorvoto.packing_system_2021.ui.packing_search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.dorvoto.packing_system_2021.data.PackingEntity
import com.dorvoto.packing_system_2021.data.PackingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Finds the rows whose box number or barcode equals the searched value.
 */
@HiltViewModel
class PackingSearchViewModel @Inject constructor(
    private val packingRepository: PackingRepository,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Holds no value until search runs, so packingList and both counts have no value until then.
     */
    private val keyword = MutableLiveData<String>()

    val packingList: LiveData<List<PackingEntity>> = keyword.switchMap {
        // Each new keyword swaps in a fresh repository flow, collected on ioDispatcher; the
        // previous query is no longer observed.
        packingRepository.getPackingListOr(it).asLiveData(ioDispatcher)
    }

    /**
     * Number of rows found.
     */
    val goodsCount: LiveData<String> = packingList.map { it.size.toString() }

    /**
     * Number of distinct boxes among the rows found.
     */
    val packageCount: LiveData<String> = packingList.map { list ->
        list.map { it.packageNum }.distinct().size.toString()
    }

    fun search(packageNumOrBarcode: String) {
        // The term is trimmed, so " A12 " searches for "A12"; setting value must happen on the
        // main thread.
        keyword.value = packageNumOrBarcode.trim()
    }
}
