/*
 * Lets the user pick business cards across groups and run one bulk action on them, chosen by the
 * "bulk_operaion_flag" extra read in initView: add them to a group, send a group SMS, write them
 * into the phone contacts, or delete them. loadData fetches the grouped card list, builds
 * BulkOperationAdapter and wires per-card taps that toggle each card's select flag; the select-all
 * button and keyword search clear or fill the same state. Selection lives in selectedCount plus
 * three maps shared by every path: action "3" fills selectedBeans, other actions fill selectedIds
 * and selectedMobiles. The submit button reads those maps to start the grouping screen, open the
 * SMS app, write contacts on the io scheduler, or post a delete request whose success is broadcast
 * over RxBus.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ContentProviderOperation;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import cn.jiujiudai.library.mvvmbase.bus.rx.RxBus;
import cn.jiujiudai.library.mvvmbase.net.pojo.BaseEntity;
import cn.jiujiudai.library.mvvmbase.utils.IntentUtils;
import cn.jiujiudai.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.jiujiudai.library.mvvmbase.utils.ui.ToastUtils;
import cn.jiujiudai.library.mvvmbase.widget.dialog.LikeIosDialog;

import com.jaeger.library.StatusBarUtil;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.databinding.ActivityBulkOperationBinding;
import com.norlaro.module.namecard.mindcard.adapter.BulkOperationAdapter;
import com.norlaro.module.namecard.mindcard.adapter.BulkOperationChildAdapter;
import com.norlaro.module.namecard.mindcard.mvvm.base.BaseBindingActivity;
import com.norlaro.module.namecard.mindcard.mvvm.viewmodel.BusinessCardManagementViewModel;
import com.norlaro.module.namecard.mindcard.utils.MindCardUtlis;
import com.norlaro.module.namecard.model.pojo.mindcard.GetHomeInfoEntity;
import com.norlaro.module.namecard.model.pojo.mindcard.VolumeSettingBean;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 批量管理界面 ,批量管理有5中功能:
 * 添加到分组  -- 1
 * 短信群发   -- 2
 * 同步到通讯录 --3
 * 分享 -- 4
 * 删除 --5
 */
@SuppressLint("SetTextI18n")
public class BulkOperationActivity extends BaseBindingActivity<ActivityBulkOperationBinding> {
    /**
     * Obtained in initView through ViewModelProviders; it supplies the user value, the home card
     * list, keyword search results and both delete requests.
     */
    private BusinessCardManagementViewModel viewModel;

    /**
     * token comes from viewModel.getUserId() and sortType from the "MY_SORT_TYPE" extra; both go
     * into every list request, and token is also written into the delete body.
     */
    private String token, sortType;
    // 所有的名片
    List<GetHomeInfoEntity.ListBeanX> groupList;
    /**
     * Set to the child adapter handed over by the group adapter's listener, so it refers to the
     * group whose listener fired last.
     */
    private BulkOperationChildAdapter childAdapter;
    BulkOperationAdapter adapter;
    /**
     * One of "1" to "5" from the "bulk_operaion_flag" extra. Besides picking the submit action,
     * "3" switches the selection bookkeeping to selectedBeans instead of selectedIds and
     * selectedMobiles.
     */
    private String operationFlag;
    // 本地联系人数据
    private HashMap<String, Map<String, String>> contactMap;
    //选中的名片个数
    private int selectedCount = 0;
    // 选中的名片id
    private Map<String, String> selectedIds = new HashMap<>();
    /**
     * Key and value are the same number, so cards that share a mobile appear once here: two
     * selected cards with one number give a single SMS recipient while selectedCount is 2.
     */
    private Map<String, String> selectedMobiles = new HashMap<>();
    // 这个map存储的值有:选中的名片字段,用于同步到通讯录
    private Map<String, GetHomeInfoEntity.ListBeanX.ListBean> selectedBeans = new HashMap<>();

    /**
     * needLoadContacts makes the device contacts load at most once per screen; searching marks
     * that a keyword search replaced the list; selectAll is true when the next select-all tap
     * should select rather than clear; nameMatched and idMatched carry the match result from the
     * contact search loop in writeContacts to the delete step that follows it.
     */
    private boolean needLoadContacts = true, searching = false, selectAll = true, nameMatched = false, idMatched = false;
    /**
     * Id of a device contact whose name and number both match a card, handed to
     * MindCardUtlis.deleteContact.
     */
    private String contactId = "";

