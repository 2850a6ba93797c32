/*
 * Turns a GlobalRouteEntity into navigation. jumpType picks either a fixed screen or a detail page
 * whose id comes from paramsMap. Type -1 dispatches on the h5.link value to a WeChat mini program,
 * WeChat customer service, an escort-scheme deep link or the in-app web view. Handled branches
 * return early, and unknown types fall through to a not-found toast. Any exception, including the
 * IllegalArgumentException thrown for a missing id, lands in the catch, which opens HomeActivity
 * when requireEnterApp is set and otherwise shows an error toast.
 */
package app.route

import android.content.Intent
import android.net.Uri
import android.util.Base64
import app.api.ApiProvider
import app.context.AppContextHolder
import app.core.UrlQueryParser
import app.util.ToastUtil
import app.wechat.WeChatAgent
import com.pelreza.escort.entity.local.GlobalRouteEntity
import com.pelreza.escort.ui.community.activity.detail.CommunityActivityDetailActivity
import com.pelreza.escort.ui.community.posts.detail.PostsDetailActivity
import com.pelreza.escort.ui.main.HomeActivity
import com.pelreza.escort.ui.mall.detail.GoodsDetailActivity
import com.pelreza.escort.ui.mine.credit.CreditHistoryActivity
import com.pelreza.escort.ui.mine.order.home.OrderHomeActivity
import com.pelreza.escort.ui.webview.WebViewActivity
import ext.isIntentResolvable
import ext.logInfo

internal object AppRouter {

    fun route(routeEntity: GlobalRouteEntity) {
        val appContext = AppContextHolder.getAppContext()
        try {
            // jumpType is trimmed first, so a value such as " 3 " still matches "3".
            when (routeEntity.jumpType.trim()) {
                "3" -> return HomeActivity.start(appContext, 3)
                "1" -> return OrderHomeActivity.start(appContext)
                "2" -> return CreditHistoryActivity.start(appContext)
                "4" -> return WebViewActivity.start(
                    appContext, "邀请好友", ApiProvider.dataSource.getSharePath()
                )

                "2001", "3001", "3002" -> {
                    val postsId = routeEntity.paramsMap["id"]
                    if (postsId.isNullOrBlank()) {
                        throw IllegalArgumentException("id cant be null")
                    }
                    // Optional and may be null; only the post id is required.
                    val commentId = routeEntity.paramsMap["posts.detail.comments.id"]
                    return PostsDetailActivity.startWithReplyId(appContext, postsId, commentId)
                }

                "-1" -> {
                    val route = routeEntity.paramsMap["h5.link"]
                    if (route.isNullOrBlank()) {
                        throw IllegalArgumentException("id cant be null")
                    }
                    // A missing title becomes an empty string; the title is used only by the web
                    // view branch.
                    val routeTitle = routeEntity.paramsMap["h5.title"] ?: ""

                    // Order matters here: both WeChat prefixes also start with escort, so they
                    // must be checked before the generic escort branch.
                    when {
                        route.startsWith("escort://wx.mini.program") -> {
                            // 例如 escort://wx.mini.program?programId=123&type=0&path=AAB
                            // path是base64编码的，可选
                            val query = route.substringAfter("?")
                            val map = UrlQueryParser.getParamsFromQuery(query)
                            val programId = map?.get("programId")
                            val type = map?.get("type") ?: "0"
                            val path = map?.get("path")
                            // A path that is missing, blank or not valid Base64 becomes an empty
                            // string rather than failing the route.
                            val pagePath = if (!path.isNullOrBlank()) {
                                try {
                                    val decodeBytes = Base64.decode(path.toByteArray(), Base64.DEFAULT)
                                    String(decodeBytes)
                                } catch (ignore: Exception) {
                                    ""
                                }
                            } else ""
                            // type falls back to 0, but programId has no default, so without it
                            // only a toast is shown.
                            if (programId != null) {
                                // 启动微信小程序
                                WeChatAgent.launchMiniProgram(programId, type, pagePath)
                            } else {
                                ToastUtil.showText("参数异常，无法跳转")
                            }
                            return
                        }

                        route.startsWith("escort://wx.consumer.service/chat") -> {
                            // 启动微信咨询微信客服
                            WeChatAgent.openCustomerService()
                            return
                        }

                        route.startsWith("escort") -> {
                            // 根据 uri 启动页面
                            val routeFromServer = route.replace(Regex("[\\n\\r\\t\\u0000]"), "").trim()
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(routeFromServer))
                            // The activity is started only when something can handle the URI;
                            // otherwise a toast is shown. NEW_TASK is required because the start
                            // goes through the application context.
                            if (intent.isIntentResolvable()) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                appContext.startActivity(intent)
                            } else {
                                ToastUtil.showText("该页面不存在")
                            }
                            return
                        }

                        else -> {
                            // 启动 webView
                            WebViewActivity.start(appContext, routeTitle, route)
                            return
                        }
                    }
                }

                "2002" -> {
                    val goodsId = routeEntity.paramsMap["id"]
                    // Non-numeric ids also throw here, since toIntOrNull returns null for them.
                    val id = goodsId?.toIntOrNull() ?: throw IllegalArgumentException("id cant be null")
                    return GoodsDetailActivity.start(appContext, id)
                }

                "2003" -> {
                    val activityId = routeEntity.paramsMap["id"]
                    if (activityId.isNullOrBlank()) {
                        throw IllegalArgumentException("id cant be null")
                    }
                    return CommunityActivityDetailActivity.start(appContext, activityId)
                }

                "2004" -> return

                else -> {
                    // 不支持的跳转类型
                }
            }
            // Reached only by unsupported jump types, because every handled branch, including
            // 2004, returns before this.
            ToastUtil.showText("该页面不存在")
        } catch (e: Exception) {
            logInfo("AppRouteHelper", "dispatch route failed ", e)
            // Routes that must land inside the app fall back to the home screen. If even that
            // fails, the user is asked to open the app by hand.
            if (routeEntity.requireEnterApp) {
                try {
                    HomeActivity.start(appContext)
                } catch (ignore: Exception) {
                    ToastUtil.showText("启动失败，请手动进入 app")
                }
            } else {
                ToastUtil.showText("数据异常，请稍后重试")
            }
        }
    }

}
