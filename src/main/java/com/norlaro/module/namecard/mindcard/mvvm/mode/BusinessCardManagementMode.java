/*
 * Wraps the name-card network calls behind one lazily created singleton. Each call turns typed
 * arguments into a request map and returns the parsed response as an RxJava Observable. Each
 * public method builds a field map holding a type action name and a d parameter string, then hands
 * it to a private helper that picks one NameCardService endpoint. The AesEntity that comes back
 * has its d field decoded and parsed by Gson into the caller's entity type. Several actions share
 * one endpoint and are told apart only by the type value, and the singleton also holds one
 * MyListBean that callers can share.
 */
package com.norlaro.module.namecard.mindcard.mvvm.mode;

import cn.jiujiudai.library.mvvmbase.net.RetrofitClient;
import cn.jiujiudai.library.mvvmbase.net.RetrofitUtils;
import cn.jiujiudai.library.mvvmbase.net.pojo.AesEntity;
import cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity;
import cn.jiujiudai.library.mvvmbase.utils.GsonUtil;

import com.norlaro.module.namecard.mindcard.mvvm.api.NameCardService;
import com.norlaro.module.namecard.mindcard.mvvm.base.BaseModel;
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

import java.util.Map;

import org.litepal.LitePalApplication;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BusinessCardManagementMode extends BaseModel {
    /**
     * volatile is needed for the double-checked locking in getInstance, so a thread that reads a
     * non-null instance outside the lock also sees the fields the constructor set.
     */
    private static volatile BusinessCardManagementMode instance = null;
    /**
     * Created together with nameCardService on the first getNameCardService call; a non-null
     * retrofitClient is the only test for whether nameCardService is ready, so the two must stay
     * assigned as a pair.
     */
    private RetrofitClient retrofitClient;
    private NameCardService nameCardService;
    /**
     * Shared in-memory state only: it is set and read through the accessors, is never sent with
     * any request in this class, and does not outlive the process.
     */
    private GetHomeInfoEntity.MyListBean myListBean;

    private BusinessCardManagementMode() {
        // Building the service here means it exists before getInstance publishes the object, so
        // later getNameCardService calls find retrofitClient set and only return the field.
        getNameCardService();
    }

    public static BusinessCardManagementMode getInstance() {
        // The unsynchronized first check skips the lock once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each building a separate
        // instance.
        if (instance == null) {
            synchronized (BusinessCardManagementMode.class) {
                if (instance == null) {
                    instance = new BusinessCardManagementMode();
                }
            }
        }
        return instance;
    }

    public void setMyListBean(GetHomeInfoEntity.MyListBean myListBean) {
        this.myListBean = myListBean;
    }

    /**
     * This is the shared pattern of the public request methods: type names the server action, d
     * carries the token and arguments packed by buildParams, and the map is posted through a
     * private helper. Because map comes after observeOn, decoding getD and the Gson parsing run on
     * the main thread, not the IO thread.
     */
    public Observable<BaseEntity> saveGroupingInfo(String token, String id, String name) {
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type", "savegroupinginfo",
                "d", RetrofitUtils.buildParams("token", token, "id", id, "name", name)});
        return requestBusinessCardAction(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()), BaseEntity.class));
    }

    /**
     * This goes through the same businessCardAction endpoint as saveGroupingInfo; only the type
     * value delvisitingcardinfo tells the server to delete instead of save.
     */
    public Observable<BaseEntity> deleteVisitingCardInfo(String token, String id) {
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type", "delvisitingcardinfo",
                "d", RetrofitUtils.buildParams("token", token, "id", id)});
        return requestBusinessCardAction(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()), BaseEntity.class));
    }

    public Observable<GetBusinessCardGroupingListEntity> getBusinessCardGroupingList(String token) {
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type", "getbusinesscardgroupinglist",
                "d", RetrofitUtils.buildParams("token", token)});
        // This is sent through requestSms, the getSmsOrGroupingList endpoint, which it shares with
        // getGroupingInfo and getSms; the type string alone selects the action.
        return requestSms(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()),
                        GetBusinessCardGroupingListEntity.class));
    }

    public GetHomeInfoEntity.MyListBean getMyListBean() {
        // Returns null until setMyListBean has been called.
        return myListBean;
    }


    public NameCardService getNameCardService() {
        // There is no lock here, but the constructor has already run this while getInstance held
        // the class lock. In practice the null branch is taken once, and later calls just return
        // the existing service. The client is built from the LitePal application context, so that
        // context has to be available when the singleton is first requested.
        if (retrofitClient == null) {
            retrofitClient = RetrofitClient.getInstance(LitePalApplication.getContext());
            nameCardService = retrofitClient.create(NameCardService.class);
        }
        return nameCardService;
    }

    public Observable<GetVisitingCardInfoEntity> getVisitingCardInfo(String token, String id) {
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type", "getvisitingcardinfo",
                "d", RetrofitUtils.buildParams("token", token, "id", id)});
        // This uses the getVisitingCardInfo endpoint and parses into GetVisitingCardInfoEntity.
        // getVisitingCardOdd below sends the same token and id keys to a different endpoint and
        // type.
        return requestVisitingCardInfo(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()),
                        GetVisitingCardInfoEntity.class));
    }

    public Observable<GetVisitingCardOddEntity> getVisitingCardOdd(String token, String id) {
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type", "getvisitingcardodd",
                "d", RetrofitUtils.buildParams("token", token, "id", id)});
        // The getVisitingCardOdd endpoint is shared with getMyVisitingCardInfo, and both parse the
        // reply into GetVisitingCardOddEntity.
        return requestVisitingCardOdd(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()),
                        GetVisitingCardOddEntity.class));
    }

    public Observable<BaseEntity> saveImgVisitingCardInfoList(String token, String list) {
        // list is packed with buildParamsWithJson rather than buildParams, and the request goes to
        // the saveImgVisitingCardInfoList endpoint, which no other method uses.
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type", "saveimgvisitingcardinfolist",
                "d", RetrofitUtils.buildParamsWithJson("token", token, "list", list)});
        return requestSaveCardInfoList(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()), BaseEntity.class));
    }

    //保存单个名片信息
    //flag 为 "0" 时保存名片，否则保存我的名片
    public Observable<SaveVisitingCardInfoEntity> saveVisitingCardInfo(String json, String flag) {
        // A null flag throws NullPointerException before any request is built. Unlike the
        // token-based methods, no token is added here; json is the only input to the payload.
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type",
                flag.equals("0") ? "savevisitingcardinfo" : "savemyvisitingcardinfo",
                "d", RetrofitUtils.paramsFromJson(json)});
        // The saveCardInfo endpoint is also used by uploadHeadImage and saveImgVisitingCardInfo,
        // each of which chooses its own type from a flag in the same way.
        return requestSaveCardInfo(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()),
                        SaveVisitingCardInfoEntity.class));
    }

    public Observable<BaseEntity> acceptConnectionInfo(String token, String id) {
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type", "acceptconnectioninfo",
                "d", RetrofitUtils.buildParams("token", token, "id", id)});
        // acceptconnectioninfo and delconnectioninfo both travel over businessCardAction with the
        // same token and id keys; only the type value differs.
        return requestBusinessCardAction(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()), BaseEntity.class));
    }

    public Observable<GetHomeInfoEntity> getHomeInfo(String token, String sortType) {
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type", "gethomeinfo",
                "d", RetrofitUtils.buildParams("token", token, "sortType", sortType)});
        // sortType is passed to the server unchanged. getVisitingCardListInfo parses into the same
        // GetHomeInfoEntity, but it goes through cardPost instead of the getHomeInfo endpoint.
        return requestHomeInfo(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()), GetHomeInfoEntity.class));
    }

    public Observable<BaseEntity> deleteConnectionInfo(String token, String id) {
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type", "delconnectioninfo",
                "d", RetrofitUtils.buildParams("token", token, "id", id)});
        return requestBusinessCardAction(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()), BaseEntity.class));
    }

    public Observable<MyUploadHeadImage> uploadImg(String token, String imgBase) {
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type", "uploadimg",
                "d", RetrofitUtils.buildParams("token", token, "imgBase", imgBase)});

        // The reply is parsed as MyUploadHeadImage, the same type uploadHeadImage returns, but
        // this request goes to the cardPost endpoint and carries no id.
        return requestCardPost(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()), MyUploadHeadImage.class));
    }

    public Observable<GetVisitingCardOddEntity> getMyVisitingCardInfo(String token, String id) {
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type", "getmyvisitingcardinfo",
                "d", RetrofitUtils.buildParams("token", token, "id", id)});

        // The type sent is getmyvisitingcardinfo, while the endpoint and the parsed
        // GetVisitingCardOddEntity are the ones getVisitingCardOdd uses.
        return requestVisitingCardOdd(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()),
                        GetVisitingCardOddEntity.class));
    }

    public Observable<BaseEntity> deleteGroupingInfo(String token, String id) {
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type", "delgroupinginfo",
                "d", RetrofitUtils.buildParams("token", token, "id", id)});
        // Grouping deletion shares businessCardAction with grouping save; the id key names the
        // grouping to act on.
        return requestBusinessCardAction(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()), BaseEntity.class));
    }

    public Observable<BaseEntity> saveBusinessCardGroupingInfoList(String json) {
        // The whole d payload comes from paramsFromJson(json), so the caller must put the token
        // and every field into the json itself.
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type",
                "savebusinesscardgroupinginfolist",
                "d", RetrofitUtils.paramsFromJson(json)});
        return requestSaveGroupingList(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()), BaseEntity.class));
    }

    public Observable<BaseEntity> saveBusinessCardGroupingInfoListAlt(String json) {
        // This is the same as saveBusinessCardGroupingInfoList except for the type value, so only
        // the server tells the two actions apart.
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type",
                "savebusinesscardgroupinginfolista",
                "d", RetrofitUtils.paramsFromJson(json)});
        return requestSaveGroupingList(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()), BaseEntity.class));
    }

    public Observable<GetMyVisitingCardInfoEntity> getCardInfo(String token,
                                                                     String phone,
                                                                     String shareFlag) {
        // The phone argument is sent under the key id and shareFlag under source. getCardInfoByUid
        // instead uses a uid key and a fixed source string.
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type", "getcardinfo",
                "d", RetrofitUtils.buildParams("token", token, "id", phone, "source", shareFlag)});
        return requestCardInfoWithSource(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()),
                        GetMyVisitingCardInfoEntity.class));
    }

    public Observable<BaseEntity> getSms(String json) {
        // json supplies all of d. Only the type getsms distinguishes this from the grouping list
        // calls on the same getSmsOrGroupingList endpoint.
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type", "getsms", "d", RetrofitUtils.paramsFromJson(json)});

        return requestSms(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()), BaseEntity.class));
    }

    private Observable<AesEntity> requestSaveCardInfo(Map<String, String> signature) {
        // Each private helper maps to exactly one NameCardService method; the type field built by
        // the caller, not the helper, decides which server action runs.
        return getNameCardService().saveCardInfo(signature);
    }

    public Observable<MyUploadHeadImage> uploadHeadImage(String token,
                                                               String id,
                                                               String imgBase,
                                                               String flag) {
        // A null flag throws NullPointerException before any request is built. "0" selects
        // uploadheadimage and any other value selects myuploadheadimage. For example, flag "1"
        // with id "5" sends type myuploadheadimage with token, imgBase and id 5 in d.
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type",
                flag.equals("0") ? "uploadheadimage" : "myuploadheadimage",
                "d", RetrofitUtils.buildParams("token", token, "imgBase", imgBase, "id", id)});
        return requestSaveCardInfo(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()), MyUploadHeadImage.class));
    }

    public Observable<GetMyVisitingCardInfoEntity> saveImgVisitingCardInfo(String token,
                                                                             String imgBase,
                                                                             String flag) {
        // This follows the same flag rule: "0" gives saveimgvisitingcardinfo and anything else
        // gives savemyimgvisitingcardinfo. The reply is parsed as GetMyVisitingCardInfoEntity, not
        // SaveVisitingCardInfoEntity.
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type",
                flag.equals("0") ? "saveimgvisitingcardinfo" : "savemyimgvisitingcardinfo",
                "d", RetrofitUtils.buildParams("token", token, "imgBase", imgBase)});
        return requestSaveCardInfo(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()),
                        GetMyVisitingCardInfoEntity.class));
    }

    public Observable<GetAccessRecrdInfoEntity> getAccessRecordInfo(String token, String accessType) {
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type", "getaccessrecordinfo",
                "d", RetrofitUtils.buildParams("token", token, "accessType", accessType)});
        // accessType is passed through unchanged, and the request shares the cardPost endpoint
        // with several unrelated queries.
        return requestCardPost(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()),
                        GetAccessRecrdInfoEntity.class));
    }

    public Observable<GetConnectionEntity> getConnection(String token) {
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type", "getconnection",
                "d", RetrofitUtils.buildParams("token", token)});
        // getConnection is the only caller of the requestConnection endpoint.
        return requestConnection(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()), GetConnectionEntity.class));
    }

    public Observable<GetBusinessCardGroupingListEntity> getGroupingInfo(String token) {
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type", "getgroupinginfo",
                "d", RetrofitUtils.buildParams("token", token)});
        // This uses the same endpoint and result type as getBusinessCardGroupingList; only the
        // type getgroupinginfo differs.
        return requestSms(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()),
                        GetBusinessCardGroupingListEntity.class));
    }

    private Observable<AesEntity> requestSaveCardInfoList(Map<String, String> signature) {
        return getNameCardService().saveImgVisitingCardInfoList(signature);
    }

    public Observable<GetVisitingCardNoGroupEntity> getVisitingCardNoGroup(String token) {
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type", "getvisitingcardnogroup",
                "d", RetrofitUtils.buildParams("token", token)});
        // This is the only caller of the getVisitingCardNoGroup endpoint, and it sends just the
        // token.
        return requestVisitingCardNoGroup(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()),
                        GetVisitingCardNoGroupEntity.class));
    }

    public Observable<BaseEntity> deleteBusinessCardGroupingInfoList(String json) {
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type", "delbusinesscardgroupinginfolist",
                "d", RetrofitUtils.paramsFromJson(json)});
        // The deleteList endpoint is shared with deleteVisitingCardInfoList, and json supplies the
        // whole d payload for both.
        return requestDeleteList(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()), BaseEntity.class));
    }

    public Observable<BaseEntity> uploadCardImage(String token,
                                                        String id,
                                                        String imgBaseZ,
                                                        String imgBaseF,
                                                        String flag) {
        // Here flag "0" maps to uploadmycardimg and any other value to uploadcardimg. That is the
        // reverse of the flag methods above, where "0" picks the action without "my", so callers
        // need to pass the value this method expects. Both image strings go into d beside token
        // and id.
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type",
                flag.equals("0") ? "uploadmycardimg" : "uploadcardimg",
                "d", RetrofitUtils.buildParams("token", token, "id", id, "imgBaseZ", imgBaseZ,
                        "imgBaseF", imgBaseF)});
        return requestBusinessCardAction(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()), BaseEntity.class));
    }

    private Observable<AesEntity> requestConnection(Map<String, String> signature) {
        return getNameCardService().getConnection(signature);
    }

    private Observable<AesEntity> requestVisitingCardInfo(Map<String, String> signature) {
        return getNameCardService().getVisitingCardInfo(signature);
    }

    private Observable<AesEntity> requestVisitingCardNoGroup(Map<String, String> signature) {

        return getNameCardService().getVisitingCardNoGroup(signature);
    }

    private Observable<AesEntity> requestSaveGroupingList(Map<String, String> signature) {
        return getNameCardService().saveGroupingList(signature);
    }

    public Observable<GetVisitingCardOddEntity> getCardInfoByUid(String token, String uid) {
        // The source value is fixed in the call rather than taken from a parameter, and uid
        // replaces id as the key.
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type", "getcardinfouid",
                "d", RetrofitUtils.buildParams("token", token, "uid", uid, "source", "扫描二维码")});
        return requestCardPost(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()),
                        GetVisitingCardOddEntity.class));
    }

    private Observable<AesEntity> requestVisitingCardOdd(Map<String, String> signature) {
        return getNameCardService().getVisitingCardOdd(signature);
    }

    public Observable<GetHomeInfoEntity> getVisitingCardListInfo(String token,
                                                                  String sortType,
                                                                  String keyWord) {
        // keyWord is sent under the key term, next to token and sortType.
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type", "getvisitingcardlistinfo",
                "d", RetrofitUtils.buildParams("token", token, "sortType", sortType, "term", keyWord)});
        return requestCardPost(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()), GetHomeInfoEntity.class));
    }

    public Observable<BaseEntity> deleteVisitingCardInfoList(String json) {
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type", "delvisitingcardinfolist",
                "d", RetrofitUtils.paramsFromJson(json)});
        // This shares deleteList with deleteBusinessCardGroupingInfoList; the json must already
        // hold the token and the items to delete.
        return requestDeleteList(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()), BaseEntity.class));
    }

    private Observable<AesEntity> requestSms(Map<String, String> signature) {
        // This one endpoint serves the getsms, getgroupinginfo and getbusinesscardgroupinglist
        // actions, told apart only by type.
        return getNameCardService().getSmsOrGroupingList(signature);

    }

    private Observable<AesEntity> requestCardPost(Map<String, String> signature) {
        // cardPost carries the most varied actions: uploadimg, getaccessrecordinfo,
        // getcardinfouid, getvisitingcardlistinfo and getmycardinfo.
        return getNameCardService().cardPost(signature);

    }

    private Observable<AesEntity> requestHomeInfo(Map<String, String> signature) {
        return getNameCardService().getHomeInfo(signature);
    }

    public Observable<GroupItemEntity> getGroupItem(String token,
                                                        String id,
                                                        String action,
                                                        String paramKey) {
        String signature;
        String type;
        // A non-empty id takes priority: action and paramKey are ignored and the group lookup type
        // is used. A null id throws NullPointerException here before any request is built.
        if (id.isEmpty()) {
            // With an empty id, action becomes the type and also decides which key carries
            // paramKey. For example, action getbusinesscitylist with paramKey X gives type
            // getbusinesscitylist and d holding token and city X. An unlisted action sends only
            // the token and drops paramKey, and a null action makes the switch throw
            // NullPointerException.
            switch (action) {
                case "getvisitingcardposition":
                case "getbusinesspositionlist":
                    signature = RetrofitUtils.buildParams("token", token, "position", paramKey);
                    break;
                case "getvisitingcardcity":
                case "getbusinesscitylist":
                    signature = RetrofitUtils.buildParams("token", token, "city", paramKey);
                    break;
                default:
                    signature = RetrofitUtils.buildParams("token", token);
                    break;
            }
            type = action;
        } else {
            // For example, id 7 sends type getvisitingcardgroup with token and groupingId 7,
            // whatever the action was.
            signature = RetrofitUtils.buildParams("token", token, "groupingId", id);
            type = "getvisitingcardgroup";
        }
        // Every branch shares the businessCardAction endpoint and parses the reply into
        // GroupItemEntity.
        return requestBusinessCardAction(RetrofitUtils.buildFieldMap(new String[]{"type", type, "d", signature}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()), GroupItemEntity.class));
    }

    private Observable<AesEntity> requestCardInfoWithSource(Map<String, String> signature) {
        return getNameCardService().getCardInfo(signature);
    }

    public Observable<MyManKeepEntity> getMyCardInfo(String token) {
        Map<String, String> signature = RetrofitUtils.buildFieldMap(new String[]{"type", "getmycardinfo",
                "d", RetrofitUtils.buildParams("token", token)});
        // The reply is parsed as MyManKeepEntity, a type no other method here returns.
        return requestCardPost(signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> GsonUtil.toBean(RetrofitUtils.decode(s.getD()), MyManKeepEntity.class));
    }

    private Observable<AesEntity> requestBusinessCardAction(Map<String, String> signature) {
        // businessCardAction carries grouping save and delete, card and connection delete,
        // connection accept, card image upload and every getGroupItem query.
        return getNameCardService().businessCardAction(signature);
    }

    private Observable<AesEntity> requestDeleteList(Map<String, String> signature) {
        return getNameCardService().deleteList(signature);
    }


}
