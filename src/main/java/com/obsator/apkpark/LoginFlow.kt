/*
 * Runs the sign-in steps once an openId or a saved phone is known, and turns the server's list of
 * park infos into a choice. loginByOpenId and switchPark both post to the server and, given a
 * usable park list, call groupInfos to fill infoMap. loginByOpenId then goes through chooseInfo,
 * which either opens Case or calls useInfo directly. useInfo stores the chosen cloud URL and name
 * in GlobalInfo and in shared preferences before starting OperatorLogin for the company or park.
 * Bibn is opened instead when the openId sign-in returns no phone.
 */
package com.obsator.apkpark

import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.hjq.toast.ToastUtils
import com.zendatix.http.callback.JsonCallBack
import okhttp3.Call
import org.apache.commons.lang3.StringUtils

/**
 * Holds the grouping built by groupInfos. Reading infoMap before groupInfos has run throws
 * UninitializedPropertyAccessException.
 */
object LoginFlow {
    /**
     * The outer key is the cloud label, the inner key is the company or park label, and the value
     * is the info.
     */
    lateinit var infoMap: MutableMap<String, MutableMap<String, Info>>

    // Groups the infos by cloud name (plus URL), then by a company or park label
    fun groupInfos(infoList: List<Info>) {
        // A fresh map is made on each call, so groups from an earlier sign-in never mix with the
        // new list.
        infoMap = mutableMapOf()
        infoList.forEach { info ->
            val cloudName = info.cloudName
            val cloudUrl = info.cloudUrl
            // cloudName "A" with cloudUrl "u" gives the key "A<br/>u"; an empty cloudUrl gives
            // just "A".
            val key = cloudName + if (cloudUrl.isEmpty()) "" else "<br/>$cloudUrl"

            // A new inner map is written back at the end of the loop body, so later infos with the
            // same key land in it.
            val map: MutableMap<String, Info> = infoMap.getOrDefault(key, mutableMapOf())
            val label: String
            val name: String
            // userType 1 is labelled by companyName and any other value by parkName, with a null
            // parkName shown as empty.
            if (1 == info.userType) {
                label = "集团："
                name = info.companyName
            } else {
                label = "场库："
                name = info.parkName ?: ""
            }

            // Two infos with the same key and label overwrite each other, and the later one is
            // kept.
            map["$label$name"] = info
            infoMap[key] = map
        }
    }

    /**
     * A single info goes straight to useInfo. More than one opens Case and finishes ctx. An empty
     * list throws at get(0), so callers must check for empty first.
     */
    fun chooseInfo(ctx: AppCompatActivity, infoList: List<Info>) {
        groupInfos(infoList)
        if (infoList.size <= 1) {
            useInfo(ctx, infoList.get(0))
        } else {
            ActivityUtils.startActivity(Case::class.java)
            ctx.finish()
        }
    }

    var indexStarted = false

    fun loginByOpenId(ctx: AppCompatActivity, openId: String) {
        val headers = HttpUtils.getDefaultHeaders()
        // Drops apiToken and operatorId from the default header and param maps for this request.
        headers.remove("apiToken")
        val params = HttpUtils.getDefaultParams()
        params.remove("operatorId")
        params["openId"] = openId
        params["appId"] = "APP"
        params["types"] = "APP"
        QOkHttp.post(AAAUtils.baseUrl1 + "/validity/loginByAppOpenId/eulb")
            .addHeaders(headers)
            .addParams(params)
            .execute(object : JsonCallBack<Result<JSONObject>>() {
                override fun onSuccess(call: Call, result: Result<JSONObject>) {
                    if (CommonUtils.isNotSuccess(result)) {
                        ToastUtils.show(result.msg)
                        return
                    }

                    val sp = AAAUtils.getSp()
                    // The openId is saved before the phone check, so it is stored on both
                    // branches.
                    sp.put(AAAUtils.openId, openId, true)
                    val phone = result.data.getString("phone")
                    if (StringUtils.isBlank(phone)) {
                        ActivityUtils.startActivity(Bibn::class.java)
                    } else {
                        sp.put("phone", phone, true)
                        GlobalInfo.phone = phone
                        val token = result.data.getString("token")
                        sp.put(AAAUtils.token, token, true)
                        val parkInfoList = result.data.getJSONArray("parkInfoList")
                        // A null or empty list ends the flow with a toast and leaves ctx open.
                        if (null == parkInfoList || parkInfoList.isEmpty()) {
                            ToastUtils.show("没有场库权限")
                        } else {
                            val infoList = parkInfoList.toJavaList<Info>(Info::class.java)
                            chooseInfo(ctx, infoList)
                        }
                    }
                }

                override fun onFailure(call: Call, e: Exception) {
                    ToastUtils.show(e.message)
                    // A failed request finishes ctx, unlike a server-side failure above, which
                    // only shows a toast.
                    ctx.finish()
                }
            })
    }

    /**
     * Signs in again with the phone and token saved by loginByOpenId. Used from the Box title.
     */
    fun switchPark() {
        try {
            val params = HashMap<String, String>()
            val sp = AAAUtils.getSp()
            val phone: String = sp.getString("phone")
            params["phone"] = phone
            params["appId"] = "APP"
            params["types"] = "APP"
            val token = sp.getString("token")
            params["token"] = token
            QOkHttp.post(AAAUtils.baseUrl1 + "/validity/loginByAppPhone/eulb")
                .addParams(params)
                .execute(object : JsonCallBack<Result<JSONObject>>() {
                    override fun onSuccess(call: Call, result: Result<JSONObject>) {
                        // Exceptions while reading the result are shown as a toast instead of
                        // leaving the callback.
                        try {
                            if (CommonUtils.isNotSuccess(result)) {
                                ToastUtils.show(result.msg)
                                return
                            }

                            val newToken = result.data.getString("token")
                            // The new token replaces the stored one.
                            sp.put(AAAUtils.token, newToken)
                            val parkInfoList = result.data
                                .getJSONArray("parkInfoList")
                            if (parkInfoList.isEmpty()) {
                                ToastUtils.show("没有权限")
                            } else {
                                val infoList = parkInfoList.toJavaList<Info>(Info::class.java)
                                // Unlike chooseInfo, this always opens Case, even for one entry,
                                // and finishes no activity.
                                groupInfos(infoList)
                                ActivityUtils.startActivity(Case::class.java)
                            }
                        } catch (e: java.lang.Exception) {
                            ToastUtils.show(e.message)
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

    fun useInfo(ctx: AppCompatActivity, info: Info?) {

        var baseurl = info?.cloudUrl
        // Only one trailing slash is removed: "h/" becomes "h" and "h//" becomes "h/".
        if (null != baseurl && baseurl.endsWith("/")) {
            baseurl = baseurl.substring(0, baseurl.length - 1)
        }
        // A null info or cloudUrl stores a null base URL.
        GlobalInfo.BASE_URL = baseurl

        val sp = AAAUtils.getSp()
        sp.put("baseUrl", baseurl)
        // A null info takes the park branch, which stores null names and starts no OperatorLogin
        // call.
        if (null != info && 1 == info.userType) {
            GlobalInfo.companyName = info.companyName
            sp.put(AAAUtils.companyName, info.companyName)
            // The base URL is stored before OperatorLogin starts.
            OperatorLogin(ctx).loginCompany(info.companyId)
        } else {
            GlobalInfo.parkName = info?.parkName
            sp.put(AAAUtils.parkName, info?.parkName)
            info?.parkId?.let { parkId ->
                OperatorLogin(ctx).loginPark(parkId)
            }
        }

    }
}
