/*
 * Builds and shows the app's PopupWindows: a grid of channel kinds, a timed top hint banner, a
 * message dialog with one or two buttons, a centered list and a list that slides up from the
 * bottom. Each show method reads the display size, inflates its layout and stores a new window in
 * popupWindow. All but showTopHint then call a bind method to fill views and attach listeners
 * before showing the window. The dialog and list bind methods copy popupWindow when they run, so
 * it must be assigned first. Selections reach callers through one-method listeners that receive a
 * position or a button code.
 */
package garvirix.pop;

import android.animation.ValueAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.PopupListSelectDownToUpBinding;
import com.wellatra.itgirlhoc.databinding.PopupwindowCommonListselectBinding;
import com.wellatra.itgirlhoc.ui.fashion.adapter.ChannelAdapter;
import com.wellatra.itgirlhoc.ui.fashion.model.Channel;

import java.util.List;

import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.app.WMApplication;
import garvirix.pop.model.CommonDialogInfo;
import garvirix.widget.decoration.InsetGridDividerDecoration;
import garvirix.widget.decoration.LinearDividerDecoration;

/**
 * Static helpers for the app's popups. popupWindow holds the most recently created window. Timed
 * and animated exits dismiss the window they were bound to; the kind select handlers read this
 * field when they fire.
 */
public class PopupHelper {

    public static PopupWindow popupWindow;
    /**
     * Set to the context of the latest showCommonDialog, showListSelect or showListSelectDownToUp
     * call; showKindSelect and showTopHint leave it as it was.
     */
    public static Context context;

    /**
     * 分类选择
     */
    public static PopupWindow showKindSelect(final Context context, View v, List kinds, int selectIndex, final KindSelectListener listener) {
        // Returns null without showing anything when context is null. The window spans the display
        // width with wrapped height. kinds is passed on as List<Channel>, so its elements must be
        // Channel objects for ChannelAdapter; selectIndex goes to that adapter unchanged.
        if (context == null)
            return null;
        // 获取屏幕宽高
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int dialogWidth = wm.getDefaultDisplay().getWidth();
        int dialogHeight = wm.getDefaultDisplay().getHeight();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popupwindow_kind_select, null);

        int[] locationOfSelectView = new int[2];
        // The window coordinates of v become the offsets used with Gravity.TOP, so the popup opens
        // at v's position: with v at y = 200 the popup is shown 200 px lower than it would be at
        // offset 0.
        v.getLocationInWindow(locationOfSelectView);
        int xOffset = locationOfSelectView[0];
        int yOffset = locationOfSelectView[1];

        popupWindow = new PopupWindow(contentView, dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);

        bindKindSelect(context, contentView, kinds, selectIndex, listener);


        // Focusable, so the popup receives key input such as back while it is open.
        popupWindow.setFocusable(true);

