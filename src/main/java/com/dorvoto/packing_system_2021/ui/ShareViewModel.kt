package com.dorvoto.packing_system_2021.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Activity-scoped view model the dashboard holds for the fragments of the one activity.
 */
@HiltViewModel
class ShareViewModel @Inject constructor() : ViewModel()
