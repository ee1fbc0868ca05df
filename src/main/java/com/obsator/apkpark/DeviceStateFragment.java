/*
 * Lists the parks the user can see along with their device status, and opens DeviceState for a
 * tapped park. initView finds the views, registers the fragment as item click listener and calls
 * doDeviceState. That method returns early with the empty view when no park id list exists;
 * otherwise it opens a loading dialog and GETs park states with a companyId header. The callback
 * posts to a handler that dismisses the dialog, sorts rows by park name, binds DeviceStateAdapter,
 * and stores the sorted list and the load time in GlobalInfo. onItemClick looks rows up in that
 * global list by position.
 */
package com.obsator.apkpark;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.zendatix.http.callback.JsonCallBack;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.Call;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class DeviceStateFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Same value as DeviceState's code; only this fragment's handler receives these messages.
     */
    public static final int WHAT_DATA = 3000;
    public ListView lvDeviceState;
    public DeviceStateAdapter adapter;
    public View tvEmpty;
    private ZLoadingDialog loadDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_device_state, container, false);
        initView(v);
        return v;
    }

    /**
     * As a field initializer it is created with the fragment, so messages are handled on that
     * constructing thread's looper.
     */
    final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            int what = msg.what;
            String data = msg.getData().getString("data", "");
            // loadDialog stays unset when doDeviceState returns early, but no message is posted on
            // that path.
            CommonUtils.dismissDialogZ(loadDialog);
            switch (what) {
                case HandlerUtils.WHAT_TOAST_FAIL -> {
                    tvEmpty.setVisibility(View.VISIBLE);
                    lvDeviceState.setVisibility(View.GONE);
                    if (StringUtils.isNoneBlank(data)) {
                        ToastUtils.show(data);
                    }
                }
                case WHAT_DATA -> {
                    List<ParkStateVO> list = JSON.parseArray(data, ParkStateVO.class);
                    if (CollectionUtils.isNotEmpty(list)) {
                        tvEmpty.setVisibility(View.GONE);
                        lvDeviceState.setVisibility(View.VISIBLE);
                        // Rows are ordered by park name through compareNames. The same sorted list is
                        // stored globally below, so click positions match the rows shown.
                        List<ParkStateVO> voList = list.stream().sorted((vo1, vo2) -> CommonUtils.compareNames(vo1.getParkName(), vo2.getParkName())).collect(Collectors.toList());
                        adapter = new DeviceStateAdapter(getContext(), voList);
                        lvDeviceState.setAdapter(adapter);
                        // The time of the last successful fill is recorded together with the list
                        // it produced.
                        GlobalInfo.lastInitTime = LocalDateTime.now();
                        GlobalInfo.parkStateVOList = voList;
                    } else {
                        tvEmpty.setVisibility(View.VISIBLE);
                        lvDeviceState.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    private void initView(@NonNull View v) {
        tvEmpty = v.findViewById(R.id.tv_empty);
        lvDeviceState = v.findViewById(R.id.lv_device_state);
        lvDeviceState.setOnItemClickListener(this);
        doDeviceState();
    }


    private void doDeviceState() {
        // A blank result (null, empty or whitespace) means there are no parks to query, so no
        // request is sent and no dialog is created.
        String parkIdListStr = CommonUtils.getParkIdListStr();
        if (StringUtils.isBlank(parkIdListStr)) {
            tvEmpty.setVisibility(View.VISIBLE);
            lvDeviceState.setVisibility(View.GONE);
            return;
        }
        loadDialog = CommonUtils.createLoadDialog(getContext());
        Map<String, String> headerMap = HttpUtils.getDefaultHeaders();
        // companyId is added on top of the default headers, and the id list plus an empty parkName
        // on top of the default params.
        headerMap.put("companyId", GlobalInfo.companyId);
        Map<String, String> params = HttpUtils.getDefaultParams();
        params.put("parkIdListStr", parkIdListStr);
        params.put("parkName", "");
        String url = GlobalInfo.BASE_URL + "/gateway/company/parkStateListByParkId";
        QOkHttp
                .get(url)
                .addHeaders(headerMap)
                .addParams(params)
                .execute(new JsonCallBack<Result<List<ParkStateVO>>>() {

                    @Override
                    public void onSuccess(Call call, Result<List<ParkStateVO>> r) {
                        // A failed result posts a fail message, and the data message below follows
                        // in either case.
                        if (CommonUtils.isNotSuccess(r)) {
                            HandlerUtils.sendToastFailMessage(handler, "", r);
                        }
                        List<ParkStateVO> data = r.getData();

                        HandlerUtils.sendMessage(handler, WHAT_DATA, JSON.toJSONString(data));
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        HandlerUtils.sendToastNetErrorMessage(handler, "");
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards taps that happen before any list has been stored.
        if (CollectionUtils.isEmpty(GlobalInfo.parkStateVOList)) {
            return;
        }
        // The position indexes the same sorted list the adapter shows. Example: with rows A, B, C,
        // tapping the second row opens B's id and name.
        ParkStateVO parkStateVO = GlobalInfo.parkStateVOList.get(position);
        int parkId = parkStateVO.getParkId();
        String parkName = parkStateVO.getParkName();
        Intent deviceStateIntent = new Intent(getContext(), DeviceState.class);
        // These extra keys are the ones DeviceState reads with getIntExtra and getStringExtra.
        deviceStateIntent.putExtra("parkId", parkId);
        deviceStateIntent.putExtra("parkName", parkName);
        startActivity(deviceStateIntent);
    }
}
