// Stand-in for the mylhyl zxing scanner's QR encoder (com.mylhyl.zxing.scanner.encode.QREncode), written from the app's calls.
package com.mylhyl.zxing.scanner.encode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码图片（zxing core 的 QRCodeWriter）：边长为屏幕短边的 7/8，码点为 setColor 的颜色，
 * 底为白色，setMargin 为白边的模块数。有 logo 时用最高纠错级别，并把 logo 缩放到边长的 1/5 画在中间。
 * 内容按 setContents 原样编码（UTF-8）。内容为空或编码失败时返回 null。
 */
public class QREncode {

    private final String contents;
    private final int color;
    private final int margin;
    private final Bitmap logo;
    private final int size;

    private QREncode(Builder builder) {
        contents = builder.contents;
        color = builder.color;
        margin = builder.margin;
        logo = builder.logo;
        DisplayMetrics dm = builder.context.getResources().getDisplayMetrics();
        int smaller = Math.min(dm.widthPixels, dm.heightPixels);
        size = Math.max(100, smaller * 7 / 8);
    }

    public Bitmap encodeAsBitmap() {
        if (contents == null || contents.isEmpty()) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, margin);
        hints.put(EncodeHintType.ERROR_CORRECTION, logo != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? color : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            int logoSide = Math.min(width, height) / 5;
            float scale = Math.min(logoSide / (float) logo.getWidth(), logoSide / (float) logo.getHeight());
            int lw = Math.round(logo.getWidth() * scale);
            int lh = Math.round(logo.getHeight() * scale);
            int l = (width - lw) / 2;
            int t = (height - lh) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(l, t, l + lw, t + lh), null);
        }
        return bitmap;
    }

    public static class Builder {
        private final Context context;
        private String contents;
        private int color = Color.BLACK;
        private int margin = 4;
        private Bitmap logo;
        private ParsedResultType parsedResultType = ParsedResultType.TEXT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        /** 内容类型，只记下；内容总是原样编码。 */
        public Builder setParsedResultType(ParsedResultType type) {
            this.parsedResultType = type;
            return this;
        }

        public Builder setContents(String contents) {
            this.contents = contents;
            return this;
        }

        public Builder setLogoBitmap(Bitmap logo) {
            this.logo = logo;
            return this;
        }

        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public QREncode build() {
            return new QREncode(this);
        }
    }
}
