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

    /**
     * Carries the type getvisitingcardnogroup.
     */
    @FormUrlEncoded
    @POST("namecard/getvisitingcardnogroup")
    Observable<AesEntity> getVisitingCardNoGroup(@FieldMap Map<String, String> map);

    /**
     * Carries the type getcardinfo.
     */
    @FormUrlEncoded
    @POST("namecard/getcardinfo")
    Observable<AesEntity> getCardInfo(@FieldMap Map<String, String> map);

    /**
     * Carries the type gethomeinfo.
     */
    @FormUrlEncoded
    @POST("namecard/gethomeinfo")
    Observable<AesEntity> getHomeInfo(@FieldMap Map<String, String> map);

    /**
     * Carries the type getconnection.
     */
    @FormUrlEncoded
    @POST("namecard/getconnection")
    Observable<AesEntity> getConnection(@FieldMap Map<String, String> map);

    /**
     * Carries the types delbusinesscardgroupinginfolist and delvisitingcardinfolist.
     */
    @FormUrlEncoded
    @POST("namecard/deletelist")
    Observable<AesEntity> deleteList(@FieldMap Map<String, String> map);

    /**
     * Carries the types savebusinesscardgroupinginfolist and savebusinesscardgroupinginfolista.
     */
    @FormUrlEncoded
    @POST("namecard/savegroupinglist")
    Observable<AesEntity> saveGroupingList(@FieldMap Map<String, String> map);

    /**
     * Carries the types getsms, getbusinesscardgroupinglist and getgroupinginfo.
     */
    @FormUrlEncoded
    @POST("namecard/getsmsorgroupinglist")
    Observable<AesEntity> getSmsOrGroupingList(@FieldMap Map<String, String> map);

    /**
     * Carries the type saveimgvisitingcardinfolist.
     */
    @FormUrlEncoded
    @POST("namecard/saveimgvisitingcardinfolist")
    Observable<AesEntity> saveImgVisitingCardInfoList(@FieldMap Map<String, String> map);

    /**
     * Carries the types savegroupinginfo, delgroupinginfo, delvisitingcardinfo,
     * acceptconnectioninfo, delconnectioninfo, uploadcardimg, uploadmycardimg and those
     * getGroupItem sends (getvisitingcardgroup or its action).
     */
    @FormUrlEncoded
    @POST("namecard/businesscardaction")
    Observable<AesEntity> businessCardAction(@FieldMap Map<String, String> map);

    /**
     * Carries the types uploadimg, getaccessrecordinfo, getcardinfouid, getvisitingcardlistinfo and
     * getmycardinfo.
     */
    @FormUrlEncoded
    @POST("namecard/cardpost")
    Observable<AesEntity> cardPost(@FieldMap Map<String, String> map);

    /**
     * Carries the types getvisitingcardodd and getmyvisitingcardinfo.
     */
    @FormUrlEncoded
    @POST("namecard/getvisitingcardodd")
    Observable<AesEntity> getVisitingCardOdd(@FieldMap Map<String, String> map);

    /**
     * Carries the type getvisitingcardinfo.
     */
    @FormUrlEncoded
    @POST("namecard/getvisitingcardinfo")
    Observable<AesEntity> getVisitingCardInfo(@FieldMap Map<String, String> map);

    /**
     * Carries the types savevisitingcardinfo, savemyvisitingcardinfo, uploadheadimage,
     * myuploadheadimage, saveimgvisitingcardinfo and savemyimgvisitingcardinfo.
     */
    @FormUrlEncoded
    @POST("namecard/savecardinfo")
    Observable<AesEntity> saveCardInfo(@FieldMap Map<String, String> map);
}
