/*
 * Stand-in for Android-Image-Cropper's com.theartofdev.edmodo.cropper.CropImageView (not served
 * here): the view that shows the image with a crop window the user drags (corners, edges, or the
 * whole window) and pinches to zoom the image (up to the maximum zoom), and cuts the window out.
 * Written from its callers: Guidelines (ON keeps the 3x3 lines shown) and CropResult, with the
 * cropped image's Uri or the error.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class CropImageView extends View {

    /**
     * When the 3x3 guidelines of the crop window show.
     */
    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }

    /**
     * The result of a crop.
     */
    public static class CropResult {

        private final Uri uri;
        private final Exception error;

        protected CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /**
         * The cropped image (null if cropping failed).
         */
        public Uri getUri() {
            return uri;
        }

        /**
         * Why cropping failed (null if it didn't).
         */
        public Exception getError() {
            return error;
        }
    }

    private static final int HANDLE_NONE = 0;
    private static final int HANDLE_LEFT = 1;
    private static final int HANDLE_TOP = 2;
    private static final int HANDLE_RIGHT = 4;
    private static final int HANDLE_BOTTOM = 8;
    private static final int HANDLE_MOVE = 16;
    private static final int HANDLE_PAN = 32;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final float density;

    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private float maxZoom = 4;

    /** Scale that fits the image into the view; the image's scale is fitScale * zoom. */
    private float fitScale = 1;
    private float zoom = 1;
    private float translateX;
    private float translateY;
    private final RectF cropRect = new RectF();

    private int handle = HANDLE_NONE;
    private float lastX;
    private float lastY;
    private boolean touching;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        dimPaint.setColor(0xaa000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xaaffffff);
        borderPaint.setStrokeWidth(dp(2));
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setColor(0x77ffffff);
        guidelinePaint.setStrokeWidth(dp(1));
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(dp(3));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines != null ? guidelines : Guidelines.ON_TOUCH;
        invalidate();
    }

    void setMaxZoom(int maxZoom) {
        this.maxZoom = Math.max(1, maxZoom);
        if (zoom > this.maxZoom) {
            zoomBy(this.maxZoom / zoom, getWidth() / 2f, getHeight() / 2f);
        }
    }

    void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fitImage();
    }

    boolean hasImage() {
        return bitmap != null;
    }

    /**
     * Cuts the crop window out of the image; a result larger than reqWidth x reqHeight (when both
     * are set) is scaled down to fit inside it.
     */
    Bitmap getCroppedImage(int reqWidth, int reqHeight) {
        if (bitmap == null) {
            return null;
        }
        float scale = fitScale * zoom;
        int left = clamp(Math.round((cropRect.left - translateX) / scale), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((cropRect.top - translateY) / scale), 0, bitmap.getHeight() - 1);
        int right = clamp(Math.round((cropRect.right - translateX) / scale), left + 1, bitmap.getWidth());
        int bottom = clamp(Math.round((cropRect.bottom - translateY) / scale), top + 1, bitmap.getHeight());
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
        if (reqWidth > 0 && reqHeight > 0
                && (cropped.getWidth() > reqWidth || cropped.getHeight() > reqHeight)) {
            float ratio = Math.min(reqWidth / (float) cropped.getWidth(), reqHeight / (float) cropped.getHeight());
            int width = Math.max(1, Math.round(cropped.getWidth() * ratio));
            int height = Math.max(1, Math.round(cropped.getHeight() * ratio));
            Bitmap scaled = Bitmap.createScaledBitmap(cropped, width, height, true);
            if (scaled != cropped) {
                cropped.recycle();
            }
            cropped = scaled;
        }
        return cropped;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Fits the whole image into the view and puts the crop window over most of it.
     */
    private void fitImage() {
        cropRect.setEmpty();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            invalidate();
            return;
        }
        float pad = dp(16);
        float availableWidth = Math.max(1, getWidth() - 2 * pad);
        float availableHeight = Math.max(1, getHeight() - 2 * pad);
        fitScale = Math.min(availableWidth / bitmap.getWidth(), availableHeight / bitmap.getHeight());
        zoom = 1;
        translateX = (getWidth() - bitmap.getWidth() * fitScale) / 2f;
        translateY = (getHeight() - bitmap.getHeight() * fitScale) / 2f;
        RectF image = imageRect();
        float insetX = image.width() * 0.1f;
        float insetY = image.height() * 0.1f;
        cropRect.set(image.left + insetX, image.top + insetY, image.right - insetX, image.bottom - insetY);
        invalidate();
    }

    private RectF imageRect() {
        float scale = fitScale * zoom;
        return new RectF(translateX, translateY,
                translateX + bitmap.getWidth() * scale, translateY + bitmap.getHeight() * scale);
    }

    /**
     * Where the crop window may be: on the image and in the view.
     */
    private RectF bounds() {
        RectF bounds = imageRect();
        if (!bounds.intersect(0, 0, getWidth(), getHeight())) {
            bounds.setEmpty();
        }
        return bounds;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        if (bitmap == null) {
            return;
        }
        float newZoom = Math.max(1f, Math.min(maxZoom, zoom * factor));
        float ratio = newZoom / zoom;
        zoom = newZoom;
        translateX = focusX - (focusX - translateX) * ratio;
        translateY = focusY - (focusY - translateY) * ratio;
        keepImageUnderCropWindow();
        invalidate();
    }

    private void panBy(float dx, float dy) {
        translateX += dx;
        translateY += dy;
        keepImageUnderCropWindow();
        invalidate();
    }

    /**
     * Moves the image so it covers the crop window where it can, then fits the window to it.
     */
    private void keepImageUnderCropWindow() {
        RectF image = imageRect();
        if (image.width() >= cropRect.width()) {
            if (image.left > cropRect.left) {
                translateX -= image.left - cropRect.left;
            } else if (image.right < cropRect.right) {
                translateX += cropRect.right - image.right;
            }
        } else {
            translateX += cropRect.centerX() - image.centerX();
        }
        if (image.height() >= cropRect.height()) {
            if (image.top > cropRect.top) {
                translateY -= image.top - cropRect.top;
            } else if (image.bottom < cropRect.bottom) {
                translateY += cropRect.bottom - image.bottom;
            }
        } else {
            translateY += cropRect.centerY() - image.centerY();
        }
        RectF bounds = bounds();
        if (!cropRect.intersect(bounds)) {
            cropRect.set(bounds);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !isEnabled()) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                handle = findHandle(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Two fingers: the pinch zooms; the window stays.
                handle = HANDLE_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    float dx = x - lastX;
                    float dy = y - lastY;
                    if (handle == HANDLE_PAN) {
                        panBy(dx, dy);
                    } else if (handle != HANDLE_NONE) {
                        dragWindow(dx, dy);
                    }
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                handle = HANDLE_NONE;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private int findHandle(float x, float y) {
        float radius = dp(24);
        int found = HANDLE_NONE;
        boolean withinX = x > cropRect.left - radius && x < cropRect.right + radius;
        boolean withinY = y > cropRect.top - radius && y < cropRect.bottom + radius;
        if (withinY && Math.abs(x - cropRect.left) < radius) {
            found |= HANDLE_LEFT;
        } else if (withinY && Math.abs(x - cropRect.right) < radius) {
            found |= HANDLE_RIGHT;
        }
        if (withinX && Math.abs(y - cropRect.top) < radius) {
            found |= HANDLE_TOP;
        } else if (withinX && Math.abs(y - cropRect.bottom) < radius) {
            found |= HANDLE_BOTTOM;
        }
        if (found != HANDLE_NONE) {
            return found;
        }
        if (cropRect.contains(x, y)) {
            return HANDLE_MOVE;
        }
        return zoom > 1 ? HANDLE_PAN : HANDLE_NONE;
    }

    private void dragWindow(float dx, float dy) {
        RectF bounds = bounds();
        float minSize = Math.min(dp(40), Math.min(bounds.width(), bounds.height()));
        if (handle == HANDLE_MOVE) {
            float moveX = Math.max(bounds.left - cropRect.left, Math.min(bounds.right - cropRect.right, dx));
            float moveY = Math.max(bounds.top - cropRect.top, Math.min(bounds.bottom - cropRect.bottom, dy));
            cropRect.offset(moveX, moveY);
        } else {
            if ((handle & HANDLE_LEFT) != 0) {
                cropRect.left = Math.max(bounds.left, Math.min(cropRect.right - minSize, cropRect.left + dx));
            }
            if ((handle & HANDLE_RIGHT) != 0) {
                cropRect.right = Math.min(bounds.right, Math.max(cropRect.left + minSize, cropRect.right + dx));
            }
            if ((handle & HANDLE_TOP) != 0) {
                cropRect.top = Math.max(bounds.top, Math.min(cropRect.bottom - minSize, cropRect.top + dy));
            }
            if ((handle & HANDLE_BOTTOM) != 0) {
                cropRect.bottom = Math.min(bounds.bottom, Math.max(cropRect.top + minSize, cropRect.bottom + dy));
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        canvas.save();
        canvas.translate(translateX, translateY);
        float scale = fitScale * zoom;
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.restore();

        // Dims everything outside the crop window.
        float w = getWidth();
        float h = getHeight();
        canvas.drawRect(0, 0, w, cropRect.top, dimPaint);
        canvas.drawRect(0, cropRect.bottom, w, h, dimPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, w, cropRect.bottom, dimPaint);

        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touching)) {
            float thirdW = cropRect.width() / 3f;
            float thirdH = cropRect.height() / 3f;
            for (int i = 1; i <= 2; i++) {
                canvas.drawLine(cropRect.left + thirdW * i, cropRect.top, cropRect.left + thirdW * i, cropRect.bottom, guidelinePaint);
                canvas.drawLine(cropRect.left, cropRect.top + thirdH * i, cropRect.right, cropRect.top + thirdH * i, guidelinePaint);
            }
        }
        canvas.drawRect(cropRect, borderPaint);

        float corner = Math.min(dp(20), Math.min(cropRect.width(), cropRect.height()) / 2f);
        drawCorner(canvas, cropRect.left, cropRect.top, corner, corner);
        drawCorner(canvas, cropRect.right, cropRect.top, -corner, corner);
        drawCorner(canvas, cropRect.left, cropRect.bottom, corner, -corner);
        drawCorner(canvas, cropRect.right, cropRect.bottom, -corner, -corner);
    }

    private void drawCorner(Canvas canvas, float x, float y, float dx, float dy) {
        canvas.drawLine(x, y, x + dx, y, cornerPaint);
        canvas.drawLine(x, y, x, y + dy, cornerPaint);
    }

    private float dp(float value) {
        return value * density;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
