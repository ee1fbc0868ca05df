/*
 * Lists the task orders of one state in a swipe-to-refresh list. The creating code passes a state,
 * a button text and a starting list. The list goes straight to TaskAdapter, while the state and
 * text are also saved as arguments. When the framework rebuilds the fragment through the empty
 * constructor, the list is null, so onCreateView reads the arguments back, starts from an empty
 * list and fetches from the server. Each refresh asks for all of the operator's orders and keeps
 * only those matching this fragment's state.
 */
package com.obsator.apkpark;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.toast.ToastUtils;
import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskF extends Fragment {
    public TaskAdapter adapter;

    private SwipeRefreshLayout swipeRefreshLayout;

    public int taskState;
    private String fragmentButtonText;

    /**
     * Null only after the empty constructor, which onCreateView uses as its recreated flag.
     */
    public List<TaskOrderVO> fragmentData;

    /**
     * The framework makes the fragment again through this constructor, on rotation or process
     * restore. The tab then comes back from the arguments and its rows from the server.
     */
    public TaskF() {
        super();
    }

    /**
     * Only the state and the text go into the arguments, since they survive recreation; the list
     * does not and stays in the field.
     */
    public TaskF(String fragmentButtonText, int taskState, List<TaskOrderVO> fragmentData) {
        super();
        this.taskState = taskState;
        this.fragmentButtonText = fragmentButtonText;
        this.fragmentData = fragmentData;
        Bundle arguments = new Bundle();
        arguments.putInt("taskState", taskState);
        arguments.putString("fragmentButtonText", fragmentButtonText);
        setArguments(arguments);
    }

    private FragmentActivity context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_state, container, false);
        // True only when the framework built the fragment through the empty constructor.
        boolean recreated = fragmentData == null;
        if (recreated) {
            taskState = requireArguments().getInt("taskState");
            fragmentButtonText = requireArguments().getString("fragmentButtonText");
            fragmentData = new ArrayList<>();
        }
        context = getActivity();
        RecyclerView recyclerView = view.findViewById(R.id.lv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),
                LinearLayoutManager.VERTICAL));
        // Adds a 20-unit bg_gray gap between rows on top of the default divider.
        recyclerView.addItemDecoration(new RecycleViewDivider(
                context, LinearLayoutManager.VERTICAL, 20,
                getResources().getColor(R.color.bg_gray)));
        adapter = new TaskAdapter(getContext(),taskState, fragmentButtonText, fragmentData);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // 设置加载的小动画的颜色
        swipeRefreshLayout.setColorSchemeColors(0xff0099cc, 0xffff4444, 0xff669900, 0xffaa66cc, 0xffff8800);
        swipeRefreshLayout.setOnRefreshListener(this::loadData);
        // A fragment built with a list shows that list at once. Only a rebuilt one fetches on
        // creation; otherwise fetching waits for a swipe.
        if (recreated) {
            loadData();
        }
        return view;
    }

    private void loadData() {
        RetrofitWrapper.getInstance()
                .create(RetrofitService.class)
                .getTaskOrderList(GlobalInfo.companyId, GlobalInfo.operatorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Result<List<TaskOrderVO>>>(context) {
                    @Override
                    public void onNext(Result<List<TaskOrderVO>> result) {
                        // The spinner stops before the result is checked, so a failed response
                        // also ends the refresh.
                        if (null != swipeRefreshLayout) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (CommonUtils.isNotSuccess(result)) {
                            String msg = result.getMsg();
                            if (StringUtils.isNoneBlank(msg)) {
                                ToastUtils.show(msg);
                            }
                            return;
                        }
                        // A null list leaves the current rows as they are. Otherwise only matching
                        // states are kept: orders with states 1, 2 and 2 in a tab with taskState 2
                        // give two rows.
                        List<TaskOrderVO> data = result.getData();
                        // An empty list empties the tab as well.
                        if (data != null) {
                            adapter.refresh(data.stream().filter(order -> Objects.equals(taskState, order.getState())).collect(Collectors.toList()));
                        }
                    }
                });
    }

}
