/*
 * Lists areas with each one's name, total space count and an editable free-space count, and
 * records edits in Base.freeCountMap keyed by row position. A redrawn row shows the recorded
 * value, or the area's own free count if none is recorded. An edit is stored only when it does not
 * exceed the total and differs from the area's free count; typing the original value back removes
 * the record.
 */
package com.obsator.apkpark;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;

import java.util.List;

import org.apache.commons.lang3.math.NumberUtils;

public class FreeCountAdapter extends BaseAdapter {
    private final Context context;
    private final List<AreaVO> areaVOList;

    public FreeCountAdapter(Context context, List<AreaVO> areaVOList) {
        this.context = context;
        this.areaVOList = areaVOList;
    }

    @Override
    public int getCount() {
        return areaVOList.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId return fixed values; rows are read from areaVOList by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A new row and a new watcher are made on every call, so no older watcher is left on a
        // reused EditText.
        convertView = View.inflate(context, R.layout.item_xiugaikongwei, null);
        TextView tvAreaName = convertView.findViewById(R.id.tv_area_name);
        final TextView tvSpaceCount = convertView.findViewById(R.id.tv_space_count);
        final EditText etFreeCount = convertView.findViewById(R.id.et_free_count);
        AreaVO areaVO = areaVOList.get(position);
        tvAreaName.setText(areaVO.getName());
        final int spaceCount = areaVO.getSpaceCount();
        tvSpaceCount.setText(String.valueOf(spaceCount));
        final int freeCount = areaVO.getFreeCount();
        // A row made again, after scrolling, shows the value recorded for it.
        etFreeCount.setText(String.valueOf(Base.freeCountMap.getOrDefault(position, freeCount)));

        etFreeCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or non-numeric text counts as 0, so clearing the field records 0 unless
                // the area's free count is already 0.
                int editInt = NumberUtils.toInt(s.toString(), 0);
                // Too large, such as 60 with 50 spaces: a toast is shown and the map keeps
                // whatever it held before.
                if (editInt > spaceCount) {
                    ToastUtils.show("剩余空位不能大于总空位");
                    return;
                }
                // The original value again drops what was recorded for this row.
                if (editInt == freeCount) {
                    Base.freeCountMap.remove(position);
                    return;
                }
                Base.freeCountMap.put(position, editInt);
            }
        });

        return convertView;
    }
}
