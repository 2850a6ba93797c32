/*
 * Edits the signed-in user's profile fields (nickname, sex, birthday, city) against a local
 * working copy of the user taken from the activity-scoped UserCenterViewModel. Every input change,
 * whether text, radio check or picker result, writes into that copy and then re-renders all views
 * through setUserInfo and bindUserInfo. The save menu item runs submitChanges, which validates the
 * form and sends the update through UserApi. When the update completes, it shows a toast, posts
 * userInfoChanged on the shared view model and pops the navigation back stack.
 */
package com.pelreza.escort.module.mine.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.pelreza.escort.R
import com.pelreza.escort.common.api.UserApi
import com.pelreza.escort.common.base.BaseFragment
import com.pelreza.escort.common.picker.BirthdayPicker
import com.pelreza.escort.common.picker.CityPicker
import com.pelreza.escort.common.rx.Schedulers
import com.pelreza.escort.databinding.LayoutFragUserInfoBinding
import com.pelreza.escort.entity.internet.resp.UserInfoResp
import com.pelreza.escort.feature.mine.viewmodel.UserCenterViewModel
import com.pelreza.escort.module.mine.UserCenterActivity
import com.pelreza.utils.DateFormat
import com.pelreza.utils.DateUtils
import com.pelreza.utils.ScreenUtils
import com.pelreza.utils.ext.ImageLoader
import com.pelreza.utils.ext.showToast
import io.reactivex.android.schedulers.AndroidSchedulers

class UserInfoFragment : BaseFragment(), View.OnClickListener {

    private lateinit var binding: LayoutFragUserInfoBinding
    /**
     * Working copy of the user being edited. It is null until onViewCreated, and while null every
     * listener's write is dropped by the safe call.
     */
    private var userInfo: UserInfoResp? = null

    /**
     * Built lazily on the first pickCity call. Its callback stores the chosen value as cityCode
     * and re-binds the views.
     */
    private val cityPicker by lazy {
        CityPicker(requireActivity()) {
            userInfo?.cityCode = it
            setUserInfo(userInfo)
        }
    }
    private val birthdayPicker by lazy {
        BirthdayPicker(requireActivity()) {
            // The birthday is kept as text. pickBirthday and bindUserInfo parse it with
            // toLongOrNull, so only a numeric string shows a date or seeds the picker.
            userInfo?.birthday = it.time.toString()
            setUserInfo(userInfo)
        }
    }
    private val viewModel by lazy {
        // Scoped to the activity, so other fragments that ask the same activity get the same view
        // model and see userInfoChanged.
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(UserCenterViewModel::class.java)
    }

