/*
 * Retrofit endpoints for statistics: a GET that sends page events as query parameters, and a POST
 * that sends a batch of ad actions in the body.
 */
package garvirix.statistics;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import garvirix.net.BlankResult;
import garvirix.statistics.model.StatisticsAdModel;

public interface StatisticsApi {

    @GET("/wm.js")
    Call<BlankResult> getStatType(@Query("StatType") String statType, @QueryMap Map<String, Object> options);

    @POST("/appad-api/app/action/batch")
    Call<Boolean> postAdBatch(@Body StatisticsAdModel model);
}
