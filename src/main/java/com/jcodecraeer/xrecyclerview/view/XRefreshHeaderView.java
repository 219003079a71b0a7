/*
 * Draws the refresh animation as a state machine over DrawPhase, with every shape built around one
 * 15dp circle centred at half the screen width and at height headH - bottomPadding. Move draws a
 * vertical line down to the drag position. Left shortens that line while an arc grows to 270
 * degrees, Circle spins a 270-degree arc until refreshComplete is set, and Right shrinks the arc
 * while a line grows up the right edge. A one-thread executor adds 1 to progress every 3ms and
 * posts to a main-looper Handler that invalidates. onDraw switches phases, so a phase changes only
 * when a frame is drawn.
 */
package com.jcodecraeer.xrecyclerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class XRefreshHeaderView extends View {
    enum DrawPhase {
        Move, Left, Circle, Right,
    }

    private int curY;
    private Paint paint;
    private int radius;
    private int strokeWidth;
    private int lineX;
    private DrawPhase phase;
    private int headH;
    private int bottomPadding;
    /**
     * Timer ticks since the current phase began; in the arc phases one tick is one degree.
     */
    private long progress;
    final private int MSG_INVALIDATE = 0x1011;
    private ScheduledThreadPoolExecutor executor;
    final private int frameDelay = 3;
    private double progressScale;
    private boolean refreshComplete = false;

    public XRefreshHeaderView(Context context,int headH) {
        super(context);
        this.headH = headH;
        init();
    }

    private void init() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        radius = (int) (displayMetrics.density * 15);
        strokeWidth = (int) (displayMetrics.density * 1);
        lineX =  displayMetrics.widthPixels / 2 - radius;
        bottomPadding = (int) (displayMetrics.density * 40);
        double circle = 2 * Math.PI * radius;
        // Sets the pixels the line moves per tick, so that headH pixels take one circumference's
        // worth of ticks. At density 3, 240 / (2π·45 ≈ 282.7) is about 0.85.
        progressScale = headH / circle;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xff998b98);
    }

    public void setBottomPadding(int padding){
        this.bottomPadding = padding;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(phase == null ){
            return;
        }

        // Because the left edge is at lineX, the line drawn at x = lineX meets the circle at its
        // left-most point.
        RectF circleRect = new RectF(lineX,headH - radius - bottomPadding, lineX + 2 * radius, headH + radius - bottomPadding);

        switch (phase) {
            case Move: {
                // The line follows curY until the drag reaches the circle's top, then ends at the
                // circle's left point. Starting at -bottomPadding puts its top end above the view.
                if(curY < headH - radius - bottomPadding)
                    canvas.drawLine(lineX,-bottomPadding,lineX, curY,paint);
                else{
                    canvas.drawLine(lineX,-bottomPadding,lineX, headH - bottomPadding,paint);
                }
            }

            break;
            case Left: {

                int lineHigh = -bottomPadding + (int)(progress * progressScale);

                if(lineHigh < headH - radius - bottomPadding) {
                    canvas.drawLine(lineX, lineHigh, lineX, headH - bottomPadding, paint);
                }

                canvas.drawArc(circleRect, -180, -progress, false, paint);

                // After 270 ticks the arc covers 270 degrees, and Circle starts counting progress
                // again from 0.
                if (progress >= 270) {
                    phase = DrawPhase.Circle;
                    progress = 0;
                }
            }

            break;
            case Circle: {
                //刷新
                canvas.drawArc(circleRect, -180 - progress, -270, false, paint);
                long arcProgress = progress % 360;
                // The check accepts a window of 268 to 272 because progress can move several ticks
                // between frames. At 270 the arc spans -90 to -360, the same span Right starts
                // with as 0 plus 270, so the handover does not jump.
                if(refreshComplete && Math.abs(arcProgress - 270) <= 2){
                    phase = DrawPhase.Right;
                    progress = 0;
                }

            }
            break;
            case Right: {

                // Right never ends on its own: the arc is gone after 270 ticks, but the line keeps
                // growing until stopTimer.
                if(progress <= 270) {
                    canvas.drawArc(circleRect, 0, 270 - progress, false, paint);
                }
                canvas.drawLine(lineX + 2 * radius ,headH - bottomPadding -(int)(progress * progressScale),lineX + 2 * radius, headH -bottomPadding, paint);
            }

            break;
        }
    }

    /**
     * Estimates the milliseconds as (ticks to the 270-degree handover + headH) * 3. In Circle with
     * progress 300, arcProgress 300 > 270 gives 330, and with headH 240 the result is 570 * 3 =
     * 1710.
     */
    public long getRightNeedTime(){
        double time = headH;
        long needTime;
        if(phase ==DrawPhase.Left){
            needTime =(long) (270 - progress + 270 + time) * 3;
        }else{
            long arcProgress = progress % 360;
            double subTime;
            if(arcProgress > 270){
                subTime = 360 - arcProgress + 270;
            }else{
                subTime = 270 - arcProgress;
            }
            needTime = (long) (subTime+ time) * 3 ;
        }

        return needTime;
    }

    public void reset() {
        phase = DrawPhase.Move;
        progress = 0;
        refreshComplete = false;
        invalidate();
    }

    public void setCurY(int y) {
        curY = y;
        // Unlike reset, this leaves progress and refreshComplete as they were.
        phase = DrawPhase.Move;
        invalidate();
    }

    public void startLeftAnim() {
        phase = DrawPhase.Left;
        invalidate();
        startTimer();
    }

    public void finishRefresh() {
        refreshComplete = true;
        invalidate();
    }

    public void startTimer() {


        // A task is scheduled only when executor is null, so repeated calls never stack timers.
        // stopTimer sets executor back to null so that a later call starts a new one.
        if(executor == null) {
            executor = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, "update text every 60 milli second");
                }
            });


            executor.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {

                    progress++;

                    uiHandler.sendEmptyMessage(MSG_INVALIDATE);
                }
            }, frameDelay, frameDelay, TimeUnit.MILLISECONDS);
        }
    }

     public void stopTimer(){
         if(executor !=null){
             executor.shutdownNow();  // 停掉task
             executor = null;
         }

     }

    /**
     * The Handler is bound to the main looper, so invalidate runs on the UI thread even though the
     * ticks come from the executor's thread.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INVALIDATE:
                    invalidate();
                    break;
            }
            super.handleMessage(msg);
        }
    };


}
