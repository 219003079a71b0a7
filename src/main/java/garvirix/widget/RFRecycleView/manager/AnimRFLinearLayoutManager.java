package garvirix.widget.RFRecycleView.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical linear layout manager for the refreshing lists. Item changes are laid out with
 * predictive animations, so rows inserted or removed by a refresh move into place.
 */
public class AnimRFLinearLayoutManager extends LinearLayoutManager {

    public AnimRFLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return true;
    }

}
