/*
 * Collapses long text. Once the text is laid out past its line limit, replaceTips cuts the last
 * visible line short enough to fit an ellipsis and a clickable link, and a tap on the link is
 * passed to a listener. setOrignalText undoes this by setting plain text and clearing the link
 * movement method.
 */
package garvirix.widget.textview;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import garvirix.widget.base.BaseTextView;

/**
 * 超出行数折叠的文字：after setMaxLines, replaceTips cuts the text at the last visible line and
 * ends it with "...全文"; tapping "全文" calls the OnCustomLinkClickListener, which typically
 * raises the line limit and puts the whole text back with setOrignalText.
 */
public class OverTextView extends BaseTextView {

    private static final String ELLIPSIS = "...";
    private static final String LINK_TEXT = "全文";

    private OnCustomLinkClickListener onCustomLinkClickListener;

    public OverTextView(Context context) {
        this(context, null);
    }

    public OverTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCustomLinkClickListener(OnCustomLinkClickListener listener) {
        this.onCustomLinkClickListener = listener;
    }

    /**
     * Shows the whole text again, without the "全文" link.
     */
    public void setOrignalText(String text) {
        // Clearing the movement method means touches on the plain text are no longer routed to
        // spans.
        setMovementMethod(null);
        setText(text);
    }

    /**
     * Needs a layout, so call it once the text is laid out. Does nothing when the text fits in
     * the line limit.
     */
    public void replaceTips() {
        Layout layout = getLayout();
        int maxLines = getMaxLines();
        // No layout yet, no line limit, or text that already fits: there is nothing to cut.
        if (layout == null || maxLines <= 0 || layout.getLineCount() <= maxLines) {
            return;
        }
        CharSequence text = getText();
        TextPaint paint = getPaint();
        int lastLine = maxLines - 1;
        int lineStart = layout.getLineStart(lastLine);
        int cut = layout.getLineEnd(lastLine);
        // Width left for text on that line once the tips are drawn. On a very narrow view it can
        // go negative, and then the loop cuts back to the start of the line.
        float room = layout.getWidth() - paint.measureText(ELLIPSIS + LINK_TEXT);
        // Drop characters from the end of the last visible line until the tips fit after it.
        while (cut > lineStart && (text.charAt(cut - 1) == '\n'
                || paint.measureText(text, lineStart, cut) > room)) {
            // A trailing newline is dropped too, otherwise the tips would start on a new line.
            cut--;
        }

        // Everything before the cut, including the earlier lines, is kept unchanged.
        SpannableStringBuilder builder = new SpannableStringBuilder(text.subSequence(0, cut));
        builder.append(ELLIPSIS);
        int linkStart = builder.length();
        builder.append(LINK_TEXT);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onCustomLinkClickListener != null) {
                    onCustomLinkClickListener.onCustomLinkClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in the paint's link color without an underline; the rest of the
                // text keeps its own color.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, linkStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
        // Without LinkMovementMethod, a ClickableSpan receives no taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface OnCustomLinkClickListener {
        void onCustomLinkClick();
    }
}
