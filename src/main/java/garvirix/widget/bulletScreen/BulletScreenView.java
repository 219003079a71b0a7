/*
 * Draws comment bullets that scroll leftward in horizontal lanes, moving them on a fixed 20 ms
 * tick instead of an animation. A single-thread scheduler posts an update message to a main-looper
 * Handler each tick unless movement is stopped. The handler calls updateBullets, which feeds
 * pending comments into lanes, drops bullets that have left, shifts the rest by their speed and
 * invalidates so onDraw paints them. When the pending queue is empty, updateBullets recreates the
 * scheduler, which refills the queue from the source comments. Detaching stops the scheduler and
 * records whether it was running, so reattaching restarts it.
 */
package garvirix.widget.bulletScreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.ui.discuss.model.DiscussCommentModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import garvirix.log.AppLogger;
import garvirix.user.UserManager;
import garvirix.util.ScreenUtil;
import garvirix.widget.bulletScreen.model.BulletItem;

/**
 * 弹幕视图
 */

public class BulletScreenView extends View {

  /**
   * Both sending and removeMessages in onDetachedFromWindow key on this id, so they must stay
   * equal.
   */
  private final int updateWhat = 4113;// 更新弹幕的消息 ID

  /**
   * Longer comments become their first 20 chars plus "...", so a shown string has at most 23
   * chars.
   */
  private final int maxCommentLength = 20;//最多展示评论的长度，超出长度需要截取并且在后边添加...的标识
  /**
   * Speed is length * charWidth / charRatio + charWidth in int math; with charWidth 3 px a 23-char
   * comment gives 69 / 20 = 3, plus 3, so 6 px per tick.
   */
  private final int charRatio = 20;//每多少个字符增加一个速度单位
  /**
   * When true, the scheduler keeps running but posts nothing, so bullets freeze in place.
   */
  private boolean moveStopped;//弹幕移动的状态，默认是不停止的
  private int viewHeight;// 视图高度
  private int screenWidth;// 屏幕宽度

  //设计尺寸
  private int paddingH;// 左右边距
  private int laneGap;// 车道之间间隙
  private int textSize;// 字号
  private int laneHeight;// 车道高度
  private int textBaseline;// 基准线
  private int charWidth;// 速度单位

  private int laneCount;// 车道条数
  private NinePatch normalBg;// 弹幕背景
  private NinePatch mineBg;// 弹幕背景

  private Paint normalTextPaint;// 弹幕文字画笔
  private Paint mineTextPaint;// 弹幕文字画笔
  private Paint measurePaint;// 测量文字画笔

  private List<DiscussCommentModel> pendingComments = new ArrayList<>();//待显示的评论数据
  private List<DiscussCommentModel> sourceComments;//原始数据
  private String docId;//文档id

  private Map<Integer, List<BulletItem>> lanes = new HashMap<>();// 车道

  private ScheduledThreadPoolExecutor scheduler;
  /**
   * Set in onDetachedFromWindow and consumed in onAttachedToWindow to restore the running state.
   */
  private boolean schedulerPausedOnDetach;// 脱离窗口时调度器是否在运行

