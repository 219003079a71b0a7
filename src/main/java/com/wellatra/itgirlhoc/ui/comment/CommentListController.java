/*
 * Drives a comment list inside a given root view, binding each comment's text, age, like count,
 * author name and avatar into a RefreshRecyclerView through an inner adapter. The controller keeps
 * the comment list it was given; long-press reporting reads entries from it by position, and a
 * confirmed deletion removes from it before refreshing the adapter. Long-pressing a row offers two
 * report choices that are passed to the ReportListener. Tapping the thumb area sends a like or
 * unlike request. The delete link appears only on the current user's comments and, once confirmed,
 * sends a delete request and then notifies the CommentRemovedListener. Instances come from create,
 * and setImageLoader, setReportListener, setRemovedListener and setFromType may follow.
 */
package com.wellatra.itgirlhoc.ui.comment;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.BaseViewHolder;
import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FashionItemCommentBinding;
import com.wellatra.itgirlhoc.databinding.LoadNoMoreDataBinding;
import com.wellatra.itgirlhoc.bean.ItemState;
import com.wellatra.itgirlhoc.ui.article.ArticleFragment;
import com.wellatra.itgirlhoc.ui.comment.model.CommentModel;
import com.wellatra.itgirlhoc.ui.comment.model.CommentModel.CommentItem;
import com.wellatra.itgirlhoc.ui.setting.model.ToReportInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import garvirix.adapter.BaseRecyclerAdapter;
import garvirix.app.WMApplication;
import garvirix.image.ImageLoader;
import garvirix.net.ApiClient;
import garvirix.net.HttpResult;
import garvirix.net.ResponseCallback;
import garvirix.pop.LoadingDialog;
import garvirix.pop.MaterialDialogs;
import garvirix.pop.PopupHelper;
import garvirix.pop.ToastUtils;
import garvirix.statistics.EventTracker;
import garvirix.user.UserManager;
import garvirix.util.ScreenUtil;
import garvirix.util.TimeAgoFormatter;
import garvirix.widget.decoration.LinearDividerDecoration;
import garvirix.widget.refreshRecycler.RefreshRecyclerView;
import garvirix.widget.textview.OverTextView;

public class CommentListController {

    /**
     * Public so callers can reach the list widget and the adapter directly; both are set during
     * construction.
     */
    public RefreshRecyclerView recyclerView;
    public CommentAdapter adapter;

    private Context context;
    private View rootView;
    /**
     * Read by position in the long-press and delete handlers, so positions must match the
     * adapter's rows.
     */
    private List<CommentItem> comments;
    private ReportListener reportListener;
    private CommentRemovedListener removedListener;
    /**
     * Used only as the extra argument to like tracking; it stays 0 until setFromType is called.
     */
    private int fromType;

    public interface CommentRemovedListener {
        /**
         * count is the size of the list after the removal.
         */
        void onCommentRemoved(int count, String commId);
    }

    public void setRemovedListener(CommentRemovedListener removedListener) {
        this.removedListener = removedListener;
    }

    /**
     * Relies on the adapter built in the constructor; avatars are skipped while no loader is set.
     */
    public void setImageLoader(ImageLoader imageLoader) {
        adapter.setImageLoader(imageLoader);
    }