    private fun submitChanges() {
        val nickname = binding.etNickname.text.toString().trim()
        // The sex is read from the radio buttons, not from userInfo: woman gives 0, man gives 1,
        // and null means neither is checked.
        val sex = when {
            binding.rbWoman.isChecked -> 0
            binding.rbMan.isChecked -> 1
            else -> null
        }

        if (nickname.isBlank()) {
            showToast(this, "请输入昵称")
            return
        }

        if (sex == null) {
            showToast(this, "请选择性别")
            return
        }

        // A missing birthday or city is sent as an empty string instead of blocking the save.
        val birthday = userInfo?.birthday ?: ""
        val cityCode = userInfo?.cityCode ?: ""
        UserApi.instance.updateUserInfo("", birthday, cityCode, nickname, sex.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(SubscribeStartConsumer)
            .doOnComplete {
                showToast(this, "修改成功")
            }
            .doOnComplete {
                // postValue works from any thread. The change flag is set before leaving this
                // screen.
                viewModel.userInfoChanged.postValue(true)
            }
            .doOnComplete {
                // This runs last among the completion actions, after the toast and the flag, and
                // it needs binding.root to still be attached to find the controller.
                Navigation.findNavController(binding.root).popBackStack()
            }
            .subscribe(Schedulers.defaultObserver())
    }

    private fun pickBirthday() {
        // The picker receives null when there is no birthday or the stored text is not a number.
        birthdayPicker.show(userInfo?.birthday?.toLongOrNull())
    }

    private fun pickCity() {
        cityPicker.show(userInfo?.cityCode)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireActivity() as? UserCenterActivity)?.setToolbarTitle(getString(R.string.str_user_info))
        // Without this call, onCreateOptionsMenu is never invoked and the save item never appears.
        setHasOptionsMenu(true)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.tvSelectCity.id -> {
                pickCity()
            }
            binding.tvSelectBirthday.id -> {
                pickBirthday()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_user_info, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutFragUserInfoBinding.inflate(inflater, container, false)
        // Shift the side containers inward by the combined bar sizes.
        binding.root.post {
            (ScreenUtils.statusBarHeight() + ScreenUtils.navigationBarHeight()).let {
                // For a status bar of 24 and a navigation bar of 48, the margin is 96. A sum of 0
                // leaves the margins unchanged.
                if (it > 0) {
                    val margin = it + 24

                    // The binding field is nullable, so the container is absent in some layout
                    // variants and is skipped there.
                    binding.layoutLeft?.let { left ->
                        val lp1 = left.layoutParams as ConstraintLayout.LayoutParams
                        lp1.marginStart = margin
                        left.layoutParams = lp1
                    }

                    binding.layoutRight?.let { right ->
                        val lp2 = right.layoutParams as ConstraintLayout.LayoutParams
                        lp2.marginEnd = margin
                        right.layoutParams = lp2
                    }
                }
            }
        }
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            submitChanges()
            // Returning true marks the save item as handled.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val value = viewModel.userInfo.value
        // The copy keeps unsaved edits off the view model's object. copy is shallow.
        setUserInfo(value?.copy())
        binding.tvSelectCity.setOnClickListener(this)
        binding.tvSelectBirthday.setOnClickListener(this)
        // This fires on both check and uncheck, so switching from woman to man runs both
        // listeners, and each one writes "1". Setting isChecked to an unchanged state in
        // bindUserInfo fires nothing, so no loop forms.
        binding.rbWoman.setOnCheckedChangeListener { _, isChecked ->
            userInfo?.sex = if (isChecked) "0" else "1"
            setUserInfo(userInfo)
        }
        binding.rbMan.setOnCheckedChangeListener { _, isChecked ->
            userInfo?.sex = if (isChecked) "1" else "0"
            setUserInfo(userInfo)
        }
        binding.etNickname.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The nickname is stored trimmed. The comparison in bindUserInfo then sees equal
                // text and skips setText, so typing does not re-enter this watcher or move the
                // cursor.
                userInfo?.nickname = binding.etNickname.text.toString().trim()
                setUserInfo(userInfo)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun setUserInfo(userInfo: UserInfoResp?) {
        this.userInfo = userInfo
        bindUserInfo(userInfo)
    }

    private fun bindUserInfo(userInfo: UserInfoResp?) {
        ImageLoader.load(
            binding.ivAvatar,
            R.drawable.ic_default_avatar,
            ScreenUtils.dpToPx(requireContext(), 10f)
        )
        binding.tvUserId?.text = userInfo?.userId

        // If the field holds "Ann " and the stored nickname is "Ann", both trim to "Ann" and the
        // field is left as typed.
        if (userInfo?.nickname?.trim() != binding.etNickname.text.toString().trim()) {
            binding.etNickname.setText(userInfo?.nickname)
        }
        // Any value other than "0" or "1", including null, leaves both radio buttons as they are.
        when (userInfo?.sex) {
            "1" -> {
                binding.rbMan.isChecked = true
            }
            "0" -> {
                binding.rbWoman.isChecked = true
            }
            else -> {
            }
        }

        val dateTemp = userInfo?.birthday?.toLongOrNull()
        binding.tvSelectBirthday.text = if (dateTemp != null) {
            DateUtils.format(dateTemp, DateFormat.YYYY_MM_DD_MIDDLE_LINE)
        } else ""

        // The raw cityCode is shown as stored, and null shows as empty text.
        binding.tvSelectCity.text = userInfo?.cityCode ?: ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
