/*
 * Adapts the editor screen to the Activity Result API: an EditorActivity.EditorModel becomes the
 * launch intent through EditorActivity.createIntent, and the edited text comes back as a nullable
 * String.
 */
package com.pelreza.escort.ui.mine.userinfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.pelreza.escort.ui.mine.userinfo.editor.EditorActivity

class EditorResultContract : ActivityResultContract<EditorActivity.EditorModel, String?>() {
    override fun createIntent(context: Context, input: EditorActivity.EditorModel): Intent {
        return EditorActivity.createIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        // A cancelled or failed result, a missing intent or a missing extra all give null.
        if (resultCode == Activity.RESULT_OK) {
            return intent?.getStringExtra("RESULT_KEY_INPUT_CONTENT")
        }

        return null
    }
}
