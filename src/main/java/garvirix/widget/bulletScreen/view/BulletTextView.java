/*
 * A BaseTextView subclass with a public BulletItem slot; both constructors just pass through.
 */
package garvirix.widget.bulletScreen.view;

import android.content.Context;
import android.util.AttributeSet;

import garvirix.widget.base.BaseTextView;
import garvirix.widget.bulletScreen.model.BulletItem;

public class BulletTextView extends BaseTextView {
  public BulletItem bulletItem;

  public BulletTextView(Context context) {
    super(context);
  }


  public BulletTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

}
