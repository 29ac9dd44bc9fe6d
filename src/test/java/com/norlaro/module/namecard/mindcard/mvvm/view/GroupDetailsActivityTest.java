/*
 * Checks the group detail screens against the test server. Cards are saved and grouped by raw
 * server requests, then GroupingActivity is opened, and open turns each tap's started intent into
 * the next screen. names reads the rows on screen, so each assertion compares the names shown in a
 * list, in order. The last test skips the server and binds GroupDetailsAdapter rows directly
 * through reboundHolder.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.mindcard.adapter.GroupDetailsAdapter;
import com.norlaro.module.namecard.model.pojo.mindcard.GroupItemEntity.ListBean;
import com.norlaro.namecard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jiujiudai.library.mvvmbase.bus.rx.RxBus;
import cn.jiujiudai.library.mvvmbase.widget.absrecyclerview.base.ViewHolder;
import cn.jiujiudai.userinfo.config.UserInfoStatusConfig;

@RunWith(RobolectricTestRunner.class)
public class GroupDetailsActivityTest extends AppTestSupport {

    /** A custom group lists its cards (a row deletes its card); the smart city group lists a city's cards. */
    @Test
    public void browseCustomAndSmartGroups() {
        signIn("13900001211");
        // Left without its closing brace so that each request appends its own fields and then "}";
        // for example, token + "}" is a body holding only the token.
        String token = "{\"token\":\"" + UserInfoStatusConfig.getUserId() + "\"";
        String li = card(token, "李四", "深圳甲公司", "广东省深圳市南山区一路");
        String wang = card(token, "王五", "北京乙公司", "北京市朝阳区二路");
        card(token, "赵六", "深圳丙公司", "广东省深圳市福田区三路");
        server.call("savegroupinginfo", token + ",\"id\":\"\",\"name\":\"朋友\"}");
        // The greedy regex keeps the last groupingId in the answer; with one group created, that
        // is its id.
        String groupId = server.call("getbusinesscardgroupinglist", token + "}").replaceAll(".*\"groupingId\":\"(\\w+)\".*", "$1");
        server.call("savebusinesscardgroupinginfolist", token + ",\"groupingId\":\"" + groupId + "\",\"list\":[\"" + li + "\",\"" + wang + "\"]}");

        GroupingActivity grouping = Robolectric.buildActivity(GroupingActivity.class).setup().get();
        waitFor(() -> grouping.mBinding.myGroupingRecycler.getChildCount() == 1);
        grouping.mBinding.myGroupingRecycler.getChildAt(0).findViewById(R.id.ll_group_item).performClick();
        GroupDetailsActivity custom = open(grouping, GroupDetailsActivity.class);
        RecyclerView rows = custom.mBinding.rvGroupDetail;
        // Only the two cards put in the group appear; the third card saved above is left out.
        waitFor(() -> names(rows).equals(List.of("李四", "王五")));

        rows.getChildAt(1).findViewById(R.id.btnDelete).performClick();
        waitFor(() -> names(rows).equals(List.of("李四")));
        assertFalse(server.call("gethomeinfo", token + ",\"sortType\":\"initial\"}").contains("王五"));

        // The first smart group is by city; two of the three addresses lie in one city, so its
        // only row shows that city with a count of 2.
        grouping.mBinding.zhiNengGroupingRecycler.getChildAt(0).findViewById(R.id.ll_group_item).performClick(); // 城市
        GroupCityOrPositioniDetailsActivity cities = open(grouping, GroupCityOrPositioniDetailsActivity.class);
        waitFor(() -> names(cities.mBinding.rvGroupDetail).equals(List.of("深圳市")));
        assertEquals("2", ((TextView) cities.mBinding.rvGroupDetail.getChildAt(0).findViewById(R.id.tv_number)).getText().toString());
        cities.mBinding.rvGroupDetail.getChildAt(0).findViewById(R.id.ll_group_item).performClick();
        GroupDetailsActivity city = open(cities, GroupDetailsActivity.class);
        // Opening the city row reuses GroupDetailsActivity, titled with the city and listing only
        // the cards whose address lies there.
        waitFor(() -> names(city.mBinding.rvGroupDetail).equals(List.of("李四", "赵六")));
        assertEquals("深圳市", city.mBinding.titlebarBackCardMind.tvTitle.getText().toString());
    }

    /**
     * Shared by every call of card and never reset here, so each saved card gets its own mobile.
     */
    private static int cards;

    private static String card(String token, String name, String company, String address) {
        // ++cards is applied before the sum, so the first call sends mobile 13900001001 and the
        // second 13900001002; the regex then cuts the answer down to the new card's id.
        return server.call("savevisitingcardinfo", token + ",\"id\":\"\",\"name\":\"" + name + "\",\"mobile\":\"1390000"
                + (1000 + ++cards) + "\",\"companyInfo\":[{\"companyName\":\"" + company
                + "\",\"position\":\"经理\",\"address\":\"" + address + "\"}]}").replaceAll(".*\"id\":\"(\\w+)\".*", "$1");
    }

    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        // Takes the intent off the queue, so each started activity is opened once; it fails if the
        // intent names a different class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Reads tv_name from each child the RecyclerView has attached, in order, so the result is what
     * is laid out on screen.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** A group opened empty shows its cards when a reload (code 5104, after a move) finds some. */
    @Test
    public void emptyGroupShowsCardsMovedInLater() {
        signIn("13900001212");
        String token = "{\"token\":\"" + UserInfoStatusConfig.getUserId() + "\"";
        String li = card(token, "李四", "深圳甲公司", "广东省深圳市南山区一路");
        server.call("savegroupinginfo", token + ",\"id\":\"\",\"name\":\"朋友\"}");
        String groupId = server.call("getbusinesscardgroupinglist", token + "}").replaceAll(".*\"groupingId\":\"(\\w+)\".*", "$1");
        GroupingActivity grouping = Robolectric.buildActivity(GroupingActivity.class).setup().get();
        waitFor(() -> grouping.mBinding.myGroupingRecycler.getChildCount() == 1);
        grouping.mBinding.myGroupingRecycler.getChildAt(0).findViewById(R.id.ll_group_item).performClick();
        GroupDetailsActivity page = open(grouping, GroupDetailsActivity.class);
        // An empty group shows the no-data view, which the later reload must replace.
        waitFor(() -> page.mBinding.tvNoData.getVisibility() == View.VISIBLE);

        server.call("savebusinesscardgroupinginfolist", token + ",\"groupingId\":\"" + groupId + "\",\"list\":[\"" + li + "\"]}");
        // The card is added on the server first, so the reload this event triggers finds it.
        RxBus.getDefault().post(0, 5104);
        waitFor(() -> names(page.mBinding.rvGroupDetail).equals(List.of("李四")));
        assertEquals(View.GONE, page.mBinding.tvNoData.getVisibility());
    }

    /** A group row that showed a card with a company, rebound to a card without one. */
    @Test
    public void reboundRowHidesTheCompanyOfACardWithoutOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ListBean> cards = new ArrayList<>();
        // The first card has a company and the second has none; the row bound to the first and
        // reused for the second must hide both the company and the position views, even though the
        // second card still has a position.
        for (String company : new String[]{"深圳甲公司", null}) {
            ListBean card = new ListBean();
            card.setName("李四");
            card.setFrontUrl("");
            card.setPosition("经理");
            if (company != null) {
                ListBean.CompanyInfoBean info = new ListBean.CompanyInfoBean();
                info.setCompanyName(company);
                card.setCompanyInfo(Collections.singletonList(info));
            }
            cards.add(card);
        }
        GroupDetailsAdapter adapter = new GroupDetailsAdapter(activity, R.layout.adapter_group_details_item, cards);
        ViewHolder holder = reboundHolder(activity, adapter);

        assertEquals(View.GONE, holder.getView(R.id.tv_dan_wei).getVisibility());
        assertEquals(View.GONE, holder.getView(R.id.tv_zhi_wei).getVisibility());
    }
}
