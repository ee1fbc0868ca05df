// Stand-in for the parking cloud server: answers the app's calls from stubs/server/cloud.json and what it is sent.
package cloudstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class CloudServer {
    interface H {
        Object h(Req r) throws Exception;
    }

    static class Req {
        final Map<String, String> vars = new HashMap<>(), params = new HashMap<>();
        final Map<String, Path> files = new HashMap<>();
        JSONObject json = new JSONObject();
        JSONArray list = new JSONArray();

        String p(String... keys) {
            for (String k : keys) if (StringUtils.isNotBlank(params.get(k))) return params.get(k);
            return null;
        }

        int i(String... keys) {
            return NumberUtils.toInt(p(keys));
        }

        int v(String k) {
            return NumberUtils.toInt(vars.get(k));
        }
    }

    final Map<String, H> routes = new LinkedHashMap<>();
    private final Map<String, Connection> mq = new HashMap<>();
    private final HttpServer http;
    private final String url;
    private final JSONObject data;
    final Path dir;

    private CloudServer(int port) throws IOException {
        String host = System.getProperty("cloud.host", "127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        int p = http.getAddress().getPort();
        url = p == 80 ? "http://" + host : "http://" + host + ":" + p;
        data = JSON.parseObject(Files.readString(Paths.get(System.getProperty("cloud.data", "stubs/server/cloud.json"))).replace("${self}", url));
        dir = Files.createTempDirectory("cloudstub");
        Login l = new Login(this);
        Passage ps = new Passage(this);
        Work w = new Work(this);
        routes.put("/validity/smsAppCode/eulb", l::sms);
        routes.put("/validity/loginBySmsCode/eulb", l::bySms);
        routes.put("/validity/loginByAppPhone/eulb", l::byPhone);
        routes.put("/validity/loginByAppOpenId/eulb", l::byOpenId);
        routes.put("/validity/phoneBindOpenId/eulb", l::bind);
        routes.put("/gateway/user/app/park/operatorInfo", l::parkInfo);
        routes.put("/gateway/user/app/company/operatorInfo", l::companyInfo);
        routes.put("/sns/oauth2/access_token", l::wechat);
        routes.put("/apk/park.txt", r -> url);
        routes.put("/gateway/record/eulb/getTalkCloudInfo", ps::talkInfo);
        routes.put("/gateway/record/eulb/warnDownBarrior", ps::warn);
        routes.put("/gateway/company/seat/seatTask", ps::seatTask);
        routes.put("/gateway/company/settings/seat/voiceInfo/0/{d}/video", ps::voiceInfo);
        routes.put("/gateway/company/parkStateListByParkId", ps::parkStates);
        routes.put("/gateway/company/deviceStateListByParkId", ps::deviceStates);
        routes.put("/gateway/company/seat/eulb/overallMonitorClient/{p}/{ps}", r -> ps.get(r, "monitor"));
        routes.put("/gateway/record/seat/getVoice/{p}/{ps}/video", r -> ps.get(r, "talkDevice"));
        routes.put("/gateway/record/seat/system_set/{p}/{key}", ps::systemSet);
        routes.put("/gateway/company/seat/deviceCmd", ps::deviceCmd);
        routes.put("/gateway/company/seat/updateInBuLuPlate", ps::buLuPlate);
        routes.put("/gateway/company/seat/saveInsertInRecord", ps::insertInRecord);
        routes.put("/gateway/company/seat/dang/{p}/{ps}/{op}", r -> ps.seat("dang", r));
        routes.put("/gateway/company/seat/{a}/{p}/{ps}", r -> ps.seat(r.vars.get("a"), r));
        routes.put("/gateway/company/settings/freeCount/{p}", ps::areas);
        routes.put("/gateway/company/settings/freeCount/{p}/{area}", ps::freeCount);
        routes.put("/gateway/record/mobilePostOrder/{p}/{ps}/{op}", ps::mobilePostOrder);
        routes.put("/cloud/send_device_info", ps::sendDeviceInfo);
        routes.put("/gateway/record/eulb/getCloudAI2", w::cloudAI);
        routes.put("/gateway/company/app/check/upCheckInfo", w::upCheck);
        routes.put("/gateway/company/app/check/listCheck", w::listCheck);
        routes.put("/gateway/company/app/check/listOrder", w::listOrder);
        routes.put("/gateway/company/app/task/getTaskOrderList", w::tasks);
        routes.put("/gateway/company/app/task/coOperatorList", w::coOperators);
        routes.put("/gateway/company/app/task/grabTask", w::grab);
        routes.put("/gateway/company/app/task/commitTask", w::commit);
        routes.put("/gateway/company/app/task/transferTask", w::transfer);
        routes.put("/gateway/settings/platform/uploadImage", w::upload);
        routes.put("/files/{name}", this::file);
        http.createContext("/", this::handle);
    }

    public static CloudServer start(int port) throws IOException {
        CloudServer s = new CloudServer(port);
        s.http.start();
        return s;
    }

    public static void main(String[] a) throws IOException {
        int port = NumberUtils.toInt(a.length > 0 ? a[0] : System.getProperty("cloud.port"), 80);
        System.out.println("cloud stand-in at " + start(port).url());
    }

    public String url() {
        return url;
    }

    public JSONObject data() {
        return data;
    }

    public void stop() {
        http.stop(0); // outside the lock: it waits for a request in hand, which takes the lock
        synchronized (this) {
            for (Connection c : mq.values()) {
                try {
                    c.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private void handle(HttpExchange ex) {
        try {
            Req r = parse(ex);
            H h = match(ex.getRequestURI().getPath(), r);
            Object out;
            synchronized (this) {
                out = h == null ? res(404, "no such path", null) : h.h(r);
            }
            byte[] b = out instanceof byte[] ? (byte[]) out : (out instanceof String ? (String) out : JSON.toJSONString(out)).getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "image/jpeg" : out instanceof String ? "text/plain;charset=utf-8" : "application/json;charset=utf-8");
            ex.sendResponseHeaders(h == null ? 404 : 200, b.length == 0 ? -1 : b.length);
            ex.getResponseBody().write(b);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private H match(String path, Req r) {
        String[] ps = path.split("/");
        for (Map.Entry<String, H> e : routes.entrySet()) {
            String[] ks = e.getKey().split("/");
            boolean ok = ks.length == ps.length;
            for (int i = 0; ok && i < ks.length; i++) {
                if (ks[i].startsWith("{")) r.vars.put(ks[i].substring(1, ks[i].length() - 1), ps[i]);
                else ok = ks[i].equals(ps[i]);
            }
            if (ok) return e.getValue();
            r.vars.clear();
        }
        return null;
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = StringUtils.defaultString(ex.getRequestHeaders().getFirst("Content-Type")), s = new String(body, UTF_8).trim();
        if (ct.startsWith("multipart/")) {
            String boundary = StringUtils.strip(StringUtils.substringAfter(ct, "boundary="), "\"");
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher n = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
                if (!n.find()) continue;
                byte[] val = StringUtils.removeEnd(part.substring(h + 4), "\r\n").getBytes(ISO_8859_1);
                if (part.substring(0, h).contains("filename=")) r.files.put(n.group(1), Files.write(Files.createTempFile(dir, "up", ".jpg"), val));
                else r.params.put(n.group(1), new String(val, UTF_8));
            }
        } else if (s.startsWith("[")) {
            r.list = JSON.parseArray(s);
        } else if (s.startsWith("{")) {
            r.json = JSON.parseObject(s);
            r.json.forEach((k, v) -> r.params.put(k, v instanceof JSON ? JSON.toJSONString(v) : v == null ? null : String.valueOf(v)));
        } else {
            form(r, s);
        }
        return r;
    }

    private static void form(Req r, String s) {
        for (String kv : StringUtils.split(StringUtils.defaultString(s), '&')) {
            String[] p = kv.split("=", 2);
            r.params.put(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
        }
    }

    private Object file(Req r) throws IOException {
        Path f = dir.resolve(Paths.get(r.vars.get("name")).getFileName().toString());
        if (Files.isRegularFile(f)) return Files.readAllBytes(f);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    void publish(String vhost, String exchange, String type, boolean durable, Object body) {
        try {
            Connection c = mq.get(vhost);
            if (c == null || !c.isOpen()) {
                JSONObject m = data.getJSONObject("mq");
                ConnectionFactory f = new ConnectionFactory();
                f.setHost(m.getString("host"));
                f.setVirtualHost(vhost);
                f.setConnectionTimeout(2000);
                boolean park = vhost.startsWith("park_");
                f.setUsername(park ? vhost : m.getString("mqUser"));
                f.setPassword(park ? DigestUtils.md5Hex(vhost) : m.getString("mqPassword"));
                mq.put(vhost, c = f.newConnection());
            }
            try (Channel ch = c.createChannel()) {
                if (type != null) ch.exchangeDeclare(exchange, type, durable);
                ch.basicPublish(exchange, "cloud", null, JSON.toJSONString(body).getBytes(UTF_8));
            }
        } catch (Exception e) {
            System.err.println("cloudstub: MQ " + vhost + " " + exchange + ": " + e);
        }
    }

    void exception(String kind, JSONObject park, Object body) {
        publish("/", "exception." + kind + "." + park.getIntValue("companyId"), "fanout", true, body);
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject pick(JSONObject o, String... keys) {
        JSONObject r = new JSONObject(true);
        for (String k : keys) r.put(k, o.get(k));
        return r;
    }

    static JSONObject res(int code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    static JSONObject ok(Object data) {
        return res(2000, "操作成功", data);
    }

    static JSONObject done(String msg) {
        return res(2000, msg, null);
    }

    static JSONObject err(String msg) {
        return res(9999, msg, null);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static List<JSONObject> objs(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; a != null && i < a.size(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    static JSONObject find(JSONArray a, String key, Object value) {
        for (JSONObject o : objs(a)) if (value != null && StringUtils.isNotBlank(value.toString()) && value.toString().equals(o.getString(key))) return o;
        return null;
    }

    List<JSONObject> parks() {
        return objs(data.getJSONArray("parks"));
    }

    JSONObject park(int id) {
        return find(data.getJSONArray("parks"), "parkId", id);
    }

    static JSONObject passage(JSONObject park, int id) {
        return park == null ? null : find(park.getJSONArray("passages"), "passageId", id);
    }

    JSONObject operator(String key, Object value) {
        return find(data.getJSONArray("operators"), key, value);
    }

    JSONObject parkVO(JSONObject p) {
        JSONObject vo = pick(p, "parkId", "parkName", "parkType", "parkPathVariable", "companyId");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject ps : objs(p.getJSONArray("passages"))) l.add(pick(ps, "passageId", "passageName", "inOut", "areaId", "oldAreaId"));
        vo.put("passageVOList", l);
        return vo;
    }
}
