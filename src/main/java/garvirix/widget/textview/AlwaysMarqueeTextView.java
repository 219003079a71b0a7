/*
 * Single-line text view that scrolls its text as a marquee without end, by always reporting itself
 * as focused.
 */
package garvirix.widget.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import garvirix.widget.base.BaseTextView;

/**
 * 一直滚动的跑马灯文字：a single line that scrolls without end, whether or not the view has the
 * focus (a marquee normally runs only in the focused view).
 */
public class AlwaysMarqueeTextView extends BaseTextView {

    public AlwaysMarqueeTextView(Context context) {
        this(context, null);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    @Override
    public boolean isFocused() {
        // TextView runs a marquee only in a focused view, so returning true keeps it running even
        // when another view holds the focus.
        return true;
    }
}
