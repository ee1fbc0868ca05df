package com.obsator.apkpark;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

public interface RetrofitService {

    /** Body: JSON array of park ids. */
    @POST("gateway/record/eulb/getTalkCloudInfo")
    Observable<Result<List<JSONObject>>> getTalkCloudInfo(@Body List<Integer> parkIds);

    /** Body: JSON array of park ids. Data maps park id to "1" when its barrier warning is on. */
    @POST("gateway/record/eulb/warnDownBarrior")
    Observable<Result<Map<String, String>>> warnDownBarrior(@Body List<Integer> parkIds);

    /** Plates already checked in the park. */
    @GET("gateway/company/app/check/listCheck")
    Observable<Result<List<String>>> listCheck(@Query("parkId") String parkId, @Query("operatorId") String operatorId);

    /** Plates of the park's orders, one page. */
    @GET("gateway/company/app/check/listOrder")
    Observable<Result<List<String>>> listOrder(@Query("current") int current, @Query("size") int size, @Query("parkId") String parkId);

    @GET("gateway/company/app/task/coOperatorList")
    Observable<Result<PageVO<POperatorVO>>> coOperatorList(@Query("current") int current, @Query("size") int size, @Query("state") int state);

    @GET("gateway/company/app/task/getTaskOrderList")
    Observable<Result<List<TaskOrderVO>>> getTaskOrderList(@Query("companyId") String companyId, @Query("operatorId") String operatorId);

    @FormUrlEncoded
    @POST("gateway/company/app/task/transferTask")
    Observable<Result<Void>> transferTask(@Field("taskOrderId") Integer taskOrderId, @Field("companyId") String companyId,
                                          @Field("operatorId") String operatorId, @Field("nextOperatorId") Integer nextOperatorId);
}
