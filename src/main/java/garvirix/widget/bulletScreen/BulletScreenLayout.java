/*
 * Shows a document's comments as bullets that slide right to left across a fixed number of stacked
 * lines. setData resets state for a document. startShoot loads comments through CommentRepository
 * when none were given, then starts a single-thread executor that posts MESSAGE_REFRESH_TIME to a
 * main-looper Handler every GAP_TIME milliseconds while not paused. Each message runs
 * updateBulletScreen on the UI thread, which moves comments from the shootingList queue onto free
 * lines, advances every BulletItem by its speed and copies positions to the child BulletTextViews,
 * each holding its own item. When the queue runs dry the executor is restarted, refilling the
 * queue from commentList so the comments replay.
 */
package garvirix.widget.bulletScreen;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.bean.CommentListHolder;
import com.wellatra.itgirlhoc.ui.comment.CommentRepository;
import com.wellatra.itgirlhoc.ui.discuss.model.DiscussCommentModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import garvirix.app.WMApplication;
import garvirix.log.AppLogger;
import garvirix.net.ListCallback;
import garvirix.user.UserManager;
import garvirix.util.ScreenUtil;
import garvirix.widget.bulletScreen.model.BulletItem;
import garvirix.widget.bulletScreen.view.BulletTextView;

/**
 * 弹幕显示控件
 */
public class BulletScreenLayout extends FrameLayout {
    private Context context;
    //刷新消息
    private final  int MESSAGE_REFRESH_TIME = 4113;
    //每次刷新的时间间隔
    private final int GAP_TIME = 20;
    //整行弹幕最多MAX_BULLET_LENGTH个字
    private final int MAX_BULLET_LENGTH = 20;
    
    //有效高度空间
    private int validHeightSpace;
    
    //最大显示行数
    private int linesCount;
    
    //屏幕宽
    private int screenW;
    //文字大小
    private int textSize;
    /**
     * Used only to measure text width for each item's w.
     */
    private Paint paint;
    /**
     * Base horizontal step in pixels per tick; each item's speed is this plus a share scaled by
     * its text length.
     */
    private float speedGap;

    //整行弹幕X轴左右偏移
    private int xGap;
    //整行弹幕Y轴上下偏移
    private int yGap;
    //整行弹幕高度
    private int bulletH;

    //文章的docId
    private String mDocId;
    //本篇文章的评论
    private List<DiscussCommentModel> commentList;

    //准备发射的列表
    private List<DiscussCommentModel> shootingList = new ArrayList<>();
    
    //每行对应的弹幕列表
    private Map<Integer, List<BulletItem>> bulletLineMap = new HashMap<>();
    /**
     * Read on the executor thread; while true, ticks are not posted, but the executor keeps
     * running.
     */
    private boolean isPause = false;
    /**
     * Non-null exactly while a tick executor exists; only startSchedule creates it and only
     * endSchedule shuts it down and clears it.
     */
    private ScheduledThreadPoolExecutor schedule;

