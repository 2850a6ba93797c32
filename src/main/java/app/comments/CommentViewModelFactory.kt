/*
 * Hands ViewModelProvider a CommentDetailViewModel built around one root comment, whatever model
 * class is requested.
 */
package app.comments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pelreza.escort.entity.internet.resp.community.CommentEntity

/**
 * 评论 viewModel factory
 */
class CommentViewModelFactory(private val rootComment : CommentEntity) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CommentDetailViewModel(rootComment) as T
    }
}
