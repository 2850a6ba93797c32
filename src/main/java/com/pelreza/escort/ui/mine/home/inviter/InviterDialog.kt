/*
 * A dialog for entering an invite code and binding an inviter, sharing one InviteViewModel with
 * its parent fragment. Each edit pushes the trimmed code into the view model. The inviteCode
 * observer writes it back to the field and enables the submit label only for a non-blank code.
 * Tapping the label posts a tracking event and calls bindInviter. The inviterInfo observer then
 * switches between the entry form and an info panel with the inviter's name and avatar.
 */
package com.pelreza.escort.ui.mine.home.inviter

import analytics.EventDispatcher
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.pelreza.escort.entity.internet.resp.InviterInfoResp
import com.pelreza.escort.ui.base.BaseDialog
import app.ui.binding.ContentFormBinding
import ext.loadImageWithPlaceholders
import ext.setVisible
import invite.ui.InviteViewModel

class InviterDialog : BaseDialog() {

    private lateinit var binding: ContentFormBinding
    /**
     * Scoped to the parent fragment so the dialog and its parent see the same state. It stays lazy
     * because requireParentFragment only works once the dialog is attached, and it throws if there
     * is no parent fragment.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(requireParentFragment()).get(InviteViewModel::class.java)
    }

    private val viewModel: InviteViewModel
        get() = viewModelLazy.value

    // Width comes from a dimension resource, height wraps the content
    override fun getDialogSize(): Size {
        return Size(resources.getDimensionPixelSize(2131165583), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned here before onViewCreated reads it; touching the lateinit binding any earlier
        // would throw.
        binding = ContentFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.iconImage.setOnClickListener {
            dismiss()
        }
        // The label acts as the submit button; the inviteCode observer keeps it disabled while the
        // code is blank.
        binding.labelText.setOnClickListener {
            EventDispatcher.postEvent(EventDispatcher.TrackEvent.MineEvent(91))
            viewModel.bindInviter()
        }

        binding.edInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // The trimmed code is pushed on every edit. The inviteCode observer leaves the
                // field alone while its trimmed text already matches.
                viewModel.setInviteCode(binding.edInput.text.toString().trim())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        viewModel.inviterInfo.observe(viewLifecycleOwner) {
            // Only the UNBOUND sentinel shows the entry form; any other value hides it and shows
            // the info panel.
            val isUnbound = it == InviterInfoResp.UNBOUND
            binding.clSubmit.setVisible(isUnbound)
            binding.clInfo.setVisible(isUnbound.not())

            if (isUnbound.not()) {
                binding.titleText.text = it.username
                // Falls back to the default avatar drawable when no avatar is set
                binding.ivAvatar.loadImageWithPlaceholders(
                    (if (it.avatar.isNullOrBlank()) 2131231081 else it.avatar) as Any
                )
            }
        }

        viewModel.inviteCode.observe(viewLifecycleOwner) {
            // Without this check, setText would fire afterTextChanged, which pushes the code again
            // in a loop. For example, typing "ab " pushes "ab"; the field trims to "ab", so it is
            // left untouched and the trailing space and cursor survive.
            if (binding.edInput.text.toString().trim() != it) {
                binding.edInput.setText(it)
            }
            // A blank or whitespace-only code disables submitting.
            binding.labelText.isEnabled = it.isNotBlank()
        }
    }

    companion object {
        fun show(fm: FragmentManager) {
            fm.beginTransaction().run {
                // An earlier InviterDialog under the same tag is removed in the same transaction
                // that is handed to the new dialog's show.
                val fragment = fm.findFragmentByTag("InvitationDialog")
                if (fragment is InviterDialog) {
                    remove(fragment)
                }

                InviterDialog().show(this, "InvitationDialog")
            }
        }
    }
}
