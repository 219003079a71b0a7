/*
 * Base fragment that reports a page view through StatisticsReporter when its view is created, and
 * again each time it is shown after being hidden. The two reports are marked with isFirst true and
 * false. Subclasses can add extra parameters through getPVParam, or turn off the creation-time
 * report through needCreateViewStatic. That switch does not stop the report made on reshow. It
 * also owns at most one loading dialog, which hiding the fragment dismisses.
 */
package garvirix.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import garvirix.pop.LoadingDialog;
import garvirix.statistics.StatisticsReporter;

public class BaseFragment extends SupportFragment {

    /**
     * The loading dialog currently shown, or null; showLoading dismisses any previous one first,
     * so only one is open at a time.
     */
    private LoadingDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (needCreateViewStatic()) {
            Map<String, Object> map = getPVParam();
            if (map != null) {
                // The map returned by getPVParam is written into in place, so a subclass that
                // returns a shared map will keep the isFirst entry in it.
                map.put("isFirst", true);
                StatisticsReporter.getInstance().reportPageView(getName(), map);
            } else {
                StatisticsReporter.getInstance().reportPageView(getName(), StatisticsReporter.mapOf("isFirst", true));
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Reports use the runtime class's simple name, so each subclass is reported under its own name
     * unless it overrides this.
     */
    protected String getName() {
        return getClass().getSimpleName();
    }

    /**
     * pv补充参数
     */
    protected Map<String, Object> getPVParam() {
        return null;
    }

    /**
     * 需要统计pv
     */
    protected boolean needCreateViewStatic() {
        return true;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void showLoading() {
        // With no attached activity there is no context for the dialog, so nothing is shown.
        if (getActivity() != null) {
            hideLoading();
            dialog = new LoadingDialog(getActivity());
            dialog.show();
        }
    }

    public void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding only dismisses the dialog; it sends no report.
        if (hidden) {
            hideLoading();
        } else {
            // 重新显示时再统计一次pv
            Map<String, Object> map = getPVParam();
            if (map != null) {
                map.put("isFirst", false);
                StatisticsReporter.getInstance().reportPageView(getName(), map);
            } else {
                StatisticsReporter.getInstance().reportPageView(getName(), StatisticsReporter.mapOf("isFirst", false));
            }
        }
    }
}
