/*
 * An EmojiconEditText whose constructors both lead into initConfig, so each instance, whether
 * built in code or inflated from XML with attributes, is passed once to AppViewUtils.prepareView.
 */
package garvirix.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import garvirix.app.AppViewUtils;

/**
 * EditText基类
 */
public class BaseEditText extends EmojiconEditText
{
    
    public BaseEditText(Context context)
    {
        this(context, null);
    }
    
    public BaseEditText(Context conext, AttributeSet attr)
    {
        super(conext, attr);
        initConfig();
    }
    
    private void initConfig()
    {
        AppViewUtils.prepareView(getContext(), this);
    }
    
}
