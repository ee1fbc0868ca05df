/*
 * Shows the device states of one park, whose id and name arrive as intent extras. initView sets
 * the title, finds the list and empty views, then calls initData, which opens a loading dialog and
 * sends a GET for that park's devices. The network callback posts messages to a handler bound to
 * the thread that created the activity. There the dialog is dismissed, and either the empty view
 * is shown or the list is sorted and bound to ParkDeviceStateAdapter. Results cross threads as a
 * JSON string and are parsed back on the handler's thread.
 */
package com.obsator.apkpark;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.zendatix.http.callback.JsonCallBack;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.Call;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class DeviceState extends AppCompatActivity {

    /**
     * Message code for a result list; DeviceStateFragment uses the same value, but each class
     * reads only from its own handler.
     */
    public static final int WHAT_DATA = 3000;
    private ListView lvParkDeviceState;
    private ZLoadingDialog loadDialog;
    private View tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_device_state);
        CommonUtils.setStatusBar(DeviceState.this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        Intent intent = getIntent();
        // A missing extra yields 0, and that value is still sent as the parkId parameter.
        int parkId = intent.getIntExtra("parkId", 0);
        String parkName = intent.getStringExtra("parkName");
        TitleBar tb = findViewById(R.id.tb_header);
        tb.setTitle(parkName);
        tb.setOnTitleBarListener(new MyTitleBarListener(this));
        tvEmpty = findViewById(R.id.tv_empty);
        lvParkDeviceState = findViewById(R.id.lv_park_device_state);
        initData(parkId);
    }

    private void initData(int parkId) {
        loadDialog = CommonUtils.createLoadDialog(DeviceState.this);
        Map<String, String> headerMap = HttpUtils.getDefaultHeaders();
        String url = GlobalInfo.BASE_URL + "/gateway/company/deviceStateListByParkId";
        QOkHttp
                .get(url)
                .addHeaders(headerMap)
                .addParams("parkId", String.valueOf(parkId))
                .execute(new JsonCallBack<Result<List<DeviceStateVO>>>() {
                    @Override
                    public void onSuccess(Call call, Result<List<DeviceStateVO>> r) {
                        // A failed result posts a fail message; the data message below is posted
                        // in either case, so the handler receives both, in that order.
                        if (CommonUtils.isNotSuccess(r)) {
                            HandlerUtils.sendToastFailMessage(handler, "", r);
                        }
                        List<DeviceStateVO> data = r.getData();
                        // The list is serialized because the handler reads the payload as a string
                        // stored under "data" in the message bundle.
                        HandlerUtils.sendMessage(handler, WHAT_DATA, JSON.toJSONString(data));
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        HandlerUtils.sendToastNetErrorMessage(handler, "");
                    }
                });
    }

    /**
     * The field is set when the activity is constructed, so handleMessage runs on that thread's
     * looper, where views can be touched.
     */
    final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            int what = msg.what;
            String data = msg.getData().getString("data", "");
            // The dialog is dismissed for every message code, whether fail or data.
            CommonUtils.dismissDialogZ(loadDialog);
            switch (what) {
                case HandlerUtils.WHAT_TOAST_FAIL -> {
                    tvEmpty.setVisibility(View.VISIBLE);
                    lvParkDeviceState.setVisibility(View.GONE);
                    // With a single argument, isNoneBlank is true only when data is non-null and
                    // contains a non-whitespace character.
                    if (StringUtils.isNoneBlank(data)) {
                        ToastUtils.show(data);
                    }
                }
                case WHAT_DATA -> {
                    List<DeviceStateVO> list = JSON.parseArray(data, DeviceStateVO.class);
                    // An empty or missing list falls to the else branch and shows the empty view.
                    if (CollectionUtils.isNotEmpty(list)) {
                        tvEmpty.setVisibility(View.GONE);
                        lvParkDeviceState.setVisibility(View.VISIBLE);
                        List<DeviceStateVO> voList = list.stream().sorted((vo1, vo2) -> {
                            // Boolean.compare puts false before true, so devices whose state is
                            // false come first; ties are broken by passage name through
                            // compareNames. Example: (true,"B"), (false,"C"), (false,"A") sorts to
                            // A, C, B.
                            int compare = Boolean.compare(vo1.getDeviceState(), vo2.getDeviceState());
                            if (compare == 0) {
                                return CommonUtils.compareNames(vo1.getPassageName(), vo2.getPassageName());
                            }
                            return compare;
                        }).collect(Collectors.toList());
                        lvParkDeviceState.setAdapter(new ParkDeviceStateAdapter(DeviceState.this, voList));
                    } else {
                        tvEmpty.setVisibility(View.VISIBLE);
                        lvParkDeviceState.setVisibility(View.GONE);
                    }
                }
            }
        }
    };
}
