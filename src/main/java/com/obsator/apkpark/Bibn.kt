/*
 * Lets a user whose openId sign-in came back without a phone link a phone to that openId. The SMS
 * button checks the phone field and asks the server to send a code. Once the server confirms, the
 * button becomes a 60-second countdown. The bind button posts the saved openId, the phone and the
 * typed code. On success it hands control back to LoginFlow.loginByOpenId with the same openId, so
 * the later screens are chosen there.
 */
package com.obsator.apkpark

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.obsator.apkpark.databinding.ActivityBindWxchatBinding
import com.hjq.toast.ToastUtils
import com.zendatix.http.callback.JsonCallBack
import okhttp3.Call
import org.apache.commons.lang3.StringUtils

/**
 * Opened by LoginFlow.loginByOpenId when the openId sign-in returns no phone.
 */
class Bibn : AppCompatActivity() {

    /**
     * Set in onCreate before any listener is attached, so both click handlers can read the input
     * fields.
     */
    private lateinit var binding: ActivityBindWxchatBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBindWxchatBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        binding.btnSmsCode.setOnClickListener {
            val phone = binding.etPhone.text.toString()
            // A blank or whitespace-only phone stops here with a toast, and no request is sent.
            if (StringUtils.isBlank(phone)) {
                ToastUtils.show("手机号不能为空")
                return@setOnClickListener
            }
            try {
                val params = HashMap<String, String>()
                params["phone"] = phone
                params["appId"] = "APP"
                params["password"] = ""
                // The outer try only catches exceptions raised while building or sending the
                // request; transport errors arrive in onFailure instead.
                QOkHttp.post(AAAUtils.baseUrl1 + "/validity/smsAppCode/eulb")
                    .addParams(params)
                    .execute(object : JsonCallBack<Result<Void>>() {
                        override fun onSuccess(call: Call, result: Result<Void>?) {
                            // A result that CommonUtils does not count as success shows a fixed
                            // toast and starts no countdown, so the button stays clickable.
                            if (CommonUtils.isNotSuccess(result)) {
                                ToastUtils.show("获取验证码失败")
                                return
                            }

                            // Posted to the UI thread because the button view is handed to
                            // SmsCodeCountDown, with 60000 and 1000 ms.
                            runOnUiThread {
                                SmsCodeCountDown(this@Bibn, binding.btnSmsCode, 60000L, 1000L).start()
                            }
                        }

                        override fun onFailure(call: Call, e: java.lang.Exception) {
                            ToastUtils.show(e.message)
                        }
                    })
            } catch (e: java.lang.Exception) {
                ToastUtils.show(e.message)
            }
        }
        binding.btnBind.setOnClickListener {
            val phone = binding.etPhone.text.toString()
            // Neither field is checked before sending; the server's answer decides, and a failing
            // result shows its msg.
            val smsCode = binding.etSmsCode.text.toString()

            try {
                val params = HashMap<String, String>()
                // This openId was saved by LoginFlow.loginByOpenId before this screen opened.
                val openId = AAAUtils.getSp().getString(AAAUtils.openId)
                params["websiteOpenId"] = openId
                params["phone"] = phone
                params["smsCode"] = smsCode
                params["types"] = "APP"
                params["appId"] = "APP"
                QOkHttp.post(AAAUtils.baseUrl1 + "/validity/phoneBindOpenId/eulb")
                    .addParams(params)
                    .execute(object : JsonCallBack<Result<Void>>() {
                        override fun onSuccess(call: Call, result: Result<Void>) {
                            if (CommonUtils.isNotSuccess(result)) {
                                ToastUtils.show(result.msg)
                                return
                            }

                            // Passing the same openId runs the sign-in again after the bind has
                            // succeeded.
                            LoginFlow.loginByOpenId(this@Bibn, openId)
                        }

                        override fun onFailure(call: Call, e: java.lang.Exception) {
                            ToastUtils.show(e.message)
                        }
                    })
            } catch (e: java.lang.Exception) {
                ToastUtils.show(e.message)
            }
        }
    }
}
