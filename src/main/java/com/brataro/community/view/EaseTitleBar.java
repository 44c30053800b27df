/*
 * A title bar whose child views are all built in init. A RelativeLayout holds a left back-arrow
 * area, a centered single-line title, and two right-aligned children, a framed image and a text,
 * which share the same right edge. The arrow area and both right children start GONE; public
 * setters fill them in and make them visible. onMeasure forces a fixed height when the parent does
 * not pin one. All sizes go through dp(), which rounds density-scaled values to whole pixels.
 */
package com.brataro.community.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brataro.community.R;

/**
 * 标题栏：左侧返回箭头、居中标题、右侧文字或图片。子视图全部在代码里创建，不需要布局文件。
 * 返回箭头和右侧图片区默认隐藏，分别由 leftBack 和 setRightImageResource 打开。
 */
public class EaseTitleBar extends RelativeLayout {

    /**
     * A clickable container around the arrow. With 12dp padding on each side of the 20dp arrow,
     * the touch target is 44dp wide.
     */
    private FrameLayout leftLayout;
    private TextView titleView;
    private FrameLayout rightLayout;
    private ImageView rightImage;
    private TextView rightText;

    public EaseTitleBar(Context context) {
        // The constructors chain together, so every path reaches init exactly once.
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // 布局里没有给背景时使用主题蓝色
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }

        leftLayout = new FrameLayout(context);
        leftLayout.setPadding(dp(12), 0, dp(12), 0);
        ArrowView arrow = new ArrowView(context);
        leftLayout.addView(arrow, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.CENTER));
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        // Hidden until leftBack is called.
        leftLayout.setVisibility(GONE);
        addView(leftLayout, leftParams);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        // Caps the title at the screen width minus 160dp, leaving room for the side areas; for
        // example, 1080px at density 3.0 gives 1080 - 480 = 600px.
        titleView.setMaxWidth(getResources().getDisplayMetrics().widthPixels - dp(160));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centered on the whole bar rather than between the side areas, so it stays in the middle
        // whichever side items are shown.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightLayout = new FrameLayout(context);
        rightLayout.setPadding(dp(12), 0, dp(12), 0);
        rightImage = new ImageView(context);
        rightImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightLayout.addView(rightImage, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        // Hidden until setRightImageResource is called.
        rightLayout.setVisibility(GONE);
        addView(rightLayout, rightParams);

        rightText = new TextView(context);
        rightText.setTextColor(Color.WHITE);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setSingleLine(true);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(dp(12), 0, dp(12), 0);
        LayoutParams rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Aligned to the same right edge as rightLayout, so the two occupy one slot.
        rightTextParams.addRule(ALIGN_PARENT_RIGHT);
        rightTextParams.addRule(CENTER_VERTICAL);
        rightText.setVisibility(GONE);
        addView(rightText, rightTextParams);
    }

    /**
     * 布局没有给出确定高度时内容区固定为 48dp
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Padding is added on top of the 48dp content height; for example, at density 2.0 with
            // 10px top and bottom padding the bar measures 96 + 20 = 116px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48) + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 显示左侧返回箭头，点击关闭该 Activity
     */
    public void leftBack(final Activity activity) {
        // The click listener goes on the padded container, so a tap anywhere in the 44dp-wide area
        // finishes the Activity.
        leftLayout.setVisibility(VISIBLE);
        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setRightText(String text) {
        rightText.setText(text);
        // Null or empty text hides the view again, so this setter also removes the right text.
        rightText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * @param colorRes 颜色资源 id，例如 R.color.white
     */
    public void setRightTextColor(int colorRes) {
        rightText.setTextColor(getResources().getColor(colorRes));
    }

    public void setRightTextClickListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
        // Setting any image also makes the image area visible.
        rightLayout.setVisibility(VISIBLE);
    }

    /**
     * 点击时传入的 View 是右侧图片区本身，可用作弹窗锚点
     */
    public void setRightLayoutClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    private int dp(float value) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; for example,
        // 12dp at density 2.625 gives 31.5 + 0.5 = 32px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 白色返回箭头
     */
    private static class ArrowView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        ArrowView(Context context) {
            super(context);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            // Stroke width is 2.5dp converted to pixels.
            paint.setStrokeWidth(2.5f * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            // The path is rebuilt from the current size on each draw.
            path.reset();
            // A left-pointing chevron running from the upper right (65%, 15%) to the middle left
            // (30%, 50%) and back to the lower right (65%, 85%), so it scales with its box.
            path.moveTo(w * 0.65f, h * 0.15f);
            path.lineTo(w * 0.3f, h * 0.5f);
            path.lineTo(w * 0.65f, h * 0.85f);
            canvas.drawPath(path, paint);
        }
    }
}
