/*
 * Fragment base that hides the soft keyboard each time the fragment pauses, after the base pause
 * handling runs.
 */
package garvirix.ui;

public class BaseBackFragment extends BaseFragment {

    @Override
    public void onPause() {
        super.onPause();
        hideSoftInput();
    }
}
