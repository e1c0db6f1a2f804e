/*
 * Runs the search screen. Text entered in the search field goes to PackingSearchViewModel.search,
 * the resulting rows flow into an RvPackingSearchAdapter, and the print button sends them to the
 * Bluetooth printer. Printing needs the injected printer manager and preferences plus the printer
 * configuration from a DataStore. Each of these is read once, in a coroutine tied to the view's
 * lifecycle.
 */
package com.dorvoto.packing_system_2021.ui.packing_search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.dorvoto.packing_system_2021.R
import com.dorvoto.packing_system_2021.adapters.RvPackingSearchAdapter
import com.dorvoto.packing_system_2021.bluetooth.BluetoothPrinterManager
import com.dorvoto.packing_system_2021.bluetooth.btPrinterConfigurationDataStore
import com.dorvoto.packing_system_2021.data.PackingPreferences
import com.dorvoto.packing_system_2021.databinding.PackingSearchFragmentBinding
import com.dorvoto.packing_system_2021.models.PrintModel
import com.dorvoto.packing_system_2021.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PackingSearchFragment : Hilt_PackingSearchFragment() {
    private val viewModel: PackingSearchViewModel by viewModels()

    private lateinit var binding: PackingSearchFragmentBinding

    @Inject
    lateinit var bluetoothPrinterManager: BluetoothPrinterManager

    @Inject
    lateinit var packingPreferences: PackingPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PackingSearchFragmentBinding.inflate(inflater, container, false)
        // A new adapter is made for each view. Observing with viewLifecycleOwner stops updates
        // when the view is destroyed, so an old adapter is not fed after that.
        val adapter = RvPackingSearchAdapter()
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.rvPackingSearchList.adapter = adapter
        viewModel.packingList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()
        binding.packingSearchToolbar.setupWithNavController(navController, AppBarConfiguration(navController.graph))
        // The scanner's Enter (or the keyboard's action) searches for the box number or barcode.
        binding.etPackingSearchPackageNumberBarcode.setOnEditorActionListener { textView, _, _ ->
            viewModel.search(textView.text.toString())
            // Returning true marks the action as handled, so no default handling follows.
            true
        }
        binding.btnPackingSearchPrint.setOnClickListener { print() }
    }

    /**
     * Prints the found rows as the packing screen prints a box: per-item weight times the count.
     */
    private fun print() {
        // Without a connected printer, only a toast is shown.
        if (!bluetoothPrinterManager.isConnected()) {
            showToast(requireContext(), R.string.msg_print_connect_fail)
            return
        }
        val list = viewModel.packingList.value
        // Nothing is printed before a search has produced a value, or when it found no rows.
        if (list.isNullOrEmpty()) return
        // Taken before launching, because requireContext throws once the fragment is detached.
        val context = requireContext().applicationContext
        viewLifecycleOwner.lifecycleScope.launch {
            // A missing or non-numeric weight counts as 0. Example: "1.5" with 4 rows gives 1.5f *
            // 4 = 6.0f, sent as "6.0".
            val perWeight = packingPreferences.perWeight.first().toFloatOrNull() ?: 0f
            val configuration = context.btPrinterConfigurationDataStore.data.first()
            bluetoothPrinterManager.print(PrintModel(list, (perWeight * list.size).toString()), configuration)
        }
    }
}
