/*
 * Shows SuggestionStatusResult choices as RecyclerView rows. Gson parses each row's manyLanguage
 * JSON into a TypeName, and displayMode picks which language name is shown. Checked rows get the
 * accent colour and a visible tag, and unchecked rows get the plain colour with the tag hidden.
 * Taps go to onItemClickListener as a row index, and the adapter never changes isChecked itself,
 * so the caller updates dataList and refreshes the list.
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
import com.cn.zennetro.zennetro.mine.models.SuggestionStatusResult
import com.cn.zennetro.zennetro.mine.models.TypeName
import com.google.gson.Gson

class ChoicesAdapter(
    var displayMode: Int,
    var mContext: Context,
    var dataList: MutableList<SuggestionStatusResult>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val choice = dataList[position]
        (holder as DefaultAdapterViewHolder).bind(choice)
        holder.itemView.setOnClickListener {
            // layoutPosition is read when the tap happens, not at bind time, so the reported index
            // matches the row as currently laid out.
            onItemClickListener?.onItemClick(holder.layoutPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemChoiceBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return DefaultAdapterViewHolder(binding)
    }

    inner class DefaultAdapterViewHolder(val binding: ItemChoiceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(choice: SuggestionStatusResult) {
            // The JSON is parsed again on every bind, so manyLanguage must hold a TypeName object
            // with the language name fields.
            val typeName = Gson().fromJson(choice.manyLanguage, TypeName::class.java)
            // Display language: 0 = Chinese, 1 = Italian, 2 = English; other modes leave the text as is
            when (displayMode) {
                0 -> {
                    binding.choice.text = typeName.cnName
                }

                1 -> {
                    binding.choice.text = typeName.itName
                }

                2 -> {
                    binding.choice.text = typeName.enName
                }
            }
            // Both branches set the colour and the visibility because a recycled row keeps the
            // state of the item it showed before.
            if (choice.isChecked) {
                binding.choice.setTextColor(ContextCompat.getColor(mContext, R.color.color_5468FF))
                binding.tag.visibility = View.VISIBLE
            } else {
                binding.choice.setTextColor(ContextCompat.getColor(mContext, R.color.color_344356))
                binding.tag.visibility = View.GONE
            }
        }

    }
}
