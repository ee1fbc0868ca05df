/*
 * Exercises the In and Out passage screens against the cloud's first park and its RabbitMQ broker.
 * Each test logs in, opens a passage by clicking it in Index's list, and drives the bottom bars,
 * dialogs and the paged menu with tap, confirm and menu. Results are read from toasts, view state
 * and the cloud's JSON through park, passage, record and order. publish sends records or barrier
 * events to the park_1 virtual host and repeats until the screen reacts. tap resets ClickUtils'
 * last click time and the toast list before each click, so answer sees only the toasts that click
 * raised.
 */
package com.obsator.apkpark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.xuexiang.xqrcode.ui.CaptureActivity;

import java.net.URI;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 12-14: the passage screens In (park 1, passage 11) and Out (passage 12), opened from Box. */
public class PassageTest extends Harness {

    // ---- job 12: open a passage, live updates

    @Test
    public void openShowsTheLatestRecordAndFollowsTheBroker() throws Exception {
        // Serial 1 on the stored record lets the published serial 2 count as newer.
        record(11).put("serialNumber", 1);
        Index index = login();
        In in = open(index, In.class, 11);
        assertEquals("粤B12345", text(in, R.id.tv_plate));
        assertEquals("临时车", text(in, R.id.tv_plate_type));
        assertEquals("入场时间：2024-05-01 09:30:00", text(in, R.id.tv_do_time));
        assertEquals("已开闸", text(in, R.id.zhifuzhuangtai));
        waitFor(() -> shown(in, R.id.iv_luogan));
        // A live record with pageState 1 turns the status to 未开闸 and shows bottom bar 1.
        publish("amq.topic", rec(11, 2, "粤B70001").fluentPut("pageState", 1), () -> "粤B70001".equals(text(in, R.id.tv_plate)));
        assertEquals("未开闸", text(in, R.id.zhifuzhuangtai));
        assertTrue(shown(in, R.id.cl_bottom_1));
        // A barrier event for park 1, passage 11 shows the raised barrier icon and puts eventMsg
        // into tv_seat.
        JSONObject up = JSON.parseObject("{state:1,flag:1,eventMsg:'道闸未落杆',pId:1,passageId:11}");
        publish("amqp.barrier", up, () -> shown(in, R.id.iv_taigan) && "道闸未落杆".equals(text(in, R.id.tv_seat)));
        assertFalse(shown(in, R.id.iv_luogan));

        in.finish();
        Out out = open(index, Out.class, 12);
        // Out starts on passage 12's record; btn_plate2's tag joins a similar plate and an image
        // name with @.
        assertEquals("粤B1234S", text(out, R.id.tv_plate));
        assertEquals("等待人工处理", text(out, R.id.zhifuzhuangtai));
        assertEquals("粤B12347@p12_2001.jpg", out.findViewById(R.id.btn_plate2).getTag());
    }

    // ---- job 13: bottom actions