    /**
     * rootView must contain R.id.rv_comment. initRecyclerView runs last because it needs context
     * and comments already assigned.
     */
    private CommentListController(Context context, View rootView, List<CommentItem> comments) {
        this.context = context;
        this.rootView = rootView;
        this.comments = comments;
        this.recyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.rv_comment);
        initRecyclerView();
    }

    /**
     * Avatar size in pixels for loadHead, converted from 40dp.
     */
    int avatarSize = (int) ScreenUtil.dpToPx(40);

    public interface ReportListener {
        /**
         * type is 3 for the first menu choice, whose info includes the author uid, and 2 for the
         * second, which carries only comment and article ids.
         */
        void onReport(ToReportInfo toReportInfo, int type);
    }

    public void setReportListener(ReportListener reportListener) {
        this.reportListener = reportListener;
    }

    /**
     * A null decoration is ignored.
     */
    public void addItemDecoration(LinearDividerDecoration itemDecoration) {
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * rootView must contain R.id.llHeader.
     */
    public void hideHeader() {
        rootView.findViewById(R.id.llHeader).setVisibility(View.GONE);
    }

    /**
     * The two flags are set opposite: show=true enables load-more on the list and sets the
     * adapter's loading-more flag to false, and show=false does the reverse.
     */
    public void setLoadingMoreWithFooter(boolean show) {
        adapter.setLoadingMore(!show);
        recyclerView.setLoadingMoreEnabled(show);
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        recyclerView.setLoadingMoreEnabled(enabled);
    }

    /**
     * Builds a new adapter over comments and stores it in the adapter field, then attaches the
     * long-press report menu.
     */
    public void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new CommentAdapter(context, recyclerView, comments);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener(new BaseRecyclerAdapter.ItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final int position, BaseViewHolder holder) {
                // The index of the chosen label drives onSelect, with 0 for the first label and 1
                // for the second.
                List<String> list = Arrays.asList(new String[]{"举报用户", "举报评论"});
                PopupHelper
                        .showListSelect(context, recyclerView, list, new PopupHelper.ListSelectListener() {

                            @Override
                            public void onSelect(int position2) {
                                // position is the row that was long-pressed, captured when the
                                // menu opened.
                                CommentModel.CommentItem commentItem = comments.get(position);
                                ToReportInfo toReportInfo = new ToReportInfo();
                                if (position2 == 0) {

                                    // The ids are stored as strings and must parse as decimal
                                    // ints, or Integer.parseInt throws NumberFormatException.
                                    toReportInfo.setComId(Integer.parseInt(commentItem.getComId()));
                                    toReportInfo.setBeUid(Integer.parseInt(commentItem.getUid()));
                                    toReportInfo.setDocId(Integer.parseInt(commentItem.getDocId()));

                                    if (reportListener != null) {
                                        reportListener.onReport(toReportInfo, 3);
                                    }

                                } else {

                                    toReportInfo.setComId(Integer.parseInt(commentItem.getComId()));
                                    toReportInfo.setDocId(Integer.parseInt(commentItem.getDocId()));

                                    if (reportListener != null) {
                                        reportListener.onReport(toReportInfo, 2);
                                    }

                                }
                            }
                        });
                return false;
            }
        });
    }

    /**
     * The only way to build a controller, since the constructor is private.
     */
    public static CommentListController create(Context context, View rootView, List<CommentItem> comments) {
        CommentListController commentListController = new CommentListController(context, rootView, comments);
        return commentListController;
    }

    /**
     * Non-static, so it uses the controller's context, comments, listeners and avatarSize.
     */
    public class CommentAdapter extends BaseRecyclerAdapter {

        private CommentAdapter(Context context, RecyclerView parent, List<?> items) {
            super(context, parent, items);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // view type -2 is the "no more data" footer
            if (viewType == -2) {
                View v = LayoutInflater.from(context).inflate(R.layout.load_no_more_data, null);
                return new NoMoreViewHolder(v);
            }

            View v = LayoutInflater.from(context).inflate(R.layout.fashion_item_comment, null);
            return new CommentViewHolder(v);
        }

        @Override
        public void bindItem(final int position, BaseViewHolder viewHolder) {

            final CommentViewHolder holder = (CommentViewHolder) viewHolder;

            final CommentModel.CommentItem item = (CommentItem) items.get(position);
            // A null comment is shown as empty text.
            String czText = "";
            if (item.getComment() != null) {
                czText = item.getComment();
            }

            holder.binding.commentContent.setText(czText);
            // The check runs 10 ms later so the new text has been laid out and getLineCount counts
            // its lines.
            holder.binding.commentContent.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // For example, six lines on an item that is not expanded are clamped to 4 and
                    // replaceTips is called. An expanded item, or any text of 4 lines or fewer,
                    // gets up to 50 lines of the original text.
                    if (holder.binding.commentContent.getLineCount() > 4) {
                        if (!item.isExpand()) {
                            holder.binding.commentContent.setMaxLines(4);
                            holder.binding.commentContent.replaceTips();
                        } else {
                            holder.binding.commentContent.setMaxLines(50);
                            holder.binding.commentContent.setOrignalText(item.getComment());
                        }
                    } else {
                        holder.binding.commentContent.setMaxLines(50);
                        holder.binding.commentContent.setOrignalText(item.getComment());
                    }

                }
            }, 10);

            // Expanding also sets the flag on the item, so a later rebind of the same item keeps
            // it expanded.
            holder.binding.commentContent.setOnCustomLinkClickListener(new OverTextView.OnCustomLinkClickListener() {
                @Override
                public void onCustomLinkClick() {
                    holder.binding.commentContent.setMaxLines(50);
                    holder.binding.commentContent.setOrignalText(item.getComment());
                    item.setExpand(true);
                }
            });

            holder.binding.commentTime.setText(TimeAgoFormatter.formatElapsedTime(item.addTime));
            // A count of "0" shows as blank; toggleLike reads a blank count back as 0.
            holder.binding.likeCount.setText("0".equals(item.getLikeCount()) ? "" : item.getLikeCount());
            holder.binding.userName.setText(item.getNickName());

            String likeStatus = item.getIsLiked();

            // Any non-null value other than "false", such as "true", counts as liked.
            if (likeStatus != null && !"false".equals(likeStatus)) {
                holder.binding.thumbIcon.setImageResource(R.drawable.fashion_comment_thumbup_);
            } else {
                holder.binding.thumbIcon.setImageResource(R.drawable.fashion_comment_thumbup);
            }

            // 控制删除按钮的显示
            if (item.getUid().equals(UserManager.getInstance().getUserModel().getUid())) {
                holder.binding.deleteLayout.setVisibility(View.VISIBLE);
            } else {
                holder.binding.deleteLayout.setVisibility(View.GONE);
            }

            holder.binding.thumbLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The button stays disabled until the like request succeeds or fails, so
                    // repeated taps cannot start overlapping requests.
                    holder.binding.thumbLayout.setEnabled(false);
                    // A null or "false" value sends a like (1), as the not-liked icon shows; any
                    // other stored value sends 0, which unlikes.
                    if (item.getIsLiked() == null || "false".equals(item.getIsLiked())) {
                        toggleLike(holder, item, 1);
                    } else {
                        toggleLike(holder, item, 0);
                    }
                }
            });

            holder.binding.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the row index captured when this row was bound.
                    confirmAndDelete(item.getDocId(), item.getComId(), position);
                }
            });

            // The avatar is loaded only when the item has an image and a loader has been set.
            if (item.getCommentorImg() != null && imageLoader != null) {
                imageLoader.loadHead(holder.binding.avatar, item.getCommentorImg()
                        .getUrl(), avatarSize);
            }

        }

        /**
         * Nothing is sent unless the user confirms. Only a response body equal to "true" counts as
         * a successful delete.
         */
        private void confirmAndDelete(final String docId, final String comId, final int position) {
            MaterialDialogs.showDialog(context, "", context.getResources().getString(R.string.deleteCommentHint), new MaterialDialogs.ConfirmCallback() {

                @Override
                public void onConfirm(boolean confirm) {

                    if (confirm) {
                        final LoadingDialog loadingDialog = new LoadingDialog(context);
                        loadingDialog.show();
                        Map<String, Object> params = new HashMap<String, Object>();
                        params.put("comId", comId);
                        params.put("docId", docId);
                        Call<HttpResult> call = ApiClient.createService(params).deleteComment();
                        ApiClient.getInstance().requestObject(call, String.class, new ResponseCallback() {
                            @Override
                            public void onResponse(Object response) {
                                // The body arrives as a String because requestObject was given
                                // String.class.
                                final String body = (String) response;
                                loadingDialog.dismiss();
                                if ("true".equals(body)) {

                                    // Removes the entry at the bind-time position from the
                                    // controller's list, then refreshes the adapter.
                                    comments.remove(position);
                                    CommentAdapter.this.notifyDataSetChanged();

                                    CommentAdapter.this.notifyItemRemoved(position);
                                    ToastUtils.showToast(context.getString(R.string.delete_success));
                                    if (removedListener != null) {
                                        // For example, deleting one of 5 comments reports 4
                                        // together with the deleted comId.
                                        removedListener.onCommentRemoved(comments.size(), comId);
                                    }

                                } else {
                                    ToastUtils.showToast(context.getString(R.string.delete_fail));
                                }
                            }

                            @Override
                            public void onFailure(String message, int code) {
                                loadingDialog.dismiss();
                                // On failure the list is left unchanged and the server message is
                                // shown.
                                ToastUtils.showToast(message);
                            }
                        });

                    }

                }

            });
        }

        /**
         * Holder for the footer row created for view type -2.
         */
        private class NoMoreViewHolder extends BaseViewHolder {

            LoadNoMoreDataBinding binding;

            private NoMoreViewHolder(View itemView) {
                super(itemView);
                binding = android.databinding.DataBindingUtil.bind(itemView);
            }

        }

        /**
         * Holds the generated binding for one comment row, which bindItem and toggleLike use to
         * reach the row's views.
         */
        public class CommentViewHolder extends BaseViewHolder {

            public FashionItemCommentBinding binding;

            public CommentViewHolder(View itemView) {
                super(itemView);
                binding = android.databinding.DataBindingUtil.bind(itemView);
            }

        }

    }

    /**
     * 点赞 0 取消 1 点赞
     */
    private void toggleLike(final CommentAdapter.CommentViewHolder holder, final CommentModel.CommentItem commentItem, final int likeType) {
        // The like event is tracked before the request, whatever its outcome.
        EventTracker.trackLike(ArticleFragment.TAG, commentItem.getDocId(), fromType);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("comId", commentItem.getComId());
        params.put("docId", commentItem.getDocId());
        params.put("likeType", likeType);
        Call<HttpResult> call = ApiClient.createService(params).likeComment();
        // Any response counts as success here, because the body is not inspected.
        ApiClient.getInstance().requestObject(call, String.class, new ResponseCallback() {
            @Override
            public void onResponse(Object response) {
                holder.binding.thumbLayout.setEnabled(true);
                // The new count comes from the displayed text, not from the item. For example, a
                // blank count is read as 0, and a like then shows "1"; an unlike from "1" gives 0,
                // which shows as blank. Only isLiked is updated on the item.
                String countText = holder.binding.likeCount.getText().toString();
                if (TextUtils.isEmpty(countText)) {
                    countText = "0";
                }
                int count = Integer.parseInt(countText);
                if (likeType == 0) {
                    commentItem.setIsLiked("false");
                    count -= 1;
                    holder.binding.thumbIcon.setImageResource(R.drawable.fashion_comment_thumbup);
                    // Publishes the comment id, the new liked state and the new count on the
                    // application bus.
                    WMApplication.bus.post(new ItemState(commentItem.getComId(), false, count));
                } else {
                    commentItem.setIsLiked("true");
                    count += 1;
                    holder.binding.thumbIcon.setImageResource(R.drawable.fashion_comment_thumbup_);
                    WMApplication.bus.post(new ItemState(commentItem.getComId(), true, count));
                }
                // A count of zero is shown blank, as in bindItem.
                holder.binding.likeCount.setText(count == 0 ? "" : "" + count);
            }

            @Override
            public void onFailure(String message, int code) {
                // On failure the button is re-enabled, while the icon and the count stay
                // unchanged.
                holder.binding.thumbLayout.setEnabled(true);
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Stored for use as the extra argument in like tracking.
     */
    public void setFromType(int type) {
        this.fromType = type;
    }
}
