/*
 * A bottom share panel whose four buttons all route through onClick. Three of them pick a platform
 * name and hand it to share, which dismisses the panel, builds webpage share params from the
 * fields stored by setShareData, and starts the share with the caller's PlatformActionListener.
 * The cancel button only dismisses the panel and reports no(). setShareData should run before a
 * platform button is tapped, because share reads the fields at click time.
 */
package com.brataro.community.utils.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brataro.community.R;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 底部分享面板：微信好友、朋友圈、QQ。分享结果交给传入的 PlatformActionListener。
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * ok()：选了一个平台并已发起分享；no()：点了取消。
     */
    public interface ShapePopupLisenter {
        /**
         * Fires after any platform button, including when the platform lookup returned null and
         * nothing was shared.
         */
        void ok();

        void no();
    }

    /**
     * Receives the SDK's share results; it is handed straight to whichever platform is chosen.
     */
    private final PlatformActionListener platformActionListener;
    private final ShapePopupLisenter lisenter;

    /**
     * Held until a click; all four stay null if setShareData is never called.
     */
    private String url;
    private String title;
    private String text;
    private String imageUrl;

    public SharePopupWindow(Context context, PlatformActionListener platformActionListener, ShapePopupLisenter lisenter) {
        super(context);
        this.platformActionListener = platformActionListener;
        this.lisenter = lisenter;
        // initSDK runs here, before any platform lookup in share.
        ShareSDK.initSDK(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_share, null);
        view.findViewById(R.id.share_wechat).setOnClickListener(this);
        view.findViewById(R.id.share_moments).setOnClickListener(this);
        view.findViewById(R.id.share_qq).setOnClickListener(this);
        view.findViewById(R.id.share_cancel).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with the background drawable, focusable and outside-touchable let an outside
        // tap or a back press close the panel.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.AnimBottom);
    }

    /**
     * 要分享的链接、标题、文字和图片地址（可为空串）。
     */
    public void setShareData(String url, String title, String text, String imageUrl) {
        this.url = url;
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share_wechat) {
            share(Wechat.NAME);
        } else if (id == R.id.share_moments) {
            share(WechatMoments.NAME);
        } else if (id == R.id.share_qq) {
            share(QQ.NAME);
        } else if (id == R.id.share_cancel) {
            dismiss();
            if (lisenter != null) {
                lisenter.no();
            }
        }
    }

    private void share(String name) {
        // Dismisses first, so the panel closes even when the platform lookup returns null.
        dismiss();
        Platform platform = ShareSDK.getPlatform(name);
        if (platform != null) {
            Platform.ShareParams sp = new Platform.ShareParams();
            // Every platform receives the same webpage-type params built from the stored fields.
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title);
            // 文字为空时用标题
            sp.setText(TextUtils.isEmpty(text) ? title : text);
            sp.setUrl(url);
            // A null or empty image URL is left unset rather than passed through.
            if (!TextUtils.isEmpty(imageUrl)) {
                sp.setImageUrl(imageUrl);
            }
            platform.setPlatformActionListener(platformActionListener);
            platform.share(sp);
        }
        // ok() runs as soon as share() has been started; the actual outcome arrives later through
        // platformActionListener.
        if (lisenter != null) {
            lisenter.ok();
        }
    }
}
