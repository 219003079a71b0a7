/*
 * Shows a paged list of selection articles fetched from the API, keyed by a server-returned point
 * value, with pull-down and pull-up paging through loadPage and a journal popup that opens only
 * after its image has loaded. Successful first-page responses are cached per point through
 * ArticleCacheManager. When a first-page request fails, the list is rebuilt from that cache using
 * the last point stored in preferences. Read state flows from item taps into the cache and back
 * onto the articles through refreshReadStatus. Bus events drive adapter pause and resume, share
 * statistics, and a long-press path that checks storage permission, builds a QR-code share layout
 * and writes it to the gallery; the bus registration in onCreateView is paired with unregistration
 * in onDestroyView.
 */
package com.wellatra.itgirlhoc.ui.fashion.fragment;

import retrofit2.Call;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.squareup.otto.Subscribe;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.zxing.WriterException;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.ArticleActions;
import com.wellatra.itgirlhoc.databinding.FragmentSelectionBinding;
import com.wellatra.itgirlhoc.bean.ToggleState;
import com.wellatra.itgirlhoc.ui.helper.StateViewHelper;
import com.wellatra.itgirlhoc.ui.article.cache.ArticleCacheManager;
import com.wellatra.itgirlhoc.ui.article.cache.ArticleRecord;
import com.wellatra.itgirlhoc.ui.article.cache.JournalRecord;
import com.wellatra.itgirlhoc.ui.fashion.adapter.SelectionAdapter;
import com.wellatra.itgirlhoc.ui.fashion.event.SelectionJournalHolder;
import com.wellatra.itgirlhoc.ui.fashion.model.SelectionArticleInfo;
import com.wellatra.itgirlhoc.ui.fashion.model.SelectionArticleModel;
import com.wellatra.itgirlhoc.ui.fashion.model.SelectionJounalInfo;
import com.wellatra.itgirlhoc.ui.fashion.widget.JournalPopupHelper;
import com.wellatra.itgirlhoc.ui.share.OnShareSelectListener;
import com.wellatra.itgirlhoc.ui.share.ShareType;
import com.wellatra.itgirlhoc.ui.share.control.ShareHelper;
import com.wellatra.itgirlhoc.ui.share.view.ShareJournelLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.app.WMApplication;
import garvirix.app.event.AppStateEvent;
import garvirix.cache.PreferenceManager;
import garvirix.image.ImageLoader;
import garvirix.net.ApiClient;
import garvirix.net.ResponseCallback;
import garvirix.net.HttpResult;
import garvirix.pop.MaterialDialogs;
import garvirix.pop.ToastUtils;
import garvirix.statistics.StatisticsReporter;
import garvirix.ui.BaseBackFragment;
import garvirix.user.UserManager;
import garvirix.util.JsonUtil;
import garvirix.util.QrCodeGenerator;
import garvirix.util.ViewBitmapUtils;
import garvirix.widget.refreshLayout.TwinklingRefreshLayout;

/**
 * 时尚精选页
 */
public class FashionSelectionFragment extends BaseBackFragment {
    /**
     * Used as the page name in every StatisticsReporter.report call in this class.
     */
    public static final String TAG = FashionSelectionFragment.class.getSimpleName();

