/*
 * Shows a toast with the message of a ViewStateError failure, and deletes the trimmer's cache
 * files once the submit step reports Done.
 */
package com.pelreza.escort.ui.community.posts.new_

import androidx.lifecycle.Observer
import app.media3.PublishPostViewModel
import com.pelreza.escort.ui.base.ViewStateError
import app.ui.LoadState
import app.util.ToastUtil

class ViewStateObserver: Observer<LoadState> {
    override fun onChanged(t: LoadState) {
        if (t is LoadState.Failure) {
            val error = t.error
            if (error is ViewStateError) {
                error.message?.also {
                    ToastUtil.showText(it)
                }
            }
        }

        // Done states for any other progress code leave the cache in place.
        if (t is LoadState.Done && t.code == PublishPostViewModel.PROGRESS_SUBMIT) {
            VideoTrimmerActivity.deleteCacheFiles()
        }
    }
}