    /**
     * Bound to the main looper, so updateBulletScreen and every view change it makes run on the UI
     * thread even though ticks come from the executor thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what ==MESSAGE_REFRESH_TIME){
                updateBulletScreen();
            }
        }
    };

    public BulletScreenLayout(Context context) {
        this(context, null);
    }

    public BulletScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Index 0 of the bulletView styleable is read as a pixel dimension for the usable height;
        // without attributes it stays 0 and initConfig falls back to half the screen width.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.bulletView);
            validHeightSpace = typedArray.getDimensionPixelOffset(0, 0);
        }
        initConfig();
    }

    private void initConfig() {
        screenW = ScreenUtil.getScreenWidth();
        xGap = (int) ScreenUtil.dpToPx(16);
        yGap = (int) ScreenUtil.dpToPx(8);
        bulletH = (int) ScreenUtil.dpToPx(29);
        textSize = (int) ScreenUtil.dpToPx(12);
        speedGap = ScreenUtil.dpToPx(0.5f);
        paint = new Paint();
        paint.setTextSize(textSize);

        //默认高屏幕宽一半
        if (validHeightSpace == 0){
            // For example, a screen width of 1080 gives 540.
            validHeightSpace = screenW>>1;
        }

        if (linesCount == 0){
            // Each line takes one bullet height plus yGap; if those are 87 and 24 pixels, 540 /
            // 111 truncates to 4 lines. Every key from 0 to linesCount - 1 gets a list, because
            // updateBulletScreen calls get without a null check.
            linesCount = (int) (validHeightSpace/(ScreenUtil.dpToPx(29)+yGap));
            for (int i = 0; i < linesCount; i++) {
                bulletLineMap.put(i, new ArrayList<BulletItem>());
            }
        }
    }

    public  void setData(String docId,List<DiscussCommentModel> comments){
        // The id is stored before endShoot, which checks this new id; passing an empty id leaves
        // any running animation untouched.
        mDocId = docId;
        endShoot();
        // A null list makes startShoot load comments for docId; a non-null list is used as given
        // and later appended to by addOneComment.
        commentList = comments;
        
        // Resets queued and per-line state but starts nothing, so callers follow with startShoot.
        shootingList.clear();
        bulletLineMap = new HashMap<>();
        for (int i = 0; i < linesCount; i++) {
            bulletLineMap.put(i, new ArrayList<BulletItem>());
        }
        AppLogger.logWithTag("BULLET", "docId = " + docId);
    }
    
    /**
     * Has an effect only once a comment list exists; the comment goes to the front of the queue,
     * so the next free line shows it before older ones.
     */
    public void addOneComment(DiscussCommentModel comment) {
        if (commentList != null && comment !=null) {
            commentList.add(comment);
            shootingList.add(0,comment);
            //不用重启弹幕,会在updateBulletScreen里刷新
        }
    }

    public void startShoot(){
        AppLogger.logWithTag("BULLET", "startShoot(), id = " + mDocId);
        if (commentList == null){
            if (TextUtils.isEmpty(mDocId)){
                return;
            }
            final String docId = mDocId;
            // The response is checked against the id captured at call time; if setData has
            // switched documents since, the late result is dropped.
            CommentRepository.create().loadComments(mDocId, 0, DiscussCommentModel.class, new ListCallback<DiscussCommentModel>(){
                @Override
                public void onResponseList(List<DiscussCommentModel> datas) {
                    if (!docId.equals(mDocId)) {
                        return;
                    }
                    commentList = datas;
                    // The loaded list is also published on the app bus together with its document
                    // id.
                    WMApplication.bus.post(new CommentListHolder(mDocId, datas));
                    startAnim();
                }
    
                // On failure commentList stays null, so nothing is shown, and a later startShoot
                // requests the comments again.
                @Override
                public void onFailure(String errMsg, int errCode) {
                }
            });
        }else {
            startAnim();
        }
    }
    
    private void startAnim() {
        if (TextUtils.isEmpty(mDocId)){
            return;
        }
        AppLogger.logWithTag("BULLET", "startAnim(), id = " + mDocId);
        // Clears a pause left by endShoot or setMoveState before ticks start.
        isPause = false;
        startSchedule();
    }

    /**
     * 结束弹幕动画
     */
    public void endShoot(){
        if (TextUtils.isEmpty(mDocId)){
            return;
        }
        AppLogger.logWithTag("BULLET", "endShoot(), id = " + mDocId);
        isPause = true;
        // The executor is stopped first so no new ticks are posted, then already queued messages
        // are removed, and only then are the views cleared. shootingList and bulletLineMap are
        // left as they are; setData is what resets them.
        endSchedule();
        mHandler.removeMessages(MESSAGE_REFRESH_TIME);
        removeAllViews();
    }

    /**
     * 设置弹幕的移动状态
     * @param isPause 弹幕是否暂停
     */
    public void setMoveState(boolean isPause){
        // Pausing only stops ticks from being posted; the executor, queue and item positions are
        // kept, so passing false resumes from where the bullets stopped.
        this.isPause = isPause;
    }

