/*
 * Bottom dialog that offers WeChat friend, WeChat Moments, QQ Zone and Weibo sharing, plus an
 * optional row of extra actions. Before showing it, the caller supplies journal, article or
 * app-promotion entries. On a tap, the code picks the entry whose shareType equals the tapped
 * ShareType's ordinal. It then either shares a link, or gets a bitmap and hands it to
 * doShareAction, which sends it to the platform SDK or share activity. That bitmap is either
 * loaded directly or made by filling a layout with a cover, portrait and QR code and capturing it.
 * Between onCreate and onDestroy the fragment is registered on the application bus, so it receives
 * share-result events and AppFlag. The loading dialog it opens is closed on image failure, when
 * the fragment is unhidden, or on AppFlag.
 */
package com.wellatra.itgirlhoc.ui.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.squareup.otto.Subscribe;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.MenuShareBinding;
import com.wellatra.itgirlhoc.ui.account.control.OAuthApiFactory;
import com.wellatra.itgirlhoc.ui.share.event.SinaShareEvent;
import com.wellatra.itgirlhoc.ui.share.event.WechatShareEvent;
import com.wellatra.itgirlhoc.ui.share.model.ActionType;
import com.wellatra.itgirlhoc.ui.share.model.AppShareModel;
import com.wellatra.itgirlhoc.ui.share.model.ShareArticleModel;
import com.wellatra.itgirlhoc.ui.share.model.ShareJournelModel;
import com.wellatra.itgirlhoc.ui.share.view.ShareDiscussLayout;
import com.wellatra.itgirlhoc.ui.share.view.ShareJournelLayout;
import com.wellatra.itgirlhoc.ui.share.view.ShareLiveLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import garvirix.app.WMApplication;
import garvirix.app.state.AppFlag;
import garvirix.image.ImageLoader;
import garvirix.pop.LoadingDialog;
import garvirix.pop.ToastUtils;
import garvirix.util.QrCodeGenerator;
import garvirix.util.ScreenUtil;
import garvirix.util.StoragePaths;
import garvirix.util.ViewBitmapUtils;

public class ShareMenu extends DialogFragment implements View.OnClickListener {
    /**
     * Static paths of the JPEG files written before image shares. They are recomputed in every
     * onCreate, so they stay null until a ShareMenu has been created.
     */
    public static String sinaTempPath;//微博分享
    public static String qqTempPath;//qq分享
    private MenuShareBinding mBinding;
    OnShareSelectListener listener;
    private Tencent mTencent = null;
    private IWXAPI iwxapi = null;
    private Activity activity;
    private LoadingDialog loadingDialog;
    private ImageLoader loadImageListener;
    /**
     * Article entries take priority over appShareList in actionAppShare: when this list is
     * non-null, the app-promotion list is never consulted.
     */
    private List<ShareArticleModel> discussShareList;//文章、播主帖、直播走这个
    private List<AppShareModel> appShareList;//app宣传走这个
    private List<ShareJournelModel> journelShareList;//期刊分享走这个

    /**
     * Read only in onCreateView, so setShowActions must be called before the view is created for
     * the action row to appear.
     */
    private boolean isShowActions=false;
    private OnActionClickListener onActionClickListener;

    public void setShowActions(boolean isShowActions,OnActionClickListener onActionClickListener) {
        this.isShowActions = isShowActions;
        this.onActionClickListener=onActionClickListener;
    }

    public ImageLoader getLoadImageListener() {
        return loadImageListener;
    }

