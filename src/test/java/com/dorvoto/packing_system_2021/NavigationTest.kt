/*
 * Walks the dashboard's four menu buttons in turn. After each tap it checks the NavController's
 * current destination, then presses that screen's toolbar up button and checks that navigation
 * lands back on the dashboard. The About screen also has its version text compared with the
 * build's version name.
 */
package com.dorvoto.packing_system_2021

import android.widget.TextView
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    @Test
    fun eachDashboardButtonOpensItsScreenAndTheToolbarGoesBack() {
        val activity = Host.launch()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.dashboardFragment, navController.currentDestination?.id)
        // Each triple is the button to tap, the destination it must open and the toolbar whose up
        // action leads back.
        listOf(
            Triple(R.id.btn_dashboard_menu_packing, R.id.packingFragment, R.id.packing_toolbar),
            Triple(R.id.btn_dashboard_menu_packing_search, R.id.packingSearchFragment, R.id.packing_search_toolbar),
            Triple(R.id.btn_dashboard_menu_system_settings, R.id.systemSettingsFragment, R.id.system_settings_toolbar),
            Triple(R.id.btn_dashboard_menu_about, R.id.aboutFragment, R.id.about_toolbar),
        ).forEach { (button, destination, toolbar) ->
            activity.click(button)
            assertEquals(destination, navController.currentDestination?.id)
            // Only the About screen is checked for content, and its version line must match
            // BuildConfig.VERSION_NAME exactly.
            if (destination == R.id.aboutFragment) {
                assertEquals(BuildConfig.VERSION_NAME, activity.view<TextView>(R.id.tv_about_version).text.toString())
            }
            activity.up(toolbar)
            assertEquals(R.id.dashboardFragment, navController.currentDestination?.id)
        }
    }
}
