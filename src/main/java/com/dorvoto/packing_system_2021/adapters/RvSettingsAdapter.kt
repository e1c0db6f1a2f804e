/*
 * Lists BluetoothModel entries in data-bound rows, and a click on a row hands that row's model to
 * the listener's lambda. Across submitList calls, rows are matched by device address. A device
 * whose other fields change is therefore updated in place rather than moved.
 */
package com.dorvoto.packing_system_2021.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorvoto.packing_system_2021.databinding.RvSettingsBluetoothRowBinding
import com.dorvoto.packing_system_2021.models.BluetoothModel

/**
 * The Bluetooth devices found or paired; tapping one hands it to the listener.
 */
class RvSettingsAdapter(private val clickListener: RvSettingsListener) :
    ListAdapter<BluetoothModel, RvSettingsAdapter.ViewHolder>(BluetoothDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        RvSettingsBluetoothRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setItem(getItem(position))
        // The binding holds the listener; its onClick runs the caller's lambda with the model that
        // was tapped.
        holder.binding.setClickListener(clickListener)
        holder.binding.executePendingBindings()
    }

    class ViewHolder(val binding: RvSettingsBluetoothRowBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Private, so only this adapter diffs BluetoothModel lists this way.
     */
    private object BluetoothDiffCallback : DiffUtil.ItemCallback<BluetoothModel>() {
        override fun areItemsTheSame(oldItem: BluetoothModel, newItem: BluetoothModel) =
            oldItem.address == newItem.address

        override fun areContentsTheSame(oldItem: BluetoothModel, newItem: BluetoothModel) = oldItem == newItem
    }
}

/**
 * A plain class with an onClick method, so the binding can store the lambda as a variable.
 */
class RvSettingsListener(val clickListener: (item: BluetoothModel) -> Unit) {
    fun onClick(item: BluetoothModel) = clickListener(item)
}
