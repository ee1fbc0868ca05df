/*
 * Handles button presses on a lane's barrier control screen, sending each clicked id to an
 * immediate request, a confirmation dialog, a bubble popup or an input dialog. Most commands take
 * parameters from HttpUtils.getDefaultParams and hand them to HttpUtils helpers together with the
 * shared Handler and a label. Guarded actions go through showConfirmDialog, which passes a string
 * tag to doAction once confirmed. The barrier buttons instead attach a BarrierPopupView that sends
 * the command from its own button. Park and passage ids are copied from GlobalInfo when the object
 * is built, and fleet mode runs a blocking POST on a new thread.
 */
package com.obsator.apkpark;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.ToastUtils;
import com.king.keyboard.KingKeyboard;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.xuexiang.xqrcode.XQRCode;
import com.zendatix.http.callback.JsonCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import okhttp3.Call;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 停车场出入口动作相关
 */
public class ParkBarrierActions implements View.OnClickListener {

    /**
     * Builds the dialogs and popups; the scan-pay, barrier-lower and capture cases also cast it to
     * Base to read or set its state, and scan-pay further casts it to Activity.
     */
    private final Context context;
    /**
     * Given to the HttpUtils calls and to the free-count callback, so request outcomes are
     * reported as messages on it.
     */
    private final Handler handler;
    /**
     * 停车场ID
     */
    private final int mParkId = GlobalInfo.parkId;
    /**
     * 道闸ID
     */
    private final int mPassageId = GlobalInfo.passageId;

    public ParkBarrierActions(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 修改车位数
     */
    private void xiugaikongwei() {
        // Reads the per-area free counts of this park with a GET; on a good result the list is
        // forwarded to the Handler, and nothing here changes the counts.
        Map<String, String> headers = HttpUtils.getDefaultHeaders();
        QOkHttp.get(GlobalInfo.BASE_URL + "/gateway/company/settings/freeCount/" + mParkId)
                .addHeaders(headers)
                .execute(new JsonCallBack<Result<List<AreaVO>>>() {
                    @Override
                    public void onSuccess(Call call, Result<List<AreaVO>> result) {
                        // A reply that arrives but is not a success goes to the Handler as a
                        // failure toast, and WHAT_FREE_COUNT is not sent.
                        if (CommonUtils.isNotSuccess(result)) {
                            HandlerUtils.sendToastFailMessage(ParkBarrierActions.this.handler, "", result);
                            return;
                        }
                        List<AreaVO> resultData = result.getData();
                        // The list travels as a JSON string, so whoever handles WHAT_FREE_COUNT
                        // must parse it back into AreaVO items.
                        HandlerUtils.sendMessage(ParkBarrierActions.this.handler, Base.WHAT_FREE_COUNT, JSON.toJSONString(resultData));
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        // Transport failures, unlike business failures, are reported as a
                        // network-error toast.
                        HandlerUtils.sendToastNetErrorMessage(ParkBarrierActions.this.handler, "");
                    }
                });

    }

    /**
     * 返场
     */
    private void fanchang() {
        Map<String, String> params = HttpUtils.getDefaultParams();
        params.put("image", "");
        // Reached only through the confirmation dialog; the POST carries the default parameters
        // plus an empty image field.
        HttpUtils.requestVoid("back", "POST", params, "返场", handler);
    }

    /**
     * 语音播报
     */
    private void yuyinbobao() {
        // Phrases sent before are kept in shared preferences under the key voice; with nothing
        // stored the empty default set is used.
        SPUtils spUtils = AAAUtils.getSp();
        Set<String> voiceSet = spUtils.getStringSet("voice", new HashSet<>());
        // Copying the set into a list fixes one order, so the spinner rows and the later
        // voiceList.get(position) refer to the same entries.
        List<String> voiceList = new ArrayList<>(voiceSet);

        View viewBoFang = View.inflate(context, R.layout.dialog_yuyinbobao, null);
        TextView tvInputVoice = viewBoFang.findViewById(R.id.tv_input_voice);
        Spinner spVoice = viewBoFang.findViewById(R.id.sp_voice);

        EditText etVoice = viewBoFang.findViewById(R.id.et_voice);

        // With no history the label and spinner are hidden and only the free-text field remains.
        if (CollectionUtils.isEmpty(voiceList)) {
            tvInputVoice.setVisibility(View.GONE);
            spVoice.setVisibility(View.GONE);
        } else {
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, voiceList);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spVoice.setAdapter(arrayAdapter);
        }

        // The positive button gets a null listener here and its real one after show, because a
        // listener given to the builder would close the dialog even when the input is rejected.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle("语音播报")
                .setView(viewBoFang)
                .setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss())
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
        CommonUtils.buttonStyle(dialog);


