/*
 * Login screen that offers two routes. The SMS route first posts the phone to request a code, then
 * starts a 60-second lock on the code button. Login then posts phone and code, and on success
 * stores the phone and token and passes the parsed park list to LoginFlow.chooseInfo. The WeChat
 * route reuses a stored openId through LoginFlow.loginByOpenId, or else sends a WeChat auth
 * request. On first start a consent popup must be accepted, or the app exits.
 */
package com.obsator.apkpark

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.AppUtils
import com.obsator.apkpark.databinding.ActivityLoginBinding
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.zendatix.http.callback.JsonCallBack

import okhttp3.Call

import org.apache.commons.lang3.StringUtils

class LogA : AppCompatActivity() {
    val context: LogA = this
    lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtils.setStatusBarSingleColor(this, ContextCompat.getColor(this, R.color.white), 1.0f)
        binding = ActivityLoginBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        val sp = AAAUtils.getSp()

        // Prefills the phone saved by the last successful login.
        binding.etPhone.setText(sp.getString("phone"))
        binding.tvVersion.setText("当前版本：" + AppUtils.getAppVersionCode())

        binding.btnSmsCode.setOnClickListener {
            getSmsCode()
        }

        binding.btnLogin.setOnClickListener {
            login()
        }

        binding.btnLoginWechat.setOnClickListener {
            loginWechat()
        }

        // A nonblank "s" value records consent; the popup is shown only while it is blank.
        val consent = sp.getString("s")
        if (StringUtils.isBlank(consent)) {
            val spanned: Spanned = Html.fromHtml(
                "本应用尊重并保护所有用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会按照" +
                        "隐私政策的规定使用和披露您的个人信息。<br/>" +
                        "可阅读<a href=\"https://app.example/html/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE1.html\">《用户协议》</a>和<a href=\"https://app.example/lktc/yszc.html\">《隐私政策》</a>。",
                Html.FROM_HTML_MODE_LEGACY
            )

            val agreeText: Spanned =
                Html.fromHtml("<font color='blue'>同意</font>", Html.FROM_HTML_MODE_LEGACY)


            // The popup cannot be dismissed by tapping outside or pressing back, so the user must
            // choose. The confirm action stores consent, and the cancel action exits the app.
            XPopup.Builder(this.context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm(
                    "用户协议与隐私政策",
                    spanned,
                    "不同意并退出APP", agreeText, {
                        sp.put("s", "s")
                    }, {
                        AppUtils.exitApp()
                    }, false
                )
                .show()
        }
    }

    private fun loginWechat() {
        // Without the WeChat client no request is attempted.
        if (!Init.api.isWXAppInstalled) {
            ToastUtils.show("您还未安装微信客户端")
            return
        }
        try {
            val openId = AAAUtils.getSp().getString(AAAUtils.openId)

            // A saved openId skips the WeChat authorization step entirely.
            if (StringUtils.isNotBlank(openId)) {
                LoginFlow.loginByOpenId(this, openId)
                return
            }

            // Asks WeChat for user-info scope authorization, tagged with a fixed state string.
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "diandi_wx_login"
            Init.api.sendReq(req)

            // The screen closes as soon as the request is sent.
            finish()
        } catch (e: Exception) {
            ToastUtils.show(e.message)
        }
    }

    private fun login() {
        // All whitespace is removed, so "1 2 3" becomes "123" before the blank checks and the
        // request.
        val phone = StringUtils.deleteWhitespace(binding.etPhone.text.toString())
        val smsCode = StringUtils.deleteWhitespace(binding.etSmsCode.text.toString())
        if (StringUtils.isBlank(phone)) {
            ToastUtils.show("手机号不能为空")
            return
        }
        if (StringUtils.isBlank(smsCode)) {
            ToastUtils.show("验证码不能为空")
            return
        }
        try {
            val param: MutableMap<String?, String?> = HashMap()
            param["phone"] = phone
            param["smsCode"] = smsCode

            QOkHttp.post(AAAUtils.baseUrl1 + "/validity/loginBySmsCode/eulb")
                .addParams(param)
                .execute(object : JsonCallBack<Result<JSONObject>>() {
                    override fun onFailure(call: Call, e: Exception) {
                        ToastUtils.show(e.message)
                    }

                    override fun onSuccess(call: Call, result: Result<JSONObject>) {
                        try {
                            if (CommonUtils.isNotSuccess(result)) {
                                ToastUtils.show(result.msg)
                                return
                            }

                            // The phone is saved only after the server reports success; it
                            // prefills the field next time.
                            AAAUtils.getSp().put("phone", phone)

                            GlobalInfo.phone = phone

                            // The token is stored before the park list is checked, so it stays
                            // saved even if the next check rejects the login.
                            val token = result.data.getString("token")
                            AAAUtils.getSp().put(AAAUtils.token, token)

                            val jsonArray = result.data.getJSONArray("parkInfoList")
                            // A missing or empty park list ends the flow with a no-permission
                            // toast.
                            if (jsonArray == null || jsonArray.isEmpty()) {
                                ToastUtils.show("没有权限")
                                return
                            }

                            // fastjson maps each array element onto an Info by field name.
                            val infoList = jsonArray.toJavaList(Info::class.java)

                            LoginFlow.chooseInfo(this@LogA, infoList)

                        } catch (e: Exception) {
                            ToastUtils.show(e.message)
                        }
                    }
                })
        } catch (e: Exception) {
            ToastUtils.show(e.message)
        }
    }

    private fun getSmsCode() {

        // Unlike login, this phone value is not stripped of whitespace, so it is sent exactly as
        // typed.
        val phone = binding.etPhone.text.toString()
        if (StringUtils.isBlank(phone)) {
            ToastUtils.show("手机号不能为空")
            return
        }

        try {

            val param: MutableMap<String?, String?> = HashMap()
            param["phone"] = phone
            param["appId"] = "APP"
            param["password"] = ""

            QOkHttp.post(AAAUtils.baseUrl1 + "/validity/smsAppCode/eulb")
                .addParams(param)
                .execute(object : JsonCallBack<Result<Void>>() {
                    override fun onFailure(call: Call, e: Exception) {
                        ToastUtils.show(e.message)
                    }

                    // result is nullable here and goes straight to isNotSuccess.
                    override fun onSuccess(call: Call, result: Result<Void>?) {
                        if (CommonUtils.isNotSuccess(result)) {
                            ToastUtils.show("获取验证码失败")
                            return
                        }
                        // The countdown changes the button, so it is created and started on the UI
                        // thread. It runs 60000 ms and ticks every 1000 ms.
                        this@LogA.runOnUiThread {
                            SmsCodeCountDown(
                                context,
                                binding.btnSmsCode,
                                60 * 1000L,
                                1000
                            ).start()
                        }
                    }
                })
        } catch (e: Exception) {
            ToastUtils.show(e.message)
        }
    }
}
