/*
 * Opens the park list for checking. Each park in GlobalInfo.parkVOList becomes a group in the
 * expandable list, served by CheckParkAdapter, whose child row either starts a check or shows
 * progress for that park.
 */
package com.obsator.apkpark;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obsator.apkpark.databinding.ActivityCheckParkBinding;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Lists the parks held in GlobalInfo.parkVOList, or shows the empty text when there are none.
 */
public class CheckPark extends AppCompatActivity {

    public DeviceStateAdapter adapter;
    private ActivityCheckParkBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 状态栏
        CommonUtils.setStatusBar(this);


        super.onCreate(savedInstanceState);
        binding = ActivityCheckParkBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initView();
    }

    private void initView() {
        binding.title.setOnTitleBarListener(new MyTitleBarListener(this));
        // The empty text starts hidden and is shown again only when there are no parks. The list
        // is made visible only when there are parks.
        binding.tvEmpty.setVisibility(View.GONE);

        List<ParkVO> list = GlobalInfo.parkVOList;
        if (CollectionUtils.isEmpty(list)) {
            binding.tvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        binding.elv.setVisibility(View.VISIBLE);
        binding.elv.setAdapter(new CheckParkAdapter(this, list));

        binding.elv.setOnGroupExpandListener(groupPosition -> {
            int parentCount = binding.elv.getExpandableListAdapter().getGroupCount();
            // 一级列表扩展时，关闭其他扩展
            for (int i = 0; i < parentCount; i++) {
                if (i != groupPosition) {
                    binding.elv.collapseGroup(i);
                }
            }
        });
    }
}
