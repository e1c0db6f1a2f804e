/*
 * Read-only list of the PackingEntity rows a search returns. Each row is bound from its item
 * alone, with no click handling. Rows are diffed by PackingDiffCallback, first by id and then by
 * equality.
 */
package com.dorvoto.packing_system_2021.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorvoto.packing_system_2021.data.PackingEntity
import com.dorvoto.packing_system_2021.databinding.RvPackingSearchRowBinding

/**
 * The rows the search found.
 */
class RvPackingSearchAdapter :
    ListAdapter<PackingEntity, RvPackingSearchAdapter.ViewHolder>(PackingDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        RvPackingSearchRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setItem(getItem(position))
        // Binding at once keeps a recycled row from briefly showing the item it held before.
        holder.binding.executePendingBindings()
    }

    class ViewHolder(val binding: RvPackingSearchRowBinding) : RecyclerView.ViewHolder(binding.root)
}
