/*
 * Shows the icon disguise choices in a RecyclerView grid, each cell inflated from its binding and
 * filled from the item at its position. The caller handles taps through onClick. Setting
 * selectedId notifies nothing, so the mark moves only once the cells are bound again.
 */
package com.github.kr328.clash.design.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.kr328.clash.banana.IconDisguiseActivity.IconDisguiseAdapter.IconDisguiseViewHolder
import com.github.kr328.clash.banana.IconDisguiseActivity.IconItem
import com.github.kr328.clash.banana.databinding.ItemIconDisguiseBinding

/**
 * The icon disguise grid: one cell per icon, the one whose id is [selectedId] marked as chosen; a
 * tap hands its icon to [onClick].
 */
class IconGridAdapter(
    private val items: List<IconItem>,
    private val onClick: (IconItem) -> Unit,
) : RecyclerView.Adapter<IconDisguiseViewHolder>() {
    var selectedId: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        IconDisguiseViewHolder(ItemIconDisguiseBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: IconDisguiseViewHolder, position: Int) {
        val item = items[position]
        holder.binding.ivIcon.setImageResource(item.iconRes)
        holder.binding.tvName.setText(item.nameRes)
        holder.binding.flIconContainer.isSelected = item.id == selectedId
        // The listener is set again on each bind so that a recycled cell reports the item it now
        // shows.
        holder.binding.root.setOnClickListener { onClick(item) }
    }
}
