/*
 * Renders the drawable center-cropped into an offscreen bitmap sized to the content area, then
 * draws that bitmap through a BitmapShader as the largest circle that fits the area. The bitmap,
 * its canvas and the shader are rebuilt only when the content size changes. Every draw clears and
 * repaints the bitmap, so a new drawable or new drawable state shows up on the next frame.
 */
package com.brataro.community.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：把当前图片按 centerCrop 画进内容区，再裁成内切圆显示
 */
public class CircleImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    /**
     * Sized to the view minus padding; the shader on paint samples from this bitmap.
     */
    private Bitmap cache;
    private Canvas cacheCanvas;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || w <= 0 || h <= 0) {
            return;
        }
        if (cache == null || cache.getWidth() != w || cache.getHeight() != h) {
            cache = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cache);
            // The shader wraps the cache bitmap itself, so later drawing into cacheCanvas shows
            // through it without a new shader.
            paint.setShader(new BitmapShader(cache, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        // Cleared each draw so that transparent or uncovered parts of the drawable do not keep
        // pixels from the previous frame.
        cache.eraseColor(Color.TRANSPARENT);

        // 按 centerCrop 画到缓存位图上，画完恢复原来的边界
        Rect oldBounds = drawable.copyBounds();
        int iw = drawable.getIntrinsicWidth();
        int ih = drawable.getIntrinsicHeight();
        if (iw > 0 && ih > 0) {
            // Takes the larger ratio so the image covers the whole area; for example, 100x50 into
            // 80x80 gives scale max(0.8, 1.6) = 1.6, drawn at 160x80 with left = -40.
            float scale = Math.max(w / (float) iw, h / (float) ih);
            int dw = Math.round(iw * scale);
            int dh = Math.round(ih * scale);
            int left = (w - dw) / 2;
            int top = (h - dh) / 2;
            drawable.setBounds(left, top, left + dw, top + dh);
        } else {
            // Drawables without an intrinsic size, such as plain colors, are stretched over the
            // area.
            drawable.setBounds(0, 0, w, h);
        }
        drawable.draw(cacheCanvas);
        // Restores the bounds so the drawable's own bounds stay as ImageView set them.
        drawable.setBounds(oldBounds);

        // The cache is drawn from (0,0) while the circle sits in padded coordinates, so the shader
        // is shifted by the padding to line them up.
        shaderMatrix.setTranslate(getPaddingLeft(), getPaddingTop());
        paint.getShader().setLocalMatrix(shaderMatrix);
        // The radius is half the shorter side; on a non-square area the extra length of the longer
        // side is cut off.
        canvas.drawCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, Math.min(w, h) / 2f, paint);
    }
}
