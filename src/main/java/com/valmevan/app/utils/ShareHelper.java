package com.valmevan.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.valmevan.app.R;
import com.valmevan.app.broker.ShareContent;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.ui.housingdetails.SelectContactBrokerActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.view.CustomDialog;

/**
 * 分享：一个共用实例。页面先设好分享内容（房源页还有房源卡片），再打开分享面板，
 * 选中的平台通过 ShareSDK 分享，成功后回调 callback。
 */
public class ShareHelper {

    private static ShareHelper instance;

    private ShareContent shareContent;
    private ParamHouse paramHouse;
    /** Read when a share completes (ShareListener), so it may be set after the panel opens. */
    OnValueChangedListener callback;
    /** The "app not installed" notice; ConfirmClickListener dismisses it. */
    CustomDialog dialog;

    public interface OnValueChangedListener {
        void onValueChanged(String value);
    }

    public static synchronized ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    public void setShareContent(ShareContent shareContent) {
        this.shareContent = shareContent;
    }

    public void setParamHouse(ParamHouse paramHouse) {
        this.paramHouse = paramHouse;
    }

    public void setShareCallback(OnValueChangedListener callback) {
        this.callback = callback;
    }

    /**
     * Opens the share panel: WeChat, WeChat Moments, QQ, Weibo and, unless hideBroker, sending the
     * house card (paramHouse) to a broker, which needs a login first: without one, login opens
     * with request code 2101 and the page sends the card when it returns.
     */
    public void showShareDialog(Activity activity, boolean isLoggedIn, boolean hideBroker) {
        if (shareContent == null) {
            return;
        }
        String[] items = hideBroker
                ? new String[]{"微信好友", "微信朋友圈", "QQ", "新浪微博"}
                : new String[]{"微信好友", "微信朋友圈", "QQ", "新浪微博", "发送给经纪人"};
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(items, (d, which) -> shareTo(activity, which, isLoggedIn))
                .setNegativeButton("取消", null)
                .show();
    }

    /** Shares the content to one target: 0 WeChat, 1 WeChat Moments, 2 QQ, 3 Weibo, else a broker. */
    public void shareTo(Activity activity, int which, boolean isLoggedIn) {
        switch (which) {
            case 0:
            case 1:
                shareToWechat(activity, which == 1);
                break;
            case 2:
                share(QQ.NAME, null);
                break;
            case 3:
                share(SinaWeibo.NAME, null);
                break;
            default:
                sendToBroker(activity, isLoggedIn);
                break;
        }
    }

    /**
     * WeChat needs its app and a thumbnail: the content's bitmap, else its image loaded (the
     * default share picture when that fails), else none.
     */
    private void shareToWechat(Activity activity, boolean isRound) {
        if (!AppUtils.isWeChatInstalled(activity)) {
            dialog = new CustomDialog(activity, R.layout.dialog_layout_clearcach);
            dialog.setCallback(new DownloadTipDialogListener(this, "微信"));
            dialog.show();
        } else if (shareContent.getBitmap() != null) {
            shareWechat(shareContent.getBitmap(), isRound);
        } else if (!TextUtils.isEmpty(shareContent.getImageurl())) {
            Glide.with(activity).load(shareContent.getImageurl()).asBitmap()
                    .error(R.mipmap.share_web_default)
                    .into(new ImageLoadTarget(this, isRound));
        } else {
            shareWechat(null, isRound);
        }
    }

    /**
     * @param isRound true shares to WeChat Moments (the friends' circle), false to a WeChat chat
     */
    void shareWechat(Bitmap thumb, boolean isRound) {
        share(isRound ? WechatMoments.NAME : Wechat.NAME, thumb);
    }

    private void share(String platformName, Bitmap thumb) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(shareContent.getTitle());
        params.setText(shareContent.getMcontent());
        params.setUrl(shareContent.getTitleUrl());
        params.setImageUrl(shareContent.getImageurl());
        params.setImageData(thumb);
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new ShareListener(this));
        platform.share(params);
    }

    private void sendToBroker(Activity activity, boolean isLoggedIn) {
        if (isLoggedIn) {
            Intent intent = new Intent(activity, SelectContactBrokerActivity.class);
            intent.putExtra("bean", paramHouse);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.open_activity_up, R.anim.open_activity_down);
        } else {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), Constants.ITEM_2101);
        }
    }

    static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
