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
 * Every method forwards straight to the shared mode singleton. Several wrapper names differ from
 * the mode method they call, so the mode call decides which request is sent, not the wrapper name.
 */
public class BusinessCardManagementViewModel extends ViewModel {

    /**
     * Read once when the ViewModel is created. A login change afterwards is not reflected here, so
     * methods that take a userId argument use that argument, not this field.
     */
    private String userId = UserInfoStatusConfig.getUserId();
    private BusinessCardManagementMode mode = BusinessCardManagementMode.getInstance();

    public Observable<BaseEntity> submitCardInfo(String userId, String cardId) {
        return mode.acceptConnectionInfo(userId, cardId);
    }

    public Observable<BaseEntity> deleteCard(String cardIds) {
        return mode.deleteBusinessCardGroupingInfoList(cardIds);
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Sends the request built by mode.deleteVisitingCardInfo, whatever the name "updateGroup"
     * suggests.
     */
    public Observable<BaseEntity> updateGroup(String userId, String idArr) {
        return mode.deleteVisitingCardInfo(userId, idArr);
    }

    public Observable<GetConnectionEntity> loadConnections(String userId) {
        return mode.getConnection(userId);
    }

    /**
     * Sends mode.getSms with the given ids.
     */
    public Observable<BaseEntity> removeFromGroup(String cardIds) {
        return mode.getSms(cardIds);
    }

    public Observable<GetHomeInfoEntity> loadHomeInfo(String userId, String num) {
        return mode.getHomeInfo(userId, num);
    }

    public Observable<GetVisitingCardOddEntity> loadOddCards(String cardId, String uId) {
        return mode.getMyVisitingCardInfo(cardId, uId);
    }

    public Observable<GetVisitingCardInfoEntity> loadCardInfo(String type, String uId) {
        return mode.getVisitingCardInfo(type, uId);
    }

    public Observable<GetVisitingCardOddEntity> loadOddCardsByGroup(String uId, String groupId) {
        return mode.getVisitingCardOdd(uId, groupId);
    }

    /**
     * status is passed through unchanged as the second argument of saveImgVisitingCardInfoList.
     */
    public Observable<BaseEntity> hideCard(String cardId, String status) {
        return mode.saveImgVisitingCardInfoList(cardId, status);
    }

    public Observable<SaveVisitingCardInfoEntity> saveCardInfo(String name, String phone) {
        return mode.saveVisitingCardInfo(name, phone);
    }

    public Observable<MyUploadHeadImage> uploadHeadImage(String type, String file) {
        return mode.uploadImg(type, file);
    }

    public Observable<GetMyVisitingCardInfoEntity> loadMyCardInfo(String cardId, String shareCode, String outTradeNo) {
        return mode.getCardInfo(cardId, shareCode, outTradeNo);
    }

    /**
     * from and to become the two arguments of mode.deleteConnectionInfo.
     */
    public Observable<BaseEntity> shareCard(String from, String to) {
        return mode.deleteConnectionInfo(from, to);
    }

    public Observable<BaseEntity> updateCardField(String groupId, String remark, String cardId) {
        return mode.saveGroupingInfo(groupId, remark, cardId);
    }

    public Observable<GetBusinessCardGroupingListEntity> loadGroupingList(String userId) {
        return mode.getBusinessCardGroupingList(userId);
    }

    public Observable<GetAccessRecrdInfoEntity> loadAccessRecords(String userId, String cardId) {
        return mode.getAccessRecordInfo(userId, cardId);
    }

    public Observable<GetVisitingCardOddEntity> loadOddCardsByType(String userId, String type) {
        return mode.getCardInfoByUid(userId, type);
    }

    public Observable<GetVisitingCardNoGroupEntity> loadUngroupedCards(String userId) {
        return mode.getVisitingCardNoGroup(userId);
    }

    public Observable<GetBusinessCardGroupingListEntity> loadGroupingDetail(String userId) {
        return mode.getGroupingInfo(userId);
    }

    /**
     * Calls saveBusinessCardGroupingInfoList with only the group id.
     */
    public Observable<BaseEntity> deleteGroup(String groupId) {
        return mode.saveBusinessCardGroupingInfoList(groupId);
    }

    public Observable<BaseEntity> saveCardFull(String groupId, String groupItem, String files, String name, String value) {
        return mode.uploadCardImage(groupId, groupItem, files, name, value);
    }

    public Observable<MyUploadHeadImage> uploadImage(String type, String file, String uId, String isTwoCode) {
        return mode.uploadHeadImage(type, file, uId, isTwoCode);
    }

    /**
     * Calls mode.deleteGroupingInfo with the group name and user id.
     */
    public Observable<BaseEntity> renameGroup(String groupName, String userId) {
        return mode.deleteGroupingInfo(groupName, userId);
    }

    /**
     * Despite the load name, this goes through mode.saveImgVisitingCardInfo.
     */
    public Observable<GetMyVisitingCardInfoEntity> loadMyCardDetail(String groupId, String groupItem, String cardId) {
        return mode.saveImgVisitingCardInfo(groupId, groupItem, cardId);
    }

    /**
     * Goes through mode.getGroupItem, passing the four arguments in the same order.
     */
    public Observable<GroupItemEntity> addGroupItem(String groupItem, String groupName, String orders, String userId) {
        return mode.getGroupItem(groupItem, groupName, orders, userId);
    }

    public Observable<GetHomeInfoEntity> loadHomeInfoByGroup(String uId, String activeType, String groupId) {
        return mode.getVisitingCardListInfo(uId, activeType, groupId);
    }

    public Observable<BaseEntity> removeCard(String ids) {
        return mode.deleteVisitingCardInfoList(ids);
    }

    public Observable<MyManKeepEntity> loadKeepList(String userId) {
        return mode.getMyCardInfo(userId);
    }

}
