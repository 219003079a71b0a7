/*
 * A Button whose two constructors both end in initConfig, so each instance, built in code or
 * inflated from XML, is passed once to AppViewUtils.prepareView.
 */
package garvirix.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import garvirix.app.AppViewUtils;

/**
 * 基类按钮view
 */
public class BaseButton extends Button
{
    
    public BaseButton(Context context)
    {
        this(context, null);
    }
    
    public BaseButton(Context conext, AttributeSet attr)
    {
        super(conext, attr);
        initConfig();
    }
    
    private void initConfig()
    {
        AppViewUtils.prepareView(getContext(), this);
    }
}
