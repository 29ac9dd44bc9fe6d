/*
 * Shows who has viewed the user's card: a 30-day visit count, a total, a list of visitors and a
 * line chart of daily counts. initView sets the title bar and gets the view model, whose user id
 * becomes cardId. initData requests the access records for that id; on a "suc" result onNext fills
 * the texts and the list and then calls renderChart. renderChart turns the daily statistics into
 * x-axis labels and integer counts, builds one line series and sets up axes, cross line, marker,
 * points and legend before handing over the data and starting the animation.
 */
package com.norlaro.module.namecard.mindcard.mvvm.view;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.jiujiudai.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.jiujiudai.library.mvvmbase.utils.ui.ToastUtils;

import com.daivd.chart.component.axis.HorizontalAxis;
import com.daivd.chart.component.axis.VerticalAxis;
import com.daivd.chart.component.base.IAxis;
import com.daivd.chart.component.base.IComponent;
import com.daivd.chart.data.ChartData;
import com.daivd.chart.data.LineData;
import com.daivd.chart.data.style.FontStyle;
import com.daivd.chart.data.style.LineStyle;
import com.daivd.chart.data.style.PointStyle;
import com.daivd.chart.provider.component.cross.VerticalCross;
import com.daivd.chart.provider.component.point.LegendPoint;
import com.daivd.chart.provider.component.point.Point;
import com.daivd.chart.utils.DensityUtils;
import com.jaeger.library.StatusBarUtil;
import com.norlaro.module.namecard.R;
import com.norlaro.module.namecard.databinding.ActivityWhoHasSeenMeBinding;
import com.norlaro.module.namecard.mindcard.adapter.LookAtMeAdapter;
import com.norlaro.module.namecard.mindcard.mvvm.base.BaseBindingActivity;
import com.norlaro.module.namecard.mindcard.mvvm.viewmodel.BusinessCardManagementViewModel;
import com.norlaro.module.namecard.model.pojo.mindcard.GetAccessRecrdInfoEntity;
import com.norlaro.module.namecard.widget.mindcard.CustomMarkView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WhoHasSeenMeActivity extends BaseBindingActivity<ActivityWhoHasSeenMeBinding> {
    private BusinessCardManagementViewModel viewModel;
    /**
     * Holds the value of viewModel.getUserId(), set in initView and sent as the id when loading
     * access records.
     */
    private String cardId;

    @Override
    protected void initData() {
        // Loads on the io scheduler and delivers on the main thread, because the callbacks touch
        // views. The scroll view stays hidden until onCompleted, so after an error it remains
        // hidden and a toast says the load failed.
        viewModel.loadAccessRecords(cardId, "bfw")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<GetAccessRecrdInfoEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading("加载中");
                        // The content stays hidden while loading, so a half-filled page is never
                        // shown.
                        binding.scrollView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCompleted() {
                        // Shown on completion even when the result was not "suc", in which case
                        // the views keep their layout defaults.
                        binding.scrollView.setVisibility(View.VISIBLE);
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.show("加载失败");
                        Logger.d("getAccessRecrdInfo--->" + e.getMessage());
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(GetAccessRecrdInfoEntity getAccessRecrdInfoEntity) {
                        // Comparing from the literal side also handles a null result; any other
                        // result leaves the page unchanged and shows no toast.
                        if ("suc".equals(getAccessRecrdInfoEntity.getResult())) {
                            String fw30 = getAccessRecrdInfoEntity.getFw30();
                            binding.tv30Fw.setText("近30天访问量：" + fw30);
                            List<GetAccessRecrdInfoEntity.ListBean> recordList = getAccessRecrdInfoEntity.getList();
                            Context context = WhoHasSeenMeActivity.this.context;
                            // A new adapter and layout manager are set on each onNext, so a
                            // repeated emission replaces the list instead of adding to it.
                            LookAtMeAdapter adapter = new LookAtMeAdapter(context, R.layout.adapter_look_at_me, recordList);
                            binding.rvLookAtMe.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                            binding.rvLookAtMe.setAdapter(adapter);
                            // The total visit count is shown as the server's string, without
                            // parsing.
                            binding.tvLookAtMeNumber.setText(getAccessRecrdInfoEntity.getZfw());
                            renderChart(getAccessRecrdInfoEntity);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_who_has_seen_me;
    }

    @Override
    protected void initListener() {
        RxViewUtils.setOnClick(binding.titlebarBack.ivBack, v -> finishPage());
    }

    @Override
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, mResources.getColor(R.color.base_colorWhite), 1);
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setTranslucent(this, 68);
        }
    }

    @Override
    protected void initView() {
        binding.titlebarBack.titleLayout.setBackgroundColor(getResources().getColor(R.color.base_colorWhite));
        binding.titlebarBack.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.qc_iv_back));
        binding.titlebarBack.tvTitle.setTextColor(getResources().getColor(R.color.base_colorText3));
        binding.titlebarBack.tvTitle.setText("谁看过我");
        viewModel = ViewModelProviders.of(this).get(BusinessCardManagementViewModel.class);
        cardId = viewModel.getUserId();
    }

    @Override
    protected void onReady() {

    }

    private void renderChart(GetAccessRecrdInfoEntity getAccessRecrdInfoEntity) {
        // Every bean's count must be a numeric string, since Integer.parseInt below throws
        // NumberFormatException for anything else, including null.
        List<GetAccessRecrdInfoEntity.TjlistBean> days = getAccessRecrdInfoEntity.getTjlist();
        Resources resources = context.getResources();
        // This is a static call, so it sets the default text size of 12 sp for chart fonts in
        // general, not only for this chart.
        FontStyle.setDefaultTextSpSize(this, 12);
        List axis_x_titles = new ArrayList<>();
        List charts_line_data_header = new ArrayList<>();
        ArrayList<Integer> counts = new ArrayList<>();
        // Builds two parallel lists in list order; for example, beans with d values "d1", "d2" and
        // counts "3", "5" give x titles ["d1", "d2"] and counts [3, 5].
        for (GetAccessRecrdInfoEntity.TjlistBean bean : days) {
            String count = bean.getCount();
            String d = bean.getD();
            int countInt = Integer.parseInt(count);
            counts.add(countInt);
            axis_x_titles.add(d);
        }
        // A single series with its name, unit and colour; the cross line below uses the same
        // colour.
        charts_line_data_header.add(new LineData("访问数量", "人", getResources().getColor(R.color.base_febf83), counts));
        ChartData lineData = new ChartData("Line chart", axis_x_titles, charts_line_data_header);
        binding.lineChart.setLineModel(1);
        VerticalAxis verticalAxis = binding.lineChart.getLeftVerticalAxis();
        HorizontalAxis horizontalAxis = binding.lineChart.getHorizontalAxis();
        verticalAxis.setAxisDirection(IAxis.AxisDirection.LEFT);
        verticalAxis.setDrawGrid(false);
        horizontalAxis.setAxisDirection(IAxis.AxisDirection.BOTTOM);
        horizontalAxis.setDrawGrid(false);
        // A vertical cross line of width 1, turned on below together with the mark view, marks the
        // touched point on the chart.
        VerticalCross cross = new VerticalCross();
        LineStyle crossStyle = cross.getCrossStyle();
        crossStyle.setWidth(WhoHasSeenMeActivity.this, 1);
        crossStyle.setColor(resources.getColor(R.color.base_febf83));
        binding.lineChart.getProvider().setCross(cross);
        // Zoom is turned off, so the chart can't be pinch-zoomed.
        binding.lineChart.setZoom(false);
        binding.lineChart.getProvider().setOpenCross(true);
        binding.lineChart.getProvider().setOpenMark(true);
        binding.lineChart.getProvider().setMarkView(new CustomMarkView(WhoHasSeenMeActivity.this));
        Point point = new Point();
        point.getPointStyle().setShape(PointStyle.CIRCLE);
        binding.lineChart.getProvider().setPoint(point);
        Paint labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(DensityUtils.sp2px(WhoHasSeenMeActivity.this, 13f));
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(Color.WHITE);
        binding.lineChart.setShowChartName(false);
        binding.lineChart.getMatrixHelper().setWidthMultiple(3f);
        // The legend sits below the chart and uses rectangle markers, while the data points
        // themselves are drawn as circles.
        binding.lineChart.getLegend().setDirection(IComponent.BOTTOM);
        ((LegendPoint) binding.lineChart.getLegend().getPoint()).getPointStyle().setShape(PointStyle.RECT);
        binding.lineChart.getLegend().setPercent(0.2f);
        binding.lineChart.getHorizontalAxis().setRotateAngle(0);
        binding.lineChart.setFirstAnim(true);
        // The data is set only after all styling is in place, and then the first animation runs
        // for 3000 ms.
        binding.lineChart.setChartData(lineData);
        binding.lineChart.startChartAnim(3000);
    }

}
