package com.norlaro.module.namecard.mindcard.mvvm.view;

import com.norlaro.namecard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.jiujiudai.userinfo.config.UserInfoStatusConfig;

@RunWith(RobolectricTestRunner.class)
public class MindCardActivityTest extends AppTestSupport {

    @Test
    public void homeListsMyCardsAfterSignIn() {
        signIn("13900000001");
        server.call("savevisitingcardinfo", "{\"token\":\"" + UserInfoStatusConfig.getUserToken()
                + "\",\"id\":\"\",\"name\":\"张三\",\"mobile\":\"13911112222\"}");

        MindCardActivity home = Robolectric.buildActivity(MindCardActivity.class).setup().get();
        waitFor(() -> home.mBinding.textSecond.getText().toString().equals("全部名片(1张)"));
    }
}
