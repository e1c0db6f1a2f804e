/*
 * Persists packing settings and app-update state in one Preferences DataStore. Each value is read
 * as a Flow that re-emits whenever the stored preferences change, and is written by a suspend
 * setter that edits a single key. The packing getters replace an unset value with a default. The
 * update getters use getData, so they emit null until a value is first saved.
 */
package com.dorvoto.packing_system_2021.data

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.dorvoto.packing_system_2021.utils.PER_PACKAGE_COUNT_DEFAULT
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PackingPreferences @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val TAG = "PackingPreferences"

    companion object {
        private const val PREFERENCES_NAME = "preferences"
        internal val PER_PACKAGE_COUNT = stringPreferencesKey("perPackageCount")
        internal val PER_WEIGHT = stringPreferencesKey("perWeight")
        internal val UNIQUE_BARCODE = booleanPreferencesKey("uniqueBarcode")
        private val APK_URL = stringPreferencesKey("apkUrl")
        private val NEW_VERSION = stringPreferencesKey("newVersion")
        /**
         * Changing any key string here orphans values already saved on devices.
         */
        private val IS_UPDATED = booleanPreferencesKey("isUpdated")
        private val IS_UPDATE_CANCEL_BY_USER = booleanPreferencesKey("isUpdateCancelByUser")

        // Single DataStore per process, shared by all instances
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = PREFERENCES_NAME)
    }

    /**
     * An unset count reads as PER_PACKAGE_COUNT_DEFAULT, so collectors never see null here.
     */
    val perPackageCount: Flow<String>
        get() = context.dataStore.data.map { preferences -> preferences[PER_PACKAGE_COUNT] ?: PER_PACKAGE_COUNT_DEFAULT }

    /**
     * A null argument skips the edit and leaves the saved count in place, so this method cannot
     * clear the value.
     */
    suspend fun setPerPackageCount(perPackageCount: String?) {
        perPackageCount?.let {
            context.dataStore.edit { preferences -> preferences[PER_PACKAGE_COUNT] = perPackageCount }
        }
    }

    val perWeight: Flow<String>
        get() {
            // The log runs each time the property is read, because each read builds a new Flow; it
            // does not run on every emission.
            Log.d(TAG, "getPerWeight")
            // An unset weight reads as "", the same as a saved empty string.
            return context.dataStore.data.map { preferences -> preferences[PER_WEIGHT] ?: "" }
        }

    suspend fun setPerWeight(value: String?) {
        value?.let {
            Log.d(TAG, value)
            setData(value, PER_WEIGHT)
        }
    }

    /**
     * Null means the flag was never written, which differs from a stored false.
     */
    fun getIsUpdated(): Flow<Boolean?> = getData(IS_UPDATED)
    suspend fun setIsUpdated(value: Boolean) = setData(value, IS_UPDATED)

    val uniqueBarcode: Flow<Boolean>
        get() = context.dataStore.data.map { preferences -> preferences[UNIQUE_BARCODE] ?: false }

    suspend fun setUniqueBarcode(value: Boolean) = setData(value, UNIQUE_BARCODE)

    suspend fun setIsUpdateCancelByUser(value: Boolean) = setData(value, IS_UPDATE_CANCEL_BY_USER)
    fun getIsUpdateCancelByUser(): Flow<Boolean?> = getData(IS_UPDATE_CANCEL_BY_USER)


    val APKUrl: Flow<String?>
        get() = getData(APK_URL)

    suspend fun setAPKUrl(value: String) = setData(value, APK_URL)

    val newVersion: Flow<String?>
        get() = getData(NEW_VERSION)

    suspend fun setNewVersion(value: String) = setData(value, NEW_VERSION)

    /**
     * The key's type parameter fixes the emitted type, so a boolean key yields Flow<Boolean?>.
     */
    private fun <T> getData(key: Preferences.Key<T>): Flow<T?> =
        context.dataStore.data.map { preferences -> preferences[key] }

    /**
     * edit suspends until the change is written, so callers can rely on it once this returns.
     */
    private suspend fun <T> setData(value: T, key: Preferences.Key<T>) {
        context.dataStore.edit { preferences -> preferences[key] = value }
    }
}
