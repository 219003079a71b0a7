/*
 * Drives a status overlay from a ToggleState: enabled means loading, and when not enabled the
 * expanded and selected flags choose the failure panel, the empty panel, or hiding the overlay.
 * updateState stores the state, then runs a scale-up animation for loading or a scale-down
 * animation whose end listener picks the final panel from the stored state at that moment. The
 * reload button resets that state to loading and calls the retry listener. The overlay is the
 * flLoadingStatus child when present, otherwise the container itself.
 */
package com.wellatra.itgirlhoc.ui.helper;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.bean.ToggleState;

public class StateViewHelper {

    private View statusView;
    /**
     * Last state given to updateState; read again when the result animation ends and modified in
     * place by the reload button, so the caller's object changes too.
     */
    private ToggleState state;
    private OnRetryListener retryListener;
    private Context context;

    public interface OnRetryListener {
        void onRetry();
    }

    public static StateViewHelper create(Context context, View containerView) {
        return new StateViewHelper(context, containerView);
    }

    public StateViewHelper(Context context, View containerView) {
        statusView = containerView.findViewById(R.id.flLoadingStatus);
        // Without an flLoadingStatus child the whole container is treated as the overlay.
        if (statusView == null) {
            statusView = containerView;
        }
        this.context = context;
        // btnReloading is looked up on the container, not on statusView, and must exist there or
        // setOnClickListener throws NullPointerException.
        containerView.findViewById(R.id.btnReloading).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored until a retry listener is set. The state becomes enabled, not
                // expanded and not selected, which is the loading case, and is shown before
                // onRetry runs; updateState must have been called first so state is not null.
                if (retryListener != null) {
                    state.setEnabled(true);
                    state.setExpanded(false);
                    state.setSelected(false);
                    updateState(state);
                    retryListener.onRetry();
                }
            }
        });
    }

    public void setOnRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * state must not be null; only isEnabled decides between the two animations.
     */
    public void updateState(ToggleState state) {
        this.state = state;
        if (state.isEnabled()) {
            showLoadingState();
        } else {
            showResultState();
        }
    }

    public void setEmptyText(String emptyText) {
        // null keeps the current text; an empty string clears it.
        if (emptyText != null) {
            TextView textView = (TextView) statusView.findViewById(R.id.tvEmpty);
            textView.setText(emptyText);
        }
    }

    public void setEmptyImage(int resId) {
        // 0 is treated as no resource and ignored.
        if (resId != 0) {
            ImageView imageView = (ImageView) statusView.findViewById(R.id.ivLoadEmpty);
            imageView.setImageResource(resId);
        }
    }

    public void showResultState() {
        // Panels change only when the animation ends, so the choice follows the state at that
        // moment; if the state is enabled by then, the overlay is simply hidden.
        Animator animator = AnimatorInflater.loadAnimator(context, R.animator.animator_scale_small);
        animator.setTarget(statusView.findViewById(R.id.llLoading));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!state.isEnabled()) {
                    // Not expanded shows the failure panel in place of the loader.
                    if (!state.isExpanded()) {
                        statusView.findViewById(R.id.llLoading).setVisibility(View.GONE);
                        statusView.findViewById(R.id.llLoadingFail).setVisibility(View.VISIBLE);
                    } else {
                        // Expanded and selected shows the empty panel; expanded but not selected
                        // hides the whole overlay.
                        if (state.isSelected()) {
                            statusView.findViewById(R.id.llLoading).setVisibility(View.GONE);
                            statusView.findViewById(R.id.llLoadingFail).setVisibility(View.GONE);
                            statusView.findViewById(R.id.llEmpty).setVisibility(View.VISIBLE);
                        } else {
                            statusView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    statusView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    public void showLoadingState() {
        // All panels are reset first so a previous failure or empty panel does not remain visible
        // beside the loader.
        statusView.findViewById(R.id.llLoading).setVisibility(View.VISIBLE);
        statusView.findViewById(R.id.llLoadingFail).setVisibility(View.GONE);
        statusView.findViewById(R.id.llEmpty).setVisibility(View.GONE);
        Animator animator = AnimatorInflater.loadAnimator(context, R.animator.animator_scale_big);
        animator.setTarget(statusView.findViewById(R.id.llLoading));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The overlay is made visible when the animation starts, undoing any GONE left by
                // an earlier result.
                statusView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

}
