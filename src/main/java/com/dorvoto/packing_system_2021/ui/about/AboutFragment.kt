/*
 * Shows the about screen: it inflates the layout, gives it the view model and the view's
 * lifecycle, and hooks the toolbar to navigation.
 */
package com.dorvoto.packing_system_2021.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.dorvoto.packing_system_2021.databinding.AboutFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AboutFragment : Hilt_AboutFragment() {
    private val viewModel: AboutViewModel by viewModels()

    private lateinit var binding: AboutFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AboutFragmentBinding.inflate(inflater, container, false)
        // Without a lifecycle owner, LiveData used in the layout would not update; this owner
        // stops observing when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()
        // The graph's start destination counts as top level, so the toolbar shows an up arrow here
        // unless this is that destination.
        binding.aboutToolbar.setupWithNavController(navController, AppBarConfiguration(navController.graph))
    }
}
