/*
 * Shows task orders in three tabs. The full list for the current company and operator is loaded
 * once and split by state, so tab i shows the orders whose state equals i. Each tab gets a TaskF
 * built with its button label, its index as task state and its filtered list; the tabs are wrapped
 * in MyViewpagerAdapter and bound to the EasyIndicator. Separately, it fills the static
 * operatorMap with the other operators, keyed by name and login, unless an earlier instance
 * already filled it.
 */
package com.obsator.apkpark;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obsator.apkpark.databinding.ActivityTaskBinding;
import com.hjq.toast.ToastUtils;
import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskA extends AppCompatActivity {
    /**
     * Shared across instances; once it is non-empty it is not requested again.
     */
    public static Map<String, Integer> operatorMap;
    public MyViewpagerAdapter adapter;
    private EasyIndicator mEasyIndicator;
    private ViewPager mViewPager;

    private static final String[] FRAGMENT_TITLE_ARR = new String[]{"抢单中", "待完成", "待审核"};
    /**
     * Parallel to FRAGMENT_TITLE_ARR: index i gives the button label for tab i.
     */
    private final String[] FRAGMENT_BUTTON_TEXT_ARR = new String[]{"抢单", "操作", "详情"};

    private final List<Fragment> taskFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XUI.initTheme(this);
        CommonUtils.setStatusBar(this);
        super.onCreate(savedInstanceState);
        ActivityTaskBinding binding = ActivityTaskBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        binding.title.setOnTitleBarListener(new MyTitleBarListener(this));

        mEasyIndicator = binding.easyIndicator;
        mViewPager = binding.viewPager;
        initTaskOrderList();

        initOperatorMap();
    }

    private void initOperatorMap() {
        if (operatorMap != null && operatorMap.size() != 0) {
            return;
        }

        // With no observeOn, onNext and the map build run on an io scheduler thread.
        RetrofitWrapper.getInstance().create(RetrofitService.class).coOperatorList(1, 100, 1)
                .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<Result<PageVO<POperatorVO>>>(getApplicationContext()) {
                    @Override
                    public void onNext(Result<PageVO<POperatorVO>> coOperatorListResult) {
                        handleCoOperatorList(coOperatorListResult);
                    }
                });
    }

    private void handleCoOperatorList(Result<PageVO<POperatorVO>> coOperatorListResult) {
        if (CommonUtils.isNotSuccess(coOperatorListResult)) {
            return;
        }
        List<POperatorVO> records = coOperatorListResult.getData().getRecords();
        if (CollectionUtils.isEmpty(records))
            return;
        // The current operator is dropped by comparing its id as a string with
        // GlobalInfo.operatorId. If two operators share name and login, the merge keeps the later
        // one: ids 3 and 7 with the same key keep 7.
        operatorMap = records.stream().filter(a -> !Objects.equals(String.valueOf(a.getId()), GlobalInfo.operatorId))
                .sorted(Comparator.comparing(POperatorVO::getId)).collect(
                        Collectors.toMap(a -> a.getName() + "【" + a.getLoginName() + "】", POperatorVO::getId, (first, second) -> second));
    }

    /**
     * Runs on the main thread because it creates fragments and binds the pager; each call appends
     * to taskFragmentList.
     */
    private void initTaskView(List<TaskOrderVO> list) {
        // 为每个Fragment加载相应的页面数据
        for (int i = 0; i < FRAGMENT_TITLE_ARR.length; i++) {
            String buttonText = FRAGMENT_BUTTON_TEXT_ARR[i];
            List<TaskOrderVO> fragmentData = getFragmentData(i, list);
            TaskF taskF = new TaskF(buttonText, i, fragmentData);
            taskFragmentList.add(taskF);
        }
        adapter = new MyViewpagerAdapter(getSupportFragmentManager(), taskFragmentList);
        mEasyIndicator.setTabTitles(FRAGMENT_TITLE_ARR);
        mEasyIndicator.setViewPager(mViewPager, adapter);
        mViewPager.setCurrentItem(0);
    }

    /**
     * State values are compared directly with the tab index, so an order whose state is outside 0
     * to 2 appears in no tab. Within a tab ids sort descending, so 5, 9, 2 becomes 9, 5, 2. A null
     * or empty list gives an empty result.
     */
    private static List<TaskOrderVO> getFragmentData(int position, List<TaskOrderVO> list) {
        ArrayList<TaskOrderVO> res = new ArrayList<>();
        if (CollectionUtils.isEmpty(list))
            return res;

        return list.stream().filter(a -> position == a.getState()).sorted((o1, o2) -> o2.getId().compareTo(o1.getId())).collect(Collectors.toList());
    }

    private void initTaskOrderList() {
        // observeOn moves the result to the main thread because initTaskView touches views. On
        // failure no tabs are built, and the server message is toasted only when it is not blank.
        RetrofitWrapper.getInstance().create(RetrofitService.class)
                .getTaskOrderList(GlobalInfo.companyId, GlobalInfo.operatorId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<Result<List<TaskOrderVO>>>(getApplicationContext()) {
                    @Override
                    public void onNext(Result<List<TaskOrderVO>> taskOrderListResult) {
                        if (CommonUtils.isNotSuccess(taskOrderListResult)) {
                            String msg = taskOrderListResult.getMsg();
                            if (StringUtils.isNoneBlank(msg))
                                ToastUtils.show(msg);
                        } else {
                            initTaskView(taskOrderListResult.getData());
                        }
                    }
                });
    }
}