    @Test
    public void bottomActionsReachTheCloudAndShowItsAnswer() {
        record(11).put("pageState", 1);
        Index index = login();
        In in = open(index, In.class, 11);
        assertEquals("未开闸", text(in, R.id.zhifuzhuangtai));
        // The modify-plate button sits in bottom bar 1, which the record's pageState 1 brought up.
        tap(in.findViewById(R.id.cl_bottom_1).findViewById(R.id.xiugaichepai));
        Dialog d = dialog();
        type(d, "粤B99999");
        tap(d.findViewById(R.id.tv_confirm));
        answer("：修改成功");
        waitFor(() -> "粤B99999".equals(text(in, R.id.tv_plate)));

        tap(in, R.id.rukoukaizha);
        confirm();
        answer("入口开闸：开闸成功");
        waitFor(() -> "人工开闸".equals(text(in, R.id.zhifuzhuangtai)) && shown(in, R.id.iv_taigan) && shown(in, R.id.cl_bottom_0));

        tap(in, R.id.chongpai);
        confirm();
        answer("重拍：抓拍成功");
        // 重拍 succeeds, and the cloud's record for passage 11 now carries the plate edited above.
        assertEquals("粤B99999", record(11).getString("plate"));

        in.finish();
        Out out = open(index, Out.class, 12);
        tap(out, R.id.btn_plate2);
        confirm();
        answer("人工匹配：修改成功");
        // Matching 粤B12347 loads its order: status 支付中... and a charge of 12.0.
        waitFor(() -> "粤B12347".equals(text(out, R.id.tv_plate)) && "支付中...".equals(text(out, R.id.zhifuzhuangtai)));
        assertEquals("12.0", text(out, R.id.tv_pay_charge));

        tap(out, R.id.shoufeikaizha);
        confirm();
        answer("收费开闸：开闸成功");
        waitFor(() -> "收费开闸".equals(text(out, R.id.zhifuzhuangtai)));

        // newCar gives Out the car 粤B1234S with pageState 2 and nothing to pay before 补录入场 is
        // tried.
        newCar(out, "粤B1234S", 2, 0);
        tap(out, R.id.buluruchang);
        Dialog bulu = dialog();
        ((EditText) bulu.findViewById(R.id.et_stop_time)).setText("2");
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // The expected in-time is the record's do time minus the 2 hours typed as stop time, e.g.
        // 2024-05-01 10:00:00 gives 2024-05-01 08:00:00.
        String inTime = LocalDateTime.parse(out.upRecord.getDoTime(), f).minusHours(2).format(f);
        confirm();
        answer("补录入场：补录成功");
        waitFor(() -> "支付中...".equals(text(out, R.id.zhifuzhuangtai)));
        assertEquals(inTime, order("粤B1234S").getString("inTime"));

        tap(out, R.id.mianfeikaizha);
        ((Spinner) dialog().findViewById(R.id.sp_free_reason)).setSelection(1);
        confirm();
        answer("：开闸成功");
        waitFor(() -> "免费开闸：救护车".equals(text(out, R.id.zhifuzhuangtai)));
    }

    // ---- job 14: the menu (EntryListView pages → ParkBarrierActions)

