/*
 * Handles the WeChat SDK's login callback and turns a granted authorization code into an openid.
 * onCreate hands the launching intent to Init.api, which calls back into onReq or onResp. onResp
 * exchanges the code over HTTP in the background, then passes the openid and this activity to
 * LoginFlow. Failures show a toast and close the screen.
 */
package com.obsator.apkpark.wxapi

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.obsator.apkpark.LoginFlow
import com.obsator.apkpark.AAAUtils
import com.obsator.apkpark.Init
import com.obsator.apkpark.LogA
import com.hjq.toast.ToastUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.apache.commons.lang3.StringUtils

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the SDK never invokes onReq or onResp for this launch.
        Init.api.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {

    }

    override fun onResp(baseResp: BaseResp) {
        // 未成功时返回登录页
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            // Any result other than ERR_OK goes back to the login screen before the when below
            // adds its toast. Codes other than the two listed get no toast.
            ActivityUtils.startActivity(LogA::class.java)
            finish()
        }
        when (baseResp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // 用户同意
                val code = (baseResp as SendAuth.Resp).code
                val client = OkHttpClient()
                val url =
                    "${AAAUtils.wxApiUrl}/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=${code}&grant_type=authorization_code"
                // enqueue returns at once, so the activity stays open until a callback finishes it
                // or hands it to LoginFlow.
                client.newCall(
                    Request.Builder()
                        .url(url)
                        .get()
                        .build()
                )
                    .enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            ToastUtils.show(e.message)
                            finish()
                        }

                        // A missing body, unparsable JSON or blank openid each end in a toast and
                        // finish, so only a non-blank openid reaches LoginFlow.
                        override fun onResponse(call: Call, response: Response) {
                            try {
                                val openid = JSON.parseObject(response.body!!.string())
                                    .getString("openid")

                                if (StringUtils.isBlank(openid)) {
                                    ToastUtils.show("获取微信账号失败，请重新再试")
                                    finish()
                                    return;
                                }

                                LoginFlow.loginByOpenId(this@WXEntryActivity, openid)
                            } catch (e: Exception) {
                                ToastUtils.show(e.message)
                                finish()
                            }
                        }
                    })
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                // 用户拒绝授权
                ToastUtils.show("授权出错")
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                // 用户取消登录
                ToastUtils.show("取消登录")
            }
        }
    }
}
