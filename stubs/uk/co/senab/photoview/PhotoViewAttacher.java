// Stand-in for the PhotoView library's attacher (uk.co.senab.photoview.PhotoViewAttacher), written from the app's calls.
package uk.co.senab.photoview;

import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 给 ImageView 加上：单击回调 OnPhotoTapListener（点中图片时坐标为图片内的 0..1 比例），
 * 双指缩放（1 到 3 倍，缩放整个 View），双击复原。
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnPhotoTapListener photoTapListener;
    private float lastTapX = -1;
    private float lastTapY = -1;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                lastTapX = e.getX();
                lastTapY = e.getY();
                PhotoViewAttacher.this.imageView.performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap here always returns to scale 1, unlike the library, whose default
                // double tap steps from minimum to medium to maximum scale.
                setScale(1f);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(PhotoViewAttacher.this.imageView.getScaleX() * detector.getScaleFactor());
                return true;
            }
        });
        imageView.setOnTouchListener(this);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    private void setScale(float scale) {
        scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        // This stub zooms by scaling the whole view with setScaleX and setScaleY, unlike the
        // library, which zooms by changing the image matrix inside the view.
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (imageView.getParent() != null) {
            // 放大时不让外层（如 ViewPager）抢走手势
            imageView.getParent().requestDisallowInterceptTouchEvent(imageView.getScaleX() > 1f
                    || event.getPointerCount() > 1);
        }
        return true;
    }

    /** 单击（手势或 performClick）时调用：回调以图片内比例表示的点击位置，没有位置时取中心。 */
    void onClick() {
        if (photoTapListener == null) {
            return;
        }
        float fx = 0.5f;
        float fy = 0.5f;
        Drawable d = imageView.getDrawable();
        if (lastTapX >= 0 && d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float[] pts = {lastTapX, lastTapY};
            android.graphics.Matrix inverse = new android.graphics.Matrix();
            if (imageView.getImageMatrix().invert(inverse)) {
                pts[0] -= imageView.getPaddingLeft();
                pts[1] -= imageView.getPaddingTop();
                inverse.mapPoints(pts);
                fx = pts[0] / d.getIntrinsicWidth();
                fy = pts[1] / d.getIntrinsicHeight();
            }
        }
        lastTapX = -1;
        lastTapY = -1;
        photoTapListener.onPhotoTap(imageView, fx, fy);
    }
}
