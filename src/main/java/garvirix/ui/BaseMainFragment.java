/*
 * Subclass that adds nothing, so it inherits page-view reporting and loading-dialog handling
 * unchanged.
 */
package garvirix.ui;

public class BaseMainFragment extends BaseFragment {
}
