/*
 * Backs the park list with one group row per park showing its name and, under it, a single child
 * row of two buttons tagged with the park id. Both buttons report to onClick, which opens
 * PhotoCaptureActivity in "work" mode or CheckProgress for that park, passing the id as a String
 * extra.
 */
package com.obsator.apkpark;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Objects;

public class CheckParkAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    private final Context context;
    private final List<ParkVO> parkList;

    public CheckParkAdapter(Context context, List<ParkVO> list) {
        this.context = context;
        this.parkList = list;
    }

    @Override
    public int getGroupCount() {
        return parkList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every park has exactly one child, the button row, so getChild and getChildId return
        // fixed values.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parkList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are simply positions, which is consistent with hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View groupView = View.inflate(context, R.layout.item_check_park, null);
        TextView parkName = groupView.findViewById(R.id.park_name);
        parkName.setText(parkList.get(groupPosition).getParkName());
        return groupView;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View childView = View.inflate(context, R.layout.item_check_park_child, null);
        int parkId = parkList.get(groupPosition).getParkId();

        View start = childView.findViewById(R.id.btn_start);
        // The int id goes into the tag, and onClick turns it into its String form; for example, 12
        // becomes "12".
        start.setTag(parkId);
        start.setOnClickListener(this);

        View query = childView.findViewById(R.id.btn_query);
        query.setTag(parkId);
        query.setOnClickListener(this);
        return childView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onClick(View v) {
        String parkId = Objects.toString(v.getTag());
        switch (v.getId()) {
            case R.id.btn_start:
                Intent photoIntent = new Intent(this.context, PhotoCaptureActivity.class);
                // "work" is the mode CheckA requires before it uploads anything.
                photoIntent.putExtra("intentData", "work");
                photoIntent.putExtra("intentParkId", parkId);
                this.context.startActivity(photoIntent);
                break;
            case R.id.btn_query:
                Intent progressIntent = new Intent(this.context, CheckProgress.class);
                progressIntent.putExtra("intentParkId", parkId);
                this.context.startActivity(progressIntent);
                break;
            default:
                break;
        }
    }
}
