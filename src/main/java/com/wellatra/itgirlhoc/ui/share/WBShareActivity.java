/*
 * Shares content to Weibo from a screen that sends one request and then closes. onCreate reads an
 * optional ShareArticleModel from the intent. Without one it shares the image file at
 * ShareMenu.sinaTempPath; with one it loads the article cover as a thumbnail and shares a web
 * page. Both paths end in sendMessage, which hands the request to the installed Weibo client or
 * sends it through the SDK's web route with stored OAuth credentials. The client's answer comes
 * back through onNewIntent or a recreated activity into onResponse, which shows a toast, posts a
 * SinaShareEvent on the app bus and finishes.
 */
package com.wellatra.itgirlhoc.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;
import com.squareup.otto.Subscribe;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.account.control.OAuthApiFactory;
import com.wellatra.itgirlhoc.ui.share.control.AccessTokenKeeper;
import com.wellatra.itgirlhoc.ui.share.event.SinaShareEvent;
import com.wellatra.itgirlhoc.ui.share.model.ShareArticleModel;

import garvirix.app.WMApplication;
import garvirix.app.state.AppFlag;
import garvirix.image.ImageLoader;
import garvirix.pop.ToastUtils;

public class WBShareActivity extends Activity implements IWeiboHandler.Response{
    /**
     * Intent extra key for the serialized ShareArticleModel; a missing extra leaves shareData
     * null, which selects the image share.
     */
    public static String KEY_DATA="key_data";
    private ShareArticleModel shareData;
    /** 微博分享接口实例 */
    private IWeiboShareAPI mWeiboShareAPI;
    /**
     * Share API level reported by the installed Weibo client, read once in onCreate.
     */
    public int SUPPORT_API;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy, so getEvent stops receiving
        // AppFlag events once the activity is gone.
        WMApplication.bus.register(this);
        Intent intent=getIntent();
        if(intent!=null){
            shareData= (ShareArticleModel) intent.getSerializableExtra(KEY_DATA);
        }
        // 创建微博分享接口实例
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");

        // 获取微博客户端支持的SDK版本
        SUPPORT_API = mWeiboShareAPI.getWeiboAppSupportAPI();