  private Handler updateHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == updateWhat) {
        updateBullets();
      }
    }
  };

  public BulletScreenView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    // size
    screenWidth = ScreenUtil.getScreenWidth();

    paddingH = (int) ScreenUtil.dpToPx(16);// 左右边距
    laneGap = (int) ScreenUtil.dpToPx(8);// 车道之间间隙
    laneHeight = (int) ScreenUtil.dpToPx(33 - 4);// 车道高度
    textSize = (int) ScreenUtil.dpToPx(12);// 字号
    charWidth = (int) ScreenUtil.dpToPx(1);
    // Roughly centres the text vertically: at density 1, (29 + 12 - 4) >> 1 = 18 px below the lane
    // top.
    textBaseline = (laneHeight + textSize - ((int) ScreenUtil.dpToPx(4))) >> 1;// 基准线
    measurePaint = new Paint();
    measurePaint.setTextSize(textSize);


    // 视图高度
    if (viewHeight == 0) {
      // viewHeight is never assigned before this, so the view is always given half the screen
      // width.
      viewHeight = screenWidth >> 1;
    }
    // 车道条数

    if (laneCount == 0) {
      // Each lane takes 29 dp plus an 8 dp gap; a 1080 px screen at density 3 gives 540 / (87 +
      // 24) = 4 lanes. Keys 0..laneCount-1 are what the move and draw loops iterate via
      // lanes.size().
      laneCount = (int) (viewHeight / (ScreenUtil.dpToPx(29) + laneGap));
      for (int i = 0; i < laneCount; i++) {
        lanes.put(i, new ArrayList<BulletItem>());
      }
    }

    Bitmap bg_normal = BitmapFactory.decodeResource(getResources(), R.drawable.bullet_screen_bg_nor);
    Bitmap bg_mine = BitmapFactory.decodeResource(getResources(), R.drawable.bullet_screen_bg_mine);
    // The nine-patch chunk from the decoded resource lets the background stretch to each bullet's
    // width in onDraw.
    normalBg = new NinePatch(bg_normal, bg_normal.getNinePatchChunk(), null);
    mineBg = new NinePatch(bg_mine, bg_mine.getNinePatchChunk(), null);

    // paint
    normalTextPaint = new Paint();
    normalTextPaint.setAntiAlias(true);
    normalTextPaint.setTextSize(textSize);
    normalTextPaint.setColor(0xffFFFfff);


    mineTextPaint = new Paint();
    mineTextPaint.setAntiAlias(true);
    mineTextPaint.setTextSize(textSize);
    mineTextPaint.setColor(0xff462E44);
  }

  /**
   * 设置弹幕
   */
  public void setData(String docId) {
    this.docId = docId;

    sourceComments = null;
    pendingComments.clear();
    for (int i = 0; i < laneCount; i++) {
      lanes.put(i, new ArrayList<BulletItem>());
    }

    AppLogger.logWithTag("BULLET", "docId = " + docId);

  }


  /**
   * 设置弹幕移动状态
   */
  public void setMoveState(boolean state) {
    moveStopped = state;
  }


  /**
   * Runs on the main thread for each tick; each lane gains at most one bullet per call, then every
   * bullet moves once.
   */
  public void updateBullets() {
    if (pendingComments.size() > 0) {
      for (int i = 0; i < laneCount; i++) {
        if (pendingComments.size() > 0) {
          List<BulletItem> bulletItems = lanes.get(i);
          int bulletCount = bulletItems.size();

          if (bulletCount == 0) {//当前车道的弹幕数量是0，则立刻加入队列
            DiscussCommentModel remove = pendingComments.remove(0);
            String comment = remove.getComment();
            if (comment.length() > maxCommentLength) {
              comment = String.format("%s...", comment.substring(0, maxCommentLength));
            }
            // An empty lane's first bullet starts offscreen at screenWidth + i * paddingH,
            // staggering lanes so they don't enter in one column; its width is text width plus
            // padding on both sides.
            bulletItems.add(new BulletItem(comment, remove.getUid(), screenWidth + i * paddingH,
              (int) measurePaint.measureText(comment) + paddingH * 2, screenWidth, paddingH * 2, comment.length() * charWidth / charRatio + charWidth));
          } else {
            // 移除已移出的弹幕，最后一个弹幕后面有空位时追加新弹幕
            for (int j = bulletCount - 1; j >= 0; j--) {
              BulletItem bulletItem = bulletItems.get(j);
              if (bulletItem.isEnd()) {// 移除已移出的弹幕
                bulletItems.remove(j);
              } else {
                if (pendingComments.size() > 0) {
                  DiscussCommentModel model = pendingComments.get(0);
                  String comment = model.getComment();
                  if (comment.length() > maxCommentLength) {
                    comment = String.format("%s...", comment.substring(0, maxCommentLength));
                  }
                  // The product and division are int before widening to float, so fractions are
                  // dropped.
                  float speed = comment.length() * charWidth / charRatio + charWidth;
                  //只在最后一个弹幕之后追加，且新弹幕不能追上它
                  if (j == bulletCount - 1 && bulletItem.isCanFollowWithNoHit(speed)) {
                    DiscussCommentModel remove = pendingComments.remove(0);
                    // Followers start exactly at the right edge; isCanFollowWithNoHit has already
                    // ensured room and no catch-up.
                    bulletItems.add(new BulletItem(comment, remove.getUid(), screenWidth,
                      (int) measurePaint.measureText(comment) + paddingH * 2, screenWidth, paddingH * 2, speed));
                  }
                }
              }
            }
          }
          lanes.put(i, bulletItems);
        }
      }

      // 移动弹幕
      for (int i = 0; i < lanes.size(); i++) {
        List<BulletItem> bulletItems = lanes.get(i);
        for (int j = 0; j < bulletItems.size(); j++) {
          BulletItem bulletItem = bulletItems.get(j);
          // 若已经移出则移除弹幕
          if (bulletItem.x + bulletItem.w < 0) {
            bulletItems.remove(j);
          } else {
            bulletItem.x -= bulletItem.speed;
          }
        }
      }
      invalidate();
    } else {
      // With nothing pending, the restart builds a fresh scheduler, which refills pendingComments
      // from sourceComments so the list plays again; no bullet moves on this call.
      stopScheduler();
      starScheduler();
    }
  }


  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // 先裁剪
    RectF bounds = new RectF();
    Rect viewport = new Rect(0, 0, screenWidth, viewHeight);
    // Clipping to the view area keeps bullets queued beyond the right edge from painting outside
    // it.
    canvas.clipRect(viewport);
    // 绘制弹幕
    for (int i = 0; i < lanes.size(); i++) {
      List<BulletItem> bulletItems = lanes.get(i);
      for (int j = 0; j < bulletItems.size(); j++) {
        BulletItem bulletItem = bulletItems.get(j);
        // 文字内容
        int y = i * (laneHeight + laneGap);
        bounds.set(bulletItem.x, y, bulletItem.x + bulletItem.w, y + laneHeight);

        // The current user's bullets get the "mine" background with dark text; others get white
        // text.
        if (UserManager.getInstance().isCurrentUser(bulletItem.uid)) {
          mineBg.draw(canvas, bounds);
          canvas.drawText(bulletItem.comment, bulletItem.x + paddingH, y + textBaseline, mineTextPaint);
        } else {
          normalBg.draw(canvas, bounds);
          canvas.drawText(bulletItem.comment, bulletItem.x + paddingH, y + textBaseline, normalTextPaint);
        }
      }
    }
  }

  /**
   * Does nothing while a scheduler exists, so source comments are only queued on a fresh start.
   */
  private void starScheduler() {
    if (scheduler == null) {

      if (sourceComments != null && sourceComments.size() > 0) {
        pendingComments.addAll(sourceComments);
      }

      // 更新 Item 移动的任务 代替动画
      scheduler = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
          return new Thread(r, "update bullet screen");
        }
      });
      scheduler.scheduleWithFixedDelay(new Runnable() {
        @Override
        public void run() {
          // Runs on the scheduler thread, which only posts a message; all bullet state is changed
          // in the handler on the main looper.
          if (!moveStopped) {
            updateHandler.sendEmptyMessage(updateWhat);
          }
        }
      }, 20, 20, TimeUnit.MILLISECONDS);
    }
  }

  /**
   * 停止移动
   */
  private void stopScheduler() {
    if (scheduler != null) {
      scheduler.shutdownNow();
      // Clearing the reference lets starScheduler build a new executor, since a shut-down one
      // can't be reused.
      scheduler = null;
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (schedulerPausedOnDetach) {
      schedulerPausedOnDetach = false;
      starScheduler();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // Captured before stopScheduler nulls the field; removing queued messages keeps an already
    // posted tick from running while detached.
    schedulerPausedOnDetach = scheduler != null;
    stopScheduler();
    updateHandler.removeMessages(updateWhat);
    super.onDetachedFromWindow();
  }

}
