// Stand-in parking cloud: plate recognition, inventory check, task orders and image upload.
package cloudstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import static cloudstub.CloudServer.*;

class Work {
    private final CloudServer s;

    Work(CloudServer s) {
        this.s = s;
    }

    Object cloudAI(Req r) throws Exception {
        Path f = r.files.get("carImg");
        if (f == null) return err("图片为空");
        String name = Path.of(StringUtils.defaultIfBlank(r.p("imageName"), "ai_" + System.nanoTime() + ".jpg")).getFileName().toString();
        Files.move(f, s.dir.resolve(name), StandardCopyOption.REPLACE_EXISTING);
        JSONObject p = s.park(r.i("parkNumber"));
        JSONArray v = p == null ? new JSONArray() : p.getJSONArray("vehicles");
        return ok(obj("plate", v.isEmpty() ? "" : v.getString(0), "imageName", name));
    }

    Object upCheck(Req r) {
        JSONObject j = r.json, p = s.park(r.i("pId"));
        String plate = j.getString("plate");
        if (p == null || StringUtils.isBlank(plate)) return err("场库或车牌为空");
        int f = NumberUtils.toInt(j.getString("confirmFlag")), areaId = j.getIntValue("areaId");
        JSONObject checked = find(p.getJSONArray("checked"), "plate", plate), o = find(p.getJSONArray("orders"), "plate", plate);
        if (f < 801 && checked != null) return res(801, "该车辆已经盘点", null);
        if (o == null && f == 804) o = find(p.getJSONArray("orders"), "orderId", j.getString("orderId"));
        if (o != null && f < 802 && areaId != 0 && o.getIntValue("areaId") != areaId) return res(802, "车辆区域与订单不一致", null);
        if (o == null && f < 803 && !similar(p, plate).isEmpty())
            return ok(similar(p, plate).stream().map(x -> obj("orderId", x.getString("orderId"), "orderImage", x.getString("image"),
                    "orderImageUrl", s.url() + "/files/" + x.getString("image"), "orderPlate", x.getString("plate"), "orderInTime", x.getString("inTime"))).collect(Collectors.toList()));
        if (o == null && f != 803) return res(803, "在场订单中未找到该车辆", null);
        p.getJSONArray("checked").remove(checked);
        p.getJSONArray("checked").add(obj("plate", o == null ? plate : o.getString("plate"), "areaId", areaId, "operatorId", j.getIntValue("operatorId"),
                "orderId", o == null ? null : o.getString("orderId"), "image", j.getString("image"), "dt", now()));
        p.getJSONArray("vehicles").remove(plate);
        return done("盘点成功");
    }

    Object listCheck(Req r) {
        JSONObject p = s.park(r.i("parkId"));
        return p == null ? err("场库不存在") : ok(objs(p.getJSONArray("checked")).stream().filter(c -> r.p("operatorId") == null || c.getIntValue("operatorId") == r.i("operatorId"))
                .map(c -> c.getString("plate")).collect(Collectors.toList()));
    }

    Object listOrder(Req r) {
        JSONObject p = s.park(r.i("parkId"));
        return p == null ? err("场库不存在") : ok(objs(p.getJSONArray("orders")).stream().map(o -> o.getString("plate"))
                .filter(x -> find(p.getJSONArray("checked"), "plate", x) == null).collect(Collectors.toList()));
    }

    Object tasks(Req r) {
        int c = r.i("companyId"), op = r.i("operatorId");
        return ok(objs(s.data().getJSONArray("tasks")).stream()
                .filter(t -> (c == 0 || t.getIntValue("companyId") == c) && (t.getIntValue("state") == 0 || t.getIntValue("handleOperatorId") == op)).collect(Collectors.toList()));
    }

    Object coOperators(Req r) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : objs(s.data().getJSONArray("operators"))) {
            JSONObject vo = pick(o, "id", "name", "loginName", "phone", "roleId", "roleName", "openId"), p = o.getJSONArray("parks").isEmpty() ? null : s.park(o.getJSONArray("parks").getIntValue(0));
            vo.putAll(obj("parkId", p == null ? null : p.getIntValue("parkId"), "parkName", p == null ? null : p.getString("parkName"), "invalid", 0));
            l.add(vo);
        }
        return ok(obj("records", l, "total", l.size(), "current", 1, "size", l.size()));
    }

    Object grab(Req r) {
        JSONObject t = task(r), o = s.operator("id", r.p("operatorId"));
        if (t == null || o == null) return err("任务或操作员不存在");
        if (t.getIntValue("state") != 0) return err("该任务已被抢");
        t.putAll(obj("state", 1, "handleOperatorId", o.getIntValue("id"), "handleOperatorName", o.getString("name")));
        return done("抢单成功");
    }

    Object commit(Req r) {
        JSONObject t = task(r);
        if (t == null || t.getIntValue("state") == 0 || t.getIntValue("handleOperatorId") != r.i("operatorId")) return err("任务不可提交");
        t.putAll(obj("state", 2, "file", r.p("filePath"), "finishTime", now()));
        return done("提交成功");
    }

    Object transfer(Req r) {
        JSONObject t = task(r), o = s.operator("id", r.p("nextOperatorId"));
        if (t == null || o == null || t.getIntValue("state") != 1) return err("任务或操作员不存在");
        if (Objects.equals(o.getString("id"), r.p("operatorId"))) return err("不能转派给自己");
        t.putAll(obj("handleOperatorId", o.getIntValue("id"), "handleOperatorName", o.getString("name"), "nextOperatorId", o.getIntValue("id")));
        return done("转派成功");
    }

    Object upload(Req r) throws Exception {
        Path f = r.files.get("file");
        if (f == null) return err("文件为空");
        String name = "u" + System.nanoTime() + ".jpg";
        Files.move(f, s.dir.resolve(name));
        return ok(s.url() + "/files/" + name);
    }

    private JSONObject task(Req r) {
        return find(s.data().getJSONArray("tasks"), "id", r.i("taskOrderId"));
    }

    static List<JSONObject> similar(JSONObject p, String plate) {
        return objs(p.getJSONArray("orders")).stream().filter(o -> {
            String x = o.getString("plate");
            int d = x.length() == plate.length() && !x.equals(plate) ? 0 : 2;
            for (int i = 0; d < 2 && i < x.length(); i++) if (x.charAt(i) != plate.charAt(i)) d++;
            return d <= 1;
        }).limit(3).collect(Collectors.toList());
    }
}
