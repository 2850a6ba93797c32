/*
 * Shows one root comment with its replies and lets the user like them, open authors, or reply
 * through a bottom input bar. The view model is built from the CommentEntity that start puts in
 * the intent, and the activity observes five LiveData streams from it: load state, root comment,
 * reply list, input text and reply hint. The input text moves both ways between the EditText and
 * the view model. A keyboard observer is registered from onStart to onStop; it lifts the input bar
 * while the keyboard is shown, and when the keyboard hides it clears the reply target and the text
 * and hides the bar. Loading starts on resume while the list is empty, and again on each
 * pull-to-refresh.
 */
package com.pelreza.escort.ui.community.posts.detail.comment.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.state.AccountLiveData
import com.pelreza.escort.common.widget.PostsCommentView
import com.pelreza.escort.entity.internet.resp.community.AuthorEntity
import com.pelreza.escort.entity.internet.resp.community.CommentEntity
import com.pelreza.escort.ui.account.AccountActivity
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.base.ViewStateError
import com.pelreza.escort.ui.community.homepage.UserHomepageActivity
import app.comments.CommentAdapter
import app.comments.CommentDetailViewModel
import app.comments.CommentViewModelFactory
import app.ui.binding.CommentSectionBinding
import ext.setVisible
import app.util.KeyboardObserver
import app.util.KeyboardUtils
import app.util.ToastUtil
import app.ui.LoadState

