// Stand-in for the mylhyl zxing scanner's camera view (com.mylhyl.zxing.scanner.ScannerView), written from the app's calls.
//
// The camera is a device and is not rebuilt: this view only draws a scan frame with its hint text.
// A decoded code reaches the listener through deliverScanResult(String text), the one public method
// added here: it does what the camera's decoder would do on a successful scan, i.e. builds a
// zxing Result (QR_CODE) and its ParsedResult (ResultParser.parseResult) and calls
// onScannerCompletion on the main thread. Like the camera, it delivers only while the preview is
// running: after onResume(), and not again until restartPreviewAfterDelay(ms) has elapsed after a
// delivered result; onPause() stops it. It returns whether the text was delivered.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.mylhyl.zxing.scanner.encode.QREncode;

import java.nio.charset.Charset;

/**
 * 扫码界面（无相机）：画出半透明遮罩、取景框和提示文字。选项设置只记下。
 */
public class ScannerView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnScannerCompletionListener listener;
    private boolean resumed;
    private boolean decoding;
    private boolean lightOn;
    private int mediaResId;
    private String drawText = "";
    private boolean drawTextBelow = true;
    private int drawTextColor = Color.WHITE;
    private String scanMode = "QR_CODE";
    private boolean showResThumbnail;
    private boolean scanFullScreen;
    private boolean hideLaserFrame;
    private int laserLineResId;
    private int laserMoveSpeed;
    private int laserFrameTopMargin = -1;

    private final Runnable restartTask = new Runnable() {
        @Override
        public void run() {
            if (resumed) {
                decoding = true;
            }
        }
    };

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    public void onResume() {
        resumed = true;
        decoding = true;
    }

    public void onPause() {
        resumed = false;
        decoding = false;
        mainHandler.removeCallbacks(restartTask);
    }

    /** 一次结果之后，过 delayMS 毫秒再继续识别。 */
    public void restartPreviewAfterDelay(long delayMS) {
        mainHandler.removeCallbacks(restartTask);
        if (delayMS <= 0) {
            restartTask.run();
        } else {
            mainHandler.postDelayed(restartTask, delayMS);
        }
    }

    /** 闪光灯属于相机，这里只记下开关。 */
    public void toggleLight(boolean on) {
        lightOn = on;
    }

    /** 相机识别出 text 时的处理；见文件开头。 */
    public boolean deliverScanResult(final String text) {
        if (!resumed || !decoding || text == null) {
            return false;
        }
        decoding = false;
        final Result result = new Result(text, text.getBytes(Charset.forName("UTF-8")), null, BarcodeFormat.QR_CODE);
        final ParsedResult parsed = ResultParser.parseResult(result);
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                Bitmap thumbnail = null;
                if (showResThumbnail) {
                    thumbnail = new QREncode.Builder(getContext()).setContents(text).build().encodeAsBitmap();
                }
                if (listener != null) {
                    listener.onScannerCompletion(result, parsed, thumbnail);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            mainHandler.post(deliver);
        }
        return true;
    }

    public void setMediaResId(int resId) {
        mediaResId = resId;
    }

    public void setDrawText(String text, boolean isBottom) {
        drawText = text == null ? "" : text;
        drawTextBelow = isBottom;
        invalidate();
    }

    public void setDrawTextColor(int color) {
        drawTextColor = color;
        invalidate();
    }

    public void setScanMode(String mode) {
        scanMode = mode;
    }

    public void isShowResThumbnail(boolean show) {
        showResThumbnail = show;
    }

    public void isScanFullScreen(boolean fullScreen) {
        scanFullScreen = fullScreen;
        invalidate();
    }

    public void isHideLaserFrame(boolean hide) {
        hideLaserFrame = hide;
        invalidate();
    }

    public void setLaserLineResId(int resId) {
        laserLineResId = resId;
    }

    public void setLaserMoveSpeed(int speed) {
        laserMoveSpeed = speed;
    }

    public void setLaserFrameTopMargin(int px) {
        laserFrameTopMargin = px;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawColor(Color.BLACK);
        if (scanFullScreen || hideLaserFrame || w == 0 || h == 0) {
            return;
        }
        int side = Math.min(w, h) * 5 / 8;
        int left = (w - side) / 2;
        int top = laserFrameTopMargin >= 0 ? laserFrameTopMargin : (h - side) / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, top, left + side, top + side, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(drawTextColor);
        float textY = drawTextBelow ? top + side + paint.getTextSize() * 2 : top - paint.getTextSize();
        canvas.drawText(drawText, w / 2f, textY, paint);
    }
}
