/*
 * Provides dashboard actions: exporting stored packing records to a spreadsheet and sharing it,
 * deleting all records, and reading a version entry. Coroutines run in viewModelScope, so they are
 * cancelled when the ViewModel is cleared. Export runs on the injected dispatcher.
 */
package com.dorvoto.packing_system_2021.ui.dashboard

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvoto.libaray.utils.DateUtil
import com.dorvoto.libaray.utils.ExcelUtil
import com.dorvoto.libaray.utils.FileUtil
import com.dorvoto.libaray.utils.Logger
import com.dorvoto.packing_system_2021.data.AuthRepository
import com.dorvoto.packing_system_2021.data.PackingPreferences
import com.dorvoto.packing_system_2021.data.PackingRepository
import com.dorvoto.packing_system_2021.data.UpdateRecordRepository
import com.dorvoto.packing_system_2021.models.VersionModel
import com.dorvoto.packing_system_2021.utils.Utils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.take

@HiltViewModel
class DashboardViewModel
@Inject
constructor(
    private val packingRepository: PackingRepository,
    private val ioDispatcher: CoroutineDispatcher,
    @ApplicationContext private val appContext: Context,
    private val preferences: PackingPreferences,
    private val authRepository: AuthRepository,
    private val updateRecordRepository: UpdateRecordRepository,
) : ViewModel() {
    private val TAG = "DashboardViewModel"

    fun export(context: Context) {
        viewModelScope.launch(ioDispatcher) {
            // take(1) ends the collection after the first emission, so one export is made from the
            // current records instead of a new one on every later data change.
            packingRepository.getAll().take(1).collect { packingModels ->
                val excelModel = Utils.getExcelModel(packingModels)
                // The name comes from the current datetime number, so exports made at different
                // times get different names.
                val file =
                    FileUtil.makeFile(DateUtil.getCurrentDatetimeNumber() + ".xls", "示例应用")
                Logger.d(excelModel.toString())
                ExcelUtil.exportDataIntoExcel(
                    context, excelModel.columnTitles, excelModel.rows, file = file
                )
                // Sharing must follow the export call so the file already holds the written rows.
                FileUtil.shareFile(context, file)
            }
        }

    }

    fun eraseData() {
        // No dispatcher is given, so this uses the scope's default dispatcher, unlike export.
        viewModelScope.launch {
            packingRepository.deleteAll()
        }
    }

    private suspend fun getVersion(context: Context): VersionModel {
        val v = authRepository.getVersion("com.dorvoto.packing_system_2021")
        // With an empty result list, a VersionModel(0) is returned; otherwise the first entry is
        // used.
        return if (v.data.isEmpty()) VersionModel(0) else v.data.first()
    }

}
