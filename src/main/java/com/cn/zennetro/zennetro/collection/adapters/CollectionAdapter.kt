/*
 * Adapter that shows saved entries as cards. Each card has a title, pinyin, first meaning and a
 * bookmark icon. Row backgrounds cycle through four colours by position. Row taps and bookmark
 * taps go to the listener with the row's layout position. The adapter never changes isCollected
 * itself, so the icon only updates once the caller edits the data and rebinds the row.
 */
package com.cn.zennetro.zennetro.collection.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cn.zennetro.common.utils.ContentTransUtil
import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.databinding.ItemCollectionBinding
import com.cn.zennetro.zennetro.global.models.CollectionItem
import com.cn.zennetro.zennetro.interfaces.OnCollectionItemClickListener

class CollectionAdapter(
    var mContext: Context,
    var dataList: List<CollectionItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The setter is private; callers assign the listener through setItemClickListener.
     */
    var itemClickListener: OnCollectionItemClickListener? = null
        private set

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position is read when the click happens, not when the row is bound, so it matches
        // the row's current place in the layout.
        holder.itemView.setOnClickListener { v ->
            itemClickListener?.onItemClick(holder.layoutPosition)
        }
        // The cast holds because onCreateViewHolder only creates CollectionAdapterViewHolder.
        val viewHolder = holder as CollectionAdapterViewHolder
        viewHolder.bind(dataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCollectionBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return CollectionAdapterViewHolder(binding)
    }

    inner class CollectionAdapterViewHolder(val itemBinding: ItemCollectionBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(ciTiao: CollectionItem) {
            // The colour repeats every four rows; for example, position 5 gives 5 % 4 = 1, which
            // is pink.
            when (layoutPosition % 4) {
                0 -> itemBinding.bg.setBackgroundResource(R.drawable.bg_blue_round_rectangle16)
                1 -> itemBinding.bg.setBackgroundResource(R.drawable.bg_pink_round_rectangle16)
                2 -> itemBinding.bg.setBackgroundResource(R.drawable.bg_green_round_rectangle16)
                3 -> itemBinding.bg.setBackgroundResource(R.drawable.bg_yellow_round_rectangle16)
            }
            val title = ciTiao.getEntryValue()
            ContentTransUtil.setCollectionTitleText(title, itemBinding.word)

            // An empty value is set explicitly so a recycled view does not keep the previous row's
            // pinyin.
            if (!TextUtils.isEmpty(ciTiao.getPinyinValue())) {
                itemBinding.pinYin.text = ciTiao.getPinyinValue()
            } else {
                itemBinding.pinYin.text = ""
            }

            if (!TextUtils.isEmpty(ciTiao.getFirstYixiangValue())) {
                // "<br/>" tags become spaces before the meaning text is passed to setEnText.
                ContentTransUtil.setEnText(
                    ciTiao.getFirstYixiangValue().replace("<br/>", " "),
                    itemBinding.shiYi
                )
            } else {
                itemBinding.shiYi.text = ""
            }
            // Only reports the tap; the caller must flip the item's state and refresh the row for
            // the icon to change.
            itemBinding.collectionBt.setOnClickListener { _: View? ->
                itemClickListener?.onToggleClick(layoutPosition)
            }
            if (ciTiao.isCollected()) {
                itemBinding.collectionBt.setImageResource(R.drawable.icon_collection)
            } else {
                itemBinding.collectionBt.setImageResource(R.drawable.icon_uncollection)
            }
        }
    }

    fun setItemClickListener(listener: OnCollectionItemClickListener?) {
        itemClickListener = listener
    }

}
