/*
 * Shows picked photos in a grid, with a trailing add tile while fewer than maxCount photos are
 * held. The item count and view type are both derived from dataList.size: the position equal to
 * that size is the add slot. The add tile calls onAddPicClickListener. Each photo tile loads its
 * uri with Coil and has a delete button that removes the entry and notifies the adapter, so the
 * add tile comes back once the list drops below the limit.
 */
package com.cn.zennetro.zennetro.mine.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.cn.zennetro.common.pic.models.PhotoBean
import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.databinding.ItemFilterImageBinding
import com.cn.zennetro.zennetro.interfaces.OnItemClickListener

class GridImageAdapter(
    var mContext: Context,
    var onAddPicClickListener: OnAddPicClickListener, var dataList: MutableList<PhotoBean>
) : RecyclerView.Adapter<GridImageAdapter.MyViewHolder>() {
    var onItemClickListener: OnItemClickListener? = null
    var label: String = ""
    /**
     * With maxCount 9, three photos give four items with the add tile at position 3, and nine
     * photos give nine items with no add tile.
     */
    var maxCount = 9
    val viewTypeAdd = 0x0001

    val viewTypeImage = 0x0002

    /**
     * The bounds check skips NO_POSITION and stale indexes, and the range change afterwards
     * rebinds the tiles after the removed one so their positions refresh.
     */
    fun removeItem(position: Int) {
        try {
            if (position != RecyclerView.NO_POSITION && dataList.size > position) {
                dataList.removeAt(position)
                notifyItemRemoved(position)
                notifyItemRangeChanged(position, dataList.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        // One extra slot for the "add picture" button while below the limit
        return if (dataList.size < maxCount) {
            dataList.size + 1
        } else {
            dataList.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isAddPosition(position)) {
            viewTypeAdd
        } else viewTypeImage

    }

    fun isAddPosition(position: Int): Boolean {
        // When the list is full, no position below getItemCount equals dataList.size, so no add
        // slot appears.
        return position == dataList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val params = holder.itemView.layoutParams
        // Tiles are square at one fifth of the screen width, for example 1080 / 5 = 216 px.
        params.width = mContext.resources.displayMetrics.widthPixels / 5
        params.height = mContext.resources.displayMetrics.widthPixels / 5
        holder.itemView.layoutParams = params
        if (getItemViewType(position) == viewTypeAdd) {
            // The add slot has no entry in dataList, so an empty PhotoBean is passed in its place.
            holder.bind(position, PhotoBean())
        } else {
            holder.bind(position, dataList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = ItemFilterImageBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return MyViewHolder(binding)
    }

    inner class MyViewHolder(val binding: ItemFilterImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, photoBean: PhotoBean) {
            if (getItemViewType(position) == viewTypeAdd) {
                binding.fiv.setImageResource(R.mipmap.icon_add_pic)
                binding.fiv.setOnClickListener { onAddPicClickListener.onAddPicClick() }
                binding.ivDel.visibility = View.INVISIBLE
            } else {
                binding.ivDel.visibility = View.VISIBLE
                binding.ivDel.setOnClickListener {
                    // The position is read at tap time because earlier deletions can shift this
                    // tile away from the position it was bound with.
                    val position = layoutPosition
                    if (position != RecyclerView.NO_POSITION && dataList.size > position) {
                        try {
                            dataList.removeAt(position)
                            notifyItemRemoved(position)
                            notifyItemRangeChanged(position, dataList.size)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // Coil loads the photo's uri into the tile asynchronously.
                binding.fiv.load(photoBean.uri)
            }
        }

    }

    /**
     * Callback supplied by the owner and called when the add tile is tapped.
     */
    interface OnAddPicClickListener {
        fun onAddPicClick()
    }
}
