/*
 * Glide transformation that redraws an image with rounded corners. transform ignores the requested
 * output size and passes the source to roundCorners. That method takes a same-sized ARGB_8888
 * bitmap from Glide's pool, or allocates one, then paints the source through a BitmapShader as a
 * rounded rectangle. getId puts the rounded radius into the cache key, so each radius is cached on
 * its own.
 */
package com.norlaro.module.namecard.widget.mindcard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideRoundTransform extends BitmapTransformation {

    /**
     * 圆角大小
     */
    private float radius;

    public GlideRoundTransform(Context context) {
        // Uses a default corner radius of 4 dp.
        this(context, 4);
    }

    public GlideRoundTransform(Context context,  int dp) {
        super(context);
        // Each instance keeps its own radius. It uses system density, not the context's: 4 dp at
        // density 3.0 gives 12 px.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }


    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform);
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap bitmap) {

        if (bitmap == null) return null;

        // The target has the source's width and height, so the image is never scaled, only clipped
        // at the corners. A null from the pool falls through to a fresh allocation.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The rounded rect covers exactly the bitmap's bounds, so the shader samples the source
        // pixel for pixel, and anti-aliasing smooths the curved edges.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Example: 4 dp at density 3.0 gives a radius of 12, so the id ends in "12". Two instances
        // whose radii round to the same integer share one cache key.
        return GlideRoundTransform.class.getName() + Math.round(radius);
    }
}
