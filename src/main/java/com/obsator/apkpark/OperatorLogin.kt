/*
 * Completes login for either a single-park operator or a property-company operator. loginPark and
 * loginCompany POST the phone and the chosen id to a gateway operatorInfo endpoint, using the
 * default headers and params without operatorId. On a successful result with non-null data, park()
 * or company() writes login state to the AAAUtils.getSp() store and GlobalInfo, builds a JWT, sets
 * the five permission flags and sorts the parks and their passages by name. They then start Index
 * and finish ctx. A failed result, null data or a transport error only shows a toast.
 */
package com.obsator.apkpark

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ActivityUtils
import com.hjq.toast.ToastUtils
import com.zendatix.http.callback.JsonCallBack

import java.util.stream.Collectors

import okhttp3.Call

import org.apache.commons.collections4.CollectionUtils
import org.apache.commons.lang3.RandomStringUtils

/**
 * ctx is the activity finished after Index has been started on a completed login.
 */
class OperatorLogin(private val ctx: AppCompatActivity) {
    fun loginPark(parkId: Int) {
        val headers = HttpUtils.getDefaultHeaders()
        // The park id travels three ways: in the eulb and pId headers and in the parkId param.
        headers["eulb"] = "$parkId"
        headers["pId"] = "$parkId"
        val params = HttpUtils.getDefaultParams()
        // operatorId is dropped from the defaults, so the server looks the operator up by phone
        // plus park id.
        params.remove("operatorId")
        params["phone"] = GlobalInfo.phone
        params["parkId"] = "$parkId"

        QOkHttp.post(GlobalInfo.BASE_URL + "/gateway/user/app/park/operatorInfo")
                .addHeaders(headers).addParams(params)
                .execute(object : JsonCallBack<Result<ParkOperatorInfo>>() {
                    override fun onSuccess(call: Call, result: Result<ParkOperatorInfo>) {
                        // Both a failed result and null data return before park() runs, so
                        // GlobalInfo and the store keep their previous values.
                        if (CommonUtils.isNotSuccess(result)) {
                            ToastUtils.show(CommonUtils.getFailMsg(result))
                            return
                        }
                        if (result.data == null) {
                            ToastUtils.show("获取信息失败")
                            return
                        }
                        park(result.data!!)
                    }

                    override fun onFailure(call: Call, e: Exception) {
                        // e.message may be null, in which case the toast gets a null text.
                        ToastUtils.show(e.message)
                    }
                })
    }

    /**
     * Switches the app into park mode. Values come from the response, so GlobalInfo.phone is
     * replaced before uniqueId is built from it below.
     */
    private fun park(operatorInfo: ParkOperatorInfo) {
        // 停车场
        AAAUtils.getSp().put("isLogin", true)
        AAAUtils.getSp().put("parkTypeApp", true)
        GlobalInfo.isLogin = true
        GlobalInfo.parkTypeApp = true
        val parkId = operatorInfo.parkId
        GlobalInfo.parkId = parkId
        AAAUtils.getSp().put("parkId", parkId)
        // A stored companyId of 0 pairs with parkTypeApp true to mark park mode.
        // GlobalInfo.companyId is still filled from the park's own companyId further down.
        AAAUtils.getSp().put("companyId", 0)
        GlobalInfo.operatorId = "" + operatorInfo.operatorId
        GlobalInfo.phone = operatorInfo.phone
        GlobalInfo.loginName = operatorInfo.loginName
        GlobalInfo.username = operatorInfo.username
        GlobalInfo.roleId = operatorInfo.roleId.toInt()
        // The id slot carries the park id and the last field "park" marks the mode, against
        // companyId and "co" in company().
        val token = Token(operatorInfo.roleId.toInt(), operatorInfo.operatorId, parkId, "park")
        GlobalInfo.token = JwtUtils.createToken(token)
        // Park operators get device state, box and seat shown and check and task hidden. Company
        // mode reads these from rolePopedom instead.
        GlobalInfo.boxAllowed = true
        GlobalInfo.seatAllowed = true
        GlobalInfo.deviceStateAllowed = true
        GlobalInfo.checkAllowed = false
        GlobalInfo.taskAllowed = false
        val parkVO = operatorInfo.parkVO
        // The single park is wrapped in a list so it goes through the same pipeline as company
        // mode. Sorting one park is a no-op, but its passages still get name-sorted.
        val singleList = ArrayList<ParkVO>()
        singleList.add(parkVO)
        // peek runs as elements flow into collect, so each ParkVO gets its passage list replaced
        // by a sorted copy in place.
        GlobalInfo.parkVOList = singleList.stream().peek { x: ParkVO ->
            x.setPassageVOList(x.passageVOList.stream()
                    .sorted { o, o1 -> CommonUtils.compareNames(o.passageName, o1.passageName) }
                    .collect(Collectors.toList()))
        }
                .sorted { o: ParkVO, o1: ParkVO -> CommonUtils.compareNames(o.parkName, o1.parkName) }
                .collect(Collectors.toList())
        // clear() empties the old list object for any code still holding it, and then the
        // reference is replaced by a new list.
        GlobalInfo.parkIdList.clear()
        // parkIdList holds the park ids in the same sorted order as parkVOList.
        GlobalInfo.parkIdList = GlobalInfo.parkVOList.stream().map { obj: ParkVO -> obj.parkId }
                .collect(Collectors.toList())
        GlobalInfo.companyId = "" + parkVO.companyId
        GlobalInfo.apiToken = operatorInfo.apiToken
        // For phone 555 and park 12, this gives "555_p12_" plus five random alphanumerics, such as
        // "555_p12_k3ZQ8". That value is new on every login.
        GlobalInfo.uniqueId = GlobalInfo.phone + "_p" + parkId + "_" + RandomStringUtils.randomAlphanumeric(5)
        LoginFlow.indexStarted = true
        ActivityUtils.startActivity(Index::class.java)
        ctx.finish()
    }

