/*
 * Counts down in one-second ticks and writes the remaining whole seconds into the view model's
 * button text. On finish it restores the resend label and clears the timer reference.
 */
package www.pailixiang.com.photoshare.viewmodel

import android.os.CountDownTimer
import www.pailixiang.com.photoshare.R

class ResendCountdownTimer(private val model: UnregisterViewModel, millisInFuture: Long):
    CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        model.countdownState.value = 7

        model.buttonText.value = model.activity.getString(R.string.reset_code)

        model.timer = null
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 59,400 ms left shows 59.
        model.buttonText.value = "剩余 ${millisUntilFinished/1000} 秒"
    }
}
