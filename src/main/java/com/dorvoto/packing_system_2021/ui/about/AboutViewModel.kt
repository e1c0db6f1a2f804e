/*
 * Exposes the installed version name and the stored newVersion preference for the about layout.
 * asLiveData collects the preference flow only while the LiveData has an active observer.
 */
package com.dorvoto.packing_system_2021.ui.about

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.dorvoto.packing_system_2021.BuildConfig
import com.dorvoto.packing_system_2021.data.PackingPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The installed version and the newest version the preferences have recorded (null until one is
 * saved).
 */
@HiltViewModel
class AboutViewModel @Inject constructor(packingPreferences: PackingPreferences) : ViewModel() {
    val versionName: String = BuildConfig.VERSION_NAME

    val newVersion: LiveData<String?> = packingPreferences.newVersion.asLiveData()
}
