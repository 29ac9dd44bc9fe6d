/*
 * Exposes the card-management network calls to screens as Observables. Each call passes its
 * arguments unchanged to one shared mode instance and returns that instance's Observable. This
 * class adds no scheduling, error handling or subscription of its own. Most methods take the user
 * id as an argument and do not read the stored field. The stored id is only handed out through
 * getUserId.
 */
package com.norlaro.module.namecard.mindcard.mvvm.viewmodel;

import android.arch.lifecycle.ViewModel;

import cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity;
import cn.jiujiudai.userinfo.config.UserInfoStatusConfig;

import com.norlaro.module.namecard.mindcard.mvvm.mode.BusinessCardManagementMode;
import com.norlaro.module.namecard.model.pojo.mindcard.GetAccessRecrdInfoEntity;
import com.norlaro.module.namecard.model.pojo.mindcard.GetBusinessCardGroupingListEntity;
import com.norlaro.module.namecard.model.pojo.mindcard.GetConnectionEntity;
import com.norlaro.module.namecard.model.pojo.mindcard.GetHomeInfoEntity;
import com.norlaro.module.namecard.model.pojo.mindcard.GetMyVisitingCardInfoEntity;
import com.norlaro.module.namecard.model.pojo.mindcard.GetVisitingCardInfoEntity;
import com.norlaro.module.namecard.model.pojo.mindcard.GetVisitingCardNoGroupEntity;
import com.norlaro.module.namecard.model.pojo.mindcard.GetVisitingCardOddEntity;
import com.norlaro.module.namecard.model.pojo.mindcard.GroupItemEntity;
import com.norlaro.module.namecard.model.pojo.mindcard.MyManKeepEntity;
import com.norlaro.module.namecard.model.pojo.mindcard.MyUploadHeadImage;
import com.norlaro.module.namecard.model.pojo.mindcard.SaveVisitingCardInfoEntity;

import rx.Observable;

/**
 * Every method forwards straight to the shared mode singleton, most of them to the mode method of
 * the same name.
 */
public class BusinessCardManagementViewModel extends ViewModel {

    /**
     * Read once when the ViewModel is created. If the logged-in user changes later, getUserId
     * still returns the old value until a new ViewModel is made.
     */
    private String userId = UserInfoStatusConfig.getUserId();
    /**
     * Every instance of this ViewModel talks to the same singleton, so any state held in the mode
     * is shared between screens.
     */
    private BusinessCardManagementMode mode = BusinessCardManagementMode.getInstance();

    /**
     * Returns the mode's Observable as is. Whether the request runs and on which thread depends on
     * how the caller subscribes.
     */
    public Observable<BaseEntity> acceptConnectionInfo(String userId, String cardId) {
        return mode.acceptConnectionInfo(userId, cardId);
    }

    public Observable<BaseEntity> deleteBusinessCardGroupingInfoList(String cardIds) {
        return mode.deleteBusinessCardGroupingInfoList(cardIds);
    }

    public String getUserId() {
        return userId;
    }

    public Observable<BaseEntity> deleteVisitingCardInfo(String userId, String cardId) {
        return mode.deleteVisitingCardInfo(userId, cardId);
    }

    /**
     * Renamed pass-through: it calls the mode's getConnection.
     */
    public Observable<GetConnectionEntity> loadConnections(String userId) {
        return mode.getConnection(userId);
    }

    public Observable<BaseEntity> getSms(String cardIds) {
        return mode.getSms(cardIds);
    }

    /**
     * Calls getHomeInfo. The sortType string goes to the mode unchanged and is not checked here.
     */
    public Observable<GetHomeInfoEntity> loadHomeInfo(String userId, String sortType) {
        return mode.getHomeInfo(userId, sortType);
    }

    /**
     * Despite the name, this yields the same entity type as getVisitingCardOdd and
     * getCardInfoByUid, not GetMyVisitingCardInfoEntity.
     */
    public Observable<GetVisitingCardOddEntity> getMyVisitingCardInfo(String userId, String cardId) {
        return mode.getMyVisitingCardInfo(userId, cardId);
    }

    /**
     * Calls the mode's getVisitingCardInfo.
     */
    public Observable<GetVisitingCardInfoEntity> loadCardInfo(String userId, String cardId) {
        return mode.getVisitingCardInfo(userId, cardId);
    }

