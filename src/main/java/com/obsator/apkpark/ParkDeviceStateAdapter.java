/*
 * Fills a list with one row per device state, showing passage, device name, device id and status,
 * each with a grey label. Online devices show black text and hide the offline time. Offline
 * devices show red text along with the time they went offline.
 */
package com.obsator.apkpark;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ParkDeviceStateAdapter extends BaseAdapter {

    private final Context context;
    private final List<DeviceStateVO> list;



    public ParkDeviceStateAdapter( Context context,List<DeviceStateVO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Items and ids are not exposed; getView reads the list directly by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows carry their ViewHolder as the tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.item_park_device_state, null);
            holder = new ViewHolder();
            holder.tvPassageName= convertView.findViewById(R.id.passage_name);
            holder.tvDeviceName = convertView.findViewById(R.id.device_name);
            holder.tvDeviceId = convertView.findViewById(R.id.device_id);
            holder.tvDeviceState = convertView.findViewById(R.id.device_state);
            holder.tvOfflineTime = convertView.findViewById(R.id.offline_time);
            convertView.setTag(holder);
        }
        DeviceStateVO deviceState = list.get(position);
        holder.tvPassageName.setText(getMessage("通道名称：",deviceState.getPassageName()));
        holder.tvDeviceName.setText(getMessage("设备名称：",deviceState.getDeviceTypeName()));
        holder.tvDeviceId.setText(getMessage("设备编号：",deviceState.getDeviceId()));
        // Both branches set the colour and the offline-time visibility, because a recycled row may
        // still hold the other state's values.
        if (deviceState.getDeviceState()) {
            holder.tvDeviceState.setTextColor(Color.BLACK);
            holder.tvDeviceState.setText(getMessage("设备状态：","在线"));
            holder.tvOfflineTime.setVisibility(View.GONE);
        } else {
            holder.tvDeviceState.setTextColor(Color.RED);
            holder.tvDeviceState.setText(getMessage("设备状态：","离线"));
            holder.tvOfflineTime.setVisibility(View.VISIBLE);
            holder.tvOfflineTime.setText(getMessage("离线时间：",deviceState.getDt()));
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView tvDeviceName;
        TextView tvDeviceId;
        TextView tvDeviceState;
        TextView tvOfflineTime;
        TextView tvPassageName;
    }

    private Spanned getMessage(String key,String value) {
        // Only the key is wrapped in a grey font tag. The value follows uncoloured and is parsed
        // as HTML too, and a null value shows as "null".
        return Html.fromHtml("<font color=\"#808080\">" + key + "</font>" + value,0);
    }

}
