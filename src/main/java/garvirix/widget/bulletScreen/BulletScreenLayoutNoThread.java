/*
 * Runs the same bullet display as BulletScreenLayout but without its own timer: nothing in this
 * class schedules updateBulletScreen, so each outside call advances the bullets one step. setData
 * resets the queue and lines for a document and immediately calls startShoot, which fills
 * shootingList from the given comments or from a CommentRepository load. updateBulletScreen moves
 * queued comments onto free lines, shifts each BulletItem left by its speed and copies positions
 * to the child BulletTextViews. When the queue is empty it refills it from commentList so the
 * comments repeat. There is no pause state; stopping means not calling updateBulletScreen.
 */
package garvirix.widget.bulletScreen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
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
public class BulletScreenLayoutNoThread extends FrameLayout {
    private Context context;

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
     * Base step in pixels per updateBulletScreen call; a bullet's speed is speedGap * (1 + text
     * length / 20).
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
    //整行弹幕最多MAX_BULLET_LENGTH个字
    private final int MAX_BULLET_LENGTH = 20;

    public BulletScreenLayoutNoThread(Context context) {
        this(context, null);
    }

    public BulletScreenLayoutNoThread(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // No layout attribute is read, so the usable height is always half the screen width and
        // the line count follows from that.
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
            validHeightSpace = screenW>>1;
        }

        if (linesCount == 0){
            // Each line needs one bullet height plus yGap; every key from 0 to linesCount - 1 gets
            // a list, because updateBulletScreen reads lines without a null check.
            linesCount = (int) (validHeightSpace/(ScreenUtil.dpToPx(29)+yGap));
            for (int i = 0; i < linesCount; i++) {
                bulletLineMap.put(i, new ArrayList<BulletItem>());
            }
        }
    }

    public  void setData(String docId,List<DiscussCommentModel> comments){
        // endShoot runs with the new id and does nothing when it is empty, so a previous
        // document's views stay in that case.
        mDocId = docId;
        endShoot();
        commentList = comments;
        shootingList.clear();
        bulletLineMap = new HashMap<>();
        for (int i = 0; i < linesCount; i++) {
            bulletLineMap.put(i, new ArrayList<BulletItem>());
        }

        AppLogger.logWithTag("BULLET", "docId = " + docId);
        
        // Starting here means callers need only setData; passing null comments triggers a load for
        // docId.
        startShoot();
    }

    public void addOneComment(DiscussCommentModel comment) {
        if (commentList != null && comment !=null) {
            commentList.add(comment);
            // Needs a list already set or loaded; the comment is queued first, so it appears on
            // the next free line.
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
            // The callback compares the id captured at call time, so a response for a document
            // replaced by a later setData is ignored.
            CommentRepository.create().loadComments(mDocId, 0, DiscussCommentModel.class, new ListCallback<DiscussCommentModel>(){
                @Override
                public void onResponseList(List<DiscussCommentModel> datas) {
                    if (!docId.equals(mDocId)) {
                        return;
                    }
                    commentList = datas;
                    // The queue is filled here rather than in startAnim, so calling startShoot
                    // again with a list present queues every comment a second time.
                    if (commentList != null && commentList.size() > 0){
                        shootingList.addAll(commentList);
                    }
                    WMApplication.bus.post(new CommentListHolder(mDocId, datas));
                    startAnim();
                }

                // On failure commentList stays null, so the queue stays empty, refills find
                // nothing, and addOneComment has no effect until a load succeeds.
                @Override
                public void onFailure(String errMsg, int errCode) {
                }
            });
        }else {
            if (commentList.size() > 0){
                shootingList.addAll(commentList);
            }
            startAnim();
        }
    }

    private void startAnim() {
        if (TextUtils.isEmpty(mDocId)){
            return;
        }
        // Only logs; all motion depends on outside calls to updateBulletScreen.
        AppLogger.logWithTag("BULLET", "startAnim(), id = " + mDocId);
    }

    /**
     * 结束弹幕动画
     */
    public void endShoot(){
        if (TextUtils.isEmpty(mDocId)){
            return;
        }
        AppLogger.logWithTag("BULLET", "endShoot(), id = " + mDocId);
        // Only the views are removed; the queue and line lists are left, and setData is what
        // resets them.
        removeAllViews();
    }

    /**
     * 更新弹幕
     */
    public void updateBulletScreen(){
        // When the queue is empty, this call only refills it, so bullets stay still until the next
        // call.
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
                    String text = comment.getComment();
                    if (text.length() > MAX_BULLET_LENGTH) {
                        //保留前面的部分，后面加上…
                        text = String.format("%s...", text.substring(0, MAX_BULLET_LENGTH));
                    }
                    //这里起始x要加上xGap
                    BulletItem bulletItem = new BulletItem(text, comment.getUid(), screenW + xGap * i, (int) paint.measureText(text) + xGap * 2, screenW, xGap * 2, text.length() * speedGap / MAX_BULLET_LENGTH + speedGap);
                    // A first bullet on line i starts at screenW + xGap * i so the lines enter
                    // staggered; w is the text width plus xGap on each side, and 10 characters
                    // give a speed of 1.5 * speedGap.
                    bulletItems.add(bulletItem);
                    addOneBulletView(bulletItem, (bulletH + yGap) * i);
                } else {
                    //该行有数据，检查最后一条数据是否已经完全出现，如果显示了完全移动出现了一个文字宽的空间，就在结尾添加一条数据
                    for (int j = size - 1; j >= 0; j--) {
                        // Iterating from the end keeps indexes valid after remove(j); each ended
                        // item also removes the first ended child view in layout order.
                        BulletItem bi = bulletItems.get(j);
                        if (bi.isEnd()) {
                            //文字显示完了，移除
                            bulletItems.remove(j);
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
                            // Only the last item on a line gates a new bullet, and it must pass
                            // isCanFollowWithNoHit for the new speed.
                            if (j == (size - 1) && bi.isCanFollowWithNoHit(speed)) {
                                shootingList.remove(0);
                                // Followers start at screenW, with no per-line stagger.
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
                List<BulletItem> bulletInfos = this.bulletLineMap.get(i);
                for (int j = 0; j < bulletInfos.size(); j++) {
                    BulletItem item = bulletInfos.get(j);
                    // Items fully past the left edge (x + w below 0) leave their line list; their
                    // views are removed once isEnd reports them ended.
                    if ((item.x + item.w) < 0) {
                        bulletInfos.remove(j);
                    } else {
                        item.x -= item.speed;
                    }
                }
            }
            // Copies each item's x to its view, walking from the last child back; after removing
            // one ended view, it stops for this call.
            refreshBulletViewState();
        }else{
            //发射列表为空时重新填充
            if (commentList != null && commentList.size() > 0){
                // Refills the whole list so the comments replay.
                shootingList.addAll(commentList);
            }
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
        BulletTextView view = new BulletTextView(context);
        view.bulletItem = bulletItem;
        // Each view carries its item so removal and repositioning can read isEnd and x; it is one
        // bullet tall and placed at top = (bulletH + yGap) * line.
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
            // Comments whose uid is the current user's get their own text colour and background.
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
            // Removes the first ended view in child order, which may belong to a different line
            // from the item just removed.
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
        int count = getChildCount();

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

}
