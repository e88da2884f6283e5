/*
 * A reusable (Throwable) -> Unit handler that sends each error to AppLogger.logError.
 */
package www.pailixiang.com.photoshare.viewmodel

import logging.AppLogger

/**
 * 打印错误日志
 */
object LogThrowableLambda : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        AppLogger.logError(throwable)
    }
}
