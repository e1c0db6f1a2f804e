/*
 * Bundles each dashboard navigation action as a NavDirections value. Every factory returns an
 * ActionOnlyNavDirections that carries only its action id and no arguments. The private
 * constructor leaves the companion functions as the only way to use the class.
 */
package com.dorvoto.packing_system_2021.ui.dashboard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvoto.packing_system_2021.R

class DashboardFragmentDirections private constructor() {
  companion object {
    fun actionDashboardFragmentToPackingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dashboardFragment_to_packingFragment)

    fun actionDashboardFragmentToPackingSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dashboardFragment_to_packingSearchFragment)

    fun actionDashboardFragmentToSystemSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dashboardFragment_to_systemSettingsFragment)

    fun actionDashboardFragmentToAboutFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dashboardFragment_to_aboutFragment)
  }
}
