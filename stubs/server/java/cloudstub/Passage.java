// Stand-in parking cloud: passages, barriers, devices, park states and the talk cloud.
package cloudstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static cloudstub.CloudServer.*;

class Passage {
    private final CloudServer s;

    Passage(CloudServer s) {
        this.s = s;
    }

    Object seat(String a, Req r) {
        JSONObject p = s.park(r.v("p")), ps = passage(p, r.v("ps"));
        if (ps == null) return err("通道不存在");
        JSONObject rec = rec(p, ps);
        double pay = rec.getDoubleValue("payChargeYuan");
        switch (a) {
            case "init":
                return ok(rec);
            case "initBarrier":
                return ok(barrier(p, ps, 0, ""));
            case "freeReason":
                List<JSONObject> l = new ArrayList<>();
                for (Object n : s.data().getJSONArray("freeReasons")) l.add(obj("name", n));
                return ok(l);
            case "open":
                return open(p, ps, rec, "人工开闸");
            case "openCharge":
            case "dang":
                if ("dang".equals(a) && r.p("code") == null) return err("付款码不能为空");
                rec.putAll(obj("paidChargeYuan", rec.getDoubleValue("paidChargeYuan") + pay, "payChargeYuan", 0.0));
                return open(p, ps, rec, "dang".equals(a) ? "扫码支付成功" : "收费开闸");
            case "freeOpen":
                if (r.p("freeReason") == null) return err("免费原因不能为空");
                rec.putAll(obj("reason", r.p("freeReason"), "couponChargeYuan", rec.getDoubleValue("couponChargeYuan") + pay, "payChargeYuan", 0.0));
                return open(p, ps, rec, "免费开闸：" + r.p("freeReason"));
            case "capture":
                rec.put("doTime", now());
                push(p, ps, rec);
                return done("抓拍成功");
            case "modify":
            case "match":
                String plate = r.p("newPlate", "matchPlate");
                if (plate == null) return err("车牌不能为空");
                JSONObject o = find(p.getJSONArray("orders"), "plate", rec.getString("plate"));
                if (o != null && ps.getIntValue("inOut") == 1) o.put("plate", plate);
                rec.put("plate", plate);
                if (ps.getIntValue("inOut") == 2) price(p, rec);
                push(p, ps, rec);
                return done("修改成功");
            case "downGate":
                ps.put("barrier", 2);
                s.publish("park_" + p.getIntValue("parkId"), "amqp.barrier", "topic", false, barrier(p, ps, 0, ""));
                s.exception("barrier", p, barrier(p, ps, 0, ""));
                return done("落杆成功");
            case "back":
                rec.putAll(obj("pageState", 0, "eventColor", 0, "handleResult", "已返场"));
                push(p, ps, rec);
                return done("返场成功");
            case "voice":
            case "seatVoice":
                ps.put("lastVoice", "voice".equals(a) ? "请缴费" + pay + "元" : r.p("seatVoice"));
                return done("播报成功");
            case "screenImage":
            case "deviceImage":
                return ok(s.url() + "/files/" + a + "_" + ps.getIntValue("passageId") + "_" + System.currentTimeMillis() + ".jpg");
            default:
                return err("不支持的操作：" + a);
        }
    }

    Object mobilePostOrder(Req r) {
        JSONObject p = s.park(r.v("p")), ps = passage(p, r.v("ps"));
        if (p == null) return err("场库不存在");
        String plate = StringUtils.defaultString(r.p("plate")), image = r.p("imageName");
        p.getJSONArray("vehicles").remove(plate);
        if (ps == null) return done("上传成功");
        JSONObject rec = rec(p, ps);
        for (String k : new String[]{"inTime", "stopTime", "reason", "plateMatchInfoList"}) rec.remove(k);
        rec.putAll(obj("plate", plate, "plateType", "临时车", "doTime", now(), "image", image, "imageUrl", s.url() + "/files/" + image,
                "paidChargeYuan", 0.0, "couponChargeYuan", 0.0));
        if (ps.getIntValue("inOut") == 2) {
            price(p, rec);
            push(p, ps, rec);
        } else {
            addOrder(p, plate, ps.getIntValue("areaId"), now(), image);
            open(p, ps, rec, "拍照入场");
        }
        return done("上传成功");
    }

    Object buLuPlate(Req r) {
        JSONObject p = s.park(r.i("pId")), ps = passage(p, r.i("inPassageId"));
        if (p == null || r.p("plate") == null) return err("场库或车牌为空");
        p.getJSONArray("vehicles").remove(r.p("plate"));
        addOrder(p, r.p("plate"), ps == null ? 0 : ps.getIntValue("areaId"), StringUtils.defaultIfBlank(r.p("doTime"), now()), "");
        return done("补录成功");
    }