    public Observable<GetVisitingCardOddEntity> getVisitingCardOdd(String userId, String cardId) {
        return mode.getVisitingCardOdd(userId, cardId);
    }

    public Observable<BaseEntity> saveImgVisitingCardInfoList(String userId, String list) {
        return mode.saveImgVisitingCardInfoList(userId, list);
    }

    public Observable<SaveVisitingCardInfoEntity> saveVisitingCardInfo(String json, String flag) {
        return mode.saveVisitingCardInfo(json, flag);
    }

    public Observable<MyUploadHeadImage> uploadImg(String userId, String imgBase) {
        return mode.uploadImg(userId, imgBase);
    }

    /**
     * Unlike getMyVisitingCardInfo, this one yields GetMyVisitingCardInfoEntity, and it also
     * forwards a source string.
     */
    public Observable<GetMyVisitingCardInfoEntity> getCardInfo(String userId, String cardId, String source) {
        return mode.getCardInfo(userId, cardId, source);
    }

    public Observable<BaseEntity> deleteConnectionInfo(String userId, String cardId) {
        return mode.deleteConnectionInfo(userId, cardId);
    }

    public Observable<BaseEntity> saveGroupingInfo(String userId, String groupId, String name) {
        return mode.saveGroupingInfo(userId, groupId, name);
    }

    /**
     * Calls getBusinessCardGroupingList.
     */
    public Observable<GetBusinessCardGroupingListEntity> loadGroupingList(String userId) {
        return mode.getBusinessCardGroupingList(userId);
    }

    /**
     * Calls getAccessRecordInfo. accessType is forwarded unchanged.
     */
    public Observable<GetAccessRecrdInfoEntity> loadAccessRecords(String userId, String accessType) {
        return mode.getAccessRecordInfo(userId, accessType);
    }

    public Observable<GetVisitingCardOddEntity> getCardInfoByUid(String userId, String uid) {
        return mode.getCardInfoByUid(userId, uid);
    }

    /**
     * Calls getVisitingCardNoGroup.
     */
    public Observable<GetVisitingCardNoGroupEntity> loadUngroupedCards(String userId) {
        return mode.getVisitingCardNoGroup(userId);
    }

    /**
     * Calls the mode's getGroupingInfo. It yields the same entity type as loadGroupingList.
     */
    public Observable<GetBusinessCardGroupingListEntity> loadGroupingDetail(String userId) {
        return mode.getGroupingInfo(userId);
    }

    public Observable<BaseEntity> saveBusinessCardGroupingInfoList(String json) {
        return mode.saveBusinessCardGroupingInfoList(json);
    }

    /**
     * The two image strings and the flag are forwarded in this order. Swapping them at the call
     * site would send each side as the other.
     */
    public Observable<BaseEntity> uploadCardImage(String userId, String cardId, String imgBaseZ, String imgBaseF, String flag) {
        return mode.uploadCardImage(userId, cardId, imgBaseZ, imgBaseF, flag);
    }

    public Observable<MyUploadHeadImage> uploadHeadImage(String userId, String cardId, String imgBase, String flag) {
        return mode.uploadHeadImage(userId, cardId, imgBase, flag);
    }

    public Observable<BaseEntity> deleteGroupingInfo(String userId, String groupId) {
        return mode.deleteGroupingInfo(userId, groupId);
    }

    public Observable<GetMyVisitingCardInfoEntity> saveImgVisitingCardInfo(String userId, String imgBase, String flag) {
        return mode.saveImgVisitingCardInfo(userId, imgBase, flag);
    }

    public Observable<GroupItemEntity> getGroupItem(String userId, String groupId, String action, String paramKey) {
        return mode.getGroupItem(userId, groupId, action, paramKey);
    }

    /**
     * Yields the same entity type as loadHomeInfo, with a keyword added to the request.
     */
    public Observable<GetHomeInfoEntity> getVisitingCardListInfo(String userId, String sortType, String keyWord) {
        return mode.getVisitingCardListInfo(userId, sortType, keyWord);
    }

    public Observable<BaseEntity> deleteVisitingCardInfoList(String ids) {
        return mode.deleteVisitingCardInfoList(ids);
    }

    /**
     * Calls the mode's getMyCardInfo and yields MyManKeepEntity.
     */
    public Observable<MyManKeepEntity> loadKeepList(String userId) {
        return mode.getMyCardInfo(userId);
    }

}