        // getButton only returns the button once the dialog is shown, which is why this listener
        // is set after show.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String text = etVoice.getText().toString();
            // Typed text wins and the spinner is read only when the field is blank; for example a
            // blank field with history [A, B] and row 1 selected gives text B.
            if (StringUtils.isBlank(text)) {
                int selectedItemPosition = spVoice.getSelectedItemPosition();
                if (CollectionUtils.isNotEmpty(voiceList)) {
                    text = voiceList.get(selectedItemPosition);
                }
            }
            // A blank field with no history leaves text blank, so a toast is shown and the dialog
            // stays open.
            if (StringUtils.isBlank(text)) {
                ToastUtils.show("请输入播报语音");
                return;
            }
            // 存入新的集合，否则 SharedPreferences 不会把改动写入磁盘
            Set<String> newVoiceSet = new HashSet<>(voiceSet);
            // Adding to a set means sending the same phrase again does not create a second spinner
            // entry.
            newVoiceSet.add(text);
            spUtils.put("voice", newVoiceSet);

            Map<String, String> params = HttpUtils.getDefaultParams();
            params.put("seatVoice", text);
            // The phrase goes out as seatVoice in a GET, and the dialog closes without waiting for
            // the reply.
            HttpUtils.requestVoid("seatVoice", "GET", params, "语音播报", handler);
            dialog.dismiss();
        });


    }

    /**
     * 落杆
     */
    private void luogan() {
        Map<String, String> params = HttpUtils.getDefaultParams();
        // Lowering sends backFlag false and empty strings for the image, time and plate fields;
        // both the confirmed 落杆 action and the barrier popup call this.
        params.put("backFlag", String.valueOf(false));
        params.put("inImage", "");
        params.put("inTime", "");
        params.put("outImage", "");
        params.put("plate", "");
        HttpUtils.requestVoid("downGate", "GET", params, "落杆", handler);
    }

    /**
     * 补录车牌
     */
    private void buluchepai() {
        // Manual plate entry uses a full-screen dialog with a KingKeyboard plate keyboard shown
        // inside the layout.
        Dialog dialog = new Dialog(context, R.style.dialogStyle);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_bulu1, null);

        EditText etPlate = dialogView.findViewById(R.id.et_plate);
        etPlate.setText("");
        etPlate.setHint("请输入车牌");
        EditText etDoTime = dialogView.findViewById(R.id.et_do_time);
        // The time field starts at the current time in Hutool's yyyy-MM-dd HH:mm:ss form, the same
        // form the picker writes back.
        etDoTime.setText(DateUtil.now());
        etDoTime.setOnClickListener(v -> {
            // The picker callback writes into the view it hands back, which is the etDoTime given
            // to show, hence the cast to EditText.
            DateTimePicker dateTimePicker = new DateTimePicker(context, (date, currentView) -> {
                String ymd = DateUtil.format(date, "yyyy-MM-dd HH:mm:ss");
                ((EditText) currentView).setText(ymd);
            });
            dateTimePicker.init().show(etDoTime);
        });
        View tvCancel = dialogView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        View tvConfirm = dialogView.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(v -> {

            String plateNumber = etPlate.getText().toString();
            // Plate and time are both required; a blank one shows a toast and keeps the dialog
            // open.
            if (StringUtils.isBlank(plateNumber)) {
                ToastUtils.show("车牌不能为空");
                return;
            }
            String doTime = etDoTime.getText().toString();
            if (StringUtils.isBlank(doTime)) {
                ToastUtils.show("时间不能为空");
                return;
            }

            Map<String, String> params = HttpUtils.getDefaultParams();
            // The record carries the park id and this passage as the entry passage, with an empty
            // memo.
            params.put("pId", String.valueOf(mParkId));
            params.put("inPassageId", String.valueOf(mPassageId));
            params.put("plate", plateNumber);
            params.put("doTime", doTime);
            params.put("memo", "");
            // Unlike the other actions this passes a full gateway path to requestVoid rather than
            // a short command name.
            HttpUtils.requestVoid("/gateway/company/seat/updateInBuLuPlate", "GET", params, "补录", handler);


            // The dialog closes as soon as the request is issued; the outcome is left to the
            // Handler.
            dialog.dismiss();
        });

        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        // requireNonNull throws if the dialog has no window; otherwise the dialog is stretched to
        // fill the screen.
        Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout keyboardParent = dialogView.findViewById(R.id.keyboardParent);


        // The keyboard is tied to this dialog and drawn inside keyboardParent from the inflated
        // layout.
        KingKeyboard kingKeyboard = new KingKeyboard(dialog, keyboardParent);
        // 车牌键盘类型
        kingKeyboard.register(etPlate, KingKeyboard.KEYBOARD_LICENSE_PLATE_PROVINCE);
        etPlate.addTextChangedListener(new PlateTextWatcher(kingKeyboard));
        dialog.show();
    }

    /**
     * tag must match a case in doAction, or confirming does nothing.
     */
    private void showConfirmDialog(String title, String tag) {

        // The message puts the title after a fixed prompt, for example title 抬杆 gives 请再次确认操作：抬杆.
        String msg = "请再次确认操作：" + title;
        // Confirming runs doAction on the UI thread and the builder's button closes the dialog;
        // cancel only closes it.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton("确定", (dialogInterface, i) -> doAction(tag))
                .create();
        dialog.show();
        CommonUtils.buttonStyle(dialog);
    }

    /**
     * 落杆, 优惠, 欠费, 返场, 抬杆, 落杆车队, 抬杆车队
     */
    private void doAction(String tag) {
        // Tags come only from showConfirmDialog; an unknown tag reaches the empty default and
        // nothing is sent.
        switch (tag) {
            case "luogan":
                luogan();
                break;
            case "youhuifeiyong": {
                // Discount and arrears opening both POST freeOpen and differ only in freeReason
                // and the label.
                Map<String, String> params = HttpUtils.getDefaultParams();
                params.put("freeReason", "优惠");
                params.put("image", "");
                HttpUtils.requestVoid("freeOpen", "POST", params, "优惠开闸", handler);
                break;
            }
            case "fanchang":
                fanchang();
                break;
            case "qianfeikaizha": {
                Map<String, String> params = HttpUtils.getDefaultParams();
                params.put("freeReason", "欠费");
                params.put("image", "");
                HttpUtils.requestVoid("freeOpen", "POST", params, "欠费开闸", handler);
                break;
            }
            case "taigan":
                // Raising uses the requestVoid form that takes no parameter map.
                HttpUtils.requestVoid("open", "POST", "抬杆", handler);
                break;
            case "luogan_chedui": {
                // The fleet commands run on a new thread because chedui makes a blocking HTTP
                // call, which Android does not allow on the main thread.
                new Thread(() -> chedui(false)).start();
                break;
            }
            case "taigan_chedui": {
                new Thread(() -> chedui(true)).start();
                break;
            }
            default:
        }
    }

    /**
     * 车队模式
     */
    private void chedui(boolean enable) {
        // Sets or clears fleet mode for this passage with a blocking POST, so callers must keep it
        // off the main thread.
        final String url = GlobalInfo.BASE_URL + "/gateway/company/seat/deviceCmd";
        Map<String, String> headers = HttpUtils.getDefaultHeaders();
        // Both the eulb and pId headers carry the park id.
        headers.put("eulb", String.valueOf(mParkId));
        headers.put("pId", String.valueOf(mParkId));


        Map<String, String> params = new HashMap<>();
        params.put("pId", String.valueOf(mParkId));
        params.put("passageId", String.valueOf(mPassageId));
        // enable true ("开启车队模式") sends BARRIERLOCK. enable false ("关闭车队模式") sends BARRIERUNLOCK.
        String order = enable ? "PARKMODE BARRIERLOCK" : "PARKMODE BARRIERUNLOCK";
        params.put("order", order);
        try {
            //同步请求
            String resp = OkHttpClientUtils.doPost(url, headers, JSON.toJSONString(params));
            JSONObject resultJson = JSON.parseObject(resp);
            // Only code 2000 counts as success; any other code shows the failure text taken from
            // the reply mapped onto Result.
            if (resultJson.getIntValue("code") != 2000) {
                ToastUtils.show(CommonUtils.getFailMsg(resultJson.toJavaObject(Result.class)));
                return;
            }
            ToastUtils.show("操作成功");
        } catch (Exception e) {
            // Any exception, whether a transport error or a reply that cannot be parsed, ends in
            // the same network-error toast.
            e.printStackTrace();
            ToastUtils.show("网络异常");
        }
    }


    @Override
    public void onClick(View v) {

        // Cases compare the clicked view's id with both R.id and R.drawable values, so a button
        // reaches a drawable case only if its id was set to that drawable's resource id.
        switch (v.getId()) {
            // Opens a bubble popup anchored to the button, with no dimmed background, freed when
            // dismissed; its confirm item lowers the barrier.
            case R.id.btn_luogan: {
                // The popup acts straight from its own button, without the showConfirmDialog
                // confirmation.
                new XPopup.Builder(context)
                        .isDestroyOnDismiss(true)
                        .atView(v)
                        .hasShadowBg(false)
                        .asCustom(new BarrierPopupView(context, "luogan"))
                        .show();
                break;

            }
            case R.id.btn_taigan: {
                // Same popup with tag taigan, whose confirm item raises the barrier.
                new XPopup.Builder(context)
                        .isDestroyOnDismiss(true)
                        .atView(v)
                        .hasShadowBg(false)
                        .asCustom(new BarrierPopupView(context, "taigan"))
                        .show();
                break;
            }


            // Scan payment needs a Base context with an outstanding amount above zero; for example
            // 0 yuan shows a toast and no scanner opens, and a non-Base context does nothing.
            case R.drawable.button_saomafukuan: { // 扫码支付
                if (context instanceof Base) {
                    Base base = (Base) context;
                    if (base.upRecord.getPayChargeYuan() <= 0) {
                        ToastUtils.show("待缴金额必须大于0");
                        return;
                    }
                    // Base.REQUEST_CODE_SCAN is the request code that identifies the scan when its
                    // result returns to the activity.
                    XQRCode.startScan((Activity) context, Base.REQUEST_CODE_SCAN);
                }
                break;
            }


            case R.drawable.button_changneifu: {//场内付
                String url;
                // aiot parks, matched ignoring case, get the inner-pay URL keyed by park id; every
                // other type gets the fcc URL with parkPathVariable.
                if ("aiot".equalsIgnoreCase(GlobalInfo.parkType)) {
                    url = GlobalInfo.BASE_URL + "/gateway/payment/innerpay/eulb/" + mParkId;
                } else {
                    url = GlobalInfo.BASE_URL + "/gateway/payment/eulb/pay/fcc?p=" + GlobalInfo.parkPathVariable;
                }
                CommonUtils.showQrCode(this.context, "场内付二维码", url);
                break;
            }

            case R.drawable.button_tongdaoma: {//通道码
                CommonUtils.showQrCode(this.context, "通道码", CommonUtils.getTongdaoma());
                break;
            }
            // Discount, arrears and raise all go through the confirmation dialog before any
            // request.
            case R.drawable.button_youhuifeiyong: {//优惠费用 freeOpen
                showConfirmDialog("优惠开闸", "youhuifeiyong");
                break;
            }
            case R.drawable.button_qianfeikaizha: {//欠费开闸 freeOpen
                showConfirmDialog("欠费开闸", "qianfeikaizha");
                break;
            }
            case R.drawable.button_taigan: {//抬杆
                showConfirmDialog("抬杆", "taigan");
                break;
            }

            case R.drawable.button_luogan: { // 落杆
                if (context instanceof Base) {
                    Base base = (Base) context;
                    // When the Base reports cloudDownBarrior as 0 only a warning is shown and
                    // nothing is sent; otherwise lowering goes through confirmation, and a
                    // non-Base context does nothing.
                    if ("0".equals(base.cloudDownBarrior)) {
                        new AlertDialog.Builder(context)
                                .setTitle("落杆")
                                .setMessage("落杆有危险，请在【监控最大化页面】中进行落杆操作。没有监控，不能执行落杆！！！")
                                .setNegativeButton("确定", (dialog, which) -> dialog.dismiss())
                                .create()
                                .show();
                    } else {
                        showConfirmDialog("落杆", "luogan");
                    }
                }
                break;
            }


            case R.drawable.button_fanchang: {//返场back
                showConfirmDialog("返场", "fanchang");
                break;
            }
            // The fleet buttons confirm under the mode names: 落杆车队 asks to turn fleet mode off and
            // 抬杆车队 to turn it on.
            case R.drawable.button_luogan_chedui: {//落杆车队
                showConfirmDialog("关闭车队模式", "luogan_chedui");
                break;
            }
            case R.drawable.button_taigan_chedui: {//抬杆车队
                showConfirmDialog("开启车队模式", "taigan_chedui");
                break;
            }
            case R.drawable.button_shoufeibobao: {//收费播报
                // Fee announcement is sent at once, with no confirmation and no parameters.
                HttpUtils.requestVoid("voice", "POST", "收费播报", handler);
                break;
            }
            case R.drawable.button_yuyinbobao: { // 语音播报
                yuyinbobao();
                break;
            }
            case R.drawable.button_xiugaichewei: {//修改车位
                // Starts the free-count fetch, whose result arrives on the Handler as
                // WHAT_FREE_COUNT.
                xiugaikongwei();
                break;
            }
            case R.drawable.button_buluchepai: {//补录车牌
                buluchepai();
                break;
            }
            case R.drawable.button_fapiao: {//发票
                // The invoice QR holds an inner-pay invoice URL keyed by park id, whatever the
                // park type.
                String url = GlobalInfo.BASE_URL + "/gateway/payment/innerpay/eulb/invoice/" + mParkId;
                CommonUtils.showQrCode(this.context, "发票二维码", url);
                break;
            }
            case R.drawable.button_pingmuzhuatu: {//屏幕抓图
                // A loading dialog is stored on the Base before the capture request; without a
                // Base the request still goes out with no dialog.
                if (context instanceof Base) {
                    Base base = (Base) context;
                    base.loadingDialog = CommonUtils.createLoadDialog(context);
                }
                HttpUtils.requestString("screenImage", "GET", "屏幕抓图", handler);
                break;
            }
            // Live-scene capture follows the same pattern, requesting deviceImage.
            case R.drawable.button_shijingzhuatu: {//实景抓图
                if (context instanceof Base) {
                    Base base = (Base) context;
                    base.loadingDialog = CommonUtils.createLoadDialog(context);
                }
                HttpUtils.requestString("deviceImage", "GET", "实景抓图", handler);
                break;
            }


            default:
        }


    }

    /**
     * Inner class, so its buttons use the outer Handler and luogan directly.
     */
    class BarrierPopupView extends BubbleAttachPopupView {
        /**
         * taigan raises the barrier on confirm; any other value lowers it.
         */
        String tag;

        public BarrierPopupView(Context context, String tag) {
            super(context);
            this.tag = tag;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.custom_attach_popup;
        }

        @Override
        protected void onCreate() {
            super.onCreate();


            // Colours the bubble and its shadow; the shadow size is converted from 10 dp to pixels
            // for the screen density.
            setBubbleBgColor(Color.parseColor("#4D5063"));
            setBubbleShadowSize(XPopupUtils.dp2px(getContext(), 10));
            setBubbleShadowColor(Color.BLACK);

            // Resource 0 removes the content view's own background so only the bubble colour
            // shows.
            getPopupImplView().setBackgroundResource(0);

            // The confirm item sends the command and closes the popup without waiting for a reply.
            findViewById(R.id.tv_zan).setOnClickListener(v -> {
                if ("taigan".equals(tag)) {
                    HttpUtils.requestVoid("open", "POST", "抬杆", handler);
                } else {
                    luogan();
                }
                dismiss();
            });

            findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());


        }
    }
}
