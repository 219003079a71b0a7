/*
 * An EmojiconTextView that is passed to AppViewUtils.prepareView on construction and, when
 * measured at an exact width and height, rewrites its own text with explicit line breaks.
 * onMeasure decides when to rewrap. autoSplitText builds the new text by measuring lines and
 * characters with the view's Paint against the width left after horizontal padding.
 */
package garvirix.widget.base;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import garvirix.app.AppViewUtils;

/**
 * TextView基类
 */
public class BaseTextView extends EmojiconTextView
{

    public BaseTextView(Context context)
    {
        this(context, null);
    }

    public BaseTextView(Context conext, AttributeSet attr)
    {
        super(conext, attr);
        initConfig();
    }

    private void initConfig()
    {
        AppViewUtils.prepareView(getContext(), this);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    
        // getWidth and getHeight come from the previous layout pass, so on the first measure they
        // are 0 and nothing is rewritten; wrapping starts from a later measure of an exactly sized
        // view.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                && getWidth() > 0 && getHeight() > 0)
        {
            String newText = autoSplitText(this);
            // An empty original splits into one empty line whose trailing newline is then removed,
            // so the result is empty and setText is skipped.
            if (!TextUtils.isEmpty(newText))
            {
                this.setText(newText);
            }
        }
    }


    /**   
     * 自动分隔文本   
     * @param tv   需要分隔文本的TextView  
     * @return 一个字符串，插入换行标记后的文本  
     */
    private String autoSplitText(final TextView tv) {

        final String rawText = tv.getText().toString(); //原始文本   
        final Paint tvPaint = tv.getPaint(); //paint，包含字体等信息   
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight(); //控件可用宽度   

        //将原始文本按行拆分   
        String [] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                //如果整行宽度在控件可用宽度之内，就不处理了   
                sbNewText.append(rawTextLine);
            }
            else {
                //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行   
                float lineWidth = 0;
                // Example with an available width of 100 and every character 30 wide: a, b and c
                // reach 90, and d pushes the total to 120. A newline is written, the width is
                // reset and i steps back so d starts the next line, giving "abc\nd".
                for (int i = 0; i != rawTextLine.length(); ++i) {
                    char ch = rawTextLine.charAt(i);
                    float charWidth = tvPaint.measureText(String.valueOf(ch));
                    lineWidth += charWidth;
                    // A character wider than the whole line is kept alone on its own line.
                    if (lineWidth <= tvWidth || lineWidth == charWidth) {
                        sbNewText.append(ch);
                    }
                    else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        --i;
                    }
                }
            }

            sbNewText.append("\n");
        }

        //把结尾多余的\n去掉   
        if (!rawText.endsWith("\n")) {
            // Every line, including the last, gets a newline appended, and split drops trailing
            // empty strings; the final newline is therefore kept only when the original text also
            // ended in one.
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }

        return sbNewText.toString();
    }

}
