/*
 * Shows a list of SearchItem results in a RecyclerView, inflating one item binding per view holder
 * and filling its views in bind. onCreateViewHolder only builds SearchResultViewHolder, so
 * onBindViewHolder can cast to it. Row clicks are passed by position to the optional
 * itemClickListener.
 */
package com.cn.zennetro.zennetro.search.adapters

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cn.zennetro.common.utils.ContentTransUtil
import com.cn.zennetro.zennetro.databinding.ItemSearchResultBinding
import com.cn.zennetro.zennetro.global.models.SearchItem
import com.cn.zennetro.zennetro.interfaces.OnItemClickListener

class SearchResultAdapter (var mContext: Context,
                           var dataList: List<SearchItem> ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    var itemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        //添加item的点击监听
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(holder.layoutPosition) }
        val item: SearchItem = dataList[position]
        (holder as SearchResultViewHolder).bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(mContext)
        val binding = ItemSearchResultBinding.inflate(
            layoutInflater,
            parent,
            false
        )
        return SearchResultViewHolder(binding)
    }

    inner class SearchResultViewHolder(val binding: ItemSearchResultBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {

        fun bind(ciTiao: SearchItem) {
            // Each empty branch clears its view, because a recycled holder would otherwise keep
            // the text of an earlier item.
            if (!TextUtils.isEmpty(ciTiao.entryValue)) {
                val word = ciTiao.entryValue!!
                val languageValue = ciTiao.languageValue
                // A null languageValue takes the else branch, the same as any value other than 2.
                if (languageValue!= null&&languageValue==2){
                    ContentTransUtil.setDefaultFontText(word, binding.word)
                }else {
                    ContentTransUtil.setCollectionTitleText(word, binding.word)
                }
            } else {
                binding.word.text = ""
            }
            if (!TextUtils.isEmpty(ciTiao.pinyinValue)) {


                // Turns <KEY> markers into colored font tags and wraps the result in brackets, so
                // "ni<KEY>hao</KEY>" renders as "[ nihao ]" with only hao colored.
                val pinyin = Html.fromHtml(
                    "[ " + ciTiao.pinyinValue!!.replace(
                        "<KEY>",
                        "<font color='#DA4242'>"
                    )
                        .replace("</KEY>", "</font>") + " ]"
                )
                binding.tvRecommendMsg.text = pinyin
            } else {
                binding.tvRecommendMsg.text = ""
            }
            if (!TextUtils.isEmpty(ciTiao.firstYixiangValue)) {
                // Replaces line breaks with spaces so the first meaning shows as one run of text.
                val firstMeaning = ciTiao.firstYixiangValue!!.replace("<br/>",
                    " "
                )
                ContentTransUtil.setEnText(firstMeaning, binding.shiYi)

            } else {
                binding.shiYi.text = ""
            }
        }

    }
}
