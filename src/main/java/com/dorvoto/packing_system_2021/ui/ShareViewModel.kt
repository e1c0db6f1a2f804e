package com.dorvoto.packing_system_2021.ui

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * Activity-scoped view model the dashboard holds for the fragments of the one activity.
 */
class ShareViewModel @Inject constructor() : ViewModel()
