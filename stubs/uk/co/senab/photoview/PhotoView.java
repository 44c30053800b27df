// Stand-in for the PhotoView library's view (uk.co.senab.photoview.PhotoView), written from the app's calls.
package uk.co.senab.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放的 ImageView（缩放与单击由 PhotoViewAttacher 处理）。单击或 performClick() 都会回调
 * setOnPhotoTapListener 设置的监听器。
 */
public class PhotoView extends ImageView {

    private final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        setClickable(true);
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // Unlike the library, a performClick call here also fires the photo tap listener, at the
        // image centre.
        attacher.onClick();
        return true;
    }
}
