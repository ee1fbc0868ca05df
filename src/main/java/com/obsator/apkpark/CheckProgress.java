/*
 * Shows check progress for one park in two tabs, checked and unchecked, each a CheckProgressF
 * built with the park id from the intent and its tab index. MyViewpagerAdapter serves the
 * fragments to the pager, and the indicator takes its titles from the same array, so titles and
 * fragments line up by index.
 */
package com.obsator.apkpark;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.obsator.apkpark.databinding.ActivityCheckProgressBinding;
import com.xuexiang.xui.XUI;

import java.util.ArrayList;
import java.util.List;

public class CheckProgress extends AppCompatActivity {

    private static final String[] FRAGMENT_TITLE_ARR = new String[]{"已盘点", "未盘点"};
    private ActivityCheckProgressBinding binding;
    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XUI.initTheme(this);
        // 状态栏
        CommonUtils.setStatusBar(this);

        super.onCreate(savedInstanceState);
        binding = ActivityCheckProgressBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        binding.title.setOnTitleBarListener(new MyTitleBarListener(this));

        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        String parkId = intent.getStringExtra("intentParkId");

        // Index i is the tab position: 0 lists checked plates and 1 the unchecked ones.
        for (int i = 0; i < FRAGMENT_TITLE_ARR.length; i++) {
            CheckProgressF fragment = new CheckProgressF(parkId, i);
            mFragments.add(fragment);
        }

        MyViewpagerAdapter adapter = new MyViewpagerAdapter(getSupportFragmentManager(), mFragments);
        binding.easyIndicator.setTabTitles(FRAGMENT_TITLE_ARR);
        binding.easyIndicator.setViewPager(binding.viewPager, adapter);
        // Opens on the checked tab.
        binding.viewPager.setCurrentItem(0);
    }

}
