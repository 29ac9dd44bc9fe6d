/*
 * Tests the page that lists who looked at the signed-in user's card. The first test has a second
 * server-side user open the card by id with a scan as source, then opens the page from home and
 * checks the 30-day total, the visitor row's name and source, and the line chart's 30 daily
 * points, with the visit on the last. The second test binds a recycled adapter row to a visitor
 * with a photo and then to one without, and expects the default head.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.daivd.chart.data.ChartData;
import com.daivd.chart.data.LineData;
import com.google.gson.JsonParser;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.mindcard.adapter.LookAtMeAdapter;
import com.norlaro.module.namecard.model.pojo.mindcard.GetAccessRecrdInfoEntity;
import com.norlaro.namecard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base.ViewHolder;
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
        // Fetching the card by id as the visitor is what records the visit, with the given source.
        server.call("getcardinfo", "{\"token\":\"" + visitor + "\",\"id\":\"" + myCard + "\",\"source\":\"扫描二维码\"}");

        MindCardActivity home = Robolectric.buildActivity(MindCardActivity.class).setup().get();
        home.mBinding.layoutTwelfth.performClick();
        WhoHasSeenMeActivity page = startedActivity(WhoHasSeenMeActivity.class);
        waitFor(() -> page.binding.tv30Fw.getText().toString().equals("近30天访问量：1"));

        assertEquals("1", page.binding.tvLookAtMeNumber.getText().toString());
        TextView name = page.binding.rvLookAtMe.getChildAt(0).findViewById(R.id.tv_xing);
        TextView source = page.binding.rvLookAtMe.getChildAt(0).findViewById(R.id.tv_lai_yuan_di);
        assertEquals("李四 扫描二维码", name.getText() + " " + source.getText());
        // The chart has one y value per day, 30 in all; the visit made today falls on the last,
        // index 29.
        ChartData<LineData> chart = page.binding.lineChart.getChartData();
        List<? extends Number> counts = chart.getColumnDataList().get(0).getChartYDataList();
        assertEquals(30, counts.size());
        assertEquals(1, counts.get(29).intValue());
    }

    /** A row that showed a visitor with a photo, rebound to a visitor without one. */
    @Test
    public void reboundRowWithoutPhotoShowsTheDefaultHead() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<GetAccessRecrdInfoEntity.ListBean> visits = new ArrayList<>();
        for (String photo : new String[]{"upload/a.png", ""}) {
            GetAccessRecrdInfoEntity.ListBean visit = new GetAccessRecrdInfoEntity.ListBean();
            visit.setPhoto(photo);
            visits.add(visit);
        }
        // Rows 0 and 1 differ only in photo: a server path, then an empty string.
        LookAtMeAdapter adapter = new LookAtMeAdapter(activity, R.layout.adapter_look_at_me, visits);
        // Binds row 0 and then row 1 to the same holder, so the second bind must replace the photo
        // loaded by the first.
        ViewHolder holder = reboundHolder(activity, adapter);

        ImageView head = holder.getView(R.id.iv_head);
        assertNotNull(head.getDrawable());
        assertEquals(R.drawable.mind_card_default_head, shadowOf(head.getDrawable()).getCreatedFromResId());
    }
}