        // 注册第三方应用到微博客户端中
        mWeiboShareAPI.registerApp();
        // A non-null saved state means the activity was recreated while a share was in flight, so
        // it only passes the client's result on to onResponse and does not send a second request.
        if (savedInstanceState != null) {
            mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
        }
        else if(shareData==null)
            testShareImage(ShareMenu.sinaTempPath);
        else
            testShareLink();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WMApplication.bus.unregister(this);
    }

    /**
     * Closes the share screen whenever an enabled AppFlag is posted on the app bus; disabled flags
     * are ignored.
     */
    @Subscribe
    public void getEvent(AppFlag flag){
        if(flag.enabled){
            if(!isFinishing()){
                finish();
            }
        }
    }


    /**
     * Decodes the whole file at imagePath into a bitmap, wraps it in an ImageObject and sends it
     * as a single-media message.
     */
    public void testShareImage(String imagePath){
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(BitmapFactory.decodeFile(imagePath));
        shareImage(imageObject);
    }

    /**
     * Needs shareData with extraInfos.article and its cover image set. The cover is requested at
     * 120x120, and the target below builds the page object once the bitmap is delivered.
     */
    public void testShareLink() {
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                WebpageObject mediaObject = new WebpageObject();

                // 生成一个实例的唯一标识
                mediaObject.identify = Utility.generateGUID();
                mediaObject.title = shareData.extraInfos.article.title;
                mediaObject.description = shareData.extraInfos.article.desc;

                // A usable bitmap is shrunk step by step until it fits the size limit; if no
                // bitmap arrived or it was already recycled, the bundled share_thumb drawable is
                // used.
                if (resource != null&&!resource.isRecycled()) {
                    Bitmap b=resource;
                    int i=120;
                    // Example: the first pass makes a 120x120 copy. If its byte count is over
                    // 31000, the next pass tries 110x110, then 100x100, and so on, each time
                    // scaling from the original resource.
                    do {
                        b = Bitmap.createScaledBitmap(resource, i, i, true);
                        i = i - 10;
                    } while (b.getByteCount()> 31 * 1000);//图片大于31 KB时继续缩小
                    resource.recycle();
                    mediaObject.setThumbImage(b);
                    b.recycle();
                }else{
                    mediaObject.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.share_thumb));
                }
                mediaObject.actionUrl = shareData.extraInfos.url;
                mediaObject.defaultText = "from itgirl";
                shareWebpage(mediaObject);
            }
        };
        ImageLoader.with(this).loadBitmapThumbnail(shareData.extraInfos.article.docCoverImage.url,target,120,120);
    }


    /**
     * shareImage and shareWebpage both just send one media object through sendMessage.
     */
    private void shareImage(ImageObject imageObject){
        sendMessage(imageObject);
    }

    private void shareWebpage(WebpageObject webpageObject){
        sendMessage(webpageObject);
    }
    /**
     * Same client-or-web routing as sendMessage, but for a message carrying several media objects
     * in a SendMultiMessageToWeiboRequest.
     */
    private void sendMultiMessage(WeiboMultiMessage weiboMultiMessage) {

        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMultiMessage;
        // Without a usable client, the request goes through the SDK overload taking authInfo and
        // a token, which shares through the web.
        if(checkInstallation()) {
            // 3. 发送请求消息到微博，唤起微博分享界面
            mWeiboShareAPI.sendRequest(this,request);
        }
        else {
            // Web route: the app's auth info plus any token saved earlier by weiboAuthListener.
            // With no stored token an empty string is passed, and the sign-in result comes back
            // through the listener.
            AuthInfo authInfo = OAuthApiFactory.getSinaApi(this);
            Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(getApplicationContext());
            String token = "";
            if (accessToken != null) {
                token = accessToken.getToken();
            }
            mWeiboShareAPI.sendRequest(this, request, authInfo, token, weiboAuthListener);
        }
    }
    /**
     * Wraps one media object in a WeiboMessage and sends it, choosing between the client and web
     * routes in the same way as sendMultiMessage.
     */
    private void sendMessage(BaseMediaObject mediaObject) {

        // 1. 初始化微博的分享消息
        WeiboMessage weiboMessage = new WeiboMessage();
        weiboMessage.mediaObject=mediaObject;

        // 2. 初始化从第三方到微博的消息请求
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        if(checkInstallation()) {
            // 3. 发送请求消息到微博，唤起微博分享界面
            mWeiboShareAPI.sendRequest(this,request);
        }
        else {
            AuthInfo authInfo = OAuthApiFactory.getSinaApi(this);
            Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(getApplicationContext());
            String token = "";
            if (accessToken != null) {
                token = accessToken.getToken();
            }
            mWeiboShareAPI.sendRequest(this, request, authInfo, token, weiboAuthListener);
        }
    }
    /**
     * 检测微博客户端是否安装且支持分享接口
     *
     * @return 微博客户端未安装或不支持时返回false，否则返回true
     */
    private boolean checkInstallation() {
        // Returns true only when the client is installed and supports the share API. Otherwise the
        // caller shares through the web, and the page stays open for that answer.
        boolean flag=false;
        if (mWeiboShareAPI.isWeiboAppInstalled()) {
            flag=mWeiboShareAPI.isWeiboAppSupportAPI();
        }
        return flag;
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 从当前应用唤起微博并进行分享后，返回到当前应用时，需要在此处调用该函数
        // 来接收微博客户端返回的数据；执行成功，返回 true，并调用
        // {@link IWeiboHandler.Response#onResponse(BaseResponse)}；失败返回 false，不调用上述回调
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }
    /**
     * Receives the result of the web sign-in started by the fallback sendRequest; only a
     * successful sign-in has an effect.
     */
    private WeiboAuthListener weiboAuthListener=new WeiboAuthListener() {
        @Override
        public void onWeiboException(WeiboException e) {

        }

        @Override
        public void onComplete(Bundle values) {
            // The parsed token is saved, so later web shares read it through
            // AccessTokenKeeper.readAccessToken.
            Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
            AccessTokenKeeper.writeAccessToken(WBShareActivity.this.getApplicationContext(), accessToken);
        }

        @Override
        public void onCancel() {

        }
    };
    // IWeiboHandler.Response 成功、失败、取消的回调

    @Override
    public void onResponse(BaseResponse baseResp) {
        // errCode 0 means success, 1 means cancel, and 2 or any other code means failure. The
        // event carries the raw code and a flag that is true only for 0.
        if (baseResp != null) {
            String msg;
            switch (baseResp.errCode) {
                case 0:
                    msg = getResources().getString(R.string.share_success);
                    break;
                case 1:
                    msg = getResources().getString(R.string.cancel_share);
                    break;
                case 2:
                    msg = getResources().getString(R.string.share_failed);
                    break;
                default:
                    msg = getResources().getString(R.string.share_failed);
                    break;

            }
            ToastUtils.showToast(msg);
            WMApplication.bus.post(new SinaShareEvent(baseResp.errCode,baseResp.errCode==0));
        }
        // The screen finishes even when baseResp is null, so every handled response ends the share
        // activity.
        if(!isFinishing()){
            finish();
        }
    }
}