    private void registerRxBusEvent() {
        // Listens on RxBus code 0 for Integer events. deleteSelected posts 5107 on the same code,
        // which this listener ignores; only 5104 closes the screen.
        addSubscription(RxBus.getDefault().toObservable(0,Integer.class)
                .subscribe(event->{
                    // 收到5104事件时关闭界面
                    if(event.intValue() == 5104){
                        finishActivity();
                    }
                }));
    }

    /***
     * 重置选中
     */
    final void resetSelection(){
        // 重置已选中
        selectedCount = 0;
        // All three maps are cleared whatever operationFlag is, so this reset suits every action.
        selectedIds.clear();
        selectedMobiles.clear();
        selectedBeans.clear();
        // Counter text, select-all label and selectAll return to their starting state, so the next
        // select-all tap selects every card.
        binding.tvSubmitButton.setText(""+selectedCount);
        binding.titleBar.tvRight.setText("全选");
        selectAll = true;
        // Clears the select flag on every card in groupList. The adapter is not notified here; the
        // search path refreshes the list through replaceData afterwards.
        for(int i = 0;i<groupList.size();i++){
            List<GetHomeInfoEntity.ListBeanX.ListBean> list = groupList.get(i).getList();
            for(int j = 0 ;j <list.size();j++){
                list.get(j).setSelect(false);
            }
        }
    }

    // 同步到通讯录
    private void writeContacts() {
        // just(null) only carries the work onto the io scheduler. The returned "" is ignored by
        // onNext. The subscription is released when the screen is destroyed, so no dialog is
        // shown on a finished screen.
        addSubscription(Observable.just(null).map(p->{
            // Loads the device contacts here if the permission callback in loadData has not done
            // so; the map is then kept for the rest of the screen, so later syncs compare against
            // that first snapshot.
            if (needLoadContacts) {
                needLoadContacts = false;
                contactMap = MindCardUtlis.getContactsMap(mContext);
            }
            // 准备批处理数据
            final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            // 遍历名片
            for (GetHomeInfoEntity.ListBeanX.ListBean card : selectedBeans.values()){
                // Each card gets a fresh batch because every data row below uses back reference 0,
                // which must point at this card's raw contact insert as the first operation. The
                // raw contact has no account type or name, and rows for work phone and fax are
                // added only when those fields are non-empty.
                operations.clear();
                String name = card.getName();
                String mobile = card.getMobile();
                String zuoji = card.getTelephone();
                String chuanzhen = card.getTelautogram();
                Logger.d("name---->"+name);
                // 先去遍历本地联系人
                loop:for(Map.Entry<String, Map<String, String>> contactEntry : contactMap.entrySet()){
                    String contactKey = contactEntry.getKey();
                    // 名字相同
                    if(contactKey.equals(name)){
                        nameMatched = true;
                        Map<String, String> contactValue = contactEntry.getValue();
                        for(Map.Entry<String, String> numberEntry : contactValue.entrySet()){
                            String mobileKey = numberEntry.getKey();
                            String idKey = numberEntry.getValue();
                            // 号码相同
                            if(mobileKey.equals(mobile)){
                                contactId = idKey;
                                Logger.d("mContactId--->"+contactId);
                                idMatched = true;
                                break loop;
                            }
                        }
                    }
                }
                //  若名字和号码都相同, 直接删除
                if(nameMatched && idMatched){
                    // After a full match both flags go back to false before the next card, and the
                    // existing contact is removed so the insert that follows replaces it instead
                    // of adding a second copy.
                    idMatched = !idMatched;
                    nameMatched = !nameMatched;
                    MindCardUtlis.deleteContact(mContext,contactId);
                    Logger.d("-------->都相同");
                }

                // 添加到通讯录的操作
                operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                        .withYieldAllowed(true).build());

                // 姓名
                operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                        .withYieldAllowed(true).build());
                // 手机
                operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        // 手机号
                        .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, mobile)
                        // 设置电话类型为手机类型
                        .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                        .withYieldAllowed(true).build());
                // 备注
                operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
                        // 备注内容
                        .withValue(ContactsContract.CommonDataKinds.Note.NOTE, "来自名片夹")
                        .withYieldAllowed(true).build());

