// Stand-in parking cloud: sign-in, operator info and the WeChat access-token service.
package cloudstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import static cloudstub.CloudServer.*;

class Login {
    private final CloudServer s;

    Login(CloudServer s) {
        this.s = s;
    }

    Object sms(Req r) {
        return s.operator("phone", r.p("phone")) == null ? err("该手机号未注册") : done("验证码已发送");
    }

    Object bySms(Req r) {
        JSONObject o = s.operator("phone", r.p("phone"));
        return o == null ? err("该手机号未注册") : codeOk(r) ? ok(login(o)) : err("验证码错误");
    }

    Object byPhone(Req r) {
        JSONObject o = s.operator("phone", r.p("phone"));
        return o != null && Objects.equals(o.getString("token"), r.p("token")) ? ok(login(o)) : err("登录已失效，请重新登录");
    }

    Object byOpenId(Req r) {
        JSONObject o = s.operator("openId", r.p("openId"));
        return ok(o == null ? obj("openId", r.p("openId")) : login(o));
    }

    Object bind(Req r) {
        JSONObject o = s.operator("phone", r.p("phone"));
        if (o == null || r.p("websiteOpenId") == null) return err("该手机号未注册");
        if (!codeOk(r)) return err("验证码错误");
        o.put("openId", r.p("websiteOpenId"));
        return done("绑定成功");
    }

    Object parkInfo(Req r) {
        JSONObject o = s.operator("phone", r.p("phone")), p = s.park(r.i("parkId"));
        if (o == null || p == null) return err("账号或场库不存在");
        if (!o.getJSONArray("parks").contains(p.getIntValue("parkId")) && !Objects.equals(o.getInteger("companyId"), p.getInteger("companyId")))
            return err("没有该场库权限");
        return ok(operatorInfo(o, "parkId", p.getIntValue("parkId"), "parkVO", s.parkVO(p)));
    }

    Object companyInfo(Req r) {
        JSONObject o = s.operator("phone", r.p("phone"));
        if (o == null || o.getIntValue("companyId") == 0 || o.getIntValue("companyId") != r.i("companyId")) return err("没有该集团权限");
        List<JSONObject> parks = new ArrayList<>();
        for (JSONObject p : s.parks()) if (p.getIntValue("companyId") == o.getIntValue("companyId")) parks.add(s.parkVO(p));
        return ok(operatorInfo(o, "companyId", o.getIntValue("companyId"), "rolePopedom", o.getJSONArray("rolePopedom"), "parkVOList", parks));
    }

    /**
     * The WeChat OAuth endpoint also requires appid, secret and grant_type, and it rejects a code
     * that has already been used. This stub reads only the code, looks it up in the wechat.codes
     * table of the data file, and accepts the same code any number of times. The tokens it returns
     * are just the code with an AT- or RT- prefix.
     */
    Object wechat(Req r) {
        String code = r.p("code"), openId = s.data().getJSONObject("wechat").getJSONObject("codes").getString(code);
        return openId == null ? obj("errcode", 40029, "errmsg", "invalid code")
                : obj("access_token", "AT-" + code, "expires_in", 7200, "refresh_token", "RT-" + code, "openid", openId, "scope", "snsapi_userinfo");
    }

    private boolean codeOk(Req r) {
        return Objects.equals(s.data().getString("smsCode"), r.p("smsCode"));
    }

    private static JSONObject operatorInfo(JSONObject o, Object... more) {
        JSONObject d = obj("operatorId", o.getIntValue("id"), "loginName", o.getString("loginName"), "username", o.getString("name"),
                "phone", o.getString("phone"), "roleId", o.getInteger("roleId"), "apiToken", "api-" + o.getIntValue("id") + "-" + UUID.randomUUID());
        d.putAll(obj(more));
        return d;
    }

    private JSONObject login(JSONObject o) {
        o.put("token", UUID.randomUUID().toString());
        JSONArray list = new JSONArray();
        if (o.getIntValue("companyId") != 0) list.add(info(o, 1, null));
        for (Object id : o.getJSONArray("parks")) list.add(info(o, 0, s.park((Integer) id)));
        return obj("phone", o.getString("phone"), "token", o.getString("token"), "parkInfoList", list);
    }

    private JSONObject info(JSONObject o, int userType, JSONObject p) {
        JSONObject i = pick(s.data().getJSONObject("company"), "companyId", "companyName", "cloudName", "cloudUrl");
        i.putAll(obj("userType", userType, "loginName", o.getString("loginName"), "phone", o.getString("phone")));
        if (p != null) i.putAll(obj("parkId", p.getIntValue("parkId"), "parkName", p.getString("parkName"), "typeKeyword", p.getString("parkType")));
        return i;
    }
}