    /**
     * 更新弹幕
     */
    public void updateBulletScreen(){
        // Each call fills free lines from the queue, moves items, then syncs views; the moving and
        // syncing happen only while the queue is non-empty.
        if (shootingList.size() > 0) {
            List<BulletItem> bulletItems;

            DiscussCommentModel comment;
            for (int i = 0; i < linesCount; i++) {
                if (shootingList.size() <= 0) {
                    continue;
                }
                //判断该行是否有数据
                bulletItems = bulletLineMap.get(i);
                int size = bulletItems.size();
                if (size == 0) {
                    //该行没有数据,添加一条，取出来后从shootingList里面移除
                    comment = shootingList.get(0);
                    shootingList.remove(0);
                    // Text over MAX_BULLET_LENGTH is cut to 20 characters plus "...", 23
                    // characters in all.
                    String text = comment.getComment();
                    if (text.length() > MAX_BULLET_LENGTH) {
                        //保留前面的部分，后面加上…
                        text = String.format("%s...", text.substring(0, MAX_BULLET_LENGTH));
                    }
                    //这里起始x要加上xGap
                    BulletItem bulletItem = new BulletItem(text, comment.getUid(), screenW + xGap * i, (int) paint.measureText(text) + xGap * 2, screenW, xGap * 2, text.length() * speedGap / MAX_BULLET_LENGTH + speedGap);
                    // The item above starts at screenW + xGap * i, so lower lines enter later and
                    // the lines do not move in step. Its width is the text width plus xGap on each
                    // side, and its speed is speedGap * (1 + length / 20), e.g. 2 * speedGap for
                    // 20 characters or 2.15 * speedGap for a truncated 23.
                    bulletItems.add(bulletItem);
                    // Lines are spaced bulletH + yGap apart, so line i sits that distance times i
                    // from the top.
                    addOneBulletView(bulletItem, (bulletH + yGap) * i);
                } else {
                    //该行有数据，检查最后一条数据是否已经完全出现，如果显示了完全移动出现了一个文字宽的空间，就在结尾添加一条数据
                    for (int j = size - 1; j >= 0; j--) {
                        // Walking from the end keeps indexes valid after remove(j); each ended
                        // item is dropped from the line and one ended child view is removed.
                        BulletItem bi = bulletItems.get(j);
                        if (bi.isEnd()) {
                            //文字显示完了，移除
                            bulletItems.remove(j);
                            // Removes the first child in layout order whose item has ended, which
                            // may belong to a different line.
                            removeOneBulletView();
                        } else {
                            if (shootingList.size() <= 0) {
                                continue;
                            }

                            comment = shootingList.get(0);
                            String text = comment.getComment();
                            if (text.length() > MAX_BULLET_LENGTH) {
                                //保留前面的部分，后面加上…
                                text = String.format("%s...", text.substring(0, MAX_BULLET_LENGTH));
                            }
                            float speed = text.length() * speedGap / MAX_BULLET_LENGTH + speedGap;
                            // Only the newest item on the line gates a new bullet, and it must
                            // pass isCanFollowWithNoHit for the new speed; if that item has just
                            // ended and been removed, this line gets no bullet on this tick.
                            if (j == (size - 1) && bi.isCanFollowWithNoHit(speed)) {
                                shootingList.remove(0);
                                // A follower starts exactly at screenW, without the per-line
                                // stagger.
                                BulletItem newItem = new BulletItem(text, comment.getUid(), screenW, (int) paint.measureText(text) + xGap * 2, screenW, xGap * 2, speed);
                                bulletItems.add(newItem);
                                addOneBulletView(newItem, (bulletH + yGap) * i);
                            }
                        }
                    }
                }
                //加入Map
                bulletLineMap.put(i, bulletItems);
            }
            
            //遍历集合，移动当前直线中的内容
            for (int i = 0; i < bulletLineMap.size(); i++) {
                // Keys run from 0 to linesCount - 1, so bounding i by the map size visits every
                // line.
                List<BulletItem> bulletInfos = this.bulletLineMap.get(i);
                for (int j = 0; j < bulletInfos.size(); j++) {
                    BulletItem item = bulletInfos.get(j);
                    // An item whose right edge has passed x = 0 leaves its line list; its view is
                    // removed only once isEnd reports the item ended.
                    if ((item.x + item.w) < 0) {
                        bulletInfos.remove(j);
                    } else {
                        // Moves left by the item's own speed each tick; with a fixed 20 ms delay
                        // there are at most 50 ticks a second, so a speed of 2 pixels covers at
                        // most 100 pixels a second.
                        item.x -= item.speed;
                    }
                }
            }
            refreshBulletViewState();
        }else{
            // With the queue empty, restarting the executor refills shootingList from commentList,
            // so the comments replay from the start; nothing moves on this tick.
            endSchedule();
            startSchedule();
        }
    }

