/*
 * Locks a button during a countdown. Each tick makes it unclickable, greys it and shows the
 * remaining whole seconds. When the countdown finishes, the normal label, background and
 * clickability come back.
 */
package com.obsator.apkpark

import android.content.Context
import android.os.CountDownTimer
import android.widget.Button

import androidx.core.content.ContextCompat

class SmsCodeCountDown(
    private val context: Context,
    private val button: Button,
    millisInFuture: Long,
    countDownInterval: Long
) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        button.isClickable = false
        // Integer division truncates, so 59400 ms shows as 59 seconds.
        button.text = (millisUntilFinished / 1000).toString() + "秒后可重发"
        button.background =
            ContextCompat.getDrawable(context, R.drawable.button_circle_selector_gray)
    }

    override fun onFinish() {
        button.isClickable = true
        button.text = "获取验证码"
        button.background = ContextCompat.getDrawable(context, R.drawable.button_circle_selector)
    }
}
