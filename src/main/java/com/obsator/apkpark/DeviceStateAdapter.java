/*
 * Draws one row per ParkStateVO, showing the park name and either a black all-online label or a
 * red offline count. getView inflates a new row on every call rather than reusing convertView.
 */
package com.obsator.apkpark;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class DeviceStateAdapter extends BaseAdapter {

    private final List<ParkStateVO> parkStateVOList;
    private final Context context;

    public DeviceStateAdapter(Context context, List<ParkStateVO> parkStateVOList) {
        this.context = context;
        this.parkStateVOList = parkStateVOList;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null, since its size is read directly
        // here.
        return parkStateVOList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.item_device_state, null);
        TextView parkName = view.findViewById(R.id.park_name);
        TextView deviceState = view.findViewById(R.id.device_state);
        // The position indexes the list in the order it was given; DeviceStateFragment passes its
        // name-sorted list.
        ParkStateVO parkStateVO = parkStateVOList.get(position);
        parkName.setText(parkStateVO.getParkName());
        // Example: a device state of true shows 全部在线 ("all online") in black, while false with an
        // offline count of 3 shows 离线（3） in red.
        if (parkStateVO.getDeviceState()) {
            deviceState.setTextColor(Color.BLACK);
            deviceState.setText("全部在线");
        } else {
            int num = parkStateVO.getDeviceOfflineCount();
            deviceState.setTextColor(Color.RED);
            deviceState.setText("离线（" + num + "）");
        }
        return view;
    }
}
