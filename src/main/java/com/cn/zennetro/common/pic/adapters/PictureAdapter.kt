/*
 * Shows device photos as RecyclerView items, each with a thumbnail, a check icon and a cover
 * colour. onCreateViewHolder inflates the item binding, and onBindViewHolder hands the PhotoBean
 * at a position to MyViewHolder.bind. bind combines the photo's own selection flag with the
 * adapter's selectable flag and forwards clicks to itemClickListener by position. photos and
 * selectable are read only during binding, so after changing them the adapter must be notified
 * before visible rows change.
 */
package com.cn.zennetro.common.pic.adapters

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.CancellationSignal
import android.provider.MediaStore
import android.util.Size
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.cn.zennetro.common.pic.models.PhotoBean
import com.cn.zennetro.zennetro.MyApplication
import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.databinding.ItemPictureBinding
import com.cn.zennetro.zennetro.interfaces.OnItemClickListener

class PictureAdapter(mContext: Context, dataList: List<PhotoBean>) :
    RecyclerView.Adapter<PictureAdapter.MyViewHolder>() {
    var context: Context = mContext
    var photos: List<PhotoBean> = dataList
    var itemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(position, photos[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding =
            ItemPictureBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        return MyViewHolder(binding)
    }

    inner class MyViewHolder(itemBinding: ItemPictureBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
        fun bind(position: Int, photoBean: PhotoBean) {
            binding.apply {
                // The thumbnail is fetched synchronously inside bind: from API 29 by content uri
                // at 400x400, below it by numeric media id at MINI_KIND size.
                val bitmap: Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MyApplication.myApplication.contentResolver.loadThumbnail(
                        photoBean.uri, Size(400, 400), CancellationSignal()
                    )
                } else {
                    MediaStore.Images.Thumbnails.getThumbnail(
                        MyApplication.myApplication.contentResolver, photoBean.id.toLong(),
                        MediaStore.Images.Thumbnails.MINI_KIND, null
                    )

                }
                picture.load(bitmap)
                if (photoBean.isSelected) {
                    pictureChooseTips.setImageResource(R.drawable.icon_checkbox_big_checked)
                } else {
                    pictureChooseTips.setImageResource(R.drawable.icon_checkbox_big_normal)
                }
                // An unselected photo in selectable mode gets one cover colour; selected photos,
                // and all photos when selectable is false, get the other.
                if (selectable && !photoBean.isSelected) {
                    pictureCover.setImageResource(R.color.color_99FFFFFF)
                } else {
                    pictureCover.setImageResource(R.color.color_1A000000)
                }
            }
            // The lambda captures the position given to bind, so it reports the position at bind
            // time; with no itemClickListener set, clicks do nothing.
            itemView.setOnClickListener { view ->
                itemClickListener?.onItemClick(position)
            }
        }
    }

    /**
     * Starts false, so no item gets the selectable-but-unselected cover until this is set and
     * items are rebound.
     */
    public var selectable: Boolean = false

}
