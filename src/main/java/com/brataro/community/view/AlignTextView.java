/*
 * Draws the text given to setAlingText one character at a time, spreading the leftover width
 * evenly between characters so the first sits at the left padding and the last ends at the right
 * padding. When alignText is null, shorter than two characters, or already as wide as the
 * available space, normal TextView drawing is used instead.
 */
package com.brataro.community.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 两端对齐的短标签：setAlingText 设置的文字按字均匀铺满控件宽度
 */
public class AlignTextView extends TextView {

    private String alignText;

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAlingText(String text) {
        alignText = text;
        setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Two characters are the minimum because the gap divides by count - 1.
        if (TextUtils.isEmpty(alignText) || alignText.length() < 2) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int count = alignText.length();
        float[] widths = new float[count];
        paint.getTextWidths(alignText, widths);
        float total = 0;
        for (float width : widths) {
            total += width;
        }
        // Text that does not fit keeps the standard drawing, which may wrap or clip it.
        if (available <= total) {
            super.onDraw(canvas);
            return;
        }
        // Splits the leftover width over count - 1 gaps; for example, 4 characters of 20px each in
        // 200px gives (200 - 80) / 3 = 40px between characters.
        float gap = (available - total) / (count - 1);
        float x = getCompoundPaddingLeft();
        float y = getBaseline();
        for (int i = 0; i < count; i++) {
            // Each character is drawn at x, then x advances by its measured width plus the gap.
            canvas.drawText(alignText, i, i + 1, x, y, paint);
            x += widths[i] + gap;
        }
    }
}
