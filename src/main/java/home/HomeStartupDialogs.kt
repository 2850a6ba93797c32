/*
 * Shows the home screen's startup dialogs in a fixed order after fetching privacy info, the first
 * system message and the latest version together. The combined data enters a step machine in the
 * companion: step 1 is the privacy notice, step 2 an unread system message and step 3 the upgrade
 * prompt. Steps 1 and 2 move on only from their completion callbacks, so a dialog waits until the
 * previous one is finished or skipped. The instance is passed along so that the message step can
 * mark its message read.
 */
package home

import androidx.fragment.app.FragmentManager
import app.api.ApiRepository
import app.core.ApiSubscriber
import app.core.AppSettings
import com.pelreza.escort.entity.internet.resp.PageList
import com.pelreza.escort.entity.internet.resp.VersionResp
import com.pelreza.escort.entity.internet.resp.message.MessageResp
import com.pelreza.escort.entity.internet.resp.privacy.PrivacyInfoResp
import com.pelreza.escort.ui.main.HomeActivity
import com.pelreza.escort.ui.main.dialogs.AppUpgradeDialog
import com.pelreza.escort.ui.main.dialogs.PrivacyUpdateDialog
import com.pelreza.escort.ui.main.dialogs.SystemMsgDialog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class HomeStartupDialogs(
	private val activity: HomeActivity
) {
	private val messageApi = ApiRepository()

	fun loadHomeData() {
		// If any of the three requests fails, zip fails as a whole and no dialog is shown, not
		// even the upgrade prompt.
		Single.zip(
			messageApi.getPrivacyInfo(),
			messageApi.getSystemMsgs(1, 1, ""),
			messageApi.getLatestVersion(),
			{ privacyInfo: PrivacyInfoResp, msgList: PageList<MessageResp.SystemMsgResp>, version: VersionResp ->
				onHomeDataLoaded(privacyInfo, msgList, version, this)
			}
		).subscribeOn(AndroidSchedulers.mainThread())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(ApiSubscriber.create())
	}

	private companion object {
		fun onHomeDataLoaded(
			privacyInfo: PrivacyInfoResp,
			msgList: PageList<MessageResp.SystemMsgResp>,
			version: VersionResp,
			startupDialogs: HomeStartupDialogs
		) {
			showStartupDialogs(
				privacyInfo,
				startupDialogs.activity.supportFragmentManager,
				msgList,
				startupDialogs,
				version
			)
		}

		/**
		 * startupStep defaults to 1, so the first call from onHomeDataLoaded starts with the
		 * privacy check.
		 */
		private fun showStartupDialogs(
			privacyInfo: PrivacyInfoResp,
			supportFragmentManager: FragmentManager,
			msgList: PageList<MessageResp.SystemMsgResp>,
			startupDialogs: HomeStartupDialogs,
			version: VersionResp,
			startupStep: Int = 1
		) {
			showNextDialog(
				privacyInfo,
				supportFragmentManager,
				msgList,
				startupDialogs,
				version,
				step = startupStep
			)
		}

		// Privacy, system message and upgrade dialogs are shown one after another
		private fun showNextDialog(
			privacyInfo: PrivacyInfoResp,
			supportFragmentManager: FragmentManager,
			msgList: PageList<MessageResp.SystemMsgResp>,
			startupDialogs: HomeStartupDialogs,
			version: VersionResp,
			step: Int
		) {
			// Step 3 passes no callback, so the chain ends there; any other step number shows
			// nothing.
			when (step) {
				1 -> showPrivacyDialog(privacyInfo, supportFragmentManager) {
					showStartupDialogs(
						privacyInfo,
						supportFragmentManager,
						msgList,
						startupDialogs,
						version,
						startupStep = 2
					)
				}
				2 -> showSystemMsgDialog(msgList, supportFragmentManager, startupDialogs) {
					showStartupDialogs(
						privacyInfo,
						supportFragmentManager,
						msgList,
						startupDialogs,
						version,
						startupStep = 3
					)
				}
				3 -> showAppUpgradeDialog(version, supportFragmentManager)
			}
		}

		private fun showPrivacyDialog(
			privacyInfo: PrivacyInfoResp,
			supportFragmentManager: FragmentManager,
			onDone: () -> Unit
		) {
			// A stored id of -1 means no privacy version has been recorded, and the current id is
			// saved without a dialog. A different stored id shows the update dialog and saves the
			// new id only when it completes. For example, stored 3 and server 4 shows the dialog,
			// then stores 4; an equal id goes straight on.
			val lastPrivacyId = AppSettings.lastAgreedPrivacyId
			when {
				lastPrivacyId == -1 -> {
					AppSettings.lastAgreedPrivacyId = privacyInfo.id
					onDone()
				}
				lastPrivacyId != privacyInfo.id ->
					PrivacyUpdateDialog.show(supportFragmentManager, privacyInfo) {
						AppSettings.lastAgreedPrivacyId = privacyInfo.id
						onDone()
					}
				else -> onDone()
			}
		}

		private fun showSystemMsgDialog(
			msgList: PageList<MessageResp.SystemMsgResp>,
			supportFragmentManager: FragmentManager,
			startupDialogs: HomeStartupDialogs,
			onDone: () -> Unit
		) {
			// Only the first message of the page is checked. An empty page, or a first message
			// that is already read, goes straight to the next step.
			msgList.data
				.firstOrNull()
				?.also {
					if (it.isUnread)
						SystemMsgDialog.show(supportFragmentManager, it) {
							startupDialogs.markMessageRead(it)
							onDone()
						}
					else onDone()
				} ?: onDone()
		}

		private fun showAppUpgradeDialog(
			version: VersionResp,
			supportFragmentManager: FragmentManager
		) {
			if (version.hasNewVersion) {
				AppUpgradeDialog.show(supportFragmentManager, version)
			}
		}
	}

	private fun markMessageRead(msg: MessageResp.SystemMsgResp) {
		// A non-numeric id is sent as -1, and the result of this request does not hold up the
		// dialog chain.
		messageApi.updateServiceMsgState(msg.id.toIntOrNull() ?: -1, msg.msgType)
			.subscribe(ApiSubscriber.create())
	}
}
