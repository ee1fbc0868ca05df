/*
 * Lists plate strings for one park in a simple list. Tab 0 requests this operator's checks and any
 * other tab requests the park's orders. The park and tab are stored in the arguments so that
 * recreation keeps them. onCreateView restores them, inflates the layout and starts the request;
 * onDestroy cancels the request and drops the binding.
 */
package com.obsator.apkpark;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.obsator.apkpark.databinding.FragmentCheckProgressBinding;
import com.hjq.toast.ToastUtils;
import com.tamsiree.rxkit.view.RxToast;

import java.util.List;
import java.util.Objects;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckProgressF extends Fragment {

    private FragmentCheckProgressBinding binding;
    private Subscription subscription;
    String parkId;
    int index;

    /**
     * The framework makes the fragment again through this constructor, on rotation or process
     * restore; the park and tab then come back from the arguments.
     */
    public CheckProgressF() {
        super();
    }

    /**
     * The fields are set for immediate use, and the same values go into the arguments, which are
     * what onCreateView actually reads.
     */
    public CheckProgressF(String parkId, int index) {
        this.parkId = parkId;
        this.index = index;
        Bundle arguments = new Bundle();
        arguments.putString("parkId", parkId);
        arguments.putInt("index", index);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read from the arguments rather than the fields, because the no-argument constructor
        // leaves the fields empty after recreation.
        parkId = requireArguments().getString("parkId");
        index = requireArguments().getInt("index");
        binding = FragmentCheckProgressBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        initView();
        return root;
    }

    private void initView() {
        RetrofitService retrofitService = RetrofitWrapper.getInstance().create(RetrofitService.class);
        Observable<Result<List<String>>> observable;
        // Any index other than 0 takes the order listing.
        if (0 == index) {
            observable =  retrofitService.listCheck(parkId, GlobalInfo.operatorId);
        } else {
            observable = retrofitService.listOrder(1, 2000, parkId);
        }
        // The request runs on the io scheduler and delivers on the main thread, because onNext
        // sets the list adapter. onDestroy cancels it, so no reply reaches a closed screen.
        subscription = observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result<List<String>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows a toast; the list keeps whatever it showed before.
                        RxToast.error("网络错误，请重试");
                    }

                    @Override
                    public void onNext(Result<List<String>> result) {
                        System.out.println("result = " + result);
                        // A failed or null result shows the server message when there is one and
                        // leaves the list untouched.
                        if (CommonUtils.isNotSuccess(result)) {
                            if (Objects.nonNull(result)) {
                                ToastUtils.show("盘点进度：" + result.getMsg());
                            }
                            return;
                        }
                        // Each string is shown in R.id.plate of an item_plate row.
                        binding.lv.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_plate, R.id.plate, result.getData()));
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // subscription is null only when the view was never created.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        binding = null;
    }
}
