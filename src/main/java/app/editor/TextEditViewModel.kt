/*
 * Holds editor text in LiveData, starting empty; setContent replaces it through setValue, so it
 * must run on the main thread.
 */
package app.editor

import androidx.lifecycle.MutableLiveData
import app.ui.StatusViewModel

class TextEditViewModel : StatusViewModel() {

    val content = MutableLiveData("")

    fun setContent(content: String) {
        this.content.value = content
    }

}
