package community3

/**
 * 社区帖子列表页，由社区首页在登录账号变化时通知
 */
interface PostsItemListener {

    /**
     * 刷新列表
     */
    fun autoRefresh()

    /**
     * The list shows per-user state (likes), so a new account reloads it.
     */
    fun onAccountChanged() {
        autoRefresh()
    }
}
