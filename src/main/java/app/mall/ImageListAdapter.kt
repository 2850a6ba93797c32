/*
 * Shows a list of image URLs in a RecyclerView, with one ImageFrameBinding cell per URL. setData
 * replaces the whole list and redraws every row. Each bound holder then loads its URL into its
 * ImageView through loadImage.
 */
package app.mall

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageFrameBinding
import ext.loadImage

class ImageListAdapter(private val lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<ImageListAdapter.ImageViewHolder>() {
    inner class ImageViewHolder(val binding: ImageFrameBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Images are stretched to fill the view, and adjustViewBounds lets the view take its
            // size from the drawable's proportions.
            binding.image.scaleType = ImageView.ScaleType.FIT_XY
            binding.image.adjustViewBounds = true
        }

        fun bindImage(imageUrl: String) {
            binding.image.loadImage(imageUrl)
        }
    }

    /**
     * The adapter owns this list, and setData only ever copies into it.
     */
    private val mDataList = arrayListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
         return ImageViewHolder(ImageFrameBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bindImage(mDataList[position])
    }

    override fun getItemCount(): Int = mDataList.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<String>) {
        // Copying means later changes to the caller's list do not change the rows. An empty list
        // clears every row, and notifyDataSetChanged rebinds all visible holders.
        mDataList.clear()
        mDataList.addAll(list)
        notifyDataSetChanged()
    }

}
