/*
 * Shows a non-cancelable dialog from SimpleTextBinding, with its width taken from a dimension
 * resource and its height wrapping the content. It holds an optional RxJava Disposable, which
 * disposeTask releases. onDestroyView calls disposeTask so nothing is left running once the view
 * is gone.
 */
package com.pelreza.escort.ui.record.dialog

import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelreza.escort.ui.base.BaseDialog
import app.ui.binding.SimpleTextBinding
import io.reactivex.disposables.Disposable

class BatteryOptimizeDescDialog : BaseDialog() {

    private lateinit var binding: SimpleTextBinding

    private var disposable: Disposable? = null

    override fun getDialogSize(): Size = Size(
        resources.getDimensionPixelSize(2131165583),
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SimpleTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Disposes only when not already disposed, then clears the field, so repeated calls are
     * harmless.
     */
    fun disposeTask() {
        disposable?.apply { if (!isDisposed) dispose() }
        disposable = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposeTask()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    companion object
}