        // 设置背景 点击其他地方会取消弹窗
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 相对view弹出
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        popupWindow.showAtLocation(v, Gravity.TOP, xOffset, yOffset);
        return popupWindow;
    }

    /**
     * Fills the kind grid. The arrow icon plays rotate_up and closes the popup when clicked. The
     * channels are laid out four per row, and picking one closes the popup before its adapter
     * position is reported to listener, if there is one.
     */
    private static void bindKindSelect(final Context context, View contentView, final List<Channel> kinds, int selectIndex, final KindSelectListener listener) {
        ImageView ibDown = (ImageView) contentView.findViewById(R.id.iv_kind_select);

        //动画效果
        Animation rotateup = AnimationUtils.loadAnimation(context, R.anim.rotate_up);
        // fillAfter keeps the arrow at its final rotation after the animation ends instead of
        // letting it snap back.
        rotateup.setFillAfter(true);
        ibDown.startAnimation(rotateup);

        ibDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //设置列表
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_kind);
        // Four columns, so for example ten channels fill three rows, with two in the last.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.addItemDecoration(new InsetGridDividerDecoration(context, R.drawable.shape_griddivider_kindselect));
        ChannelAdapter adapter = new ChannelAdapter(context, recyclerView, kinds, selectIndex);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, BaseViewHolder holder) {
                // The popup is dismissed first, then the position is reported; a null listener
                // only closes it.
                popupWindow.dismiss();
                if (listener != null)
                    listener.onSelect(position);
            }
        });
    }

    /**
     * Receives the adapter position of the channel tapped in the kind grid.
     */
    public interface KindSelectListener {
        void onSelect(int position);
    }


    /**
     * 顶部横向长条提示
     */
    public static PopupWindow showTopHint(Context context, View v, String hint, int seconds) {
        // Shows hint in a full-width banner at v's window position, slides it in, and after
        // seconds seconds slides it out and dismisses it. Returns null for a null context.
        if (context == null)
            return null;
        // 获取屏幕宽高
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int dialogWidth = wm.getDefaultDisplay().getWidth();
        int dialogHeight = wm.getDefaultDisplay().getHeight();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentView = inflater.inflate(R.layout.popupwindow_top_hint, null);
        TextView textView = (TextView) contentView.findViewById(R.id.tvHint);
        textView.setText(hint);
        // One-slot array so that the posted runnables can reach the window, which is only created
        // further down. It is filled before either runnable runs, since both are posted to the UI
        // thread and run after this method returns.
        final PopupWindow[] hintWindow = new PopupWindow[1];
        // Runs 10 ms after posting, once this method has shown the window, and slides the banner
        // down from one banner height above its place to its place.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The height is read when the runnable runs, not when it is posted.
                final ValueAnimator animator = ValueAnimator.ofFloat(-contentView.getHeight(), 0);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        contentView.setY((Float) animation.getAnimatedValue());
                    }
                });
                animator.start();
            }
        }, 10);

        // Posted with a delay of seconds * 1000 ms, so 3 becomes 3000 ms; with 0 it is due before
        // the 10 ms entry runnable above.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                final ValueAnimator animator = ValueAnimator.ofFloat(0, -contentView.getHeight());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        contentView.setY((Float) animation.getAnimatedValue());
                        // Dismisses only on the final frame, whose value is exactly the end value
                        // -height, and only while the window is still showing, so a window the
                        // caller already closed is not dismissed again.
                        if ((float)animation.getAnimatedValue() == -contentView.getHeight() && hintWindow[0].isShowing()) {
                            hintWindow[0].dismiss();
                        }
                    }
                });
                animator.start();
            }
        }, seconds * 1000);

        int[] locationOfSelectView = new int[2];
        v.getLocationInWindow(locationOfSelectView);
        int xOffset = locationOfSelectView[0];
        int yOffset = locationOfSelectView[1];

        popupWindow = new PopupWindow(contentView, dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        hintWindow[0] = popupWindow;

        // Not focusable and not outside-touchable, so the banner leaves key input to the screen
        // below and closes only through its timed exit or when the caller dismisses the returned
        // window.
        popupWindow.setFocusable(false);

        //设置背景 点击其他地方会取消弹窗
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 相对view弹出
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        popupWindow.showAtLocation(v, Gravity.TOP, xOffset, yOffset);
        return popupWindow;
    }


    /**
     * 系统弹窗通用
     */
    public static PopupWindow showCommonDialog(Context context, View v, CommonDialogInfo commonDialogInfo, final DialogButtonListener listener) {
        // Unlike showKindSelect and showTopHint, this method has no null check, so context must be
        // non-null.
        PopupHelper.context = context;
        // 获取屏幕宽高
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int dialogWidth = wm.getDefaultDisplay().getWidth();
        int dialogHeight = wm.getDefaultDisplay().getHeight();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popupwindow_common_dialog_layout, null);

        popupWindow = new PopupWindow(contentView, dialogWidth, dialogHeight);

        // popupWindow must be assigned before this call, because bindCommonDialog captures it as
        // the window that its exit animation dismisses. Swapping these two lines would bind the
        // previous popup, or null.
        bindCommonDialog(context, contentView, commonDialogInfo, listener);

        popupWindow.setFocusable(true);
        // 设置背景 点击其他地方会取消弹窗
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        int xMoreToWindow = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()/2  - popupWindow.getWidth()/2;
        popupWindow.showAtLocation(v, Gravity.BOTTOM, dialogWidth, dialogHeight);
        return popupWindow;
    }

    /**
     * Fills the dialog from commonDialogInfo and wires its buttons. Each button first calls
     * listener.onSelect with its code, then plays the exit animation; when that ends, the window
     * captured at bind time is dismissed. The codes are 1 for the positive and 2 for the negative
     * button of the two-button row, and 3 for the single button.
     */
    public  static  void bindCommonDialog(final Context context, View contentView, final CommonDialogInfo commonDialogInfo, final DialogButtonListener listener) {
        final LinearLayout dialogLayout = (LinearLayout) contentView.findViewById(R.id.llDialog);
        // Captured now, so a later show call that replaces popupWindow does not change which
        // window this dialog's exit dismisses.
        final PopupWindow boundWindow = popupWindow;
        //动画效果
        final Animation enterAnimation = AnimationUtils.loadAnimation(context, R.anim.popup_center_enter);
        final Animation exitAnimation = AnimationUtils.loadAnimation(context, R.anim.popup_center_exit);
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                boundWindow.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        dialogLayout.startAnimation(enterAnimation);


        TextView textView = (TextView) contentView.findViewById(R.id.tv_title);
        TextView textViewHint = (TextView) contentView.findViewById(R.id.tv_hint);
        LinearLayout llButton = (LinearLayout) contentView.findViewById(R.id.ll_button);
        LinearLayout llButtons = (LinearLayout) contentView.findViewById(R.id.ll_buttons);
        Button btn01 = (Button) contentView.findViewById(R.id.btn1);
        Button btn02 = (Button) contentView.findViewById(R.id.btn2);
        Button btnOnlyOne = (Button) contentView.findViewById(R.id.btn3);

        // An empty or null title hides the title view.
        if (TextUtils.isEmpty(commonDialogInfo.getTitle())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(commonDialogInfo.getTitle());
        }
        textViewHint.setText(commonDialogInfo.getMessage());

        String positiveButtonString = commonDialogInfo.getPositiveButtonName();
        String negativeButtonString = commonDialogInfo.getNegativeButtonName();

        // The button layout depends on which names are set. A positive name alone shows the single
        // button. Any negative name shows the pair, with the positive name on btn1, blank if
        // empty. When both are empty, neither branch matches, so no click listener is attached and
        // the rows keep the visibility they were inflated with.
        if (!TextUtils.isEmpty(positiveButtonString) && TextUtils.isEmpty(negativeButtonString)) {
            btnOnlyOne.setText(positiveButtonString);
            llButton.setVisibility(View.VISIBLE);
            llButtons.setVisibility(View.GONE);
            btnOnlyOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSelect(3);
                    }
                    // The listener runs before the exit animation starts, so it sees the window
                    // still open.
                    dialogLayout.startAnimation(exitAnimation);
                }
            });
        } else  if (!TextUtils.isEmpty(negativeButtonString)){
            llButton.setVisibility(View.GONE);
            llButtons.setVisibility(View.VISIBLE);
            btn01.setText(positiveButtonString);
            btn02.setText(negativeButtonString);

            btn01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSelect(1);
                    }
                    dialogLayout.startAnimation(exitAnimation);
                }
            });
            btn02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSelect(2);
                    }
                    dialogLayout.startAnimation(exitAnimation);
                }
            });
        }

    }

    /**
     * Receives the button code chosen in the common dialog: 1, 2 or 3, as set in bindCommonDialog.
     */
    public interface DialogButtonListener {
        void onSelect(int position);
    }


    /**
     * 居中弹出的列表选择
     */
    public static PopupWindow showListSelect(final Context context, View v, List list, final ListSelectListener listener) {
        // Shows list items in a centered popup the size of the display, with enter and exit
        // animations. context must be non-null, and the chosen position is delivered through
        // listener.
        PopupHelper.context = context;
        // 获取屏幕宽高
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int dialogWidth = wm.getDefaultDisplay().getWidth();
        int dialogHeight = wm.getDefaultDisplay().getHeight();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentView = inflater.inflate(R.layout.popupwindow_common_listselect, null);

        popupWindow = new PopupWindow(contentView, dialogWidth, dialogHeight);

        // Must follow the popupWindow assignment, since bindListSelect captures the field for its
        // exit animation.
        bindListSelect(context,contentView,list,listener);


        popupWindow.setFocusable(true);

        // 设置背景 点击其他地方会取消弹窗
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        int xMoreToWindow = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()/2  - popupWindow.getWidth()/2;
        popupWindow.showAtLocation(v, Gravity.BOTTOM,dialogWidth,dialogHeight);
        return popupWindow;
    }

    /**
     * Binds the list layout, whose elements must be Strings for PopupListAdapter. A tap on the
     * root view or on an item plays the exit animation, and the window is dismissed when it ends;
     * an item tap also reports its position right after the animation starts.
     */
    public static void bindListSelect(final Context context, View contentView, List list, final ListSelectListener listener) {
        final PopupwindowCommonListselectBinding binding  = DataBindingUtil.bind(contentView);
        final PopupWindow boundWindow = popupWindow;

        final LinearLayoutManager manager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.addItemDecoration(new LinearDividerDecoration(context, 1,false));
        final PopupListAdapter adapter = new PopupListAdapter(context, binding.recyclerView,list);

        //设置adapter
        binding.recyclerView.setAdapter(adapter);

        //动画效果
        final Animation enterAnimation = AnimationUtils.loadAnimation(context, R.anim.popup_center_enter);
        final Animation exitAnimation = AnimationUtils.loadAnimation(context, R.anim.popup_center_exit);
        binding.contentLayout.startAnimation(enterAnimation);
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                boundWindow.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // A click on the root view itself closes the popup without calling listener.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.contentLayout.startAnimation(exitAnimation);
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, BaseViewHolder holder) {
                // 点击退出，点击事件完成后退出
                binding.contentLayout.startAnimation(exitAnimation);
                if (listener != null)
                    listener.onSelect(position);
            }
        });
    }

    /**
     * Receives the position of the item tapped in the centered list.
     */
    public interface ListSelectListener {
        void onSelect(int position);
    }


    /**
     * 从底部向上弹出的列表选择
     */
    public static PopupWindow showListSelectDownToUp(final Context context, View v, List list, final DownToUpListener listener) {
        // Same flow as showListSelect but with the bottom-sheet layout; context must be non-null.
        PopupHelper.context = context;
        // 获取屏幕宽高
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int dialogWidth = wm.getDefaultDisplay().getWidth();
        int dialogHeight = wm.getDefaultDisplay().getHeight();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentView = inflater.inflate(R.layout.popupwindow_common_listselect_downtoup, null);

        Log.v("tag", "手机屏幕宽度" + dialogWidth);
        Log.v("tag", "手机屏幕高度" + dialogHeight);

        popupWindow = new PopupWindow(contentView, dialogWidth, dialogHeight);

        bindListSelectDownToUp(context, contentView, list, listener);


        popupWindow.setFocusable(true);

        // 设置背景 点击其他地方会取消弹窗
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, dialogWidth, dialogHeight);
        return popupWindow;
    }

    /**
     * Binds the bottom list. Items are centered and the list slides in with push_up_in. A tap on
     * the blank area, on the cancel row or on an item plays push_up_out, and the captured window
     * is dismissed when it ends; only item taps reach listener.
     */
    public static void bindListSelectDownToUp(final Context context, View contentView, List list, final DownToUpListener listener) {
        final PopupListSelectDownToUpBinding binding = DataBindingUtil.bind(contentView);
        final PopupWindow boundWindow = popupWindow;

        final LinearLayoutManager manager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.addItemDecoration(new LinearDividerDecoration(context, 1, false));
        final PopupListAdapter adapter = new PopupListAdapter(context, binding.recyclerView, list);
        // An index of 0 makes PopupListAdapter center every item's text.
        adapter.setSelectedIndex(0);
        //设置adapter
        binding.recyclerView.setAdapter(adapter);


        final Animation enterAnimation = AnimationUtils.loadAnimation(context, R.anim.push_up_in);
        binding.llList.startAnimation(enterAnimation);
        final Animation exitAnimation = AnimationUtils.loadAnimation(context, R.anim.push_up_out);

        binding.llBlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.llList.startAnimation(exitAnimation);
            }
        });
        // Pads the bottom of the list by the status bar height that WMApplication reports; for
        // example, a 24 px status bar adds 24 px below the list content.
        binding.llList.setPadding(0,0,0, WMApplication.getInstance().getStatusBarHeight());
        binding.llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.llList.startAnimation(exitAnimation);
            }
        });

        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The window captured at bind time, not the current popupWindow, is dismissed
                // here.
                boundWindow.dismiss();
            }
        });



        // Starts the exit animation, then reports the position; the window closes when push_up_out
        // ends.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, BaseViewHolder holder) {
                // 点击退出，点击事件完成后退出
                binding.llList.startAnimation(exitAnimation);
                if (listener != null)
                    listener.onSelect(position);
            }
        });
    }

    /**
     * Receives the position of the item tapped in the bottom list.
     */
    public interface DownToUpListener {
        void onSelect(int position);
    }
}