    Object insertInRecord(Req r) {
        JSONObject p = s.park(r.i("pId")), out = passage(p, r.i("passageOutId")), in = passage(p, r.i("passageInId"));
        if (out == null) return err("通道不存在");
        JSONObject rec = rec(p, out);
        if (StringUtils.isBlank(rec.getString("plate"))) return err("无车牌，无法补录");
        addOrder(p, rec.getString("plate"), in == null ? 0 : in.getIntValue("areaId"), StringUtils.defaultIfBlank(r.p("doTime"), now()), "");
        price(p, rec);
        push(p, out, rec);
        return done("补录成功");
    }

    Object deviceCmd(Req r) {
        JSONObject ps = passage(s.park(r.i("pId")), r.i("passageId"));
        if (ps == null || r.p("order") == null) return err("通道或指令为空");
        ps.put("mode", r.p("order"));
        return done("指令已下发");
    }

    Object systemSet(Req r) {
        JSONObject p = s.park(r.v("p"));
        return p == null ? err("场库不存在") : ok(p.getJSONObject("systemSet").getString(r.vars.get("key")));
    }

    Object get(Req r, String key) {
        JSONObject ps = passage(s.park(r.v("p")), r.v("ps"));
        if (ps == null) return err("通道不存在");
        JSONObject t = ps.getJSONObject(key);
        return "monitor".equals(key) ? ok(t) : t == null ? err("该通道未绑定对讲设备") : ok(pick(t, "deviceId"));
    }

    Object areas(Req r) {
        JSONObject p = s.park(r.v("p"));
        return p == null ? err("场库不存在") : ok(p.getJSONArray("areas"));
    }

    Object freeCount(Req r) {
        JSONObject p = s.park(r.v("p")), a = p == null ? null : find(p.getJSONArray("areas"), "id", r.v("area"));
        int n = r.i("newFreeCount");
        if (a == null || n < 0 || n > a.getIntValue("spaceCount")) return err("车位数不正确");
        a.put("freeCount", n);
        return done("修改成功");
    }

