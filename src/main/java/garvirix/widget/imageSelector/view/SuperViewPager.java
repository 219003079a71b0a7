/*
 * ViewPager subclass that adds no behavior and only passes the XML inflation context and
 * attributes to ViewPager.
 */
package garvirix.widget.imageSelector.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SuperViewPager extends ViewPager {
    public SuperViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
