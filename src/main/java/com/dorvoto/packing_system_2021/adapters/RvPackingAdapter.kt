/*
 * Shows PackingEntity rows in data-bound row views and passes taps to the caller's lambda through
 * RvPackingListener. PackingDiffCallback is shared with the search adapter and lets submitList
 * rebind only the rows that changed.
 */
package com.dorvoto.packing_system_2021.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorvoto.packing_system_2021.data.PackingEntity
import com.dorvoto.packing_system_2021.databinding.RvPackingRowBinding

/**
 * The rows of the box being packed.
 */
class RvPackingAdapter(private val clickListener: RvPackingListener) :
    ListAdapter<PackingEntity, RvPackingAdapter.ViewHolder>(PackingDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        RvPackingRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The item and listener are set on every bind, since a recycled holder still carries the
        // previous row's item.
        holder.binding.setItem(getItem(position))
        holder.binding.setClickListener(clickListener)
        // Applies the bindings at once rather than on the next frame, so a recycled row never
        // shows old data while the list scrolls.
        holder.binding.executePendingBindings()
    }

    class ViewHolder(val binding: RvPackingRowBinding) : RecyclerView.ViewHolder(binding.root)
}

/**
 * Wraps the lambda in a class with an onClick method, so the binding can hold it as a variable.
 */
class RvPackingListener(val clickListener: (item: PackingEntity) -> Unit) {
    fun onClick(item: PackingEntity) = clickListener(item)
}

object PackingDiffCallback : DiffUtil.ItemCallback<PackingEntity>() {
    /**
     * Rows with the same id count as the same row, so a changed row is updated in place instead of
     * being removed and added again.
     */
    override fun areItemsTheSame(oldItem: PackingEntity, newItem: PackingEntity) = oldItem.id == newItem.id

    /**
     * Uses PackingEntity.equals; only rows for which it returns false are bound again.
     */
    override fun areContentsTheSame(oldItem: PackingEntity, newItem: PackingEntity) = oldItem == newItem
}
