/*
 * Shows the dashboard menu, where each button either moves to another screen through a navigation
 * action or calls DashboardViewModel to erase or export data. Erasing asks for confirmation in a
 * dialog first. onCreateView inflates the view binding and wires the listeners, and onViewCreated
 * then links the toolbar to the nav controller and asks for storage access. DashboardViewModel is
 * scoped to this fragment, while ShareViewModel comes from the hosting activity's scope.
 */
package com.dorvoto.packing_system_2021.ui.dashboard

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.dorvoto.packing_system_2021.R
import com.dorvoto.packing_system_2021.databinding.DashboardFragmentBinding
import com.dorvoto.packing_system_2021.ui.ShareViewModel
import com.dorvoto.packing_system_2021.utils.Utils
import com.dorvoto.packing_system_2021.utils.showToast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DashboardFragment : Hilt_DashboardFragment() {
    private val viewModel: DashboardViewModel by viewModels()
    /**
     * Because it is scoped to the activity, other fragments of the same activity get this same
     * instance.
     */
    private val shareViewModel: ShareViewModel by activityViewModels()

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DashboardFragmentBinding

    // region Lifecycle Events
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DashboardFragmentBinding.inflate(inflater, container, false)
        // This must follow the binding assignment, since initListener reads binding.
        initListener()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Making dashboardFragment the only top-level destination means the toolbar shows no up
        // arrow on this screen.
        binding.dashboardToolbar.setupWithNavController(
            findNavController(),
            AppBarConfiguration(setOf(R.id.dashboardFragment))
        )
        // request permission
        requestPermissionExternalStorage(requireActivity())
    } // endregion

    //region private function
    private fun requestPermissionExternalStorage(context: Context) {
        // On API 30 and later, a missing all-files permission opens the system settings screen,
        // and the code does not wait for the user's choice before going on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                val intent = Intent()
                intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                context.startActivity(intent)
            }
        }
        // This runtime request runs on every API level, including after the settings screen has
        // been launched above.
        val permissions: MutableList<String> = ArrayList()
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (!Utils.hasPermissions(context, permissions)) {
            // The cast relies on the caller passing requireActivity(); any other Context would
            // throw ClassCastException.
            ActivityCompat.requestPermissions(
                context as Activity,
                permissions.toTypedArray(),
                111
            )
        }
    }

    private fun initListener() {
        binding.btnDashboardMenuPacking.setOnClickListener {
            findNavController().navigate(R.id.action_dashboardFragment_to_packingFragment)
        }

        binding.btnDashboardMenuPackingSearch.setOnClickListener {
            findNavController().navigate(R.id.action_dashboardFragment_to_packingSearchFragment)
        }

        binding.btnDashboardMenuSystemSettings.setOnClickListener {
            findNavController().navigate(R.id.action_dashboardFragment_to_systemSettingsFragment)
        }

        binding.btnDashboardMenuEraseData.setOnClickListener {
            // The negative button's empty lambda just dismisses the dialog, and only the positive
            // button erases data.
            MaterialAlertDialogBuilder(
                requireContext(),
                R.style.Theme_MaterialComponents_DayNight_Dialog_Alert
            ).setMessage(resources.getString(R.string.msg_confirm_erase_data))
                .setNegativeButton(resources.getString(R.string.btn_cancel_label)) { _, _ -> }
                .setPositiveButton(resources.getString(R.string.btn_confirm_label)) { _, _ ->
                    viewModel.eraseData()
                    // The toast is shown as soon as eraseData returns, and no result from it is
                    // checked here.
                    context?.showToast(R.string.msg_success_erase_data)
                }.show()
        }

        binding.btnDashboardMenuExport.setOnClickListener {
            viewModel.export(requireContext())
            // As with erasing, this message is shown right after export returns.
            context?.showToast(R.string.msg_export_success)
        }

        binding.btnDashboardMenuAbout.setOnClickListener {
            findNavController().navigate(R.id.action_dashboardFragment_to_aboutFragment)
        }
    } //endregion

    companion object {
        /**
         * Returns a fragment with no arguments bundle.
         */
        fun newInstance() = DashboardFragment()
    }
}