    /**
     * The arguments bundle is empty, so no state is passed in; everything is loaded after the view
     * is created.
     */
    public static FashionSelectionFragment newInstance() {

        Bundle args = new Bundle();

        FashionSelectionFragment fragment = new FashionSelectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private FragmentSelectionBinding binding;
    /**
     * The same list instance is handed to SelectionAdapter, so appending here and then calling
     * refreshData shows the new rows; only the page-0 failure path clears it.
     */
    private List<SelectionArticleInfo> articles = new ArrayList<>();
    private LinkedList<SelectionArticleModel> cachedModels = new LinkedList<>();
    private boolean hasInitialLoad = false;
    /**
     * Cursor returned by the server with each page. It is null until the first successful
     * response, sent with every non-zero page and with requestJournal, and stored under
     * PF_KEY_LASTPOINT after page 0.
     */
    private Long point;
    /**
     * Set by each successful loadPage when the response point equals the previous one; when true,
     * the page -1 animation callback skips both scroll jumps.
     */
    boolean pointUnchanged = false;
    /**
     * Last successful response. saveArticlesToCache and markArticleRead read its point and page
     * size, so they need a load to have succeeded first.
     */
    SelectionArticleModel articleModel;
    SelectionAdapter articleAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Set only by requestJournal and checked there, so that path does not open a second popup
     * while its earlier one is still showing.
     */
    PopupWindow popupWindow;
    StateViewHelper stateViewHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The inflated root is kept after onDestroyView, so a recreated view reuses the same
     * hierarchy, binding, adapter and state helper instead of rebuilding them.
     */
    private View rootView = null;
    /**
     * True between onCreateView and onDestroyView; the delayed first load checks it so that it
     * does nothing once the view is gone.
     */
    private boolean isViewCreated = false;
    /**
     * Guards requestJournal so that repeated onLoadMore callbacks start at most one request at a
     * time; both response paths clear it.
     */
    private boolean isLoadingMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        isViewCreated = true;
        // Registration happens on every onCreateView and onDestroyView unregisters, so
        // registrations stay paired across view recreation.
        WMApplication.bus.register(this);
        // The views are only built on the first inflation; later calls skip straight to the load
        // check.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fashion_fragment_selection,container,false);
            binding = DataBindingUtil.bind(rootView);
            setupViews();
            stateViewHelper = StateViewHelper.create(getActivity(), rootView);
            stateViewHelper.setOnRetryListener(new StateViewHelper.OnRetryListener() {
                @Override
                public void onRetry() {
                    // Retrying asks for page 0, which loadPage always sends without a point, so
                    // the list head is fetched fresh.
                    loadPage(0);
                }
            });
        }

