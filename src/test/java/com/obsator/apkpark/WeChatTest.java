/*
 * Starts WXEntryActivity under Robolectric and hands its onResp a SendAuth.Resp, as the WeChat
 * client would after the user answered, then follows the screen started next. The code value picks
 * which case the server answers: a bound account reaches Index with its phone and open id saved,
 * and a free one goes through the bind screen. An unknown code or a denied request ends with a
 * toast. The last test presses the WeChat login button when no WeChat client is installed.
 */
package com.obsator.apkpark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obsator.apkpark.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 5: WeChat's auth response → access token → loginByAppOpenId → Index, or Bibn to bind a phone. */
public class WeChatTest extends Harness {
    @Before
    public void pointWeChatAtTheStandIn() {
        // wxApiUrl is static, so it is pointed at the server at cloud.url() before every test, and
        // token requests then reach that server.
        AAAUtils.wxApiUrl = cloud.url();
    }

    /** What WeChat hands the entry activity after the user answered the auth request. */
    private static WXEntryActivity respond(int errCode, String code) {
        // setup runs the activity through create, start and resume before onResp is called
        // directly.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        entry.onResp(resp);
        return entry;
    }

    @Test
    public void boundAccountSignsInToIndex() {
        respond(BaseResp.ErrCode.ERR_OK, "WX-CODE-BOUND");
        next(Index.class);
        assertEquals("13800000001", GlobalInfo.phone);
        // The open id is also stored in the shared preferences under the AAAUtils.openId key.
        assertEquals("oWX-bound-001", AAAUtils.getSp().getString(AAAUtils.openId));
    }

    @Test
    public void unboundAccountBindsAPhoneThenSignsIn() {
        respond(BaseResp.ErrCode.ERR_OK, "WX-CODE-FREE");
        Bibn bind = next(Bibn.class);
        bind.<android.widget.EditText>findViewById(R.id.et_phone).setText("13800000001");
        // A wrong code is tried first: the bind screen shows the error toast and stays open, so
        // the same fields are filled again.
        bind.<android.widget.EditText>findViewById(R.id.et_sms_code).setText("000000");
        bind.findViewById(R.id.btn_bind).performClick();
        waitFor(() -> toast("验证码错误"));
        bind.<android.widget.EditText>findViewById(R.id.et_sms_code).setText("123456");
        bind.findViewById(R.id.btn_bind).performClick();
        next(Index.class);
        // After binding, the session holds park id 1.
        assertEquals(1, GlobalInfo.parkId);
    }

    @Test
    public void deniedOrUnknownCodeGoesNowhereButLogin() {
        // A denied request carries a null code. The entry activity finishes, LogA is shown and the
        // toast reports an authorisation error.
        WXEntryActivity entry = respond(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        next(LogA.class);
        assertTrue(toast("授权出错") && entry.isFinishing());
        // An accepted request with a code the server does not know ends with the
        // could-not-get-account toast and a finished entry activity.
        WXEntryActivity unknown = respond(BaseResp.ErrCode.ERR_OK, "WX-CODE-NONE");
        waitFor(() -> toast("获取微信账号失败，请重新再试") && unknown.isFinishing());
    }

    @Test
    public void withoutTheWeChatClientLoginSaysSo() {
        // Robolectric has no WeChat client installed, so pressing the WeChat button only shows the
        // not-installed toast.
        LogA logA = SignInTest.loginScreen();
        logA.binding.btnLoginWechat.performClick();
        assertTrue(toast("您还未安装微信客户端"));
    }
}
