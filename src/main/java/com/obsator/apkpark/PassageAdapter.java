/*
 * Feeds an expandable list with parks as groups and each park's passages as children, reading
 * names from ParkVO and PassageVO. Group rows show the park name with a right arrow that turns
 * into a down arrow when expanded. Child rows show the passage name. refreshData swaps in a new
 * park list and redraws.
 */
package com.obsator.apkpark;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.core.content.ContextCompat;

import java.util.List;

/*
    通道信息的适配器
 */
public class PassageAdapter extends BaseExpandableListAdapter {

    private List<ParkVO> parkVOList;
    private final Context mContext;
    /**
     * Shared ViewHolder from getInstance, used to set the text and the arrow on inflated rows.
     */
    private final ViewHolder mViewHolder;


    public PassageAdapter(List<ParkVO> parkVOList, Context context) {
        this.parkVOList = parkVOList;
        this.mContext = context;
        this.mViewHolder = ViewHolder.getInstance();
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups, so the view shows nothing until refreshData supplies
        // data.
        return parkVOList == null ? 0 : parkVOList.size();
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        if (parkVOList == null) {
            return 0;
        }
        List<PassageVO> passageVOList = parkVOList.get(groupPosition).getPassageVOList();
        return passageVOList == null ? 0 : passageVOList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parkVOList == null ? null : parkVOList.get(groupPosition);
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (parkVOList == null) {
            return null;
        }
        List<PassageVO> passageVOList = parkVOList.get(groupPosition).getPassageVOList();
        return passageVOList == null ? null : passageVOList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child id is 0 and hasStableIds is false, so the list does not rely on
        // ids to track rows.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }


    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Rows are inflated with the parent for layout params but not attached; a recycled row is
        // reused as is, with only its text and arrow reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gang_ting_park, parent, false);
        }

        String parkName = parkVOList.get(groupPosition).getParkName();
        mViewHolder.setText(convertView, R.id.item_group_name, parkName);

        // 初始化视图
        Drawable drawableRight = ContextCompat.getDrawable(mContext, R.mipmap.icon_right);
        if (isExpanded) {
            drawableRight = ContextCompat.getDrawable(mContext, R.mipmap.icon_down);
        }
        // 设置视图
        mViewHolder.setImageTextRight(convertView, R.id.item_group_name, drawableRight);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.igtp, parent, false);
        }
        List<PassageVO> passageVOList = parkVOList.get(groupPosition).getPassageVOList();
        PassageVO passageVO = passageVOList.get(childPosition);
        String passageName = passageVO.getPassageName();
        mViewHolder.setText(convertView, R.id.item_child_name_tv, passageName);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    public void refreshData(List<ParkVO> parkVOS) {
        // The new list replaces the old reference and notifyDataSetChanged redraws groups and
        // children from it; passing null empties the list.
        this.parkVOList = parkVOS;
        notifyDataSetChanged();
    }

}
