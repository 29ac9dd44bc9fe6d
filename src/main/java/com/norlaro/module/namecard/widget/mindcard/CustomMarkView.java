package com.norlaro.module.namecard.widget.mindcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.daivd.chart.data.BarData;
import com.daivd.chart.provider.component.mark.IMark;
import com.daivd.chart.provider.component.tip.SingleLineBubbleTip;
import com.daivd.chart.utils.DensityUtils;
import com.norlaro.module.namecard.R;

import java.util.List;

public class CustomMarkView<C extends BarData> implements IMark<C> {

    private SingleLineBubbleTip<String> bubbleTip;
    private Paint paint;

    public CustomMarkView(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(DensityUtils.sp2px(context, 13));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);


        // The text is returned unchanged, and isShowTip returns true for every position.
        bubbleTip = new SingleLineBubbleTip<String>(context, R.drawable.bg,R.drawable.triangle1, paint) {
            @Override
            public String format(String data, int position) {
                return data;
            }

            @Override
            public boolean isShowTip(String data, int position) {
                return true;
            }
        };
        bubbleTip.setColorFilter(Color.parseColor("#F4A460"));
        bubbleTip.setAlpha(0.8f);
    }

    public Paint getPaint() {
        return paint;
    }


    @Override
    public void drawMark(Canvas canvas, float x, float y, Rect bound, String xTip, C data, int position) {
        // data.getChartYDataList() is cast to a raw List and indexed by position, so position must be
        // within its size. Example: xTip "Mon", value 12 and unit "x" give "Mon12x".
        String tip = xTip + ((List) data.getChartYDataList()).get(position) + data.getUnit();
        bubbleTip.drawTip(canvas, x, y, bound, tip, position);
    }
}