class CommentsDetailActivity : BaseActivity(), PostsCommentView.OnCommentClickListener,
  KeyboardObserver.KeyboardListener {

  private val binding by lazy { CommentSectionBinding.inflate(layoutInflater) }

  private val viewModel by viewModels<CommentDetailViewModel> {
    // Requires the intent to carry a CommentEntity under this key, which start always puts;
    // without it the cast throws when the view model is first used.
    CommentViewModelFactory((intent.getSerializableExtra("KEY_ROOT_COMMENT_DATA") as CommentEntity))
  }

  private val adapter = CommentAdapter(this)
  private val keyboardHelper: KeyboardObserver by lazy { KeyboardObserver(this) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    initViews()
    observeViewModel()
  }

  private fun observeViewModel() {
    viewModel.state.observe(this, ::onViewStateChanged)
    viewModel.rootCommentLive.observe(this, ::onCommentLoaded)
    viewModel.commentsLive.observe(this, ::onListLoaded)
    viewModel.inputText.observe(this, ::onInputTextChanged)
    viewModel.replyHint.observe(this, ::onInputHintChanged)
  }

  private fun onViewStateChanged(state: LoadState?) {
    when (state) {
      is LoadState.Progress -> {
        // Progress with value 2 ends the loading state like any non-progress state
        if (state.percent != 2) {
          // applyImmersionBar is called only for loads that were not started by pull-to-refresh.
          if (!binding.refreshLayout.isRefreshing) {
            applyImmersionBar()
          }
        } else {
          resetImmersionBar()
          binding.refreshLayout.finishRefresh()
        }
      }
      is LoadState.Done -> {
        resetImmersionBar()
        binding.refreshLayout.finishRefresh()
        // Only code 3, which follows a submitted comment, shows a toast and closes the keyboard;
        // other codes just end the refresh.
        when (state.code) {
          3 -> {
            ToastUtil.showText("评论成功")
            hideKeyboard()
          }
        }
      }
      is LoadState.Failure -> {
        resetImmersionBar()
        binding.refreshLayout.finishRefresh()
        state.apply {
          // Only a ViewStateError with a non-blank message is shown; other failures end the
          // refresh silently.
          if (this.error is ViewStateError) {
            if (!error.msg.isBlank()) {
              ToastUtil.showText(error.msg)
            }
          }
        }
      }
      else -> {
        resetImmersionBar()
        binding.refreshLayout.finishRefresh()
      }
    }
  }

  private fun onCommentLoaded(rootComment: CommentEntity) {
    binding.commentView.setCommentData(rootComment)
  }

  private fun onListLoaded(list: List<CommentEntity>) {
    adapter.setData(list)
  }

  private fun onInputTextChanged(text: String?) {
    // Only touch the field when its trimmed text differs
    if (text == binding.edInput.text.toString().trim()) return
    // Guards against an echo loop: typing "hi " sends "hi" to the view model, which emits "hi",
    // and that equals the trimmed field, so setText is skipped and the trailing space and cursor
    // stay put.
    binding.edInput.setText(text)
  }

  private fun onInputHintChanged(text: String?) {
    binding.edInput.hint = text
  }

  private fun initViews() {
    binding.apply {
      toolbar.setNavigationOnClickListener(::onBackClick)
      commentView.apply { setCommentClickListener(this@CommentsDetailActivity) }
      list.apply {
        setHasFixedSize(false)
        isNestedScrollingEnabled = false
        layoutManager = LinearLayoutManager(this@CommentsDetailActivity)
        adapter = this@CommentsDetailActivity.adapter
      }
      refreshLayout.apply {
        setOnRefreshListener { onRefresh() }
      }
      headerText.apply {
        // The header text acts as the send button.
        setOnClickListener(::onSendClick)
      }
      // Tapping the input area hides the keyboard, and onKeyboardHidden then clears the draft and
      // hides the bar.
      flInput.setOnClickListener(::onInputAreaClick)

      edInput.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
          // Stores the trimmed text, so leading and trailing spaces never reach the view model.
          viewModel.setInputText(binding.edInput.text.toString().trim())
        }
      })
    }
  }

  private fun onBackClick(v: View) {
    finish()
  }

  private fun onRefresh() {
    viewModel.loadRootComments()
  }

  override fun onAuthorClick(author: AuthorEntity) {
    UserHomepageActivity.start(this, author)
  }

  override fun onContentClick(comment: CommentEntity) {
    viewModel.setReplyTarget(comment)
    showInputBar()
  }

  override fun onLikeClick(comment: CommentEntity) {
    viewModel.likeComment(comment)
  }

  override fun onResume() {
    super.onResume()
    // Loads only while the adapter is empty, so returning from another screen does not reload a
    // list that is already shown.
    if (adapter.itemCount == 0) {
      viewModel.loadRootComments()
    }
  }

  override fun onStart() {
    super.onStart()
    // Paired with unregister in onStop, so keyboard callbacks arrive only while the activity is
    // visible.
    keyboardHelper.register(this)
  }

  override fun onStop() {
    super.onStop()
    keyboardHelper.unregister()
  }

  private fun onSendClick(v: View) {
    // When logged out, the account screen opens and nothing is submitted.
    if (AccountLiveData.isLoggedIn()) {
      viewModel.submitComment()
    } else {
      AccountActivity.start(this)
    }
  }

  private fun onInputAreaClick(v: View) {
    hideKeyboard()
  }

  private fun hideKeyboard() {
    // Moves focus to the root first so the EditText gives up focus before the soft input is
    // hidden.
    binding.root.requestFocus()
    KeyboardUtils.hideSoftInput(this)
  }

  private fun showInputBar() {
    binding.flInput.setVisible(true)
    binding.edInput.apply {
      isFocusable = true
      isFocusableInTouchMode = true
      requestFocus()
      // Posted so the keyboard request runs after the bar's visibility and focus changes in this
      // pass are handled.
      post { showSoftKeyboard() }
    }
  }

  private fun showSoftKeyboard() {
    KeyboardUtils.showSoftInput(binding.edInput)
  }

  override fun onKeyboardShown(keyboardHeight: Int) {
    // Lift the input bar above the keyboard
    binding.flInput.apply {
      // Sets the bottom padding to the keyboard height and keeps the other three paddings.
      setPadding(paddingLeft, paddingTop, paddingRight, keyboardHeight)
    }
    binding.edInput.requestFocus()
  }

  override fun onKeyboardHidden() {
    // Closing the keyboard drops both the reply target and the typed text, so an unsent draft is
    // lost.
    viewModel.setReplyTarget(null)
    viewModel.setInputText("")
    binding.flInput.apply {
      setPadding(paddingLeft, paddingTop, paddingRight, 0)
    }
    binding.flInput.setVisible(false)
  }

  companion object {
    fun start(context: Context, rootCommentData: CommentEntity) {
      Intent(context, CommentsDetailActivity::class.java)
        .apply { putExtra("KEY_ROOT_COMMENT_DATA", rootCommentData) }
        .run { context.startActivity(this) }
    }
  }
}
