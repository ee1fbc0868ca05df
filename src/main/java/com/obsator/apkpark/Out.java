/*
 * Drives the exit-passage screen: Base hands each record to initUpRecord, which fills the fee
 * panel, stores the page state and, in state 2, shows candidate plate images. The page state
 * decides which of two action menus the more/back buttons may open: state 0 gets the general menu,
 * other states get the menu with exit actions placed first. Photo requests arrive as text through
 * paiZhaoMessage. A request acts at once when it matches the shown record; otherwise it is parked
 * in the paizhao fields until doPaiZhaoResult sees a matching record. A scan started by either
 * path returns in onActivityResult, which passes the decoded code to submitCode.
 */
package com.obsator.apkpark;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.xuexiang.xqrcode.XQRCode;
import com.zendatix.http.callback.JsonCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class Out extends Base {
    /**
     * Named reference to the activity, used as the Context for popups, QR dialogs and scans
     * started from listeners.
     */
    Out context = this;
    /**
     * Pending photo request parked by paiZhaoMessage when it did not match the shown record: the
     * action index (1 channel-code QR, 2 scan) with the plate and image it targets.
     * doPaiZhaoResult resets all three after acting.
     */
    public int paizhaoIndex = 0;
    public String paizhaoPlate = "";
    public String paizhaoImage = "";
    /**
     * Page state copied from the latest record. 0 enables only the first more/back pair and menu,
     * any other value only the second pair, and 2 also opens the process panel with plate images.
     */
    private int pageState = 0;

    @Override
    void initView() {
        setContentView(R.layout.activity_passage_out);

        layoutDetail = findViewById(R.id.layout_xiangqing);

        // Toggles the detail panel and collapses the process panel and both menus, so no two of
        // them are open together; both more/back pairs return to their closed look.
        findViewById(R.id.layout_1).setOnClickListener(v -> {
            if (layoutDetail.getVisibility() == View.VISIBLE) {
                layoutDetail.setVisibility(View.GONE);
            } else {
                layoutDetail.setVisibility(View.VISIBLE);
            }
            elvPageMenu0.setVisibility(View.GONE);
            elvPageMenu1.setVisibility(View.GONE);
            layoutProcess.setVisibility(View.GONE);

            btnMore0.setVisibility(View.VISIBLE);
            btnBack0.setVisibility(View.GONE);
            btnMore1.setVisibility(View.VISIBLE);
            btnBack1.setVisibility(View.GONE);
        });

        tvPayCharge = findViewById(R.id.tv_pay_charge);
        tvInTime = findViewById(R.id.tv_in_time);
        tvStopTime = findViewById(R.id.tv_stop_time);
        tvParkCharge = findViewById(R.id.tv_park_charge);
        tvCouponCharge = findViewById(R.id.tv_coupon_charge);
        tvPaidCharge = findViewById(R.id.tv_paid_charge);
        zhifuzhuangtai = findViewById(R.id.zhifuzhuangtai);

        layoutProcess = findViewById(R.id.layout_chuli);
        tvProcess = findViewById(R.id.chuli);
        tvProcess.setVisibility(View.INVISIBLE);

        findViewById(R.id.layout_2).setOnClickListener(v -> {
            // The process header stays INVISIBLE unless the record's page state is 2, so in other
            // states this tap does nothing.
            if (tvProcess.getVisibility() == View.INVISIBLE) return;
            if (layoutProcess.getVisibility() == View.VISIBLE) {
                layoutProcess.setVisibility(View.GONE);
            } else {
                layoutProcess.setVisibility(View.VISIBLE);
            }
            elvPageMenu1.setVisibility(View.GONE);
            elvPageMenu0.setVisibility(View.GONE);
            layoutDetail.setVisibility(View.GONE);

            btnMore0.setVisibility(View.VISIBLE);
            btnBack0.setVisibility(View.GONE);
            btnMore1.setVisibility(View.VISIBLE);
            btnBack1.setVisibility(View.GONE);
        });

        ivImage1 = findViewById(R.id.iv_image1);
        ivImage2 = findViewById(R.id.iv_image2);
        ivImage3 = findViewById(R.id.iv_image3);
        btnPlate1 = findViewById(R.id.btn_plate1);
        btnPlate2 = findViewById(R.id.btn_plate2);
        btnPlate3 = findViewById(R.id.btn_plate3);

        initPageMenu();
        ((Button) findViewById(R.id.shoujipaizhao)).setText("拍照出场");
        btnMore0 = findViewById(R.id.gengduo_0);
        btnBack0 = findViewById(R.id.fanhui_0);
        btnMore1 = findViewById(R.id.gengduo_1);
        btnBack1 = findViewById(R.id.fanhui_1);
        // Each pair responds only in its own page state (pair 0 when pageState is 0, pair 1
        // otherwise), so only the menu matching the current state can be opened.
        btnMore0.setOnClickListener(v -> {
            if (pageState != 0) return;
            btnMore0.setVisibility(View.GONE);
            btnBack0.setVisibility(View.VISIBLE);
            elvPageMenu0.setVisibility(View.VISIBLE);
            layoutProcess.setVisibility(View.GONE);
            layoutDetail.setVisibility(View.GONE);
        });
        btnBack0.setOnClickListener(v -> {
            if (pageState != 0) return;
            btnBack0.setVisibility(View.GONE);
            btnMore0.setVisibility(View.VISIBLE);
            elvPageMenu0.setVisibility(View.GONE);
            layoutProcess.setVisibility(View.GONE);
            layoutDetail.setVisibility(View.GONE);
        });
        btnMore1.setOnClickListener(v -> {
            if (pageState == 0) return;
            btnMore1.setVisibility(View.GONE);
            btnBack1.setVisibility(View.VISIBLE);
            elvPageMenu1.setVisibility(View.VISIBLE);
            layoutProcess.setVisibility(View.GONE);
            layoutDetail.setVisibility(View.GONE);
        });
        btnBack1.setOnClickListener(v -> {
            if (pageState == 0) return;
            btnBack1.setVisibility(View.GONE);
            btnMore1.setVisibility(View.VISIBLE);
            elvPageMenu1.setVisibility(View.GONE);
            layoutProcess.setVisibility(View.GONE);
            layoutDetail.setVisibility(View.GONE);
        });
    }

    @Override
    void initUpRecord(UpRecord upRecord) {
        tvPayCharge.setText(String.valueOf(upRecord.getPayChargeYuan()));
        tvInTime.setText("入场时间：" + upRecord.getInTime());
        tvStopTime.setText("停留时长：" + upRecord.getStopTime());
        tvParkCharge.setText("停车费用：" + upRecord.getParkChargeYuan() + "元");
        tvCouponCharge.setText("优惠费用：" + upRecord.getCouponChargeYuan() + "元");
        tvPaidCharge.setText("已缴费用：" + upRecord.getPaidChargeYuan() + "元");
        // Each new record starts with every panel and menu collapsed and the process header
        // hidden; state 2 then re-opens the process panel.
        layoutDetail.setVisibility(View.GONE);

        tvProcess.setVisibility(View.INVISIBLE);
        layoutProcess.setVisibility(View.GONE);
        elvPageMenu0.setVisibility(View.GONE);
        elvPageMenu1.setVisibility(View.GONE);
        pageState = upRecord.getPageState();
        if (2 == pageState) {
            layoutProcess.setVisibility(View.VISIBLE);
            tvProcess.setVisibility(View.VISIBLE);
            // All three slots are hidden first, so slots left unused by a shorter match list stay
            // hidden.
            ivImage1.setVisibility(View.GONE);
            ivImage2.setVisibility(View.GONE);
            ivImage3.setVisibility(View.GONE);
            btnPlate1.setVisibility(View.GONE);
            btnPlate2.setVisibility(View.GONE);
            btnPlate3.setVisibility(View.GONE);

            ImageView[] ivImages = {ivImage1, ivImage2, ivImage3};
            Button[] btnPlates = {btnPlate1, btnPlate2, btnPlate3};
            List<PlateMatchInfo> plateMatchInfoList = upRecord.getPlateMatchInfoList();
            // Counts filled slots. Entries with a blank image URL are skipped without using a
            // slot, so URLs [blank, a.jpg] fill only slot 0.
            int imageIndex = 0;
            if (CollectionUtils.isNotEmpty(plateMatchInfoList)) {
                for (PlateMatchInfo plateMatchInfo : plateMatchInfoList) {
                    String imageUrl = plateMatchInfo.getImageUrl();
                    if (StringUtils.isBlank(imageUrl)) continue;
                    // The button tag pairs the candidate's plate with the record's own image as
                    // plate@image, with null parts becoming empty.
                    String plateImage = StringUtils.defaultString(plateMatchInfo.getPlate())
                            + "@" + StringUtils.defaultString(upRecord.getImage());
                    ImageView ivImage = ivImages[imageIndex];
                    ivImage.setVisibility(View.VISIBLE);
                    // Thumbnail variant of the image
                    String url;
                    // Uses the URL as is when it is already a thumbnail; otherwise it inserts the
                    // suffix, so p/12.jpg becomes p/12_little.jpg. String.replace changes every
                    // .jpg occurrence.
                    if (StringUtils.contains(imageUrl, "_little.jpg")) url = imageUrl;
                    else url = imageUrl.replace(".jpg", "_little.jpg");
                    loadImage(ivImage, url, false);
                    // Tapping the thumbnail opens it in an XPopup image viewer, with pic_error as
                    // the fallback image.
                    ivImage.setOnClickListener(v ->
                            new XPopup.Builder(context)
                                    .asImageViewer(ivImage, url, new SmartGlideImageLoader(R.mipmap.pic_error))
                                    .show());
                    Button btnPlate = btnPlates[imageIndex];
                    btnPlate.setVisibility(View.VISIBLE);
                    btnPlate.setTag(plateImage);
                    btnPlate.setText("选择");
                    // Inside the state-2 branch both conditions hold, so the button ends up
                    // clickable.
                    btnPlate.setClickable(pageState != 0 && 1 != pageState);
                    imageIndex++;
                }
            }
        }

        // Runs after pageState is updated, because a parked photo request may act only when the
        // new state is non-zero.
        doPaiZhaoResult();
    }

    /**
     * Sends the scanned payment code with the current record's plate and an empty image as a GET
     * to the dang seat URL for the logged-in operator. The outcome is reported only as a toast
     * through the activity handler; no screen state changes here.
     */
    private void submitCode(String authCode) {
        Map<String, String> headers = HttpUtils.getDefaultHeaders();
        Map<String, String> params = HttpUtils.getDefaultParams();
        params.put("plate", upRecord.getPlate());
        params.put("image", "");
        params.put("code", authCode);
        QOkHttp.get(GlobalInfo.BASE_URL + HttpUtils.getSeatUrl("dang") + "/" + GlobalInfo.operatorId).addHeaders(headers).addParams(params).execute(new JsonCallBack<Result<Void>>() {
            final String tag = "";

            @Override
            public void onSuccess(Call call, Result<Void> result) {
                if (CommonUtils.isSuccess(result)) {
                    HandlerUtils.sendToastSuccessMessage(Out.this.handler, tag, result.getMsg());
                } else {
                    HandlerUtils.sendToastFailMessage(Out.this.handler, tag, result);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                HandlerUtils.sendToastNetErrorMessage(Out.this.handler, tag);
            }
        });
    }

    private void initPageMenu() {
        elvPageMenu0 = findViewById(R.id.elv_page_menu_0);
        elvPageMenu1 = findViewById(R.id.elv_page_menu_1);

        // General actions; this list alone is shown when pageState is 0.
        List<Entry> menu0Entries = Arrays.asList(
                new Entry(R.drawable.button_taigan, "抬杆"),
                new Entry(R.drawable.button_pingmuzhuatu, "屏幕抓图"),
                new Entry(R.drawable.button_buluchepai, "补录车牌"),
                new Entry(R.drawable.button_luogan, "落杆"),
                new Entry(R.drawable.button_shijingzhuatu, "实景抓图"),
                new Entry(R.drawable.button_xiugaichewei, "修改车位"),
                new Entry(R.drawable.button_yuyinbobao, "语音播报"),
                new Entry(R.drawable.button_changneifu, "场内付码"),
                new Entry(R.drawable.button_fapiao, "发票二维码"),
                new Entry(R.drawable.button_taigan_chedui, "开启车队模式"),
                new Entry(R.drawable.button_luogan_chedui, "关闭车队模式")
        );

        List<Entry> exitEntries = Arrays.asList(
                new Entry(R.drawable.button_fanchang, "返场"),
                new Entry(R.drawable.button_youhuifeiyong, "优惠开闸"),
                new Entry(R.drawable.button_tongdaoma, "通道码"),
                new Entry(R.drawable.button_qianfeikaizha, "欠费开闸"),
                new Entry(R.drawable.button_shoufeibobao, "收费播报"),
                new Entry(R.drawable.button_saomafukuan, "扫付款码")
        );

        // Copies menu0 and prepends the six exit actions, giving seventeen entries with the exit
        // actions first. The ArrayList copy is needed because the Arrays.asList list is fixed-size
        // and would reject addAll.
        List<Entry> menu1Entries = new ArrayList<>(menu0Entries);
        menu1Entries.addAll(0, exitEntries);
        elvPageMenu0.setPageSize(2, 3);
        elvPageMenu0.setData(menu0Entries, handler);
        elvPageMenu0.setVisibility(View.GONE);
        elvPageMenu1.setPageSize(2, 3);
        elvPageMenu1.setData(menu1Entries, handler);
        elvPageMenu1.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // Only a scan that was started with REQUEST_CODE_SCAN and returned RESULT_OK is handled; a
        // missing intent or extras bundle ends it quietly.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (result == null) return;
            Bundle bundle = result.getExtras();
            if (bundle == null) return;

            // Result type 1 carries decoded text in result_data, which is submitted as the payment
            // code; other types are dropped.
            if (bundle.getInt("result_type") == 1) {
                submitCode(bundle.getString("result_data"));
            }
        }
    }

    // Handles a pending photo request once the matching record arrives
    private void doPaiZhaoResult() {
        // Matches on image or plate, ignoring case. In state 0, or with no fee due, it returns
        // early and leaves the request parked for a later record.
        String plate = upRecord.getPlate();
        String image = upRecord.getImage();
        boolean imageIsEq = StringUtils.equalsIgnoreCase(image, paizhaoImage);
        boolean plateIsEq = StringUtils.equalsIgnoreCase(plate, paizhaoPlate);
        if (imageIsEq || plateIsEq) {
            Double payChargeYuan = upRecord.getPayChargeYuan();
            if (pageState == 0 || payChargeYuan <= 0) return;

            // Index 1 shows the channel-code QR and index 2 opens the scanner; either way the
            // parked request is cleared so it fires once. Any other index stays parked.
            if (1 == paizhaoIndex) {
                CommonUtils.showQrCode(context, "通道码", CommonUtils.getTongdaoma());
                paizhaoIndex = 0;
                paizhaoPlate = "";
                paizhaoImage = "";
            } else if (2 == paizhaoIndex) {
                XQRCode.startScan(context, REQUEST_CODE_SCAN);
                paizhaoIndex = 0;
                paizhaoPlate = "";
                paizhaoImage = "";
            }
        }
    }

    // Message format: index@plate@image
    @Override
    protected void paiZhaoMessage(String message) {
        // Drops messages when GlobalInfo.inOut is 1, when they lack an @, or when they do not
        // split into exactly three parts. String.split drops trailing empty parts, so 2@P1@ yields
        // two parts and is rejected.
        if (1 == GlobalInfo.inOut) return;
        if (!StringUtils.contains(message, "@")) return;
        String[] parts = message.split("@");
        if (3 != parts.length) return;
        int index = NumberUtils.toInt(parts[0]);
        String plate = parts[1];
        String image = parts[2];
        boolean imageIsEq = StringUtils.equalsIgnoreCase(upRecord.getImage(), image);
        boolean plateIsEq = StringUtils.equalsIgnoreCase(upRecord.getPlate(), plate);
        // A match with the shown record acts immediately under the same state and fee checks as
        // doPaiZhaoResult and leaves any parked request untouched. A mismatch replaces any parked
        // request with this one.
        if (imageIsEq || plateIsEq) {
            Double payChargeYuan = upRecord.getPayChargeYuan();
            if (pageState == 0 || payChargeYuan <= 0) return;

            if (1 == index) {
                CommonUtils.showQrCode(context, "通道码", CommonUtils.getTongdaoma());
            } else if (2 == index) {
                isScanStarted = true;
                XQRCode.startScan(context, REQUEST_CODE_SCAN);
            }
        } else {
            paizhaoIndex = index;
            paizhaoPlate = plate;
            paizhaoImage = image;
        }
    }

    /**
     * Detail panel toggled by layout_1; it holds the fee breakdown texts below.
     */
    private LinearLayout layoutDetail;
    private TextView tvPayCharge;
    private TextView tvInTime;
    private TextView tvStopTime;
    private TextView tvParkCharge;
    private TextView tvCouponCharge;
    private TextView tvPaidCharge;

    /**
     * Process panel with three image/plate slots, filled only in page state 2.
     */
    private ConstraintLayout layoutProcess;
    private TextView tvProcess;
    private ImageView ivImage1;
    private Button btnPlate1;
    private ImageView ivImage2;
    private Button btnPlate2;
    private ImageView ivImage3;
    private Button btnPlate3;
    /**
     * Menu 0 holds the general actions; menu 1 holds the exit actions followed by the general
     * ones.
     */
    private EntryListView elvPageMenu0;
    private EntryListView elvPageMenu1;
    /**
     * More/back pairs: pair 0 serves page state 0 and pair 1 every other state.
     */
    private Button btnMore0;
    private Button btnBack0;
    private Button btnMore1;
    private Button btnBack1;
}
