/*
 * A search toolbar that inflates a bound layout holding an edit field and optional back, close and
 * search buttons, and pads that content below the system status bar. The constructors run
 * initViews, which on API 19+ reads the status bar height from the platform dimension resource,
 * shares it through WMApplication and pads the content. If that step did not run, onLayout makes
 * the decision on its first pass instead. It either reuses a height already stored in
 * WMApplication or, when the window has both fullscreen and stable layout flags, grows the toolbar
 * by the status bar height and stores it. Callers attach listeners after construction.
 */
package garvirix.widget.toolbar;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.SearchNaviBarBinding;

import garvirix.app.WMApplication;

public class SearchNaviBar extends Toolbar {

    /**
     * Becomes true once the status-bar padding decision is made, so onLayout does that work at
     * most once per instance.
     */
    private boolean statusBarReady;
    public SearchNaviBarBinding binding;
    private Context context;
    private SearchActionListener searchActionListener;

    public SearchNaviBar(Context context) {
        this(context, null);
    }

    public SearchNaviBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchNaviBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Passing true attaches the inflated layout as a child of this toolbar.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.search_navi_bar, this, true);
        if (Build.VERSION.SDK_INT >= 19) {
            int statusHeight = getStatusBarHeight();
            WMApplication.getInstance().setStatusBarHeight(statusHeight);
            binding.statusBarView.setVisibility(View.VISIBLE);
            binding.contentLayout.setPadding(0, statusHeight, 0, 0);
            statusBarReady = true;
        }
    }

    public void setBackAction(OnClickListener listener){
        binding.backButton.setVisibility(View.VISIBLE);
        binding.backButton.setOnClickListener(listener);
    }

    public void setHint(String hint){
        binding.searchEditText.setHint(hint);
    }

    /**
     * The cursor is moved to the end of the new text, and defaultText must not be null because its
     * length is read.
     */
    public void setDefaultText(String defaultText){
        binding.searchEditText.setText(defaultText);
        binding.searchEditText.setSelection(defaultText.length());
    }

    public EditText getSearchEditText(){
        return binding.searchEditText;
    }

    public void setLeftCloseAction(OnClickListener listener){
        binding.closeButton.setVisibility(View.VISIBLE);
        binding.closeButton.setOnClickListener(listener);
    }
    
    public void setRightSearchAction(OnClickListener listener){
        binding.searchButton.setOnClickListener(listener);
    }
    
    public void addSearchTextWatcher(TextWatcher watcher){
        binding.searchEditText.addTextChangedListener(watcher);
    }

    /**
     * The editor listener is replaced on each call and reads the field rather than the argument,
     * so setting a null listener still consumes the search key, with no callback.
     */
    public void setOnSearchActionListener(SearchActionListener searchActionListener) {
        this.searchActionListener = searchActionListener;
        binding.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (SearchNaviBar.this.searchActionListener != null){
                        SearchNaviBar.this.searchActionListener.onSearch();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (statusBarReady == false) {
            int h = WMApplication.getInstance().getStatusBarHeight();
            if (h > 0) {
                statusBarReady = true;
                binding.statusBarView.setVisibility(View.VISIBLE);
                binding.contentLayout.setPadding(0, h, 0, 0);
            } else {
                if (Build.VERSION.SDK_INT >= 19) {
                    int flag = getWindowSystemUiVisibility();
                    // Keeps only the two layout flags; the equality below holds only when both are
                    // set, for example fullscreen plus stable plus any other flags.
                    flag &= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                    if (flag == (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE)) {
                        int statusHeight = getStatusBarHeight();
                        ViewGroup.LayoutParams params = getLayoutParams();
                        h = getHeight();
                        // The toolbar grows by the status bar height so the padded content keeps
                        // its own height, for example 56 px plus 24 px gives 80 px.
                        params.height = h + statusHeight;
                        binding.statusBarView.setVisibility(View.VISIBLE);
                        binding.contentLayout.setPadding(0, statusHeight, 0, 0);
                        WMApplication.getInstance().setStatusBarHeight(statusHeight);
                    }
                }
                statusBarReady = true;
            }
        }
    }

    private int getStatusBarHeight() {
        int statusHeight = 0;
        Resources resources = Resources.getSystem();
        // The platform's status_bar_height dimension is looked up by name, and the method returns
        // 0 when no such identifier exists.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }

    /**
     * Called when the keyboard's search action is pressed in the edit field.
     */
    public interface SearchActionListener{
        void onSearch();
    }

}