    public void setLoadImageListener(ImageLoader loadImageListener) {
        this.loadImageListener = loadImageListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be balanced by the unregister in onDestroy; while registered, the @Subscribe
        // getEvent methods receive bus events.
        WMApplication.bus.register(this);

        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
        setCancelable(true);
        // The storage root is concatenated directly with the file name, so any path separator must
        // already end the root string.
        sinaTempPath = StoragePaths.getStorageRoot().concat("s.jpg");
        qqTempPath = StoragePaths.getStorageRoot().concat("q.jpg");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent and then bound, so the binding wraps this exact
        // view instance.
        View view = inflater.inflate(R.layout.menu_share, null);
        mBinding= DataBindingUtil.bind(view);
        // The share methods use this activity for SDK calls and view construction, so no share can
        // start before onCreateView has run.
        activity = getActivity();



        // WeChat options get a click handler only when the app is installed; otherwise they are
        // hidden, so onClick never sees them.
        if (OAuthApiFactory.isMobile_WeiXinExist(activity)) {
            mBinding.wechatLayout.setOnClickListener(this);
            mBinding.momentLayout.setOnClickListener(this);
        } else {
            mBinding.wechatLayout.setVisibility(View.GONE);
            mBinding.momentLayout.setVisibility(View.GONE);
        }
        if (OAuthApiFactory.isMobile_QQExist(activity)) {
            mBinding.qqZoneLayout.setOnClickListener(this);
        } else {
            mBinding.qqZoneLayout.setVisibility(View.GONE);
        }
        // Weibo is always offered, with no install check.
        mBinding.sinaLayout.setOnClickListener(this);
        // The extra actions (look media, copy, refresh, report) are wired only when enabled;
        // hidden views never receive clicks.
        if(isShowActions){
            mBinding.actionsScroll.setVisibility(View.VISIBLE);
            mBinding.lookMediaLayout.setOnClickListener(this);
            mBinding.copyLayout.setOnClickListener(this);
            mBinding.refreshLayout.setOnClickListener(this);
            mBinding.reportLayout.setOnClickListener(this);
        }else {
            mBinding.actionsScroll.setVisibility(View.GONE);
        }

        mBinding.cancelButton.setOnClickListener(this);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window is set to full screen width and wrap-content height, pinned to the bottom
        // edge.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        int screenWidth = ScreenUtil.getScreenWidth();
        window.setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM | Gravity.CENTER;
        // Clears only the dim-behind bit, so the content under the sheet is not darkened while
        // other window flags stay as they were.
        wl.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wl);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        WMApplication.bus.unregister(this);
    }

    public void setAppShareList(List<AppShareModel> appShareList) {
        this.appShareList = appShareList;
    }

    public void setListener(OnShareSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Journal and article data are mutually exclusive: each setter clears the other list, but
     * neither clears appShareList.
     */
    public void setJournalData(List<ShareJournelModel> list) {
        journelShareList = list;
        discussShareList = null;
    }

    public void setArticleData(List<ShareArticleModel> list) {
        journelShareList = null;
        discussShareList = list;
    }

    @Override
    public void onClick(View v) {
        // Share cases start the share and report the platform's URL but leave the dialog open.
        // Every other case reports its action where relevant and dismisses the dialog.
        int id = v.getId();
        switch (id) {
            case R.id.llMoment:
                actionAppShare(ShareType.Momont);
                if(onActionClickListener!=null)
                    onActionClickListener.onActionClick(ActionType.Momont,getUrlForPlatform(ShareType.Momont));
                break;
            case R.id.llWechat:
                actionAppShare(ShareType.Wechat);
                if(onActionClickListener!=null)
                    onActionClickListener.onActionClick(ActionType.Wechat,getUrlForPlatform(ShareType.Wechat));
                break;
            case R.id.llQQzone:
                actionAppShare(ShareType.QQZone);
                if(onActionClickListener!=null)
                    onActionClickListener.onActionClick(ActionType.QQZone,getUrlForPlatform(ShareType.QQZone));
                break;
            case R.id.llSina:
                actionAppShare(ShareType.Sina);
                if(onActionClickListener!=null)
                    onActionClickListener.onActionClick(ActionType.Sina,getUrlForPlatform(ShareType.Sina));
                break;
            case R.id.llRefresh:
                if(onActionClickListener!=null)
                    onActionClickListener.onActionClick(ActionType.Refresh,null);
                dismiss();
                break;
            case R.id.llLookMedia:
                if(onActionClickListener!=null)
                    onActionClickListener.onActionClick(ActionType.Look_Media,null);
                dismiss();
                break;
            case R.id.llCopy:
                // Copy prefers the WeChat entry's URL. For example, with article entries of
                // shareType 2 and 3 only, no entry has ordinal 1, so the URL of the first entry is
                // used instead.
                String url=getUrlForPlatform(ShareType.Wechat);
                if(discussShareList!=null&&discussShareList.size()>0&&url==null){
                    url=discussShareList.get(0).extraInfos.url;
                }
                if(onActionClickListener!=null)
                    onActionClickListener.onActionClick(ActionType.Copy,url);
                dismiss();
                break;
            case R.id.llReport:
                if(onActionClickListener!=null)
                    onActionClickListener.onActionClick(ActionType.Report,null);
                dismiss();
                break;
            case R.id.btnCancel:
                dismiss();
                break;
            default:
                dismiss();
                break;
        }
    }

    /**
     * Linear search of the article entries only, comparing each entry's shareType with the enum
     * ordinal; for example, QQZone (ordinal 3) matches an entry with shareType 3. Returns null
     * when there are no article entries or no match.
     */
    private String getUrlForPlatform(ShareType shareType){
        if (discussShareList != null && discussShareList.size() > 0) {
            for (int i = 0; i < discussShareList.size(); i++) {
                ShareArticleModel model = discussShareList.get(i);
                if (model.shareType == shareType.ordinal()) {
                    return model.extraInfos.url;
                }
            }
        }
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Closes any loading dialog left open once the fragment becomes visible again.
        super.onHiddenChanged(hidden);

        if (!hidden)
            dismissLoadingDialog();
    }

    /**
     * @param shareType 1.微信，2.朋友圈，3.qq空间，4.新浪微博
     */
    private void actionAppShare(final ShareType shareType) {
        if (listener != null)
            listener.onSelect(shareType);
        showLoadingDialog();
        // The journal branch does not return, so control continues to the article and
        // app-promotion checks afterwards.
        if (journelShareList != null) {
            ShareJournelModel data = null;
            for (ShareJournelModel model : journelShareList) {
                if (model.shareType == shareType.ordinal()) {
                    data = model;
                    break;
                }
            }
            if (data != null)
                doJointJournelShare(data, shareType);
        }
        if (discussShareList != null) {
            ShareArticleModel data = null;
            for (ShareArticleModel model : discussShareList) {
                if (model.shareType == shareType.ordinal()) {
                    data = model;
                    break;
                }
            }
            if (data == null)
                return;
            // Content type 0 shares a link. Any other value builds an image: originType 1 uses the
            // live layout, and every other origin uses the discussion layout.
            if (data.shareContentType == 0) {//分享链接地址
                doLinkShare(data, shareType);
            } else {//分享image
                if (data.extraInfos.article.getOriginType().intValue() == 1) {
                    doJointLiveShare(data, shareType);
                } else {
                    doJointDiscussShare(data, shareType);
                }
            }
            return;
        }
        if (appShareList != null) {
            AppShareModel data = null;
            for (AppShareModel model : appShareList) {
                if (model.shareType == shareType.ordinal()) {
                    data = model;
                    break;
                }
            }
            if (data == null)
                return;
            String imgUrl = data.extraInfos.shareImage.url;
            // The loaded promotion image goes straight to doShareAction. If no image loader was
            // set, nothing is sent and the loading dialog stays open.
            SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    doShareAction(shareType, resource);
                }
            };
            if (loadImageListener != null)
                loadImageListener.loadBitmapThumbnail(imgUrl, target, 720, 0);
        }
    }

    private void doShareAction(ShareType shareType, Bitmap resource) {
        // A null bitmap, for example a failed view capture, ends the share with a toast and closes
        // the loading dialog. Default and QQ have no case, so they send nothing.
        if (resource == null) {
            ToastUtils.showToast("图片生成失败，请重试");
            dismissLoadingDialog();
            return;
        }
        switch (shareType) {
            case Wechat:
                shareImageToWechat(false, resource);
                break;
            case Momont:
                shareImageToWechat(true, resource);
                break;
            case QQZone:
                shareImageToQzone(resource);
                break;
            case Sina:
                shareImageToWeibo(resource);
                break;
        }
    }

    private void shareImageToQzone(Bitmap resource) {
        // Overwrites the temp file with a full-quality JPEG. A write failure is only logged, and
        // the share still proceeds with that path.
        File shareTemp = new File(qqTempPath);
        try {
            shareTemp.createNewFile();
            FileOutputStream fos = new FileOutputStream(shareTemp);
            resource.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The QQ API is fetched again on every image share, unlike shareLinkToQzone, which reuses
        // an existing instance.
        mTencent = OAuthApiFactory.getQQApi(activity);
        final Bundle params = new Bundle();
        params.putString("imageLocalUrl", qqTempPath);
        params.putString("appName", "itgirl");
        params.putInt("req_type", 5);
        params.putInt("cflag", 1);
        // Posting through a main-looper Handler makes shareToQQ run on the main thread even when
        // this method is reached from an image-load callback. The message code only matches the
        // check below.
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 111) {
                    if (mTencent != null)
                        mTencent.shareToQQ(activity, params, qqShareListener);
                }
            }
        }.sendEmptyMessage(111);
    }

    private void shareLinkToQzone(ShareArticleModel shareOb) {
        if (mTencent == null)
            mTencent = OAuthApiFactory.getQQApi(activity);

        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareOb.extraInfos.article.title);
        params.putString("summary", shareOb.extraInfos.article.desc);
        params.putString("targetUrl", shareOb.extraInfos.url);
        // A cover image is attached only when its URL does not start with "drawable"; otherwise
        // the share goes out without an image list.
        if (!shareOb.extraInfos.article.docCoverImage.url.startsWith("drawable")) {
            ArrayList<String> pics = new ArrayList<>();
            pics.add(shareOb.extraInfos.article.docCoverImage.url);
            params.putStringArrayList("imageUrl", pics);
        }

        mTencent.shareToQzone(activity, params, qqShareListener);
    }

    private void shareImageToWechat(boolean isMoment, Bitmap resource) {
        if (iwxapi == null)
            iwxapi = OAuthApiFactory.getWXApi(activity);

        // The full bitmap is wrapped here, before it is recycled below. The thumbnail is built
        // separately.
        WXImageObject imgObj = new WXImageObject(resource);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap shareBitmap = null;
        Bitmap b = null;
        int quality = 120;
        // Shrinks the thumbnail until its pixel data is at most 31000 bytes. Width starts at 120
        // and drops by 10 each pass, and height keeps the aspect ratio. For a 1080×1920 source at
        // 4 bytes per pixel: 120×213 is 102240 bytes, and so on down to 60×106, which is 25440
        // bytes, and the loop stops there.
        do {
            int width = quality;
            int height = resource.getHeight() * width / resource.getWidth();
            b = Bitmap.createScaledBitmap(resource, width, height, true);
            quality = quality - 10;
            shareBitmap = b;
        } while (b.getByteCount() > 31000);//设置缩略图最大30
        // The caller's bitmap is recycled here, so callers must not use it after this call.
        resource.recycle();

        msg.thumbData = ViewBitmapUtils.compressBitmap(shareBitmap, true);
        shareBitmap.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "img" plus the current time in milliseconds.
        req.transaction = buildTransaction("img");
        req.message = msg;
        // Moments maps to the timeline scene; otherwise the message goes to a chat session.
        req.scene = isMoment ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        iwxapi.sendReq(req);
    }

    private void shareLinkToWechat(final boolean isShareFriend, final ShareArticleModel shareOb) {
        if (iwxapi == null)
            iwxapi = OAuthApiFactory.getWXApi(activity);

        // The request is built only after the cover loads, so nothing reaches WeChat when no image
        // loader is set.
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                WXWebpageObject webPage = new WXWebpageObject();
                webPage.webpageUrl = shareOb.extraInfos.url;
                WXMediaMessage msg = new WXMediaMessage(webPage);
                msg.title = shareOb.extraInfos.article.title;
                msg.description = shareOb.extraInfos.article.desc;

                Bitmap b = null;
                // The thumbnail here is square, quality by quality. At 4 bytes per pixel, 120² is
                // 57600 bytes, then 110² is 48400, 100² is 40000 and 90² is 32400, and 80² is
                // 25600, which ends the loop at 80×80.
                if (resource != null && !resource.isRecycled()) {
                    int quality = 120;
                    do {
                        int width = quality;
                        b = Bitmap.createScaledBitmap(resource, width, quality, true);
                        quality = quality - 10;
                    } while (b.getByteCount() > 31000);//设置缩略图最大30

                    resource.recycle();
                    msg.thumbData = ViewBitmapUtils.compressBitmap(b, true);
                    b.recycle();
                } else {
                    // If the cover is missing or already recycled, the bundled share_thumb
                    // drawable supplies the thumbnail.
                    Bitmap resourc = BitmapFactory.decodeResource(getResources(), R.drawable.share_thumb);
                    msg.thumbData = ViewBitmapUtils.compressBitmap(resourc, true);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "share" + System.currentTimeMillis();
                req.message = msg;
                if (isShareFriend) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                }
                iwxapi.sendReq(req);
            }
        };
        if (loadImageListener != null)
            loadImageListener.loadBitmapThumbnail(shareOb.extraInfos.article.docCoverImage.url, target, 720, 0);
    }

    private String buildTransaction(final String type) {
        // A null type yields only the timestamp; otherwise the type is prefixed, for example "img"
        // followed by the milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void shareImageToWeibo(Bitmap resource) {

        // Writes the image to the Weibo temp path the same way as the QQ image share.
        File shareTemp = new File(sinaTempPath);
        try {
            shareTemp.createNewFile();
            FileOutputStream fos = new FileOutputStream(shareTemp);
            resource.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The activity is started without extras, unlike shareLinkToWeibo, which passes the
        // article model under KEY_DATA.
        Intent intent = new Intent(activity, WBShareActivity.class);
        startActivity(intent);
    }

    private void shareLinkToWeibo(final ShareArticleModel shareOb) {
        Intent intent = new Intent(activity, WBShareActivity.class);
        intent.putExtra(WBShareActivity.KEY_DATA, shareOb);
        startActivity(intent);
    }

    /**
     * 文章/直播/帖子
     */
    public void doLinkShare(final ShareArticleModel shareOb, final ShareType shareType) {
        // Default and QQ have no case, so for them only the listener below is notified.
        switch (shareType) {
            case Momont://朋友圈
                shareLinkToWechat(true, shareOb);
                break;
            case Wechat://微信
                shareLinkToWechat(false, shareOb);
                break;
            case QQZone://qq空间
                shareLinkToQzone(shareOb);
                break;
            case Sina://新浪微博
                shareLinkToWeibo(shareOb);
                break;
        }
        if (listener != null)
            listener.onSelect(shareType);
    }

    /**
     * 期刊拼接并分享
     */
    public void doJointJournelShare(final ShareJournelModel shareOb, final ShareType shareType) {
        //模板
        final ShareJournelLayout customView = new ShareJournelLayout(activity);
        SimpleTarget<Bitmap> coverTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                customView.setPhoto(resource);
                // The card is captured only when the layout reports ready after the cover arrives,
                // and the capture then goes to doShareAction.
                if (customView.isReady()) {
                    Bitmap shot = ViewBitmapUtils.captureView(customView.getRootView());
                    doShareAction(shareType, shot);
                }
            }
        };

        QrCodeGenerator qrcode = new QrCodeGenerator();
        Bitmap qrBT = null;
        try {
            qrBT = qrcode.createQrCode(shareOb.extraInfos.qrcode);
            customView.setQrCode(qrBT);
        } catch (Exception e) {
            e.printStackTrace();
            customView.setQrCode(null);
        }

        if (loadImageListener != null) {
            // Without a journal image, only a toast appears: nothing is shared and the loading
            // dialog stays open.
            if(shareOb.extraInfos.journalImage!=null){
                String url=shareOb.extraInfos.journalImage.url;
                loadImageListener.loadBitmapThumbnail(url, coverTarget, 720, 0);
            }else {
                ToastUtils.showToast("图片获取失败");
            }

        }
    }

    /**
     * 帖子拼接并分享
     */
    public void doJointDiscussShare(final ShareArticleModel shareOb, final ShareType shareType) {
        //模板
        final ShareDiscussLayout customView = new ShareDiscussLayout(activity);
        customView.setData(shareOb);
        SimpleTarget<Bitmap> coverTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                customView.setPhoto(resource);
                if (customView.isReady()) {
                    Bitmap shot = ViewBitmapUtils.captureView(customView.getRootView());
                    doShareAction(shareType, shot);
                }
            }
        };

        QrCodeGenerator qrcode = new QrCodeGenerator();
        Bitmap qrBT = null;
        try {
            qrBT = qrcode.createQrCode(shareOb.extraInfos.url);
            customView.setQrCode(qrBT);
        } catch (Exception e) {
            e.printStackTrace();
            customView.setQrCode(null);
        }

        if (loadImageListener != null) {
            // Both the article and its cover image must be present to load; otherwise a toast is
            // the only result.
            if(shareOb.extraInfos.article!=null&&shareOb.extraInfos.article.docCoverImage!=null) {
                String url = shareOb.extraInfos.article.docCoverImage.url;
                loadImageListener.loadBitmapThumbnail(url, coverTarget, 720, 0);
            }else{
                ToastUtils.showToast("图片获取失败");
            }
        }
    }

    /**
     * 直播拼接并分享--直播走这里
     */
    public void doJointLiveShare(final ShareArticleModel shareOb, final ShareType shareType) {
        //模板
        final ShareLiveLayout customView = new ShareLiveLayout(activity);
        customView.setData(shareOb);
        SimpleTarget<Bitmap> authorTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                customView.setPortrait(resource);

                if (customView.isReady()) {
                    Bitmap shot = ViewBitmapUtils.captureView(customView.getRootView());
                    doShareAction(shareType, shot);
                }
            }
        };

        SimpleTarget<Bitmap> coverTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                customView.setPhoto(resource);

                if (customView.isReady()) {
                    Bitmap shot = ViewBitmapUtils.captureView(customView.getRootView());
                    doShareAction(shareType, shot);
                }
            }
        };

        QrCodeGenerator qrcode = new QrCodeGenerator();
        Bitmap qrBT;
        try {
            qrBT = qrcode.createQrCode(shareOb.extraInfos.url);
            customView.setQrCode(qrBT);
        } catch (Exception e) {
            e.printStackTrace();
            customView.setQrCode(null);
        }

        if (loadImageListener != null) {
            if(shareOb.extraInfos.article!=null&&shareOb.extraInfos.article.author!=null&&shareOb.extraInfos.article.author.authorImage!=null){
                String url=shareOb.extraInfos.article.author.authorImage.url;
                // The portrait is requested at 84 by 84, while the cover uses the same 720 and 0
                // arguments as the other cards.
                loadImageListener.loadBitmapThumbnail(url, authorTarget, 84, 84);
            }else {
                ToastUtils.showToast("博主头像获取失败");
            }
            // This check is independent of the portrait check, so a missing author still lets the
            // cover load, and a missing cover shows its own toast.
            if(shareOb.extraInfos.article!=null&&shareOb.extraInfos.article.docCoverImage!=null){
                String url=shareOb.extraInfos.article.docCoverImage.url;
                loadImageListener.loadBitmapThumbnail(url, coverTarget, 720, 0);
            }else{
                ToastUtils.showToast("图片获取失败");
            }
        }

    }

    /**
     * Maps the QQ SDK callbacks onto the shared result hooks that the bus events also use.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            shareCancel();
        }

        @Override
        public void onComplete(Object response) {
            shareOK();
        }

        @Override
        public void onError(UiError e) {
            shareFail();
        }
    };

    private void showLoadingDialog() {
        // Creates and shows a dialog only when none is open, so repeated taps do not stack
        // dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field lets the next showLoadingDialog create a fresh dialog.
            loadingDialog = null;
        }
    }

    @Subscribe
    public void getEvent(SinaShareEvent event) {
        // Weibo result codes: 0 is success, 1 is cancel, and any other value is failure.
        if (event.code == 0) {
            shareOK();
        } else if (event.code == 1) {
            shareCancel();
        } else
            shareFail();
    }

    @Subscribe
    public void getEvent(WechatShareEvent event) {
        // WeChat result codes: 0 is success, -2 is user cancel, and any other value is failure.
        if (event.code == 0) {
            shareOK();
        } else if (event.code == -2) {
            shareCancel();
        } else
            shareFail();
    }

    @Subscribe
    public void getEvent(AppFlag event) {
        // An enabled AppFlag closes both the loading dialog and this menu.
        if (event.enabled)
            dismissAllDialog();
    }

    private void shareOK() {
    }

    private void shareCancel() {
    }

    private void shareFail() {
    }

    private void dismissAllDialog() {
        dismissLoadingDialog();
        dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result is forwarded to the Tencent SDK only once this instance has created the QQ
        // API, that is, after a QQ share from this menu.
        if (mTencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        }
    }

}
