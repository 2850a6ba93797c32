/*
 * Shows message responses in a RecyclerView, choosing one of four row layouts by the message's
 * sealed subtype. getItemViewType maps each subtype to a type code, onCreateViewHolder inflates
 * the matching binding for that code, and onBindViewHolder casts the item to the subtype its
 * holder expects, so all three mappings must stay in step. setData replaces the list and
 * dispatches only the computed differences. Clickable rows store their bound message in the root
 * view's tag, and their click listener reads it back to pass to onItemClick.
 */
package message

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AuthorInfoBinding
import app.ui.binding.DetailRowBinding
import app.ui.binding.TextPairBinding
import app.ui.binding.ThreeTextRowBinding
import app.util.DateFormatType
import app.util.DateTimeUtil
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.message.MessageResp
import ext.clearDrawables
import ext.loadImageWithPlaceholder
import ext.setDrawable
import ext.setVisible

class MessageAdapter(
    val onItemClick: ((msg: MessageResp) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Type codes returned by getItemViewType; onCreateViewHolder handles exactly these four.
     */
    companion object {
        private const val TYPE_SYSTEM = 1
        private const val TYPE_SERVICE = 2
        private const val TYPE_FEEDBACK = 3
        private const val TYPE_COMMUNITY = 4
    }

    /**
     * Gives DiffUtil the old and new lists; two items are the same item when their ids are equal.
     */
    class MessageDiffCallback(
        private val olds: List<MessageResp>, private val news: List<MessageResp>
    ) : DiffUtil.Callback() {
        override fun getNewListSize() = news.size
        override fun getOldListSize() = olds.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return news[newItemPosition].id == olds[oldItemPosition].id
        }

        /**
         * Contents count as equal whenever readState matches, so an item with the same id is
         * rebound only when its read state changes.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return news[newItemPosition].readState == olds[oldItemPosition].readState
        }
    }

    private val dataList = ArrayList<MessageResp>()

    override fun getItemCount() = dataList.size

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it must cover every MessageResp subtype; adding a
        // subtype will stop this from compiling until it is mapped.
        return when (dataList[position]) {
            is MessageResp.SystemMsgResp -> TYPE_SYSTEM
            is MessageResp.ServiceMsgResp -> TYPE_SERVICE
            is MessageResp.FeedbackMsgResp -> TYPE_FEEDBACK
            is MessageResp.CommunityMsgResp -> TYPE_COMMUNITY
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val resp = dataList[position]
        // Each cast matches because the holder was created from the view type of this same
        // position; if the mappings fall out of step, a ClassCastException is thrown here.
        when (holder) {
            is FeedbackViewHolder -> holder.bindFeedbackMsg(resp as MessageResp.FeedbackMsgResp)
            is SystemViewHolder -> holder.bindSystemMsg(resp as MessageResp.SystemMsgResp)
            is ServiceViewHolder -> holder.bindServiceMsg(resp as MessageResp.ServiceMsgResp)
            is CommunityViewHolder -> holder.bindCommunityMsg(resp as MessageResp.CommunityMsgResp)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_SYSTEM -> {
                val viewBinding = DetailRowBinding.inflate(inflater, parent, false)
                SystemViewHolder(viewBinding)
            }

            TYPE_SERVICE -> {
                val viewBinding = TextPairBinding.inflate(inflater, parent, false)
                ServiceViewHolder(viewBinding)
            }

            TYPE_FEEDBACK -> {
                val viewBinding = ThreeTextRowBinding.inflate(inflater, parent, false)
                FeedbackViewHolder(viewBinding)
            }

            TYPE_COMMUNITY -> {
                val viewBinding = AuthorInfoBinding.inflate(inflater, parent, false)
                CommunityViewHolder(viewBinding)
            }

            else -> throw RuntimeException("unsupport viewType($viewType)")
        }
    }

    fun setData(list: List<MessageResp>) {
        // The diff must be computed before dataList is cleared, because MessageDiffCallback holds
        // dataList itself as the old list. For example, going from ids [1, 2] to [2, 3] gives a
        // removal at position 0 and an insertion at position 1.
        val diffResult = DiffUtil.calculateDiff(MessageDiffCallback(dataList, list))
        with(dataList) {
            clear()
            addAll(list)
        }
        // Dispatching after the list is replaced lets the RecyclerView read the new items when it
        // rebinds the changed positions.
        diffResult.dispatchUpdatesTo(this)
    }

    inner class SystemViewHolder(
        private val binding: DetailRowBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener reads the tag set at bind time, so it reports the message currently
            // bound to this recycled holder, not the one bound when the holder was created.
            binding.root.setOnClickListener { onItemClick?.invoke(it.tag as MessageResp) }
        }

        fun bindSystemMsg(data: MessageResp.SystemMsgResp) {
            binding.secondText.text = DateTimeUtil.formatDate(data.releaseTime, DateFormatType.STANDARD_YYYY_MM_DD_HH_MM)
            binding.detailText.text = data.title
            binding.firstText.text = data.content
            binding.vUnread.setVisible(data.isUnread)
            binding.root.tag = data
        }
    }

    inner class ServiceViewHolder(
        private val binding: TextPairBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener { onItemClick?.invoke(it.tag as MessageResp) }
        }

        fun bindServiceMsg(data: MessageResp.ServiceMsgResp) {
            binding.secondText.text = DateTimeUtil.formatDate(data.releaseTime, DateFormatType.STANDARD_YYYY_MM_DD_HH_MM)
            binding.titleText.text = data.title
            binding.firstText.text = data.content
            binding.vUnread.setVisible(data.isUnread)
            binding.root.tag = data
        }
    }

    inner class FeedbackViewHolder(
        private val binding: ThreeTextRowBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindFeedbackMsg(data: MessageResp.FeedbackMsgResp) {
            binding.text3.text = DateTimeUtil.formatDate(data.releaseTime, DateFormatType.STANDARD_YYYY_MM_DD_HH_MM)
            binding.text2.text = "“${data.feedback}”"
            binding.text1.text = "客服回复：${data.replyResult}"
        }
    }

    inner class CommunityViewHolder(
        private val binding: AuthorInfoBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener { onItemClick?.invoke(it.tag as MessageResp) }
        }

        fun bindCommunityMsg(data: MessageResp.CommunityMsgResp) {
            with(binding.authorInfo) {
                setAuthorInfo(data.author, DateTimeUtil.formatChatTime(data.releaseTime))
            }
            val avatarSize = binding.root.resources.getDimensionPixelSize(R.dimen.common_margin44dp)
            binding.ivCover.loadImageWithPlaceholder(
                model = data.content.img,
                size = avatarSize
            )
            binding.vUnread.setVisible(data.isUnread)
            // msgType 1 shows a like text with a 16dp like icon, and 2 shows a comment text and
            // clears any icon; any other value leaves tvContent as the holder's previous bind set
            // it.
            when (data.msgType) {
                1 -> {
                    binding.tvContent.text = "赞你的帖子"
                    val size = binding.tvContent.resources.getDimensionPixelSize(R.dimen.common_margin16dp)
                    binding.tvContent.setDrawable(R.mipmap.icon_mine_like, size, size, null)
                }

                2 -> {
                    binding.tvContent.text = "评论了你的帖子"
                    binding.tvContent.clearDrawables()
                }
            }
            binding.root.tag = data
        }
    }
}