    Object parkStates(Req r) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject p : parks(r)) {
            int space = 0, free = 0, off = 0;
            for (JSONObject a : objs(p.getJSONArray("areas"))) {
                space += a.getIntValue("spaceCount");
                free += a.getIntValue("freeCount");
            }
            for (JSONObject d : devices(p)) if (!d.getBooleanValue("deviceState")) off++;
            l.add(obj("parkId", p.getIntValue("parkId"), "parkName", p.getString("parkName"), "parkState", p.getBooleanValue("online"), "deviceState", off == 0,
                    "deviceOfflineCount", off, "spaceCount", space, "freeCount", free, "parkingCount", p.getJSONArray("orders").size()));
        }
        return ok(l);
    }

    Object deviceStates(Req r) {
        JSONObject p = s.park(r.i("parkId"));
        return p == null ? err("场库不存在") : ok(devices(p));
    }

    Object seatTask(Req r) {
        for (JSONObject p : parks(r))
            for (JSONObject ps : objs(p.getJSONArray("passages")))
                if (ps.getIntValue("barrier") == 1) s.exception("barrier", p, barrier(p, ps, 1, "道闸未落杆"));
        return ok(null);
    }

    Object voiceInfo(Req r) {
        for (JSONObject p : s.parks())
            for (JSONObject ps : objs(p.getJSONArray("passages")))
                if (ps.containsKey("talkDevice") && ps.getJSONObject("talkDevice").getString("deviceId").equals(r.vars.get("d")))
                    return ok(obj("pId", p.getIntValue("parkId"), "parkName", p.getString("parkName"), "passageId", ps.getIntValue("passageId"),
                            "passageName", ps.getString("passageName"), "deviceId", r.vars.get("d")));
        return err("设备不存在");
    }

    Object talkInfo(Req r) {
        List<JSONObject> l = new ArrayList<>();
        for (Object id : r.list) {
            JSONObject p = s.park(NumberUtils.toInt(String.valueOf(id))), t = obj("parkId", id, "status", "fail");
            if (p != null && p.getBooleanValue("talk")) {
                t.put("status", "success");
                t.putAll(s.data().getJSONObject("talkCloud"));
            }
            l.add(t);
        }
        return ok(l);
    }

    Object warn(Req r) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Object id : r.list) {
            JSONObject p = s.park(NumberUtils.toInt(String.valueOf(id)));
            if (p != null) m.put(String.valueOf(id), p.getString("warnDownBarrior"));
        }
        return ok(m);
    }

    Object sendDeviceInfo(Req r) {
        JSONObject tc = s.data().getJSONObject("talkCloud");
        if (!tc.getString("token").equals(r.p("token")) || !tc.getString("cloudcall_name").equals(r.p("name"))) return obj("status", "fail");
        for (JSONObject p : s.parks())
            for (JSONObject ps : objs(p.getJSONArray("passages"))) {
                JSONObject t = ps.getJSONObject("talkDevice");
                if (t == null || !t.getString("deviceId").equals(r.p("device"))) continue;
                s.publish(tc.getString("mqvhost"), "amq.fanout", null, false, obj("dev_sn", t.getString("deviceId"), "cloud_ip", URI.create(s.url()).getHost(),
                        "cloud_video", t.getIntValue("video"), "cloud_audio", t.getIntValue("audio"), "cloud_audio2", t.getIntValue("audio"),
                        "cloud_control", 0, "trigger", "2", "handleFlag", 0, "online", "off", "timenow", now(), "addon", r.p("Data")));
                return obj("status", "success");
            }
        return obj("status", "fail");
    }

    private List<JSONObject> parks(Req r) {
        List<JSONObject> l = new ArrayList<>();
        for (String id : StringUtils.split(StringUtils.defaultString(r.p("parkIdListStr")), ',')) if (s.park(Integer.parseInt(id.trim())) != null) l.add(s.park(Integer.parseInt(id.trim())));
        return l;
    }

    private List<JSONObject> devices(JSONObject p) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject ps : objs(p.getJSONArray("passages")))
            for (JSONObject d : objs(ps.getJSONArray("devices")))
                l.add(obj("passageId", ps.getIntValue("passageId"), "passageName", ps.getString("passageName"), "deviceTypeName", d.getString("deviceTypeName"),
                        "deviceId", d.getString("deviceId"), "dt", d.getString("dt"), "deviceState", d.getBooleanValue("online")));
        return l;
    }

    private JSONObject rec(JSONObject p, JSONObject ps) {
        if (!ps.containsKey("record")) ps.put("record", obj("serialNumber", 0, "plate", "", "pageState", 0, "doTime", "", "image", "", "imageUrl", ""));
        JSONObject rec = ps.getJSONObject("record");
        rec.putAll(obj("pId", p.getIntValue("parkId"), "parkName", p.getString("parkName"), "parkType", p.getString("parkType")));
        rec.putAll(pick(ps, "passageId", "passageName", "inOut"));
        return rec;
    }

    private JSONObject barrier(JSONObject p, JSONObject ps, int flag, String msg) {
        return obj("state", ps.getIntValue("barrier"), "flag", flag, "eventMsg", msg, "pId", p.getIntValue("parkId"), "parkName", p.getString("parkName"),
                "passageId", ps.getIntValue("passageId"), "passageName", ps.getString("passageName"));
    }

    private JSONObject open(JSONObject p, JSONObject ps, JSONObject rec, String result) {
        rec.putAll(obj("pageState", 0, "eventColor", 0, "eventMsg", "", "handleResult", result));
        JSONObject o = find(p.getJSONArray("orders"), "plate", rec.getString("plate"));
        if (o != null && ps.getIntValue("inOut") == 2) {
            p.getJSONArray("orders").remove(o);
            JSONObject a = find(p.getJSONArray("areas"), "id", o.getIntValue("areaId"));
            if (a != null) a.put("freeCount", Math.min(a.getIntValue("spaceCount"), a.getIntValue("freeCount") + 1));
        }
        ps.put("barrier", 1);
        s.publish("park_" + p.getIntValue("parkId"), "amqp.barrier", "topic", false, barrier(p, ps, 0, ""));
        push(p, ps, rec);
        return done("开闸成功");
    }

    private void push(JSONObject p, JSONObject ps, JSONObject rec) {
        rec.put("serialNumber", rec.getLongValue("serialNumber") + 1);
        s.publish("park_" + p.getIntValue("parkId"), "amq.topic", null, false, rec);
        s.exception("record", p, rec);
    }

    private void price(JSONObject p, JSONObject rec) {
        JSONObject o = find(p.getJSONArray("orders"), "plate", rec.getString("plate"));
        double charge = p.getDoubleValue("charge"), pay = Math.max(0, charge - rec.getDoubleValue("paidChargeYuan") - rec.getDoubleValue("couponChargeYuan"));
        JSONArray m = new JSONArray();
        if (o == null) for (JSONObject x : Work.similar(p, rec.getString("plate"))) m.add(obj("plate", x.getString("plate"), "imageUrl", s.url() + "/files/" + x.getString("image")));
        rec.putAll(obj("inTime", o == null ? "" : o.getString("inTime"), "parkChargeYuan", o == null ? 0.0 : charge, "payChargeYuan", o == null ? 0.0 : pay,
                "pageState", o == null ? 2 : pay > 0 ? 1 : 0, "eventColor", o == null ? 1 : 0, "eventMsg", o == null ? "无入场记录" : "", "plateMatchInfoList", m));
    }

    private static void addOrder(JSONObject p, String plate, int areaId, String inTime, String image) {
        JSONObject o = find(p.getJSONArray("orders"), "plate", plate), a = find(p.getJSONArray("areas"), "id", areaId);
        if (o != null) {
            o.put("inTime", inTime);
            return;
        }
        if (a == null && !p.getJSONArray("areas").isEmpty()) a = p.getJSONArray("areas").getJSONObject(0);
        p.getJSONArray("orders").add(obj("orderId", "O" + System.nanoTime(), "plate", plate, "areaId", a == null ? areaId : a.getIntValue("id"), "inTime", inTime, "image", image));
        if (a != null) a.put("freeCount", Math.max(0, a.getIntValue("freeCount") - 1));
    }
}
