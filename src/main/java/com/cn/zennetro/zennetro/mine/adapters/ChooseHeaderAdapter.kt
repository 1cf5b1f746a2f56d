/*
 * Shows a grid of drawable resource ids as square avatar cells sized from the screen width. A cell
 * is covered when its id equals the header stored for headerName in either Config.maleHeaderMap or
 * Config.femaleHeaderMap. Taps report the index to onItemClickListener, and the caller decides
 * which header becomes selected.
 */
package com.cn.zennetro.zennetro.mine.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.zennetro.databinding.ItemChooseHeaderBinding
import com.cn.zennetro.zennetro.interfaces.OnItemClickListener

class ChooseHeaderAdapter(var mContext: Context, var dataList: MutableList<Int>, var headerName: String) :
    RecyclerView.Adapter<ChooseHeaderAdapter.HeaderViewHolder>() {
    var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val binding = ItemChooseHeaderBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return HeaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        val params = holder.itemView.layoutParams
        // Width and height use the same formula, so cells are square, for example (1080 - 50) /
        // 6.6 = 156.06, which truncates to 156 px.
        params.width = ((mContext.resources.displayMetrics.widthPixels-50) / 6.6).toInt()
        params.height = ((mContext.resources.displayMetrics.widthPixels-50) / 6.6).toInt()
        holder.itemView.layoutParams = params
        holder.bind(dataList[position])
        holder.itemView.setOnClickListener {
            // This captures the position given to this bind, so the index stays as it was until
            // the row is bound again.
            onItemClickListener?.onItemClick(position)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class HeaderViewHolder(val binding: ItemChooseHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(id: Int) {
            // Each list entry is a drawable resource id that is shown directly.
            binding.picture.setImageResource(id)
            val maleHeader = Config.maleHeaderMap[headerName]
            val femaleHeader = Config.femaleHeaderMap[headerName]
            // Mark the picture that is currently selected for this header
            if (maleHeader == id || femaleHeader == id) {
                binding.ivCover.visibility = View.VISIBLE
            } else {
                binding.ivCover.visibility = View.GONE
            }
        }

    }
}