    /**
     * 添加一条数据
     *
     * @param bulletItem 弹幕数据
     * @param top 弹幕的y坐标
     */
    private void addOneBulletView(BulletItem bulletItem, int top) {
        LayoutParams params;
        // The view keeps its item so refreshBulletViewState and removeOneBulletView can read its x
        // and isEnd.
        BulletTextView view = new BulletTextView(context);
        view.bulletItem = bulletItem;
        // The view is exactly the item's width (text plus xGap on each side) and one bullet tall.
        params = new LayoutParams(bulletItem.w, bulletH);

        view.setText(bulletItem.comment);
        view.setTextSize(12);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setX(bulletItem.x);
        view.setY(top);
        view.setSingleLine();

        //弹幕的背景区别对待
        if (UserManager.getInstance().isCurrentUser(bulletItem.uid)){
            // Comments whose uid UserManager reports as the current user get their own text colour
            // and background.
            view.setTextColor(0xFF462E44);
            view.setBackgroundResource(R.drawable.bullet_screen_bg_mine);
        }else {
            view.setTextColor(Color.WHITE);
            view.setBackgroundResource(R.drawable.bullet_screen_bg_nor);
        }

        addView(view, params);

    }

    /**
     * 移除第一个已显示完的子view
     */
    private void removeOneBulletView() {

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if (((BulletTextView) v).bulletItem.isEnd()) {
                removeViewAt(i);
                break;
            }
        }
    }

    /**
     * 刷新子View的位置
     */
    private void refreshBulletViewState() {
        // Copies each item's x onto its view; views are placed with setX, so this is what moves
        // them on screen.
        int count = getChildCount();

        // Walking backwards keeps removeViewAt from shifting children not yet visited; after one
        // removal the loop stops, so lower-index views skip this update.
        for (int j = count - 1; j >= 0; j--) {
            BulletTextView v = (BulletTextView) getChildAt(j);

            if (v.bulletItem.isEnd()) {
                //移除子View
                removeViewAt(j);
                break;
            }

            v.setX(v.bulletItem.x);
        }
    }
    
    
    /**
     * 开始child的滑动
     */
    private void startSchedule(){
        // The null check keeps a second start from queuing the comments twice or running two
        // executors.
        if (schedule == null) {

            if (commentList != null && commentList.size() > 0){
                // Each new executor starts with every comment queued again, after anything already
                // queued, such as a comment from addOneComment.
                shootingList.addAll(commentList);
            }

            ThreadFactory threadFactory = new ThreadFactory() {
                @Override
                public Thread newThread(@NonNull Runnable r) {
                    return new Thread(r, "update bullet screen");
                }
            };
            schedule = new ScheduledThreadPoolExecutor(1, threadFactory);
            // The worker thread only posts a message, so all view work stays on the main thread;
            // with a fixed delay, the next tick waits GAP_TIME after the previous run returns.
            schedule.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    if (!isPause) {
                        mHandler.sendEmptyMessage(MESSAGE_REFRESH_TIME);
                    }
                }
            },GAP_TIME, GAP_TIME, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 结束child的滑动
     */
    private void endSchedule(){
        if (schedule != null) {
            // shutdownNow stops the periodic task; clearing the field lets the next startSchedule
            // build a fresh executor and refill the queue.
            schedule.shutdownNow();
            schedule = null;
        }
    }

}
