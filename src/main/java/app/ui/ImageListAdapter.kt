package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageFrameBinding

/**
 * 图片列表（九宫格等）的通用适配器，子类在[bindImage]中加载图片；[onItemClick]收到点击的位置
 */
abstract class ImageListAdapter<T>(
    private val data: List<T>,
    private val onItemClick: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<ImageListAdapter.ImageViewHolder>() {

    class ImageViewHolder(val binding: ImageFrameBinding) : RecyclerView.ViewHolder(binding.root)

    abstract fun bindImage(imageView: AppCompatImageView, data: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ImageFrameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.image.scaleType = ImageView.ScaleType.CENTER_CROP
        val holder = ImageViewHolder(binding)
        // The position is read at click time, so a holder reused for another item reports that one.
        binding.root.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onItemClick?.invoke(position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        bindImage(holder.binding.image, data[position])
    }

    override fun getItemCount(): Int = data.size
}
