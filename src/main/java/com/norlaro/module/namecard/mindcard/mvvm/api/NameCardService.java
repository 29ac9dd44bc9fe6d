package com.norlaro.module.namecard.mindcard.mvvm.api;

import cn.jiujiudai.library.mvvmbase.net.pojo.AesEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The name-card requests. Every method posts the form fields "type" (the action) and "d" (its
 * payload) to a path of its own; the server picks the action by "type". The answer's field "d"
 * holds the result, which BusinessCardManagementMode turns into its entity.
 */
public interface NameCardService {

    @FormUrlEncoded
    @POST("namecard/a")
    Observable<AesEntity> a(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("namecard/b")
    Observable<AesEntity> b(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("namecard/c")
    Observable<AesEntity> c(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("namecard/d")
    Observable<AesEntity> d(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("namecard/e")
    Observable<AesEntity> e(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("namecard/f")
    Observable<AesEntity> f(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("namecard/g")
    Observable<AesEntity> g(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("namecard/h")
    Observable<AesEntity> h(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("namecard/i")
    Observable<AesEntity> i(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("namecard/j")
    Observable<AesEntity> j(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("namecard/k")
    Observable<AesEntity> k(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("namecard/l")
    Observable<AesEntity> l(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("namecard/m")
    Observable<AesEntity> m(@FieldMap Map<String, String> map);
}
