package com.norlaro.module.namecard.mindcard.mvvm.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.daivd.chart.data.ChartData;
import com.daivd.chart.data.LineData;
import com.google.gson.JsonParser;
import com.norlaro.module.namecard.R;
import com.norlaro.namecard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.jiujiudai.userinfo.config.UserInfoStatusConfig;

@RunWith(RobolectricTestRunner.class)
public class WhoHasSeenMeActivityTest extends AppTestSupport {

    @Test
    public void showsVisitsOfAnotherUserToMyCard() {
        signIn("13917000001");
        String myCard = JsonParser.parseString(server.call("savemyvisitingcardinfo", "{\"token\":\""
                + UserInfoStatusConfig.getUserToken() + "\",\"name\":\"王五\",\"mobile\":\"13917000001\"}"))
                .getAsJsonObject().get("id").getAsString();
        String visitor = server.signIn("13917000002")[1];
        server.call("savemyvisitingcardinfo", "{\"token\":\"" + visitor + "\",\"name\":\"李四\",\"mobile\":\"13917000002\"}");
        server.call("getcardinfo", "{\"token\":\"" + visitor + "\",\"id\":\"" + myCard + "\",\"source\":\"扫描二维码\"}");

        MindCardActivity home = Robolectric.buildActivity(MindCardActivity.class).setup().get();
        home.mBinding.layoutTwelfth.performClick();
        WhoHasSeenMeActivity page = startedActivity(WhoHasSeenMeActivity.class);
        waitFor(() -> page.binding.tv30Fw.getText().toString().equals("近30天访问量：1"));

        assertEquals("1", page.binding.tvLookAtMeNumber.getText().toString());
        TextView name = page.binding.rvLookAtMe.getChildAt(0).findViewById(R.id.tv_xing);
        TextView source = page.binding.rvLookAtMe.getChildAt(0).findViewById(R.id.tv_lai_yuan_di);
        assertEquals("李四 扫描二维码", name.getText() + " " + source.getText());
        ChartData<LineData> chart = page.binding.lineChart.getChartData();
        List<? extends Number> counts = chart.getColumnDataList().get(0).a();
        assertEquals(30, counts.size());
        assertEquals(1, counts.get(29).intValue());
    }
}