    @Test
    public void menuEntriesDoWhatTheirCodeSays() throws Exception {
        Index index = login();
        In in = open(index, In.class, 11);
        // menu() looks each entry up with findViewById using the drawable id, so entries carry
        // their icon's id as their view id.
        menu(in, R.drawable.button_taigan);
        confirm();
        answer("抬杆：开闸成功");
        waitFor(() -> shown(in, R.id.iv_taigan));
        menu(in, R.drawable.button_luogan);
        confirm();
        answer("落杆：落杆成功");
        waitFor(() -> shown(in, R.id.iv_luogan));
        // Each capture entry shows iv_guanbi, and tapping it hides it again.
        for (int icon : new int[]{R.drawable.button_pingmuzhuatu, R.drawable.button_shijingzhuatu}) {
            menu(in, icon);
            waitFor(() -> shown(in, R.id.iv_guanbi));
            tap(in, R.id.iv_guanbi);
            assertFalse(shown(in, R.id.iv_guanbi));
        }

        menu(in, R.drawable.button_buluchepai);
        Dialog bulu = dialog();
        type(bulu, "京A12345");
        tap(bulu.findViewById(R.id.et_do_time));
        View picker = dialog().getWindow().getDecorView();
        // DatePicker months are zero-based, so month 4 is May, which matches the 2024-05-01 prefix
        // checked below.
        find(picker, DatePicker.class, null).updateDate(2024, 4, 1);
        tap(find(picker, TextView.class, "确定"));
        String time = ((TextView) bulu.findViewById(R.id.et_do_time)).getText().toString();
        assertTrue(time.startsWith("2024-05-01 "));
        tap(bulu.findViewById(R.id.tv_confirm));
        answer("补录：补录成功");
        assertEquals(time, order("京A12345").getString("inTime"));

        menu(in, R.drawable.button_xiugaichewei);
        // The free-count list fills after the dialog shows, so the wait and idle let its rows lay
        // out before row 1 is edited.
        waitFor(() -> dialog().findViewById(R.id.lv_free_count) != null);
        idle();
        ListView rows = dialog().findViewById(R.id.lv_free_count);
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_free_count)).setText("7");
        // the row made again, as after scrolling, shows the edit
        assertEquals("7", ((EditText) rows.getAdapter().getView(1, null, rows).findViewById(R.id.et_free_count)).getText().toString());
        confirm();
        answer("修改车位：修改成功");
        // Row 1 of the list maps to the second area in the cloud.
        assertEquals(7, park().getJSONArray("areas").getJSONObject(1).getIntValue("freeCount"));

        menu(in, R.drawable.button_yuyinbobao);
        ((EditText) dialog().findViewById(R.id.et_voice)).setText("请走左侧车道");
        confirm();
        answer("语音播报：播报成功");
        assertEquals("请走左侧车道", passage(11).getString("lastVoice"));

        menu(in, R.drawable.button_changneifu);
        // qr() decodes the dialog's QR image; the expected URLs are built on the cloud's URL.
        assertEquals(cloud.url() + "/gateway/payment/innerpay/eulb/1", qr());
        menu(in, R.drawable.button_fapiao);
        assertEquals(cloud.url() + "/gateway/payment/innerpay/eulb/invoice/1", qr());

        menu(in, R.drawable.button_taigan_chedui);
        confirm();
        // The cloud's mode for passage 11 is checked before the toast, so a toast alone would not
        // pass.
        waitFor(() -> "PARKMODE BARRIERLOCK".equals(passage(11).getString("mode")));
        answer("操作成功");
        menu(in, R.drawable.button_luogan_chedui);
        confirm();
        waitFor(() -> "PARKMODE BARRIERUNLOCK".equals(passage(11).getString("mode")));
        answer("操作成功");

        in.finish();
        Out out = open(index, Out.class, 12);
        menu(out, R.drawable.button_tongdaoma);
        // For Out the channel code path also carries /12/2 after park 1.
        assertEquals(cloud.url() + "/gateway/payment/innerpay/eulb/channelcode/1/12/2", qr());
        menu(out, R.drawable.button_shoufeibobao);
        answer("收费播报：播报成功");
        menu(out, R.drawable.button_fanchang);
        confirm();
        answer("返场：返场成功");
        waitFor(() -> "已返场".equals(text(out, R.id.zhifuzhuangtai)));
        // The icon ids are kept as strings beside their label so one loop covers both entries;
        // each round starts from a fresh car through newCar.
        String[][] free = {{"" + R.drawable.button_youhuifeiyong, "优惠"}, {"" + R.drawable.button_qianfeikaizha, "欠费"}};
        for (String[] f : free) {
            newCar(out, "粤B1234S", 2, 0);
            menu(out, Integer.parseInt(f[0]));
            confirm();
            answer(f[1] + "开闸：开闸成功");
            waitFor(() -> ("免费开闸：" + f[1]).equals(text(out, R.id.zhifuzhuangtai)));
        }

        // A car owing 12.0 lets the scan-to-pay entry start the scanner.
        newCar(out, "粤B55555", 1, 12.0);
        menu(out, R.drawable.button_saomafukuan);
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The scan intent, given a result_data extra, builds a CaptureActivity whose result code
        // and intent are handed to Out as the scan's result.
        Activity scanner = Robolectric.buildActivity(CaptureActivity.class, scan.putExtra("result_data", "281234567890")).create().get();
        shadowOf(out).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        answer("：开闸成功");
        waitFor(() -> "扫码支付成功".equals(text(out, R.id.zhifuzhuangtai)));
    }

    // ---- the rules these jobs rest on

    /** Live records: only this park and passage, only newer serial numbers; the aiot form fills the similar plates. */
    @Test
    public void liveRecordsOnlyForThisPassageAndNewer() throws Exception {
        record(11).put("serialNumber", 1);
        Index index = login();
        In in = open(index, In.class, 11);
        List<String> plates = new ArrayList<>();
        ((TextView) in.findViewById(R.id.tv_plate)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(Editable s) { plates.add(s.toString()); }
        });
        // The first publish waits for serial 2 on passage 11 to show; the passage 12 record and
        // the repeated serial 2 are sent once with no wait, and waiting for serial 3 gives both of
        // them time to arrive, so their absence is then checked.
        publish("amq.topic", rec(11, 2, "粤B70001"), () -> plates.contains("粤B70001"));
        publish("amq.topic", rec(12, 9, "粤B70002"), null);
        publish("amq.topic", rec(11, 2, "粤B70003"), null);
        publish("amq.topic", rec(11, 3, "粤B70004"), () -> plates.contains("粤B70004"));
        assertFalse(plates.contains("粤B70002") || plates.contains("粤B70003"));

        in.finish();
        Out out = open(index, Out.class, 12);
        // inRecordList holds two similar plates; only 粤B70006 lands on btn_plate1, tagged with the
        // record's image a.jpg, and btn_plate2 stays hidden.
        JSONObject aiot = JSON.parseObject("{serialNumber:0,pId:1,passageId:12,inOut:2,plate:'粤B7000X',pageState:2,image:'a.jpg',"
                + "inRecordList:[{plate:'粤B70005',imageUrl:''},{plate:'粤B70006',imageUrl:'" + cloud.url() + "/files/o6.jpg'}]}");
        publish("amq.topic", aiot, () -> "粤B7000X".equals(text(out, R.id.tv_plate)));
        assertEquals("粤B70006@a.jpg", out.findViewById(R.id.btn_plate1).getTag());
        assertFalse(shown(out, R.id.btn_plate2));
    }

    /** Guards: each keeps the screen as it is and sends nothing; a failure reply shows the cloud's message. */
    @Test
    public void refusalsKeepTheScreenAndFailuresShowTheCloudsMessage() {
        // Barrier lowering from the cloud is switched off, the first passage's first device goes
        // offline, free reasons are emptied and Out's record loses its plate, each feeding one
        // guard below.
        park().getJSONObject("systemSet").put("cloud_down_barrior", "0");
        park().getJSONArray("passages").getJSONObject(0).getJSONArray("devices").getJSONObject(0).put("online", false);
        cloud.data().getJSONArray("freeReasons").clear();
        record(12).put("plate", "");
        Index index = login();
        In in = open(index, In.class, 11);
        waitFor(() -> "设备离线".equals(text(in, R.id.zhifuzhuangtai)));
        menu(in, R.drawable.button_luogan);
        // 落杆 only opens a warning whose message starts with 落杆有危险; the final check finds barrier
        // still 2.
        assertTrue(((TextView) dialog().findViewById(android.R.id.message)).getText().toString().startsWith("落杆有危险"));
        menu(in, R.drawable.button_xiugaichewei);
        waitFor(() -> dialog().findViewById(R.id.lv_free_count) != null);
        EditText free = ((ListView) dialog().findViewById(R.id.lv_free_count)).getChildAt(0).findViewById(R.id.et_free_count);
        free.setText("7");
        free.setText("40"); // back to the count it had: nothing to save
        free.setText("999");
        // A count above the total is refused with a toast, and confirm closes the dialog without
        // saving, as freeCount 40 at the end shows.
        assertTrue(toast("剩余空位不能大于总空位"));
        confirm();
        assertFalse(dialog().isShowing());
        passage(11).put("passageId", 99); // the cloud no longer knows the passage
        menu(in, R.drawable.button_taigan_chedui);
        confirm();
        // The reply for unknown passage 99 is shown as its toast, and the id is set back
        // afterwards.
        answer("通道或指令为空");
        passage(11).put("passageId", 11);

        in.finish();
        Out out = open(index, Out.class, 12);
        assertEquals("无牌车", text(out, R.id.tv_plate));
        // The screen's free reason list must also be empty before 免费开闸, so its confirm keeps the
        // dialog open.
        waitFor(() -> Base.freeReasonList.isEmpty());
        tap(out, R.id.mianfeikaizha);
        confirm();
        assertTrue(dialog().isShowing());
        dialog().dismiss();
        // Tapping the plate opens the plate dialog, and confirming it empty is refused with a
        // toast while the dialog stays.
        tap(out, R.id.tv_plate);
        tap(dialog().findViewById(R.id.tv_confirm));
        assertTrue(toast("车牌不能为空") && dialog().isShowing());
        dialog().dismiss();
        menu(out, R.drawable.button_saomafukuan);
        // With nothing owed, scan-to-pay shows a toast and starts no activity.
        assertTrue(toast("待缴金额必须大于0"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tap(out, R.id.buluruchang);
        confirm();
        answer("补录入场：无车牌，无法补录");
        assertTrue(dialog().isShowing());

        // None of the refused actions changed the cloud: barrier still 2, first area still 40,
        // record pageState still 2.
        assertEquals(2, passage(11).getIntValue("barrier"));
        assertEquals(40, park().getJSONArray("areas").getJSONObject(0).getIntValue("freeCount"));
        assertEquals(2, record(12).getIntValue("pageState"));
    }

    // ---- helpers

    private static Index login() {
        // Phone 13800000001 reaches Index with the passage list used by open.
        return SignInTest.login("13800000001");
    }

    /** Clicks the passage in Box as a user does and waits for the screen's first record. */
    private static <T extends Base> T open(Index index, Class<T> type, int passageId) {
        ExpandableListView elv = index.findViewById(R.id.elv);
        // The child position is found by passage id in the first park's passages; an id not in the
        // list runs past its end with an exception.
        List<PassageVO> passages = GlobalInfo.parkVOList.get(0).getPassageVOList();
        int child = 0;
        while (passages.get(child).getPassageId() != passageId) child++;
        // Group 0's child is turned into a flat list position and clicked, as a tap on the row
        // would be.
        elv.performItemClick(null, elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, child)), 0);
        T screen = next(type);
        // The started screen is waited on until its first record arrives in upRecord.
        waitFor(() -> screen.upRecord != null);
        return screen;
    }

    /** The stand-in's camera sees a new car; 重拍 brings its record to the screen. */
    private void newCar(Out out, String plate, int pageState, double pay) {
        // The cloud's record for passage 12 is rewritten before 重拍, so the retake reply carries
        // this car.
        record(12).fluentPut("plate", plate).fluentPut("pageState", pageState).fluentPut("payChargeYuan", pay)
                .fluentPut("paidChargeYuan", 0.0).put("couponChargeYuan", 0.0);
        tap(out, R.id.chongpai);
        confirm();
        // the record comes over the broker before the reply; a late reply's toast would hide the next one
        waitFor(() -> toast("重拍：抓拍成功") && plate.equals(text(out, R.id.tv_plate)) && out.upRecord.getPageState() == pageState);
    }

    /** Opens the menu with the 更多 button of the bar shown, turns its pages to the entry and clicks it. */
    private static void menu(Base screen, int icon) {
        // Out has two bottom bars, each with its own menu and 更多 button, while In has a single
        // menu; the bar currently shown decides which is used.
        boolean bar0 = shown(screen, R.id.cl_bottom_0);
        View menu = screen.findViewById(screen instanceof In ? R.id.elv_page_menu : bar0 ? R.id.elv_page_menu_0 : R.id.elv_page_menu_1);
        // 更多 is tapped only when the menu is not yet visible.
        if (menu.getVisibility() != View.VISIBLE) tap(screen, bar0 ? R.id.gengduo_0 : R.id.gengduo_1);
        // The pager is the first child of the menu's first child.
        ViewPager pager = (ViewPager) ((ViewGroup) ((ViewGroup) menu).getChildAt(0)).getChildAt(0);
        // At most pages 0 to 2 are turned, stopping as soon as the icon's view exists.
        for (int page = 0; menu.findViewById(icon) == null && page < 3; page++) {
            pager.setCurrentItem(page);
            idle();
        }
        tap(menu.findViewById(icon));
    }

    /** Types the plate with the plate keyboard. */
    private static void type(Dialog d, String plate) {
        ((EditText) d.findViewById(R.id.et_plate)).setText("");
        // The field is cleared first; then each character is tapped on the plate keyboard by its
        // visible label, and the field must end up equal to the plate.
        tap(d.findViewById(R.id.et_plate));
        for (char c : plate.toCharArray()) tap(find(d.findViewById(R.id.keyboardParent), TextView.class, String.valueOf(c)));
        assertEquals(plate, ((EditText) d.findViewById(R.id.et_plate)).getText().toString());
    }

    private void publish(String exchange, JSONObject body, BooleanSupplier until) throws Exception {
        ConnectionFactory f = new ConnectionFactory();
        // Connects to the broker on the cloud's host as the park_1 account in the park_1 virtual
        // host.
        f.setHost(URI.create(cloud.url()).getHost());
        f.setVirtualHost("park_1");
        f.setUsername("park_1");
        f.setPassword(DigestUtils.md5Hex("park_1"));
        try (Connection c = f.newConnection(); Channel ch = c.createChannel()) {
            // the screen's queues are bound by a thread of its own: send again until the screen shows it
            for (int i = 0; i < 40 && (i == 0 || until != null && !until.getAsBoolean()); i++) {
                ch.basicPublish(exchange, "test", null, JSON.toJSONBytes(body));
                // Between sends the looper advances in up to ten 50 ms steps, stopping as soon as
                // the screen shows the message.
                for (int t = 0; t < 10 && until != null && !until.getAsBoolean(); t++) idleFor(50);
            }
        }
        assertTrue(until == null || until.getAsBoolean());
    }

    private JSONObject park() {
        return cloud.data().getJSONArray("parks").getJSONObject(0);
    }

    private JSONObject passage(int id) {
        // Only passages 11 and 12 are mapped: 11 is index 0 and any other id is index 1.
        return park().getJSONArray("passages").getJSONObject(id == 11 ? 0 : 1);
    }

    private JSONObject record(int passageId) {
        return passage(passageId).getJSONObject("record");
    }

    /** A copy of the stand-in's record with another serial number and plate. */
    private JSONObject rec(int passageId, long serial, String plate) {
        // The clone is a separate object, so setting pId, passageId, serial and plate leaves the
        // cloud's own record unchanged.
        return ((JSONObject) record(passageId).clone()).fluentPut("pId", 1).fluentPut("passageId", passageId)
                .fluentPut("serialNumber", serial).fluentPut("plate", plate);
    }

    private JSONObject order(String plate) {
        // The first order with the plate; get() throws when there is none, which fails the test.
        return park().getJSONArray("orders").stream().map(o -> (JSONObject) o).filter(o -> plate.equals(o.getString("plate"))).findFirst().get();
    }

    private static String qr() throws Exception {
        // The first visible ImageView in the latest dialog holds the QR bitmap; its ARGB pixels go
        // through ZXing's QRCodeReader, and the decoded text is returned.
        Bitmap b = ((BitmapDrawable) find(dialog().getWindow().getDecorView(), ImageView.class, null).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    /** The first view of the type (and with the text, if given), depth first. */
    private static <V extends View> V find(View v, Class<V> type, String text) {
        // A view matches when it has the type, is visible and, if text is given, shows exactly
        // that text; otherwise its children are searched in order and the first match wins.
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE && (text == null || text.equals(((TextView) v).getText().toString()))) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    private static void tap(View v) {
        // Zeroing ClickUtils.lastClickTime makes back-to-back taps count, and clearing toasts lets
        // answer and toast see only what this click raises.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        ShadowToast.reset();
        v.performClick();
        idle();
    }

    private static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm() {
        // The positive button of the latest dialog, which has to be an AppCompat AlertDialog for
        // the cast.
        tap(((androidx.appcompat.app.AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void answer(String text) {
        // Waits for a toast with this text; tap has already cleared the earlier ones.
        waitFor(() -> toast(text));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long ms) {
        // Runs main-looper tasks due within ms of shadow time, then sleeps 20 ms of real time so
        // broker threads can deliver.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
