/*
 * Shows LanguageModel entries as rows, each with its name and, when isChecked is set, a highlight
 * colour and a visible tag view. The host supplies dataList and itemClickListener. A tapped row
 * reports its position to that listener, and the host decides what the position means.
 */
package com.cn.zennetro.zennetro.mine.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.databinding.ItemChoiceBinding
import com.cn.zennetro.zennetro.interfaces.OnItemClickListener
import com.cn.zennetro.zennetro.mine.models.LanguageModel

/**
 * 语言选择时适配器
 */
class LanguageChoicesAdapter(var mContext: Context, var dataList: List<LanguageModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var itemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val choice = dataList[position]
        // The cast holds because onCreateViewHolder only ever creates DefaultAdapterViewHolder.
        val viewHolder = holder as DefaultAdapterViewHolder
        viewHolder.bind(choice)
        // itemClickListener and layoutPosition are both read at click time, not at bind time. A
        // listener set after binding still gets taps, and the reported position is the row's
        // current one; with no listener the tap does nothing.
        viewHolder.itemView.setOnClickListener(View.OnClickListener { view: View? ->
            if (itemClickListener != null) {
                itemClickListener!!.onItemClick(
                    viewHolder.layoutPosition
                )
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DefaultAdapterViewHolder(
            ItemChoiceBinding.inflate(
                LayoutInflater.from(mContext),
                parent,
                false
            )
        )
    }

    inner class DefaultAdapterViewHolder(val itemBinding: ItemChoiceBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Both branches set the colour and the tag visibility, so a recycled row never keeps the
         * checked look of the item it showed before.
         */
        fun bind(choice: LanguageModel) {
            itemBinding.choice.text = choice.name
            if (choice.isChecked) {
                itemBinding.choice.setTextColor(ContextCompat.getColor(mContext, R.color.color_5468FF))
                itemBinding.tag.visibility = View.VISIBLE
            } else {
                itemBinding.choice.setTextColor(ContextCompat.getColor(mContext, R.color.color_344356))
                itemBinding.tag.visibility = View.GONE
            }
        }
    }
}
