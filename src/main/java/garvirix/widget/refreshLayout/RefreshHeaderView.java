/*
 * Draws the refresh stroke: a line that follows the pull, an arc drawn from that line around the
 * logo circle, then a spinning arc while refreshing, and finally the arc shrinking as a line rises
 * on the right. A single-thread scheduler adds one to elapsedTicks every few milliseconds and
 * posts to a main-looper Handler that invalidates. onDraw both paints and moves animState from
 * Left to Circle to Right, resetting the ticks at each step.
 */
package garvirix.widget.refreshLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import garvirix.util.ScreenUtil;

public class RefreshHeaderView extends View {

    private double ratio; // 两个重合部分占周长的比例(定时变化的像素/360°的实际位移)*旋转度数=向上的像素
    private int headHeight; // 自定义的头高度
    private int offsetX; // gif刷新小图标开始的位置
    private int bottomPadding; // gif刷新小图标与底部的距离
    private int radius; // 小图半径
    private int strokeWidth; // 画线宽度

    private int curY; // 滑动时距离

    private Paint fillPaint; // 灰色
    private Paint strokePaint; // 画线画笔

    public RefreshHeaderView(Context context, int headHeight) {
        super(context);
        this.headHeight = headHeight;
        initPaints();
    }

    private void initPaints() {
        radius = (int) ScreenUtil.dpToPx(15.0F);
        strokeWidth = (int) ScreenUtil.dpToPx(1.0F);
        offsetX = ScreenUtil.getScreenWidth() / 2 - radius;
        bottomPadding = (int) ScreenUtil.dpToPx(20.0F);

        // With radius 45 px the circumference is about 282.7, so headHeight 200 gives a ratio of
        // about 0.707 px per tick.
        double wholeCircleLen = 2 * Math.PI * radius; // 2πR周长
        ratio = headHeight / (double) wholeCircleLen; // 两个重合部分占周长的比例(定时变化的像素/360°的实际位移)*旋转度数=向上的像素

        fillPaint = new Paint();
        fillPaint.setColor(0xff998b98);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xff998b98);
    }

    enum AnimState {Move, Left, Circle, Right}

    private AnimState animState; // 状态

    private final int updateWhat = 4113; // Handler消息id
    private final int delayMs = 3; // 计时器定时毫秒
    private boolean refreshDone = false; // 刷新完成
    private long elapsedTicks = 0; // 计时器定时数
    private ScheduledThreadPoolExecutor scheduler; // 计时器

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animState != null) {
            // Same circle as the logo images, centred at offsetX + radius and headHeight -
            // bottomPadding.
            RectF rectF = new RectF(offsetX, headHeight - radius - bottomPadding, offsetX + radius * 2, headHeight + radius - bottomPadding);
            switch (animState) {
                case Move:
                    canvas.drawLine(offsetX, -bottomPadding, offsetX, curY - bottomPadding, strokePaint);
                    break;
                case Left:
                    // The line top sinks ratio px per tick toward the circle's leftmost point
                    // while the arc grows one degree per tick from there; at ratio 0.707, 100
                    // ticks move the top down 70 px.
                    canvas.drawLine(offsetX, -bottomPadding + (int) ((double) elapsedTicks * ratio), offsetX, headHeight - bottomPadding, strokePaint);
                    canvas.drawArc(rectF, -180, -elapsedTicks, false, strokePaint);
                    // Checked only when drawing, so ticks may pass 270 first; the reset starts
                    // Circle at angle 0.
                    if (elapsedTicks >= 270) {
                        animState = AnimState.Circle;
                        elapsedTicks = 0;
                    }
                    break;
                case Circle:
                    canvas.drawArc(rectF, -180 - elapsedTicks, -270, false, strokePaint);
                    long angle = elapsedTicks % 360;
                    // Ticks advance apart from frames, hence the 2-degree tolerance. At angle 270
                    // this arc covers the same points as the first Right frame (start 0, sweep
                    // 270), so the handoff shows no jump.
                    if (refreshDone && Math.abs(angle - 270) <= 2) {
                        animState = AnimState.Right;
                        elapsedTicks = 0;
                    }
                    break;
                case Right:
                    // The arc loses one degree per tick and is no longer drawn after 270 ticks,
                    // while the line rises from the circle's rightmost point.
                    if (elapsedTicks <= 270)
                        canvas.drawArc(rectF, 0, 270 - elapsedTicks, false, strokePaint);
                    canvas.drawLine(offsetX + radius * 2, headHeight - bottomPadding - (int) ((double) elapsedTicks * ratio),
                            offsetX + radius * 2, headHeight - bottomPadding, strokePaint);
                    break;
            }
        }
    }

    /**
     * Counts the ticks left to reach angle 270 in Circle, adds headHeight, and multiplies by
     * delayMs. For Left with 100 ticks and headHeight 200 this gives (170 + 270 + 200) * 3 = 1920.
     * Any other state uses the wrapped Circle angle, so 300 ticks give (60 + 270 + 200) * 3 =
     * 1590.
     */
    public long getRightNeedTime() {
        long needTime;
        if (animState == AnimState.Left) {
            needTime = 270 - elapsedTicks + 270;
        } else {
            long angle = elapsedTicks % 360;
            if (angle > 270) {
                needTime = 360 - angle + 270;
            } else {
                needTime = 270 - angle;
            }
        }
        needTime += headHeight;
        return needTime * delayMs;
    }

    // ------------------------------事件------------------------------

    public void setEventDown() {
        // Clears ticks and the done flag, so the next Left and Circle start from scratch.
        animState = AnimState.Move;
        elapsedTicks = 0;
        refreshDone = false;
        invalidate();
    }

    public void setCurY(int curY) {
        this.curY = curY;
        animState = AnimState.Move;
        invalidate();
    }

    public void startRefreshing() {
        animState = AnimState.Left;
        invalidate();
        // startTimer does nothing while a scheduler exists, so repeated refreshes share one timer.
        startTimer();
    }

    public void endRefresh() {
        // Only sets the flag; Circle keeps spinning until its angle is within 2 degrees of 270.
        refreshDone = true;
        invalidate();
    }

    public void startTimer() {
        if (scheduler == null) {
            scheduler = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, "update text every 60 milli second");
                }
            });
            // With a fixed delay, ticks are spaced at least 3 ms apart.
            scheduler.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    elapsedTicks++;
                    handler.sendEmptyMessage(updateWhat);
                }
            }, delayMs, delayMs, TimeUnit.MILLISECONDS);
        }
    }

    public void stopTimer() {
        if (scheduler != null) {
            // The next startTimer then builds a new scheduler; elapsedTicks keeps its value until
            // setEventDown.
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    /**
     * Bound to the main looper, so invalidate runs on the UI thread even though the timer thread
     * sends the message.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case updateWhat:
                    invalidate();
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
