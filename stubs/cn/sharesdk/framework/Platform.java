// Stand-in for ShareSDK's platform (cn.sharesdk.framework.Platform), written from the app's calls.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

/**
 * 第三方登录与分享是外部服务，这里不接入：authorize()、showUser()、share() 都在主线程上以
 * onError(平台, 动作, Throwable("not authorised")) 回答监听器；isAuthValid() 总为 false。
 * isClientValid() 看手机上是否装了该平台的客户端。
 */
public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private final Context context;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    /** 该平台客户端的包名。 */
    protected abstract String getClientPackage();

    public Context getContext() {
        return context;
    }

    public boolean isClientValid() {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * The SSO choice is ignored here, since no login ever happens.
     */
    public void SSOSetting(boolean disable) {
    }

    /**
     * Always false in this stub, so every account looks unauthorized; the real platform returns
     * true once a login has succeeded.
     */
    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    /**
     * Every field of the returned record is an empty string, because nothing is ever authorized
     * here.
     */
    public PlatformDb getDb() {
        return db;
    }

    /**
     * Never opens a login page: the listener always gets onError with "not authorised", where the
     * real platform would log in and call onComplete.
     */
    public void authorize() {
        answerNotAuthorised(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        answerNotAuthorised(ACTION_USER_INFOR);
    }

    /**
     * Nothing is sent; the listener gets onError instead of the real platform's share flow and
     * onComplete.
     */
    public void share(ShareParams params) {
        answerNotAuthorised(ACTION_SHARE);
    }

    private void answerNotAuthorised(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, action, new Throwable("not authorised"));
            }
        });
    }

    /** 分享内容。 */
    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String imageUrl;
        private String imagePath;
        private String url;
        private String site;
        private String siteUrl;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
