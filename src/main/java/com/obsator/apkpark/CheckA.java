/*
 * Shows the captured plate photo and the recognised plate for editing, then uploads a check record
 * for one vehicle in one park and reacts to the server's answer. Network calls run on plain worker
 * threads and report back only through the handler, which does all view work on the activity's
 * looper. An upload ends in one of three ways: success, which reopens PhotoCaptureActivity for the
 * next car; a confirm dialog that resends with the returned code as the confirmation flag; or a
 * list of similar orders to pick from before sending again. The park's area list fills an optional
 * area picker and is cached per park in GlobalInfo.areaVOMap.
 */
package com.obsator.apkpark;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.hutool.http.HttpRequest;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.obsator.apkpark.databinding.ActivityCheckBinding;
import com.bumptech.glide.Glide;
import com.king.keyboard.KingKeyboard;
import com.lxj.xpopup.XPopup;
import com.tamsiree.rxkit.view.RxToast;
import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class CheckA extends AppCompatActivity {
    private final Context context = this;
    /**
     * Message what-values posted to the handler: MSG_AREA_LIST carries the area list as JSON,
     * MSG_CHECK_SUCCESS the success text, MSG_SHOW_DIALOG the server code as text, and
     * MSG_SIMILAR_ORDERS the similar-order data.
     */
    private static final int MSG_AREA_LIST = 100;
    private static final int MSG_CHECK_SUCCESS = 200;
    private static final int MSG_SHOW_DIALOG = 201;
    private static final int MSG_SIMILAR_ORDERS = 202;

    private ActivityCheckBinding binding;
    private KingKeyboard kingKeyboard;
    private ConstraintLayout similarLayout;
    private TextView similarText;
    private TextView similarPlate;
    private List<ImageView> similarImageList;
    private List<Button> similarPlateList;
    private LinearLayout areaLayout;
    private TextView textArea;
    private MaterialSpinner viewArea;
    private String intentData;
    private int parkId;
    private String paizhaoImageName;
    private final int beforeCount = 0;
    /**
     * The similar order picked through click(). It is sent with the next upload and reset to empty
     * by hideSimilarLayout at the start of every handler message.
     */
    private String orderId = "";
    private String orderImage = "";
    private String orderPlate = "";
    private String orderInTime = "";
    /**
     * The similar orders last shown. When this list is non-empty, okPhoto() sends the confirmation
     * flag "804" instead of an empty one.
     */
    private List<SimilarOrderInfo> similarOrderInfo = new ArrayList<>();
    private String areaName;
    /**
     * The area sent with the upload. layoutArea sets it to the first area, and the picker listener
     * changes it.
     */
    private int areaId;
    /**
     * Held in the same order as the picker's items, so a picker position indexes this list
     * directly.
     */
    List<AreaVO> areaVOList;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the plate keyboard is open, back only closes it and consumes the key; a second
        // press gets the default behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (kingKeyboard != null && kingKeyboard.isShow()) {
                hideKeyboard();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void hideKeyboard() {
        if (kingKeyboard != null && kingKeyboard.isShow()) {
            kingKeyboard.hide();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XUI.initTheme(this);
        super.onCreate(savedInstanceState);
        binding = ActivityCheckBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // intentData selects the mode, and only "work" uploads in okPhoto. parkId falls back to 0
        // when no int extra of that name is present.
        intentData = intent.getStringExtra("intentData");
        parkId = intent.getIntExtra("intentParkId", 0);
        String plate = intent.getStringExtra("plate");
        String filePic = intent.getStringExtra("filePic");
        paizhaoImageName = intent.getStringExtra("imageName");

        CommonUtils.resetImageViewSize(binding.viewPlateImage);
        if (StringUtils.isNotBlank(filePic)) {
            // The photo is decoded from the file path only when a path was passed; otherwise the
            // view keeps its default content.
            binding.viewPlateImage.setImageBitmap(ImageUtils.getBitmap(new File(filePic)));
        }
        kingKeyboard = new KingKeyboard(this, binding.keyboardParent);
        // Binds the licence-plate keyboard, starting on its province layout, to the plate field.
        // hideKeyboard and the back key close it.
        kingKeyboard.register(binding.etPlate, KingKeyboard.KEYBOARD_LICENSE_PLATE_PROVINCE);
        // The text is set before the watcher is added, so loading the recognised plate does not
        // trigger PlateTextWatcher.
        binding.etPlate.setText(plate);
        binding.etPlate.addTextChangedListener(new PlateTextWatcher(kingKeyboard));

        ConstraintLayout layoutRoot = binding.layoutRoot;
        // A touch on the bare layout takes focus off the plate field and closes the keyboard.
        // Returning false lets the touch continue to normal handling.
        layoutRoot.setOnTouchListener((v, eve) -> {
                    layoutRoot.setFocusable(true);
                    layoutRoot.setFocusableInTouchMode(true);
                    layoutRoot.requestFocus();
                    hideKeyboard();
                    return false;
                }
        );

        similarLayout = findViewById(R.id.layout_similar);
        similarLayout.setVisibility(View.GONE);
        similarText = findViewById(R.id.similar_text);
        similarPlate = findViewById(R.id.similar_plate);
        // Three fixed slots: doSimilarOrderInfo fills slot i from similar order i, and
        // hideSimilarLayout hides all three.
        similarImageList = Arrays.asList(
                findViewById(R.id.similar_image1),
                findViewById(R.id.similar_image2),
                findViewById(R.id.similar_image3)
        );
        similarPlateList = Arrays.asList(
                findViewById(R.id.similar_plate1),
                findViewById(R.id.similar_plate2),
                findViewById(R.id.similar_plate3)
        );

        Button btnReTake = findViewById(R.id.re_photo);
        // Discards this result and starts a fresh capture in the same mode for the same park;
        // parkId is passed back as a String extra.
        btnReTake.setOnClickListener(v -> {
            Intent retakeIntent = new Intent(this, PhotoCaptureActivity.class);
            retakeIntent.putExtra("intentData", intentData);
            retakeIntent.putExtra("intentParkId", String.valueOf(parkId));
            startActivity(retakeIntent);
            finish();
        });

        Button btnOk = findViewById(R.id.ok_photo);
        btnOk.setOnClickListener(v -> okPhoto());

        areaLayout = findViewById(R.id.layout_area);
        textArea = findViewById(R.id.text_area);
        viewArea = findViewById(R.id.view_area);
        viewArea.setOnItemSelectedListener((view, position, id, item) -> {
            hideKeyboard();
            // position indexes areaVOList, which layoutArea stored in the same order as the names
            // it gave the picker.
            AreaVO areaVO = areaVOList.get(position);
            areaId = areaVO.getId();
            areaName = areaVO.getName();
        });
        loadAreaList();
    }

    /**
     * Fills the area picker from the per-park cache, else from the park's area list on the server.
     */
    private void loadAreaList() {
        // A cache hit lays out the picker at once with no request. On a miss the list is fetched
        // on a worker thread and arrives through MSG_AREA_LIST, whose handling also fills the
        // cache.
        List<AreaVO> cached = GlobalInfo.areaVOMap.get(parkId);
        if (CollectionUtils.isNotEmpty(cached)) {
            layoutArea(cached);
            return;
        }
        String url = GlobalInfo.BASE_URL + "/gateway/company/settings/freeCount/" + parkId;
        Map<String, String> headers = HttpUtils.getDefaultHeaders();
        new Thread(() -> {
            try {
                // The request has a 2-second timeout. A timeout, network failure or parse error
                // lands in the catch and shows the network-error toast.
                String body = HttpRequest.get(url).timeout(2000).addHeaders(headers).execute().body();
                Result result = JSON.parseObject(body, Result.class);
                if (CommonUtils.isNotSuccess(result)) {
                    HandlerUtils.sendToastFailMessage(handler, "", result);
                } else {
                    // The data is re-serialised because the message carries a string, which the
                    // handler parses back into AreaVO objects.
                    HandlerUtils.sendMessage(handler, MSG_AREA_LIST, JSON.toJSONString(result.getData()));
                }
            } catch (Exception e) {
                HandlerUtils.sendToastNetErrorMessage(handler, "");
            }
        }).start();
    }

    private void layoutArea(List<AreaVO> areaVOList) {
        // With zero or one area there is nothing to choose, so the picker is hidden, but a single
        // area is still selected below. For example, one area with id 5 hides the picker and sets
        // areaId to 5; an empty list leaves areaId unchanged.
        if (CollectionUtils.isEmpty(areaVOList) || 1 == areaVOList.size()) {
            areaLayout.setVisibility(View.GONE);
            textArea.setVisibility(View.GONE);
            viewArea.setVisibility(View.GONE);
        } else {
            areaLayout.setVisibility(View.VISIBLE);
            textArea.setVisibility(View.VISIBLE);
            viewArea.setVisibility(View.VISIBLE);
            List<String> nameList = areaVOList.stream().map(AreaVO::getName).collect(Collectors.toList());
            viewArea.setItems(nameList); // 将数据设置给spinner
        }
        if (CollectionUtils.isNotEmpty(areaVOList)) {
            this.areaVOList = areaVOList;
            // Preselects the first entry, which matches the picker's initial item.
            AreaVO areaVO = areaVOList.get(0);
            areaId = areaVO.getId();
            areaName = areaVO.getName();
        }
    }

    /**
     * Bound to the looper of the thread that constructs the activity, so the worker threads in
     * loadAreaList and okPhoto hand every view change to it.
     */
    private final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Every message, including error toasts and area lists, first clears the chosen order
            // and the similar-order list and hides that panel. MSG_SIMILAR_ORDERS then refills the
            // panel.
            hideSimilarLayout();
            Bundle data = msg.getData();
            String msgData = data.getString("data", "");
            switch (msg.what) {
                case HandlerUtils.WHAT_TOAST_FAIL: {
                    if (StringUtils.isNotBlank(msgData)) {
                        RxToast.error(msgData);
                    }
                    break;
                }
                case MSG_CHECK_SUCCESS: {
                    if (StringUtils.isNotBlank(msgData)) {
                        RxToast.success(msgData);
                    }
                    Intent intent = new Intent(CheckA.this, PhotoCaptureActivity.class);
                    intent.putExtra("intentData", intentData);
                    intent.putExtra("intentParkId", String.valueOf(parkId));
                    startActivity(intent);
                    finish();
                    break;
                }
                case MSG_SHOW_DIALOG: {
                    showConfirmDialog(msgData);
                    break;
                }
                case MSG_SIMILAR_ORDERS: {
                    doSimilarOrderInfo(msgData);
                    break;
                }
                case MSG_AREA_LIST: {
                    List<AreaVO> areaVOList = JSON.parseArray(msgData, AreaVO.class);
                    if (CollectionUtils.isEmpty(areaVOList)) {
                        textArea.setVisibility(View.GONE);
                        viewArea.setVisibility(View.GONE);
                    } else {
                        Map<Integer, List<AreaVO>> areaVOMap = GlobalInfo.areaVOMap;
                        // Caps the cache at ten parks: with ten cached, one key is removed before
                        // this park is added. Which key goes depends on the map's iteration order.
                        if (areaVOMap.size() > 9) {
                            areaVOMap.keySet().stream().findFirst().ifPresent(areaVOMap::remove);
                        }
                        areaVOMap.put(parkId, areaVOList);
                        layoutArea(areaVOList);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void okPhoto() {
        // Ignores the tap when ClickUtils reports it invalid.
        if (ClickUtils.isInvalid()) {
            return;
        }
        // For example, after a reply with two similar orders, the next tap sends "804" with
        // whatever order click() chose, or with empty order fields if none was picked.
        String flag = CollectionUtils.isEmpty(similarOrderInfo) ? "" : "804";
        okPhoto(flag);
    }

    /**
     * Called with "" or "804" from okPhoto() and with "801", "802" or "803" from the confirm
     * dialog. Nothing is sent unless intentData equals "work", ignoring case.
     */
    private void okPhoto(String confirmFlag) {
        hideKeyboard();
        String operatorId = GlobalInfo.operatorId;

        Map<String, String> headers = HttpUtils.getDefaultHeaders();

        if ("work".equalsIgnoreCase(intentData)) {
            // All fields are read on the UI thread before the worker starts. The plate is the edit
            // field's current text, so manual corrections are sent.
            CheckVO checkVo = new CheckVO();
            checkVo.setConfirmFlag(confirmFlag);
            checkVo.setPId(parkId);
            checkVo.setAreaId(areaId);
            checkVo.setImage(paizhaoImageName);
            checkVo.setPlate(String.valueOf(binding.etPlate.getText()));
            checkVo.setMemo("");
            checkVo.setOperatorId(NumberUtils.toInt(operatorId));
            checkVo.setOrderId(orderId);
            checkVo.setOrderImage(orderImage);
            checkVo.setOrderPlate(orderPlate);
            checkVo.setOrderInTime(orderInTime);
            checkVo.setSimilarOrderInfo(similarOrderInfo);

            // 获取url地址
            String url = GlobalInfo.BASE_URL + "/gateway/company/app/check/upCheckInfo";

            String toastTag = "";
            new Thread(() -> {
                try {
                    String body = HttpRequest.post(url)
                            .timeout(2000)
                            .addHeaders(headers)
                            .body(JSON.toJSONString(checkVo))
                            .execute()
                            .body();

                    Result result = JSON.parseObject(body, Result.class);

                    // doResult runs on this worker thread and only posts messages to the handler;
                    // it never touches views.
                    doResult(toastTag, result);
                } catch (Exception e) {
                    // 发送网络错误提示
                    HandlerUtils.sendToastNetErrorMessage(handler, toastTag);
                }
            }).start();
        }
    }

    private void doResult(String toastTag, Result result) {
        // A null parse result shows a fixed failure toast.
        if (null == result) {
            HandlerUtils.sendToastFailMessage(handler, toastTag, "接口返回失败");
            return;
        }
        int code = result.getCode();
        Object data = result.getData();
        // Code 9999 shows the server's own message. Any other code goes to doSuccess, which acts
        // only on 2000 and on 801 to 803.
        if (9999 == code) {
            HandlerUtils.sendToastFailMessage(handler, "", result.getMsg());
            return;
        }
        doSuccess(code, data);
    }

    private void doSuccess(int code, Object data) {
        // Code 2000 with no data is a plain success: the handler shows the text and reopens
        // PhotoCaptureActivity for the next car. Code 2000 with data means there are similar
        // orders to choose from.
        if (2000 == code) {
            // 判断是正常上传，还是有近似订单
            if (Objects.isNull(data)) {
                // 纯正常上传
                HandlerUtils.sendMessage(handler, MSG_CHECK_SUCCESS, "盘点成功，请盘点下一辆车");
            } else {
                // 包含有：近似的车辆信息
                HandlerUtils.sendMessage(handler, MSG_SIMILAR_ORDERS, data);
            }
        } else if (801 == code || 802 == code || 803 == code) {
            // The code travels as text so showConfirmDialog can choose the title and message from
            // it.
            HandlerUtils.sendMessage(handler, MSG_SHOW_DIALOG, String.valueOf(code));
        }
    }

    private void hideSimilarLayout() {
        orderId = "";
        orderImage = "";
        orderPlate = "";
        orderInTime = "";
        // Cleared in place, whereas doSimilarOrderInfo replaces the reference with the newly
        // parsed list.
        similarOrderInfo.clear();
        similarLayout.setVisibility(View.GONE);
        similarText.setVisibility(View.GONE);
        similarPlate.setText(StringUtils.EMPTY);
        similarPlate.setVisibility(View.GONE);
        // All three slots are hidden, so entries from an earlier, longer list do not stay visible.
        for (int i = 0; i < 3; i++) {
            similarImageList.get(i).setVisibility(View.GONE);
            similarPlateList.get(i).setVisibility(View.GONE);
        }
    }

    private void doSimilarOrderInfo(String orderJsonStr) {
        List<SimilarOrderInfo> orderList = JSON.parseArray(orderJsonStr, SimilarOrderInfo.class);
        // An empty or unparsable list leaves the panel hidden, since hideSimilarLayout already ran
        // for this message.
        if (CollectionUtils.isEmpty(orderList)) {
            return;
        }
        RxToast.warning("请从以下近似列表中选择车辆", 1);
        similarOrderInfo = orderList;
        similarLayout.setVisibility(View.VISIBLE);
        similarText.setVisibility(View.VISIBLE);
        similarPlate.setVisibility(View.VISIBLE);
        int size = orderList.size();
        for (int i = 0; i < size; i++) {
            ImageView iv = similarImageList.get(i);
            iv.setVisibility(View.VISIBLE);
            Button plateButton = similarPlateList.get(i);
            plateButton.setVisibility(View.VISIBLE);
            SimilarOrderInfo orderInfo = orderList.get(i);
            String orderImageUrl = orderInfo.getOrderImageUrl();
            String orderPlate = orderInfo.getOrderPlate();
            loadImage(iv, orderImageUrl);
            // The whole order is stored as JSON in the button tag, so click() can restore it
            // without an index into the list.
            plateButton.setTag(JSON.toJSONString(orderInfo));
            plateButton.setText(orderPlate);
        }
    }

    void loadImage(ImageView iv, String url) {
        // 页面未销毁时才加载图片
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        // A blank URL shows the error image directly. Otherwise Glide shows the loading image,
        // then the photo or the error image, and gives up after 2000 ms.
        if (StringUtils.isBlank(url)) {
            iv.setImageResource(R.mipmap.pic_error);
        } else {
            Glide.with(this).load(url)
                    .placeholder(R.mipmap.pic_loading)
                    .error(R.mipmap.pic_error)
                    .listener(null)
                    .timeout(2000)
                    .into(iv);
        }
    }

    private void showConfirmDialog(String code) {
        // 盘点弹屏
        String dTitle = "盘点提示";
        // Typed as CharSequence because the 802 message is styled HTML. An unknown code yields an
        // empty message under the default title.
        CharSequence dMsg = "";
        if ("801".equals(code)) {
            dTitle = "盘点重复";
            dMsg = "该车辆已经盘点，请确认是否覆盖之前的记录？";
        }
        if ("802".equals(code)) {
            // The plate as typed and the selected areaName are shown in red inside the message.
            dMsg = Html.fromHtml("该车辆所在的区域信息和订单中不一致，请再次确认车辆【<font color=\"#FF0000\">" +
                    binding.etPlate.getText() +
                    "</font>】是否停在区域【<font color=\"#FF0000\">" +
                    areaName + "</font>】内？", 0);
        }
        if ("803".equals(code)) {
            dMsg = "在场订单列表中，未找到该车辆，请确认车辆的车牌是否识别准确？";
        }

        // Confirming resends the upload with the server's code as the confirmation flag;
        // cancelling sends nothing.
        new XPopup.Builder(context)
                .asConfirm(dTitle, dMsg, () -> okPhoto(code))
                .show();
    }

    /**
     * Accepts a view whose tag is an order JSON string, as set on the similar-plate buttons, and
     * ignores views with any other tag. The restored order becomes the selection sent by the next
     * okPhoto, and its plate is shown above the list.
     */
    public void click(View view) {
        Object clickTag = view.getTag();
        if (Objects.isNull(clickTag) || !(clickTag instanceof String)) {
            return;
        }
        SimilarOrderInfo info = JSON.parseObject((String) clickTag, SimilarOrderInfo.class);
        orderId = info.getOrderId();
        orderImage = info.getOrderImage();
        orderPlate = info.getOrderPlate();
        orderInTime = info.getOrderInTime();
        similarPlate.setText(orderPlate);
    }
}
