/*
 * Vertical letter index drawn as text. Its owner supplies the letters, an optional text color and
 * a dialog TextView, and the bar resizes itself to fit the letters on each draw. A touch's y
 * position is mapped to a letter index; each change of letter notifies the TouchingLetterListener
 * and shows the letter in the dialog, and lifting the finger hides the dialog.
 * setSideBarSelectIndex lets the list side record the current letter.
 */
package garvirix.widget.pinyinSort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;

public class SideBar extends View {
    private TouchingLetterListener touchListener;
    public static String[] ALPHABET = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};
    /**
     * Stays empty until setSideBarValues is called; with no values onDraw draws nothing and no
     * touch maps to a letter.
     */
    private String[] sectionValues = {};
    private int selectedIndex = 0;
    private Paint paint = new Paint();
    private TextView letterDialog;
    private String textColor;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView textView) {
        this.letterDialog = textView;
    }

    public void setSideBarValues(String[] letters) {
        this.sectionValues = letters;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Static, so the row height set by the first SideBar laid out is shared by every instance and
     * is not recomputed.
     */
    private static int itemHeight;
    private int totalHeight;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        if (itemHeight == 0) {
            // For example, a measured height of 540 gives 540 / 27 = 20 pixels per row.
            itemHeight = getMeasuredHeight() / ALPHABET.length;
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 设置右边字母所在位置
     */
    public void setSideBarSelectIndex(String letter) {
        for (int i = 0; i < sectionValues.length; i++) {
            // There is no break, so the last matching entry wins; an unknown letter leaves the
            // index unchanged.
            if (sectionValues[i].equals(letter)) {
                selectedIndex = i;
                invalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth(); // 获取对应宽度
        // The bar's height comes from the row count, not from the layout: 5 letters at 20 pixels
        // give 5 * 20 + 20 = 120. The FrameLayout params then pin the bar to the right and center
        // it vertically.
        totalHeight = sectionValues.length * itemHeight + 20;
        int singleHeight = 0;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,
                totalHeight, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        setLayoutParams(params);

        if (sectionValues.length == 0)
            return;

        // With 120 pixels and 5 letters each row is 24 pixels tall, and the baselines fall at 24,
        // 48 and so on up to 120, so each letter sits at the bottom of its row.
        singleHeight = totalHeight / sectionValues.length;

        for (int i = 0; i < sectionValues.length; i++) {

            if (textColor != null) {
                paint.setColor(Color.parseColor(textColor));
            } else {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so getTextColor must return a valid color string.
                paint.setColor(Color.parseColor("#2099DE"));
            }
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(40);

            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(sectionValues[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(sectionValues[i], xPos, yPos, paint);
            // reset clears the color, typeface and size, which is why they are set again on each
            // pass of the loop.
            paint.reset();// 重置画笔
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldSelectedIndex = selectedIndex;
        final TouchingLetterListener listener = touchListener;
        // For example, y = 50 on a 120-pixel bar with 5 letters gives (int)(50 / 120 * 5) = 2.
        // Touches past the bottom give an index of at least the length, which the check below
        // ignores.
        final int touchedIndex = (int) (y / getHeight() * sectionValues.length); // 点击y坐标所占总高度的比例*sectionValues数组的长度就等于点击的字母下标.

        switch (action) {
            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                invalidate();
                if (letterDialog != null)
                    letterDialog.setVisibility(View.INVISIBLE);
                break;

            default:
                setBackgroundResource(R.drawable.sidebar_background);
                // Only a change of index notifies the listener, so moving within one letter's row
                // fires once.
                if (oldSelectedIndex != touchedIndex) {
                    if (touchedIndex >= 0 && touchedIndex < sectionValues.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(sectionValues[touchedIndex]);
                        }
                        if (letterDialog != null) {
                            letterDialog.setText(sectionValues[touchedIndex]);
                            letterDialog.setVisibility(View.VISIBLE);
                        }

                        selectedIndex = touchedIndex;
                        invalidate();
                    }
                }

                break;
        }
        // Returning true consumes every event, so the bar keeps receiving the moves and the final
        // up of each gesture.
        return true;
    }

    /**
     * 点击SideBar，焦点传播给它对应的ListView
     */
    public void setOnTouchingLetterChangedListener(TouchingLetterListener listener) {
        this.touchListener = listener;
    }

    public interface TouchingLetterListener {
        public void onTouchingLetterChanged(String s);
    }

}
