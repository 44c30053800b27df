/*
 * Blurs a bitmap with a box filter. The pixels are read into an int array, averaged along rows and
 * then along columns, twice over, and written into an ARGB_8888 copy, so the source bitmap is left
 * as it was.
 */
package com.brataro.community.utils;

import android.graphics.Bitmap;

/**
 * 图片模糊（头像背景用）。
 */
public class FastBlurUtil {

    /**
     * 返回 source 模糊后的新图片（半径 radius 像素，横竖各做两遍均值模糊），source 不变。
     */
    public static Bitmap toBlur(Bitmap source, int radius) {
        if (source == null) {
            return null;
        }
        // The copy is mutable so that setPixels can write into it; a radius below 1 returns this
        // copy unblurred.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            // Each pass goes from pixels to temp by rows and then from temp back to pixels by
            // columns, so the final result is always in pixels.
            blurLine(pixels, temp, w, h, radius, true);
            blurLine(temp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 一个方向上的均值模糊：horizontal 时按行，否则按列。
     */
    private static void blurLine(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so n is smaller there; e.g. radius 2 at
                // index 0 averages 3 pixels. Each channel is averaged on its own with integer
                // division.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    a += (p >>> 24);
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
