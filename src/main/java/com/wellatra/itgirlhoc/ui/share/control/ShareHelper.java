/*
 * Fetches share data from the server for a journal, an article or the app itself, and shows it in
 * one ShareMenu dialog. Each query shows a loading dialog and sends the request through ApiClient.
 * The list callback hides the dialog, then either fills the menu or toasts the failure text. The
 * menu fragment is created on first use and kept, so later queries reuse it with new data. The
 * image loader and select listener should be set before a query, because the menu takes them when
 * it is shown.
 */
package com.wellatra.itgirlhoc.ui.share.control;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.wellatra.itgirlhoc.ui.fashion.model.SelectionJounalInfo;
import com.wellatra.itgirlhoc.ui.share.OnActionClickListener;
import com.wellatra.itgirlhoc.ui.share.OnShareSelectListener;
import com.wellatra.itgirlhoc.ui.share.ShareMenu;
import com.wellatra.itgirlhoc.ui.share.model.AppShareModel;
import com.wellatra.itgirlhoc.ui.share.model.ShareArticleModel;
import com.wellatra.itgirlhoc.ui.share.model.ShareJournelModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import garvirix.image.ImageLoader;
import garvirix.net.ApiClient;
import garvirix.net.HttpResult;
import garvirix.net.ListCallback;
import garvirix.pop.LoadingDialog;
import garvirix.pop.ToastUtils;

public class ShareHelper {
    private Context mActivity;
    private ShareMenu shareMenu;
    private FragmentManager manager;
    OnShareSelectListener listener;
    ImageLoader loadImageListener;
    /**
     * mActivity is the context for the loading dialog, and manager adds the menu fragment.
     */
    public ShareHelper(Context mActivity, FragmentManager manager) {
        this.mActivity = mActivity;
        this.manager = manager;
    }

    public ImageLoader getLoadImageListener() {
        return loadImageListener;
    }

    public void setLoadImageListener(ImageLoader loadImageListener) {
        this.loadImageListener = loadImageListener;
    }

    public void setListener(OnShareSelectListener listener){
        this.listener=listener;
    }

    /**
     * Lazily creates the cached menu. The image loader is handed over only at creation, so a
     * loader set later does not reach an existing menu.
     */
    private void showShareMenuWithJournel(List<ShareJournelModel> list){
        if(shareMenu==null){
            shareMenu = new ShareMenu();
            shareMenu.setLoadImageListener(loadImageListener);
        }
        shareMenu.setJournalData(list);
        shareMenu.setListener(listener);
        // The first show adds the fragment under tag "share"; once it is added, only its dialog is
        // shown again with the new data.
        if (!shareMenu.isAdded()) {
            shareMenu.show(manager, "share");
        }else{
            shareMenu.getDialog().show();
        }
    }

    /**
     * The action listener is applied only when the menu is first created, so a call on an existing
     * menu keeps its earlier actions. The select listener comes from the field, not the parameter.
     */
    private void showShareMenuWithArticle(List<ShareArticleModel> list,OnActionClickListener listener){
        if(shareMenu==null){
            shareMenu = new ShareMenu();
            if(listener!=null){
                shareMenu.setShowActions(true,listener);
            }
            shareMenu.setLoadImageListener(loadImageListener);
        }
        shareMenu.setArticleData(list);
        shareMenu.setListener(this.listener);
        if (!shareMenu.isAdded()) {
            shareMenu.show(manager, "share");
        }else{
            shareMenu.getDialog().show();
        }
    }

    private void showShareMenu(List<AppShareModel> list){
        if(shareMenu==null){
            shareMenu = new ShareMenu();
            shareMenu.setLoadImageListener(loadImageListener);
        }
        shareMenu.setAppShareList(list);
        shareMenu.setListener(listener);
        if (!shareMenu.isAdded()) {
            shareMenu.show(manager, "share");
        }else{
            shareMenu.getDialog().show();
        }
    }

    /**
     * Sends the journal's id as "journalId" and opens the menu with the journal share entries that
     * come back.
     */
    public void queryShareJournal(SelectionJounalInfo info){
        showLoading();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("journalId",info.getId());
        Call<HttpResult> call=ApiClient.createService(params).shareJournal();
        ApiClient.getInstance().requestList(call, ShareJournelModel.class, new ListCallback<ShareJournelModel>() {
            @Override
            public void onResponseList(List<ShareJournelModel> dataes) {
                hideLoading();
                showShareMenuWithJournel(dataes);
            }
            @Override
            public void onFailure(String s, int i) {
                // The menu is not opened on failure; only the message is shown.
                hideLoading();
                ToastUtils.showToast(s);
            }
        });
    }

    public void queryArticle(String id){
        showLoading();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("docId", id);
        Call<HttpResult> call=ApiClient.createService(params).shareArticle();
        ApiClient.getInstance().requestList(call, ShareArticleModel.class, new ListCallback<ShareArticleModel>() {
            @Override
            public void onResponseList(List<ShareArticleModel> dataes) {
                hideLoading();
                showShareMenuWithArticle(dataes,null);
            }
            @Override
            public void onFailure(String s, int i) {
                hideLoading();
                ToastUtils.showToast(s);
            }
        });
    }

    /**
     * Same "docId" request as the one-argument overload, but it passes onActionClickListener so
     * that a newly created menu shows actions.
     */
    public void queryArticle(String id,OnActionClickListener onActionClickListener){
        showLoading();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("docId", id);
        Call<HttpResult> call=ApiClient.createService(params).shareArticle();
        ApiClient.getInstance().requestList(call, ShareArticleModel.class, new ListCallback<ShareArticleModel>() {
            @Override
            public void onResponseList(List<ShareArticleModel> dataes) {
                hideLoading();
                showShareMenuWithArticle(dataes,onActionClickListener);
            }
            @Override
            public void onFailure(String s, int i) {
                hideLoading();
                ToastUtils.showToast(s);
            }
        });
    }

    /**
     * The app share request carries no parameters.
     */
    public void queryAppShare(){
        showLoading();
        Map<String, Object> params = new HashMap<String, Object>();
        Call<HttpResult> call=ApiClient.createService(params).shareApp();
        ApiClient.getInstance().requestList(call, AppShareModel.class, new ListCallback<AppShareModel>() {
            @Override
            public void onResponseList(List<AppShareModel> dataes) {
                hideLoading();
                showShareMenu(dataes);
            }
            @Override
            public void onFailure(String s, int i) {
                hideLoading();
                ToastUtils.showToast(s);
            }
        });
    }

    private LoadingDialog dialog;
    /**
     * Each call builds a new dialog and replaces the reference held in dialog.
     */
    public void showLoading(){
        dialog=new LoadingDialog(mActivity);
        dialog.show();
    }
    /**
     * Null-guarded, and it clears the field, so further calls after one dismissal do nothing.
     */
    public void hideLoading(){
        if(dialog!=null){
            dialog.dismiss();
            dialog=null;
        }
    }
}