                // 添加座机
                if(zuoji != null && !zuoji.isEmpty())
                    operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            // 座机号
                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, zuoji)
                            // 设置电话类型为工作电话
                            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                            .withYieldAllowed(true).build());
                // 添加传真
                if(chuanzhen != null && !chuanzhen.isEmpty())
                    operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            // 传真号
                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, chuanzhen)
                            // 设置电话类型为传真
                            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK)
                            .withYieldAllowed(true).build());
                // 通过调用 ContentResolver 的 applyBatch 方法，写入联系人信息
                try {
                    // Each card is applied in its own batch. A RemoteException or
                    // OperationApplicationException stops the remaining cards and reaches the
                    // subscriber's onError, which reports the failure.
                    mContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
                } catch (RemoteException e) {
                    // Checked exceptions from applyBatch are wrapped so they can leave the map
                    // function as runtime errors.
                    throw new RuntimeException(e);
                } catch (OperationApplicationException e) {
                    throw new RuntimeException(e);
                }


            }
            // Reached after every selected card has been written; if selectedBeans is empty the
            // loop is skipped and the chain still completes with the success dialog.
            return "";

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
       .subscribe(new Subscriber<String>() {
           @Override
           public void onStart() {
               super.onStart();
               // onStart runs at subscribe time on the calling thread, before the io work begins.
               showLoading("正在写入");
           }

           @Override
           public void onCompleted() {
               // The confirm button of this dialog also closes the screen, see showDialog.
               showDialog("保存成功","知道了");
               hideLoading();
           }

           @Override
           public void onError(Throwable e) {
               hideLoading();
               MindCardUtlis.createDialog(mContext,"保存失败","知道了").show();
               Logger.d("写入通讯录失败"+e);
           }

           @Override
           public void onNext(String s) {

           }
       }));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bulk_operation;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void loadData() {

        // Fetches the grouped cards for the current sortType; compose(bindToLifecycle()) ties the
        // request to this screen's lifecycle.
        viewModel.loadHomeInfo(token, sortType)
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<GetHomeInfoEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading("加载中");
                        // The list stays hidden until onCompleted; onError does not show it again.
                        binding.flContent.setVisibility(View.GONE);
                        // 首次加载时判断  获取本地联系人权限
                        RxPermissions rxPermissions = new RxPermissions(BulkOperationActivity.this);
                        // Contacts and storage access are requested on every load, including the
                        // reload after a cleared search. A granted result preloads the device
                        // contacts for writeContacts. throttleFirst lets through only the first
                        // result within each 500 ms window.
                        rxPermissions.requestEach(Manifest.permission.READ_CONTACTS,Manifest.permission.WRITE_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .throttleFirst(500, TimeUnit.MILLISECONDS)
                                .compose(bindToLifecycle())
                                .subscribe(permission -> {
                                    if (permission.granted) {
                                        if (needLoadContacts) {
                                            needLoadContacts = false;
                                            // 获取本地联系人
                                            contactMap = MindCardUtlis.getContactsMap(mContext);
                                        }
                                    } else if (permission.shouldShowRequestPermissionRationale) {
                                        ToastUtils.showToast("权限被拒绝了,可能无法启动相机或相册!");
                                    } else {
                                        ToastUtils.showToast("权限永久被拒绝了,无法启动相机或相册!");
                                    }
                                }, e -> {
                                    Logger.d("RxPermissions--->"+e);
                                });
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                        binding.flContent.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        Logger.d("批量管理---》"+e.getMessage());
                    }

                    @Override
                    public void onNext(GetHomeInfoEntity getHomeInfoEntity) {
                        // Only "suc" installs a new list; any other result shows the server
                        // message and keeps the previous list and adapter.
                        String result = getHomeInfoEntity.getResult();
                        switch (result){
                            case "suc":
                                groupList = getHomeInfoEntity.getList();
                                // The adapter is created on every load that carries a list, an
                                // empty one included. Search results are later pushed through
                                // replaceData on this adapter, so searching relies on it.
                                if(groupList != null){
                                    adapter = new BulkOperationAdapter(mContext, R.layout.adapter_bulk_operatioin_item, groupList);
                                    binding.rvLiebiao.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                                    binding.rvLiebiao.setAdapter(adapter);
                                    // The adapter calls this with a group position and that
                                    // group's child adapter. groupList is read when the callback
                                    // runs, so after a search it points into the replaced list.
                                    adapter.setChildListener((groupPosition, childAdapter) -> {

                                        GetHomeInfoEntity.ListBeanX listBeanX = groupList.get(groupPosition);
                                        // 记录当前作用的childAdapter
                                        BulkOperationActivity.this.childAdapter = childAdapter;
                                        // Each tap toggles one card: its select flag, its check
                                        // icon and selectedCount change together, and the matching
                                        // map entry is added or removed. The icon is set directly,
                                        // without notifying the adapter.
                                        childAdapter.setItemListener((childPosition, checkIv) -> {
                                            GetHomeInfoEntity.ListBeanX.ListBean listBean = listBeanX.getList().get(childPosition);
                                            String idX = listBean.getIdX();
                                            String mobile = listBean.getMobile();
                                            // 之前是选中,则反选
                                            if(listBean.isSelect()){
                                                selectedCount --;
                                                // Deselecting any card makes the next select-all tap
                                                // select again, so the label and flag go back to
                                                // select-all.
                                                binding.titleBar.tvRight.setText("全选");
                                                selectAll = true;
                                                listBean.setSelect(false);
                                                checkIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.mpgl_kongxuan3x));
                                                if(operationFlag.equals("3")){
                                                    selectedBeans.remove(idX);
                                                }
                                                else{
                                                    selectedIds.remove(idX);
                                                    // The number is dropped, then put back if another
                                                    // still-selected card shares it; the tapped bean was
                                                    // unselected above, so it does not count. With cards
                                                    // A and B both on mobile 100, deselecting A keeps
                                                    // 100 for B.
                                                    selectedMobiles.remove(mobile);
                                                    // 其他选中的名片仍用这个号码时,保留号码
                                                    for(GetHomeInfoEntity.ListBeanX group : groupList){
                                                        for(GetHomeInfoEntity.ListBeanX.ListBean bean : group.getList()){
                                                            if(bean.isSelect() && TextUtils.equals(bean.getMobile(), mobile)){
                                                                selectedMobiles.put(mobile,mobile);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // 之前未选中,则选中
                                            else{
                                                // Selecting one card never changes the select-all
                                                // label; it changes only on a select-all tap or a
                                                // deselect.
                                                selectedCount ++;
                                                listBean.setSelect(true);
                                                checkIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.mpgl_gouxuan3x));
                                                if(operationFlag.equals("3")){
                                                    selectedBeans.put(idX,listBean);
                                                }
                                                else{
                                                    selectedIds.put(idX,idX);
                                                    selectedMobiles.put(mobile,mobile);
                                                }

                                            }

                                            // The submit button shows the running count, which the
                                            // empty-selection check below relies on.
                                            binding.tvSubmitButton.setText(selectedCount+"");

                                        });
                                    });
                                }
                                break;
                            default:
                                ToastUtils.showToast(getHomeInfoEntity.getMsg());
                                break;
                        }
                    }
                });
    }


    @Override
    protected void initListener() {
        // 关闭
        RxViewUtils.onClick(binding.titleBar.tvLeft,v->{finishActivity();});
        // 删除,转发等
        RxViewUtils.onClick(binding.llSubmitButton,v->{
            // Stops taps that arrive before a list has loaded or when it came back empty.
            if(groupList == null || groupList.isEmpty()){
                ToastUtils.showToast("没有数据可以选择");
                return;
            }
            if(selectedCount == 0){
                ToastUtils.showToast("请选择条目");
            }else {
                // Created empty here and shared by actions 2 and 5; deleteSelected relies on
                // receiving it empty.
                StringBuilder stringBuilder = new StringBuilder();
                switch (operationFlag) {
                    case "1":
                        // 添加到分组
                        VolumeSettingBean bean = new VolumeSettingBean();
                        // Hands selectedIds, keyed and valued by card id, to the grouping screen
                        // through the "volume_set_entity" extra.
                        bean.setMap(selectedIds);
                        new IntentUtils.Builder(mContext)
                                .setClass(TheBatchGroupActivity.class)
                                .putExtra("volume_set_entity",bean)
                                .build()
                                .startActivity(true);
                        break;
                    case "2":
                        // 短信群发
                        // 拼接选中的号码,用;隔开
                        int sendSize = 0;
                        // Joins numbers with ";" and no trailing separator: for 100, 200, 300
                        // sendSize reaches 1, 2, 3 and a separator follows only the first two,
                        // giving "smsto:100;200;300". Order follows HashMap iteration, not list
                        // order.
                        for(String mobile : selectedMobiles.values()){
                            sendSize++;
                            stringBuilder.append(mobile);
                            if(sendSize<selectedMobiles.size()){
                                stringBuilder.append(";");
                            }
                        }
                        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + stringBuilder.toString())));
                        break;
                    case "3":
                        // 同步到手机通讯录
                        // 存入本地通讯录
                        RxPermissions rxPermissions = new RxPermissions(this);
                        // Permissions are asked again on every sync; each granted result that
                        // passes the 500 ms throttle starts writeContacts.
                        rxPermissions.requestEach(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .throttleFirst(500, TimeUnit.MILLISECONDS)
                                .compose(bindToLifecycle())
                                .subscribe(permission -> {
                                    if (permission.granted) {
                                        writeContacts();
                                    } else if (permission.shouldShowRequestPermissionRationale) {
                                        ToastUtils.showToast("权限被拒绝了,可能无法写入到通讯录!");
                                    } else {
                                        ToastUtils.showToast("权限永久被拒绝了,无法写入到通讯录!");
                                    }
                                }, e -> {
                                    Logger.d("RxPermissions--->"+e);
                                });
                        break;
                    case "4":
                        // 分享名片
                        break;
                    case "5":
                        // 删除选中名片
                        if(selectedIds.isEmpty()){
                            ToastUtils.showToast("请选择");
                            return;
                        }
                        // Passing 0 lets the comma logic in deleteSelected count from the first
                        // id.
                        deleteSelected(stringBuilder,0);
                        break;
                }
            }
        });

        // 全选
        RxViewUtils.onClick(binding.titleBar.tvRight,v->{
            // Same guard as the submit button, before any state is touched.
            if(groupList==null || groupList.isEmpty()){
                ToastUtils.showToast("没有数据可以选择");
                return;
            }
            // 首先清空之前所选
            selectedCount = 0;
            selectedIds.clear();
            selectedMobiles.clear();
            selectedBeans.clear();
            for(int i = 0;i<groupList.size();i++){
                List<GetHomeInfoEntity.ListBeanX.ListBean> list = groupList.get(i).getList();
                int allSize = list.size();
                // When selectAll is true every card is counted and recorded, so groups of 3 and 2
                // cards give selectedCount 5. When false each card is only unselected and the
                // count stays 0.
                for(int j = 0 ;j <allSize;j++){
                    // 全选是记录选中数
                    if(selectAll){
                        selectedCount++;
                    }
                    // 存入选中的id
                    GetHomeInfoEntity.ListBeanX.ListBean listBean = list.get(j);
                    // 选中/非选中
                    listBean.setSelect(selectAll);
                    // 取消全选时不记录id和号码
                    if(!selectAll){
                        continue;
                    }
                    // 选中的id和号码
                    String idX = listBean.getIdX();
                    String mobile = listBean.getMobile();
                    // Same split as for single taps: action "3" records beans for the contacts
                    // sync, other actions record ids and numbers.
                    if(operationFlag.equals("3")){
                        selectedBeans.put(idX,listBean);
                    }
                    else{
                        selectedIds.put(idX,idX);
                        selectedMobiles.put(mobile,mobile);
                    }
                }
            }
            // 刷新选中
            binding.tvSubmitButton.setText(selectedCount+"");
            // 刷新UI
            adapter.notifyDataSetChanged();
            // The label names the next action, then selectAll flips, so repeated taps alternate
            // between selecting and clearing.
            if(selectAll){
                binding.titleBar.tvRight.setText("取消全选");
            }else{
                binding.titleBar.tvRight.setText("全选");
            }

            selectAll = !selectAll;
        });
        // 发起搜索
        binding.etSousuo.setOnKeyListener((v,keyCode,event)->{
            // Only the Enter key starts a search; returning false leaves the key event unconsumed.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // 获取输入框内容
                String keyword = binding.etSousuo.getText().toString();
                // An empty keyword keeps the current list untouched.
                if(keyword.isEmpty()){
                    return false;
                }
                // Marks that the list now holds search results, so emptying the box later reloads
                // the full list.
                searching = true;
                viewModel.getVisitingCardListInfo(token, sortType,keyword)
                        .compose(bindToLifecycle())
                        .subscribe(new Subscriber<GetHomeInfoEntity>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // 重置已选中
                                resetSelection();
                                // The selection is cleared before results arrive because the
                                // selected beans belong to the list about to be replaced.
                                showLoading("搜索中");
                            }

                            @Override
                            public void onCompleted() {
                                hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                Logger.d("getVisitingCardListInfo--->"+e);
                            }

                            @Override
                            public void onNext(GetHomeInfoEntity getHomeInfoEntity) {
                                String result = getHomeInfoEntity.getResult();
                                switch (result){
                                    case "suc":
                                        // Only "suc" swaps in the results; other results leave the
                                        // list as it was and show no message.
                                        groupList = getHomeInfoEntity.getList();
                                        // 刷新UI
                                        adapter.replaceData(groupList);
                                        break;
                                }

                            }
                        });



            }
            return false;
        });
        // 监听输入框搜索
        binding.etSousuo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 设置右面的清除图标可见
                if(s.length() > 0){
                    binding.ivClear.setVisibility(View.VISIBLE);
                }
                // 搜索到结果之后点击了右边的×需要重新加载
                else{
                    // Emptying the box after a search reloads the full list through loadData;
                    // without an earlier search only the icon and the selection are reset.
                    if(searching){
                        loadData();
                    }
                    binding.ivClear.setVisibility(View.GONE);
                    // 重置已选中
                    resetSelection();
                }
            }
        });
        // 右边的×
        RxViewUtils.onClick(binding.ivClear,v->{
            // Setting empty text goes through afterTextChanged, which hides this icon, reloads
            // when needed and resets the selection.
            binding.etSousuo.setText("");
        });

    }


    @Override
    protected void initStatusBar() {
        // From Marshmallow on, the status bar is white with dark icons through setLightMode;
        // earlier versions get a translucent bar with alpha 0x44 instead.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            StatusBarUtil.setColor(this, mResources.getColor(R.color.base_colorWhite), 1);
            StatusBarUtil.setLightMode(this);
        }else{
            StatusBarUtil.setTranslucent(this, 0x44);
        }
        // The keyboard stays hidden when the screen opens, and the window pans rather than
        // resizing when it appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN|
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void initView() {
        binding.titleBar.titleLayout.setBackgroundColor(getResources().getColor(R.color.base_colorWhite));
        binding.titleBar.ivBack.setVisibility(View.GONE);
        binding.titleBar.tvRight.setTextColor(getResources().getColor(R.color.base_colorText3));
        binding.titleBar.tvTitle.setTextColor(getResources().getColor(R.color.base_colorText3));
        binding.titleBar.tvLeft.setTextColor(getResources().getColor(R.color.base_colorText3));
        binding.titleBar.tvRight.setText("全选");
        binding.titleBar.tvTitle.setText("批量操作");
        binding.titleBar.tvLeft.setText("关闭");
        binding.titleBar.tvLeft.setVisibility(View.VISIBLE);
        binding.titleBar.tvRight.setVisibility(View.VISIBLE);
        // 获取ViewModel
        viewModel = ViewModelProviders.of(this).get(BusinessCardManagementViewModel.class);
        token = viewModel.getUserId();
        Intent intent = getIntent();
        sortType = intent.getStringExtra("MY_SORT_TYPE");
        operationFlag = intent.getStringExtra("bulk_operaion_flag");

        registerRxBusEvent();
        // The header names the chosen action; a flag outside "1" to "5" leaves the layout text as
        // it is.
        switch (operationFlag){
            case "1":
                // 添加到分组
                binding.tvBulkOperation.setText("添加到分组");
                break;
            case "2":
                // 短信群发
                binding.tvBulkOperation.setText("短信群发");
                break;
            case "3":
                // 同步到手机通讯录
                binding.tvBulkOperation.setText("同步到通讯录");
                break;
            case "4":
                // 分享
                binding.tvBulkOperation.setText("分享名片");
                break;
            case "5":
                // 删除
                binding.tvBulkOperation.setText("删除");
                break;
        }
    }

    // 删除选中的名片
    private void deleteSelected(StringBuilder stringBuilder, int stop){
        // Builds the request body by hand; token t with ids 4 and 9 gives
        // {"token":"t","list":["4","9"]}. stop counts the ids written so a comma follows each one
        // except the last.
        stringBuilder.append("{");
        stringBuilder.append("\"");
        stringBuilder.append("token");
        stringBuilder.append("\"");
        stringBuilder.append(":");
        stringBuilder.append("\"");
        stringBuilder.append(token);
        stringBuilder.append("\"");
        stringBuilder.append(",");
        stringBuilder.append("\"");
        stringBuilder.append("list");
        stringBuilder.append("\"");
        stringBuilder.append(":"+"[");
        for(String value : selectedIds.values()){
            stop++;
            stringBuilder.append("\"");
            stringBuilder.append(value);
            stringBuilder.append("\"");
            if(stop<selectedIds.size()){
                stringBuilder.append(",");
            }
        }
        stringBuilder.append("]}");
        String jsonStr = stringBuilder.toString();
        // Sends the hand-built body in one request for all selected cards.
        viewModel.deleteVisitingCardInfoList(jsonStr)
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading("删除中");
                    }

                    @Override
                    public void onCompleted() {
                        // The screen closes whenever the request completes, after onNext has shown
                        // the server message.
                        hideLoading();
                        finishActivity();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the progress view is hidden; the screen and the
                        // selection stay.
                        hideLoading();
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        // On "suc" code 5107 is posted on RxBus code 0 for other listeners; the
                        // server message is shown for every result.
                        String result = entity.getResult();
                        switch (result){
                            case "suc":
                                RxBus.getDefault().post(0, 5107);
                                break;
                        }
                        ToastUtils.showToast(entity.getMsg());
                    }
                });
    }

    private void buildSelectionJsonForSend(StringBuilder stringBuilder, int stop){
        // Builds the same body shape as deleteSelected and sends it to deleteBusinessCardGroupingInfoList. The same
        // preconditions apply: an empty builder and stop equal to 0.
        stringBuilder.append("{");
        stringBuilder.append("\"");
        stringBuilder.append("token");
        stringBuilder.append("\"");
        stringBuilder.append(":");
        stringBuilder.append("\"");
        stringBuilder.append(token);
        stringBuilder.append("\"");
        stringBuilder.append(",");
        stringBuilder.append("\"");
        stringBuilder.append("list");
        stringBuilder.append("\"");
        stringBuilder.append(":"+"[");
        for(String value : selectedIds.values()){
            stop++;
            stringBuilder.append("\"");
            stringBuilder.append(value);
            stringBuilder.append("\"");
            if(stop<selectedIds.size()){
                stringBuilder.append(",");
            }
        }
        stringBuilder.append("]}");
        String jsonStr = stringBuilder.toString();
        // The body has the same shape as in deleteSelected, e.g. {"token":"t","list":["4"]}.
        Logger.d("stringBuilder--->"+jsonStr);
        viewModel.deleteBusinessCardGroupingInfoList(jsonStr)
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading("删除中");
                    }

                    @Override
                    public void onCompleted() {
                        // finishActivity runs before hideLoading here, the reverse order of
                        // deleteSelected.
                        finishActivity();
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        Logger.d("delBusinessCardGroupingInfoList-->"+e.getMessage());
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        String result = entity.getResult();
                        switch (result){
                            case "suc":

                                break;
                        }
                        // The server message is shown whatever the result, since the "suc" case
                        // does nothing extra.
                        ToastUtils.showToast(entity.getMsg());
                    }
                });

    }

    private void showDialog(String myMessage,String myConfirmText){
        // The builder comes from MindCardUtlis with the given message; the confirm button
        // dismisses the dialog and closes the screen.
        LikeIosDialog.Builder builder = MindCardUtlis.createDialogBuilder(mContext,myMessage);
        builder.setPositiveButton(myConfirmText, (dialog, which) -> {
            dialog.dismiss();
            finishActivity();
        });
        Dialog dialog = builder.create();
        dialog.getWindow().setDimAmount(0.5f);
        // Back presses cannot dismiss it, so the confirm button is the way out and always ends the
        // screen.
        dialog.setCancelable(false);
        dialog.show();

    }
}