        // The first page is only loaded automatically while point is null or zero. Once a response
        // has set a nonzero point, a recreated view keeps the current list without fetching again.
        if (point == null || point == 0) {
            // Load the first page after a short delay while the view is still alive
            Handler h = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    // The message with what 2 arrives 1000 ms after posting; the handler is
                    // created inside onCreateView and uses that thread's looper.
                    if (msg.what == 2 && isViewCreated)
                        loadPage(0);
                }
            };
            h.sendEmptyMessageDelayed(2, 1000);
        }
        return rootView;
    }

    @Override
    protected boolean needCreateViewStatic() {
        return false;
    }

    private void setupViews() {
        // The override a asks for page -1 and b asks for page 1; either response ends in
        // finishRefreshAndLoad.
        binding.refreshLayout.setRefreshListener(new TwinklingRefreshLayout.d() {
            @Override
            public void a(TwinklingRefreshLayout refreshLayout) {
                //向上刷新
                loadPage(-1);
            }

            @Override
            public void b(TwinklingRefreshLayout refreshLayout) {
                //向下加载更多
                loadPage(1);
            }
        });
        articleAdapter = new SelectionAdapter(getActivity(), binding.recyclerView, articles);
        layoutManager = new LinearLayoutManager(_mActivity);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(articleAdapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any state other than idle, including settling after a fling, is reported to the
                // adapter as scrolling.
                articleAdapter.setScrolling(newState != RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i1) {
                super.onScrolled(recyclerView, i, i1);
            }
        });
        articleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i, BaseRecyclerAdapter.ViewHolder holder) {
                // The read flag is written to the cache before the in-memory flag and the redraw,
                // so a later refreshReadStatus also sees the article as read.
                markArticleRead(articleAdapter.getData().get(i));
                articleAdapter.getData().get(i).setReaded(true);
                articleAdapter.refreshData();

                ArticleActions.openArticle(articleAdapter.getData().get(i).getDocId(), false);

                //cms
                Map<String, Object> p;
                // Reports the tapped article id with origintype 0 under the articlelist event.
                p = StatisticsReporter.mapOf("article_id", articleAdapter.getData().get(i).getDocId());
                p.put("origintype", 0);
                StatisticsReporter.getInstance().report(TAG, "articlelist", "tap", p);

            }
        });
        articleAdapter.setAdapterListener(new SelectionAdapter.AdapterListener() {
            @Override
            public void onLoadMore() {

                // The flag is set right after the call and cleared in both callbacks. The page-0
                // failure path in loadPage replaces this listener with a cache-based one.
                if (!isLoadingMore) {
                    requestJournal();
                    isLoadingMore = true;
                }

            }
        });

    }

    /**
     * Requests page 0 together with the current point, which may still be null, and only uses the
     * journal from the response; the article list in it is ignored.
     */
    public void requestJournal() {
        Map<String, Object> p = new HashMap<>();
        p.put("page",0);
        p.put("point", point);

        Call<HttpResult> call = ApiClient.getApi(p).getSelectionArticles();
        ApiClient.getInstance().execute(call, SelectionArticleModel.class, new ResponseCallback() {
            @Override
            public void onResponse(Object obj) {
                handleJournal((SelectionArticleModel) obj);
            }
            public void handleJournal(final SelectionArticleModel model) {
                // Cleared first, so a response without a journal still lets the next onLoadMore
                // send a new request.
                isLoadingMore = false;
                if (model.getJournalTo() != null) {
                    // The popup opens only after the image bitmap is delivered. The bitmap itself
                    // is not passed to JournalPopupHelper, so the load only decides when the popup
                    // appears.
                    SimpleTarget<Bitmap> target = new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                            showJournalPopup((Bitmap)resource, glideAnimation);
                        }

                        public void showJournalPopup(Bitmap resource, GlideAnimation glideAnimation) {
                            // Opens a new popup only if none exists yet or the previous one from
                            // this path has closed.
                            if (popupWindow == null || !popupWindow.isShowing())
                                popupWindow = JournalPopupHelper.getInstance().show(getActivity(), binding.refreshLayout, model.getJournalTo());
                        }
                    };
                    ImageLoader.create().loadBitmap(model.getJournalTo().getJournalImage().getUrl(), (SimpleTarget)target);
                    // Reports the journal id under the date event each time a journal arrives in
                    // this path, before the image has loaded.
                    Map<String, Object> p = StatisticsReporter.mapOf("日报id", model.getJournalTo().getJournalId());
                    StatisticsReporter.getInstance().report(TAG, "date", "tap", p);

                }
            }

            @Override
            public void onFailure(String error, int errorCode) {
                ToastUtils.showToast(error);
                isLoadingMore = false;
            }
        });
    }

    /**
     * Overwrites each article's read flag from the cache and does not redraw anything; the callers
     * redraw afterwards through refreshData or addArticles.
     */
    public void refreshReadStatus() {
        for (SelectionArticleInfo article : articles) {
            article.setReaded(ArticleCacheManager.getInstance().isRead(article.getDocId()));
        }
    }

    /**
     * The page is -1 for pull-down, 0 for the first load or a retry, and 1 for load-more. The
     * point is sent only for non-zero pages; for example, after a first load returns point P, a
     * pull-up sends page=1 and point=P.
     */
    public void loadPage(final int page) {
        Map<String, Object> p = new HashMap<>();
        p.put("page",page);
        if (point != null && page != 0) {
            p.put("point", point);

        }
        Call<HttpResult> call = ApiClient.getApi(p).getSelectionArticles();
        ApiClient.getInstance().execute(call, SelectionArticleModel.class, new ResponseCallback() {
            @Override
            public void onResponse(Object obj) {
                handleArticles((SelectionArticleModel) obj);
            }
            public void handleArticles(final SelectionArticleModel model) {
                // Both the refresh and the load-more indicators are stopped, whichever page was
                // requested and whether or not data came back.
                finishRefreshAndLoad();
                if (model == null || model.getArticleList() == null) {
                    // With nothing usable in the response, a toast appears when articles has
                    // entries; otherwise the empty state view is shown.
                    if (articles.size() > 0) {
                        ToastUtils.showToast("未查到相关数据");
                    } else {
                        stateViewHelper.updateState(new ToggleState(false, false, true));
                    }
                } else {
                    articleModel = model;
                    articles.addAll(model.getArticleList());
                    // True only when the shared list is still empty after appending, for example
                    // when the first load returns an empty article list; the state view then shows
                    // its empty case.
                    boolean isNoData = articles != null && (articles.size() == 0 ? true : false);
                    stateViewHelper.updateState(new ToggleState(false, true, isNoData));
                    if (!isNoData)
                    refreshReadStatus();

                    // This path needs the isShow string to be exactly "true" and, unlike
                    // requestJournal, does not check popupWindow before showing.
                    if (articleModel.getJournalTo() != null && "true".equals(articleModel.getJournalTo().getIsShow())) {
                        SimpleTarget<Bitmap> target = new SimpleTarget() {
                            @Override
                            public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                                showJournalPopup((Bitmap)resource, glideAnimation);
                            }

                            public void showJournalPopup(Bitmap resource, GlideAnimation glideAnimation) {
                                JournalPopupHelper.getInstance().show(getActivity(), binding.refreshLayout, articleModel.getJournalTo());
                            }
                        };
                        ImageLoader.create().loadBitmap(articleModel.getJournalTo().getJournalImage().getUrl(), (SimpleTarget) target);


                    }
                    // With a previous point of 100, a response point of 100 sets the flag; a
                    // response of 120, or a null point, clears it.
                    if (model.getPoint() != null
                            && model.getPoint().equals(point)) {
                        pointUnchanged = true;
                    } else {
                        pointUnchanged = false;
                    }

                    // Replaced even when the response has no point. In that case later non-zero
                    // pages are sent without one.
                    point = model.getPoint();
                    if (page == 0) {
                        // Only the first page's point is persisted, so the failure fallback always
                        // rebuilds the list from the cached first page.
                        PreferenceManager.getInstance().setLong("PF_KEY_LASTPOINT", point);
                    }
                    articleAdapter.setPoint(point);
                    // Pages -1 and 1 hand their articles to the adapter only after the refresh
                    // layout finishes its animation, while page 0 caches and redraws at once. Any
                    // other page value does neither.
                    switch (page) {
                        case -1:
                            binding.refreshLayout.setOnRefreshAnimationFinishedListener(new TwinklingRefreshLayout.b() {
                                @Override
                                public void a() {
                                    // Page -1 inserts with false and page 1 with true. The first
                                    // jump goes to the adapter's insert position, and 300 ms later
                                    // the list moves to its target position.
                                    articleAdapter.addArticles(model.getArticleList(), false);
                                    if (!pointUnchanged) {
                                        binding.recyclerView.scrollToPosition(articleAdapter.getInsertPosition());
                                    }
                                    // Runs 300 ms after the first jump; onInsertFinished is called
                                    // whether or not the point changed.
                                    binding.recyclerView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            articleAdapter.onInsertFinished();
                                            if (!pointUnchanged) {
                                                binding.recyclerView.scrollToPosition(articleAdapter.getTargetPosition());
                                            }
                                        }
                                    }, 300);
                                }
                            });
                            break;
                        case 0:
                            // Caches the response that was just stored in articleModel, since
                            // saveArticlesToCache reads only that field.
                            saveArticlesToCache();
                            articleAdapter.refreshData();
                            break;
                        case 1:
                            binding.refreshLayout.setOnLoadMoreAnimationFinishedListener(new TwinklingRefreshLayout.a_2() {
                                @Override
                                public void a() {
                                    articleAdapter.addArticles(model.getArticleList(), true);
                                    // Smooth-scrolls to the insert position. After 300 ms,
                                    // onInsertFinished runs and the list jumps back to position 0.
                                    binding.recyclerView.smoothScrollToPosition(articleAdapter.getInsertPosition());
                                    binding.recyclerView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            articleAdapter.onInsertFinished();
                                            binding.recyclerView.scrollToPosition(0);
                                        }
                                    }, 300);
                                }
                            });
                            break;
                    }
                }
            }

            @Override
            public void onFailure(String error, int errorCode) {
                finishRefreshAndLoad();
                // A failed first page falls back to the cached articles for the stored point. A
                // failed page -1 or 1 only updates the state view and keeps the current list.
                if (page == 0) {
                    articles.clear();
                    point = PreferenceManager.getInstance().getLong("PF_KEY_LASTPOINT");
                    List<ArticleRecord> recordList = ArticleCacheManager.getInstance().getArticlesByPoint(point);
                    for (int i = 0; i < recordList.size(); i++) {
                        // Each cached record is parsed back from its JSON, and the read flag
                        // stored in the record is applied to it.
                        SelectionArticleInfo article = JsonUtil.fromJson(recordList.get(i).getJson(), SelectionArticleInfo.class);
                        article.setReaded(recordList.get(i).isRead());
                        articles.add(article);
                    }

                    // While showing cached data, load-more shows the cached journal for the point
                    // instead of calling requestJournal. Nothing in this class sets the original
                    // listener back, so this one stays after later successful loads.
                    articleAdapter.setAdapterListener(new SelectionAdapter.AdapterListener() {
                        @Override
                        public void onLoadMore() {
                            JournalRecord record = ArticleCacheManager.getInstance().getJournalByPoint(point);
                            if (record != null) {
                                JournalPopupHelper.getInstance().show(getActivity(), binding.refreshLayout, JsonUtil.fromJson(record.getJson(), SelectionJounalInfo.class));
                            }
                        }
                    });

                    // The adapter gets the restored point, as after a successful load, and then
                    // redraws the rebuilt shared list.
                    articleAdapter.setPoint(point);
                    articleAdapter.refreshData();
                    // Uses the same state as a successful, non-empty load, so the cached list is
                    // shown as content.
                    stateViewHelper.updateState(new ToggleState(false, true, false));
                }else {
                    stateViewHelper.updateState(new ToggleState(false, false, false));
                }
            }
        });
    }


    /**
     * Both calls are made whichever indicator is active, so one helper serves every page value and
     * the failure path.
     */
    private void finishRefreshAndLoad() {
        binding.refreshLayout.finishRefreshing();
        binding.refreshLayout.finishLoadmore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WMApplication.bus.unregister(this);
        // Clearing the flag makes a still-pending delayed first load do nothing.
        isViewCreated = false;

    }

    /**
     * Clears the cached records for the response point, then saves only articles whose docId is
     * not already cached. For example, with docs A and B where B is cached under an older point,
     * only A is stored under the new point. The journal is saved once per journal id.
     */
    public void saveArticlesToCache() {
        ArticleCacheManager.getInstance().clearByPoint(articleModel.getPoint());
        List<ArticleRecord> records = new ArrayList<>();
        for (int i = 0; i < articleModel.getArticleList().size(); i++) {
            SelectionArticleInfo selectionArticleInfo = articleModel.getArticleList().get(i);
            ArticleRecord record = new ArticleRecord();

            record.setDocId(selectionArticleInfo.getDocId());
            record.setPageSize(articleModel.getPageSize());
            record.setPoint(articleModel.getPoint());
            record.setJson(JsonUtil.toJson(selectionArticleInfo));
            // Each record is tagged with the current user id from UserManager.
            record.setUserId(UserManager.getInstance().getUid());
            if (!ArticleCacheManager.getInstance().containsArticle(selectionArticleInfo.getDocId()))
                records.add(record);
        }
        ArticleCacheManager.getInstance().saveArticles(records);
        SelectionJounalInfo model = articleModel.getJournalTo();
        if (model != null) {
            JournalRecord record = new JournalRecord();
            record.setJson(JsonUtil.toJson(model));
            record.setPoint(articleModel.getPoint());
            record.setJournalId(model.getJournalId());
            if (!ArticleCacheManager.getInstance().containsJournal(model.getJournalId()))
                ArticleCacheManager.getInstance().saveJournal(record);
        }
    }

    /**
     * A null article is ignored. A new record is filed under articleModel's point and page size,
     * which belong to the latest response and not necessarily the page the article came from; an
     * existing record only has its read flag set.
     */
    public void markArticleRead(SelectionArticleInfo article) {
        if (article != null) {
            ArticleRecord record = ArticleCacheManager.getInstance().getArticle(article.getDocId());
            if (record == null) {
                record = new ArticleRecord();
                record.setDocId(article.getDocId());
                record.setPageSize(articleModel.getPageSize());
                record.setPoint(articleModel.getPoint());
                record.setJson(JsonUtil.toJson(article));
                record.setUserId(UserManager.getInstance().getUid());
                record.setRead(true);
                ArticleCacheManager.getInstance().saveArticle(record);
            } else {
                record.setRead(true);
                ArticleCacheManager.getInstance().updateArticle(record);
            }
        }
    }


    /**
     * The QR code is set on the layout first, then the journal image is loaded. When the bitmap
     * arrives, it is placed in the layout, and the layout is captured and written to the gallery
     * only if layout.isReady reports true.
     */
    public void saveJournalImage(SelectionJounalInfo info){

        final ShareJournelLayout layout = new ShareJournelLayout(getContext());
        SimpleTarget<Bitmap> s = new SimpleTarget() {

            public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                saveBitmapToGallery((Bitmap) resource, glideAnimation);
            }

            public void saveBitmapToGallery(Bitmap bitmap, GlideAnimation glideAnimation) {
                layout.setPhoto(bitmap);
                if (layout.isReady()) {
                    Bitmap b = ViewBitmapUtils.captureView(layout.getRootView());
                    // Writes to DCIM/Camera and falls back to DCIM itself when that folder does
                    // not exist.
                    File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera");
                    if (!folder.exists()) {
                        folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    }
                    // The name is the current millisecond time plus .jpg, so names only clash if
                    // two saves happen in the same millisecond.
                    String fileName = System.currentTimeMillis() + ".jpg";
                    File file = new File(folder, fileName);
                    if (file != null && file.exists()) {
                        file.delete(); // delete the older one with same name.
                    }

                    try {
                        FileOutputStream out = new FileOutputStream(file);
                        // The capture is written at quality 100 and the stream is closed inside
                        // the try; any exception is swallowed and the steps after it still run.
                        b.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();
                    } catch (Exception e) {
                    }
                    // Notify the media scanner about the new file
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    // Rebuilds the same path from folder and fileName so the scan broadcast points
                    // at the file just written.
                    Uri uri = Uri.fromFile(new File(folder + File.separator + fileName));
                    intent.setData(uri);
                    getContext().sendBroadcast(intent);

                    ToastUtils.showToast(R.string.save_to_gallery_success);
                }
            }
        };
        QrCodeGenerator qrCodeEncoder =new QrCodeGenerator();
        try {
            // If encoding throws WriterException, the QR slot is set to null and the save still
            // goes ahead with the photo only.
            layout.setQrCode(qrCodeEncoder.createQrCode(info.getQrcodeUrl()));
        } catch (WriterException e) {
            e.printStackTrace();
            layout.setQrCode(null);
        }
        // The load starts after the QR code is set, so the code is already in the layout when
        // onResourceReady captures it.
        ImageLoader.create().loadBitmap(info.getJournalImage().getUrl(), (SimpleTarget<Bitmap>) s);

    }


    /**
     * Does nothing before setupViews has created the adapter; otherwise it resumes or pauses the
     * adapter.
     */
    public void setAdapterActive(boolean active) {
        if (articleAdapter != null) {
            if (active) {
                articleAdapter.resume();
            } else {
                articleAdapter.pause();
            }
        }
    }


    /**
     * Bus handler that pauses the adapter when the app goes to the background and resumes it when
     * the app returns, as long as the adapter exists.
     */
    @Subscribe
    public void getEvent(AppStateEvent e) {
        if (articleAdapter != null) {
            if (!e.inBackground) {
                articleAdapter.resume();
            } else {
                articleAdapter.pause();
            }
        }
    }

    @Subscribe
    public void getEvent(final SelectionJounalInfo info) {
        final ShareHelper shareHelper = new ShareHelper(getContext(), getFragmentManager());
        shareHelper.queryShareJournal(info);
        shareHelper.setListener(new OnShareSelectListener() {
            @Override
            public void onSelect(ShareType shareType) {
                // Stays an empty string for any share type not listed in the switch, and is
                // reported that way.
                String channel = "";
                switch (shareType) {
                    case QQZone:
                        channel = "QQZone";
                        break;
                    case Sina:
                        channel = "sina";
                        break;
                    case Wechat:
                        channel = "wx";
                        break;
                    case Momont:
                        channel = "momont";
                        break;
                }

                //cms
                Map<String, Object> p = StatisticsReporter.mapOf("channel", channel);
                p.put("origintype", 0);
                StatisticsReporter.getInstance().report(TAG, "share", "tap", p);
            }
        });
    }

    /**
     * Holds the latest long-press event so onRequestPermissionsResult can save its journal once
     * the permission is granted.
     */
    SelectionJournalHolder pendingJournal;

    @Subscribe
    public void getEvent(SelectionJournalHolder journalItem) {
        pendingJournal = journalItem;
        checkStoragePermissionAndSave(journalItem);
        //cms
        Map<String, Object> p = StatisticsReporter.mapOf("channel", journalItem.journal.getJournalId());
        StatisticsReporter.getInstance().report(TAG, "hold", "tap", p);


    }


    /**
     * With permission already granted the image is saved at once. Otherwise, when no rationale is
     * flagged, a dialog asks first and requests only on confirm; when a rationale is flagged, the
     * request is made directly. Both requests use code 0.
     */
    private void checkStoragePermissionAndSave(SelectionJournalHolder journalItem) {
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                MaterialDialogs.showDialog(getActivity(), null, "需要允许获取文件读写权限", new MaterialDialogs.ConfirmCallback() {
                    @Override
                    public void onConfirm(boolean ok) {
                        if (ok) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                        }
                    }
                });
                return;
            }
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
            saveJournalImage(journalItem.journal);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Code 0 matches the requests in checkStoragePermissionAndSave, and only the first
                // result is read. A grant saves pendingJournal's journal; a denial finishes the
                // host activity and shows a toast.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveJournalImage(pendingJournal.journal);
                } else {
                    getActivity().finish();
                    ToastUtils.showToast("WRITE_CONTACTS Denied");
                }
                break;
            default:
                // Any other request code goes to the base implementation.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
