package app.dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * 主线程调度器
 */
sealed class MainDispatcher : MainCoroutineDispatcher(), Delay
