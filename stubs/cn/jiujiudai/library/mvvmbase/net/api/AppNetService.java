/*
 * Stand-in for the maker's base library interface cn.jiujiudai.library.mvvmbase.net.api.AppNetService
 * (not published). Written from its callers: the generic form POST whose answer is an AesEntity,
 * and a GET of any URL.
 */
package cn.jiujiudai.library.mvvmbase.net.api;

import cn.jiujiudai.library.mvvmbase.net.pojo.AesEntity;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;

public interface AppNetService {

    @FormUrlEncoded
    @POST("app/post")
    Observable<AesEntity> post(@FieldMap Map<String, String> fields);

    @GET
    Observable<ResponseBody> getUrlContent(@Url String url);
}
