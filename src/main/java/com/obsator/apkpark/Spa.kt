/*
 * Splash activity that plays a Lottie animation and, at the same time, tries to restore a saved
 * session. When the animation ends it opens LogA and finishes, unless LoginFlow.indexStarted is
 * set. A background thread first fetches a remote text file and stores its first line as
 * AAAUtils.baseUrl1. It then reads the saved baseUrl, phone, parkId and companyId from
 * preferences. If none of them is missing, it logs in through OperatorLogin, by park or by
 * company.
 */
package com.obsator.apkpark

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SPUtils
import org.apache.commons.io.IOUtils
import org.apache.commons.lang3.StringUtils
import java.net.URL

/**
 * 启动界面
 */
class Spa : AppCompatActivity() {
    private val mLottieView by lazy { findViewById<LottieAnimationView>(R.id.lav_splash_lottie) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置状态栏颜色
        StatusBarUtils.setStatusBarSingleColor(this, ContextCompat.getColor(this,R.color.white),1.0f)

        setContentView(R.layout.activity_splash)


        // lottie动画监听
        mLottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Detaches itself so this end handling runs only once for this listener.
                mLottieView.removeAnimatorListener(this)

                // While LoginFlow.indexStarted is set, LogA is not opened and this screen stays.
                if (LoginFlow.indexStarted) return
                startActivity(
                    Intent(
                        this@Spa,
                        LogA::class.java
                    )
                )
                finish()
            }
        })

        Thread {
            try {
                val url = URL("https://dev-park.example/apk/park.txt")
                val lines = url.openStream().use { IOUtils.readLines(it, "UTF-8") }
                // Any failure, including an empty file with no first line, is caught and ignored,
                // and baseUrl1 keeps its previous value.
                AAAUtils.baseUrl1 = lines[0]
            } catch (e: Exception) {
            }
            val sp: SPUtils = AAAUtils.getSp()
            val baseUrl: String? = sp.getString("baseUrl")
            // Each missing saved value ends the thread early. GlobalInfo fields set before that
            // point stay set.
            if (StringUtils.isBlank(baseUrl)) {
                return@Thread
            }
            GlobalInfo.BASE_URL = StringUtils.trim(baseUrl)
            val phone: String? = sp.getString("phone")
            if (StringUtils.isBlank(phone)) {
                return@Thread
            }
            GlobalInfo.phone = phone
            val parkId: Int = sp.getInt("parkId", 0)
            val companyId: Int = sp.getInt("companyId", 0)
            // Both ids at 0 means nothing was saved. A non-zero parkId takes precedence, and
            // companyId is used only when parkId is 0.
            if (parkId == 0 && companyId == 0) {
                return@Thread
            }
            val pn: String? = sp.getString(AAAUtils.parkName)
            if (pn != null) {
                GlobalInfo.parkName = pn
            }
            val cn: String? = sp.getString(AAAUtils.companyName)
            if (cn != null) {
                GlobalInfo.companyName = cn
            }
            // The login is started from this background thread, not from the main thread.
            val ope = OperatorLogin(this)
            if (parkId == 0) {
                ope.loginCompany(companyId)
            } else {
                ope.loginPark(parkId)
            }
        }.start()
    }
}