    fun loginCompany(companyId: Int) {
        val headers = HttpUtils.getDefaultHeaders()
        // Company mode sends 1 in eulb instead of an id, and no pId header.
        headers["eulb"] = "" + 1
        val params = HttpUtils.getDefaultParams()
        params.remove("operatorId")
        params["phone"] = GlobalInfo.phone
        params["companyId"] = "$companyId"

        QOkHttp.post(GlobalInfo.BASE_URL + "/gateway/user/app/company/operatorInfo")
                .addHeaders(headers).addParams(params)
                .execute(object : JsonCallBack<Result<CompanyOperatorInfo>>() {
                    override fun onSuccess(call: Call, result: Result<CompanyOperatorInfo>) {
                        if (CommonUtils.isNotSuccess(result)) {
                            ToastUtils.show(CommonUtils.getFailMsg(result))
                            return
                        }
                        if (result.data == null) {
                            ToastUtils.show("获取信息失败")
                            return
                        }
                        company(result.data!!)
                    }

                    override fun onFailure(call: Call, e: Exception) {
                        ToastUtils.show(e.message)
                    }
                })
    }

    /**
     * Mirrors park() for company mode: parkTypeApp is false, companyId is stored, parkId is stored
     * as 0, and permissions come from rolePopedom.
     */
    private fun company(operatorInfo: CompanyOperatorInfo) {
        // 物业公司
        AAAUtils.getSp().put("isLogin", true)
        AAAUtils.getSp().put("parkTypeApp", false)
        GlobalInfo.isLogin = true
        GlobalInfo.parkTypeApp = false

        val companyId = operatorInfo.companyId
        GlobalInfo.companyId = "" + companyId
        AAAUtils.getSp().put("companyId", companyId)
        AAAUtils.getSp().put("parkId", 0)
        GlobalInfo.operatorId = "" + operatorInfo.operatorId
        GlobalInfo.phone = operatorInfo.phone
        GlobalInfo.roleId = operatorInfo.roleId.toInt()
        val token = Token(operatorInfo.roleId.toInt(), operatorInfo.operatorId, companyId, "co")
        GlobalInfo.token = JwtUtils.createToken(token)

        val rolePopedom = operatorInfo.rolePopedom
        // A null or empty rolePopedom turns all five flags off.
        if (rolePopedom == null || CollectionUtils.isEmpty(rolePopedom)) {
            GlobalInfo.deviceStateAllowed = false
            GlobalInfo.boxAllowed = false
            GlobalInfo.seatAllowed = false
            GlobalInfo.checkAllowed = false
            GlobalInfo.taskAllowed = false
        } else {
            // Each flag is true only when its exact key string appears in rolePopedom.
            GlobalInfo.boxAllowed = rolePopedom.contains("co_app_box")
            GlobalInfo.seatAllowed = rolePopedom.contains("co_app_seat")
            GlobalInfo.deviceStateAllowed = rolePopedom.contains("co_app_device_state")
            GlobalInfo.checkAllowed = rolePopedom.contains("co_app_check")
            GlobalInfo.taskAllowed = rolePopedom.contains("co_app_task")
        }
        // An empty park list returns here after login, token and permission state have already
        // been written above. Index is not started and ctx stays open.
        if (CollectionUtils.isEmpty(operatorInfo.parkVOList)) {
            ToastUtils.show("场库列表为空，请联系管理员")
            return
        }
        val parkVOList = operatorInfo.parkVOList
        // Parks end up sorted by name, and each park's passages by passageName, using
        // CommonUtils.compareNames for both.
        GlobalInfo.parkVOList = parkVOList.stream().peek { parkVO: ParkVO ->
            parkVO.passageVOList = parkVO.passageVOList
                    .stream().sorted { o, o1 -> CommonUtils.compareNames(o.passageName, o1.passageName) }
                    .collect(Collectors.toList())
        }
                .sorted { o: ParkVO, o1: ParkVO -> CommonUtils.compareNames(o.parkName, o1.parkName) }
                .collect(Collectors.toList())
        GlobalInfo.parkIdList.clear()
        GlobalInfo.parkIdList = GlobalInfo.parkVOList.stream().map { obj: ParkVO -> obj.parkId }
                .collect(Collectors.toList())
        GlobalInfo.apiToken = operatorInfo.apiToken
        // "_c" plus the company id distinguishes this uniqueId from the park-mode "_p" form, such
        // as "555_c7_Ab12X".
        GlobalInfo.uniqueId = GlobalInfo.phone + "_c" + companyId + "_" + RandomStringUtils.randomAlphanumeric(5)
        LoginFlow.indexStarted = true
        ActivityUtils.startActivity(Index::class.java)
        ctx.finish()
    }
}
