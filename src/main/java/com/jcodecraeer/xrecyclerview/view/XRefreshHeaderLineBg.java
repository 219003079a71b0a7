/*
 * Draws one vertical 1dp line in a fixed colour, from the view's top down to its measured height.
 * Its x is half the screen width minus 15dp, the same x at which XRefreshHeaderView draws its
 * line.
 */
package com.jcodecraeer.xrecyclerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class XRefreshHeaderLineBg extends View {

    private Paint paint;
    private int radius;
    private int strokeWidth;
    private int lineX;
    private int lineHeight = 0;

    public XRefreshHeaderLineBg(Context context) {
        this(context, null);
    }

    public XRefreshHeaderLineBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        radius = (int) (displayMetrics.density * 15);
        strokeWidth = (int) (displayMetrics.density * 1);
        lineX =  displayMetrics.widthPixels / 2 - radius;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xff998b98);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawLine(lineX, 0,lineX, lineHeight,paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a positive measured height replaces lineHeight and redraws. A zero measurement
        // keeps the previous length, which starts at 0, so nothing shows before the first non-zero
        // measure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = getMeasuredHeight();
        if(measuredHeight >0){
            lineHeight = measuredHeight ;
            invalidate();
        }


    }
}
