/*
 * Resolves the data-binding runtime's lookups for the app's layouts through three fixed tables.
 * getLayoutId turns a root view's tag such as "layout/fragment_my_0" into R.layout.fragment_my.
 * getDataBinder switches on that id and calls the matching binding class's static bind(view,
 * bindingComponent). convertBrIdToString turns a BR id into a property name through the BR_NAMES
 * array. The two switches must list the same layouts: a missing tag case yields 0, which
 * getDataBinder maps to null, and a missing id case yields null even for a good tag.
 */
package android.databinding;

import android.view.View;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.ActivityImageGalleryBinding;
import com.wellatra.itgirlhoc.databinding.ActivityLoginBinding;
import com.wellatra.itgirlhoc.databinding.ActivitySplashBinding;
import com.wellatra.itgirlhoc.databinding.AdMultitypeBinding;
import com.wellatra.itgirlhoc.databinding.AdOnlyPictureBinding;
import com.wellatra.itgirlhoc.databinding.AdOnlyTitleBinding;
import com.wellatra.itgirlhoc.databinding.AdSelectionMultitypeBinding;
import com.wellatra.itgirlhoc.databinding.AdSelectionOnlyPictureBinding;
import com.wellatra.itgirlhoc.databinding.AdSelectionOnlyTitleBinding;
import com.wellatra.itgirlhoc.databinding.ArticleCommonLayoutBinding;
import com.wellatra.itgirlhoc.databinding.ArticleDoushouBottomViewBinding;
import com.wellatra.itgirlhoc.databinding.ArticleItemBinding;
import com.wellatra.itgirlhoc.databinding.ArticleNormalBottomViewBinding;
import com.wellatra.itgirlhoc.databinding.ArticleRecommendItemBinding;
import com.wellatra.itgirlhoc.databinding.ArticleRecommendListItemBinding;
import com.wellatra.itgirlhoc.databinding.ArticleRecommendNormalItemBinding;
import com.wellatra.itgirlhoc.databinding.ArticleTagItemBinding;
import com.wellatra.itgirlhoc.databinding.ArticleTongueBottomViewBinding;
import com.wellatra.itgirlhoc.databinding.BackNaviBarBinding;
import com.wellatra.itgirlhoc.databinding.BaseWebBinding;
import com.wellatra.itgirlhoc.databinding.BloggerFoucsBinding;
import com.wellatra.itgirlhoc.databinding.CommentListBinding;
import com.wellatra.itgirlhoc.databinding.DiscussArticleItemBinding;
import com.wellatra.itgirlhoc.databinding.DiscussIndexBinding;
import com.wellatra.itgirlhoc.databinding.FashionColumnItemRvBinding;
import com.wellatra.itgirlhoc.databinding.FashionColumnItemTagBinding;
import com.wellatra.itgirlhoc.databinding.FashionFoucsLabelItemBinding;
import com.wellatra.itgirlhoc.databinding.FashionFoucsRecommandItemBinding;
import com.wellatra.itgirlhoc.databinding.FashionFoucsToFoucsBinding;
import com.wellatra.itgirlhoc.databinding.FashionFragmentArticleBinding;
import com.wellatra.itgirlhoc.databinding.FashionFragmentColumnsBinding;
import com.wellatra.itgirlhoc.databinding.FashionFragmentColumnssBinding;
import com.wellatra.itgirlhoc.databinding.FashionFragmentFoucsBinding;
import com.wellatra.itgirlhoc.databinding.FashionFragmentFoucssBinding;
import com.wellatra.itgirlhoc.databinding.FashionFragmentRecommendBinding;
import com.wellatra.itgirlhoc.databinding.FashionFragmentTagdetailBinding;
import com.wellatra.itgirlhoc.databinding.FashionItemCommentBinding;
import com.wellatra.itgirlhoc.databinding.FashionItemKindBinding;
import com.wellatra.itgirlhoc.databinding.FashionRarticleItemBinding;
import com.wellatra.itgirlhoc.databinding.FashionSelectionLastitemBinding;
import com.wellatra.itgirlhoc.databinding.FashionSelectionMainItemBinding;
import com.wellatra.itgirlhoc.databinding.FashionTagBrandItemBinding;
import com.wellatra.itgirlhoc.databinding.FashionTagGroupItemBinding;
import com.wellatra.itgirlhoc.databinding.FashionTagItemHascoverBinding;
import com.wellatra.itgirlhoc.databinding.FashionTagItemNoncoverRectBinding;
import com.wellatra.itgirlhoc.databinding.FashionTagItemNoncoverRectBoundBinding;
import com.wellatra.itgirlhoc.databinding.FashionTagItemNoncoverRoundBinding;
import com.wellatra.itgirlhoc.databinding.FashionTagMediaTemBinding;
import com.wellatra.itgirlhoc.databinding.FashionTagStarItemBinding;
import com.wellatra.itgirlhoc.databinding.FragmentAboutBinding;
import com.wellatra.itgirlhoc.databinding.FragmentApplyEnterBinding;
import com.wellatra.itgirlhoc.databinding.FragmentDebugBinding;
import com.wellatra.itgirlhoc.databinding.FragmentDiscussBinding;
import com.wellatra.itgirlhoc.databinding.FragmentFashionBinding;
import com.wellatra.itgirlhoc.databinding.FragmentGoodsWebBinding;
import com.wellatra.itgirlhoc.databinding.FragmentIndexBinding;
import com.wellatra.itgirlhoc.databinding.FragmentLiveBinding;
import com.wellatra.itgirlhoc.databinding.FragmentLoginBinding;
import com.wellatra.itgirlhoc.databinding.FragmentModifyNameBinding;
import com.wellatra.itgirlhoc.databinding.FragmentMyBinding;
import com.wellatra.itgirlhoc.databinding.FragmentPhotoSelectorBinding;
import com.wellatra.itgirlhoc.databinding.FragmentSearchArticleBinding;
import com.wellatra.itgirlhoc.databinding.FragmentSearchBinding;
import com.wellatra.itgirlhoc.databinding.FragmentSearchGoodsBinding;
import com.wellatra.itgirlhoc.databinding.FragmentSearchTagBinding;
import com.wellatra.itgirlhoc.databinding.FragmentSelectionBinding;
import com.wellatra.itgirlhoc.databinding.FragmentSettingBinding;
import com.wellatra.itgirlhoc.databinding.FragmentShoppingBinding;
import com.wellatra.itgirlhoc.databinding.FragmentSuggestionBinding;
import com.wellatra.itgirlhoc.databinding.FragmentTestSubBinding;
import com.wellatra.itgirlhoc.databinding.FragmentWebBinding;
import com.wellatra.itgirlhoc.databinding.GalleryPageItemBinding;
import com.wellatra.itgirlhoc.databinding.GoodsComponentBinding;
import com.wellatra.itgirlhoc.databinding.GoodsListBinding;
import com.wellatra.itgirlhoc.databinding.GroupOnAddressManagerBinding;
import com.wellatra.itgirlhoc.databinding.GroupOnBinding;
import com.wellatra.itgirlhoc.databinding.GroupOnShareLayoutBinding;
import com.wellatra.itgirlhoc.databinding.GrouponNaviBarBinding;
import com.wellatra.itgirlhoc.databinding.ItemEmptyBinding;
import com.wellatra.itgirlhoc.databinding.ItemMyCollectBinding;
import com.wellatra.itgirlhoc.databinding.ItemMyCollectHeaderAttentionBinding;
import com.wellatra.itgirlhoc.databinding.ItemTestBinding;
import com.wellatra.itgirlhoc.databinding.LiveArticleItemBinding;
import com.wellatra.itgirlhoc.databinding.LiveFragmentBinding;
import com.wellatra.itgirlhoc.databinding.LiveFragmentBlogDetailBinding;
import com.wellatra.itgirlhoc.databinding.LiveFragmentBlogListBinding;
import com.wellatra.itgirlhoc.databinding.LiveFragmentBloggerBinding;
import com.wellatra.itgirlhoc.databinding.LiveFragmentTopicBinding;
import com.wellatra.itgirlhoc.databinding.LiveInsFoucsFooterBinding;
import com.wellatra.itgirlhoc.databinding.LiveInsRecommendFoucsBinding;
import com.wellatra.itgirlhoc.databinding.LiveInsTypeBinding;
import com.wellatra.itgirlhoc.databinding.LiveItemBlogListBinding;
import com.wellatra.itgirlhoc.databinding.LiveItemBloggerStaggeBinding;
import com.wellatra.itgirlhoc.databinding.LiveItemTopicListBinding;
import com.wellatra.itgirlhoc.databinding.LoadNoMoreDataBinding;
import com.wellatra.itgirlhoc.databinding.LoadStatusLayoutBinding;
import com.wellatra.itgirlhoc.databinding.LoginActBinding;
import com.wellatra.itgirlhoc.databinding.MenuShareBinding;
import com.wellatra.itgirlhoc.databinding.MyBlogBinding;
import com.wellatra.itgirlhoc.databinding.PhotoScanBinding;
import com.wellatra.itgirlhoc.databinding.PopupListSelectDownToUpBinding;
import com.wellatra.itgirlhoc.databinding.PopupListSelectItemBinding;
import com.wellatra.itgirlhoc.databinding.PopupwindowCommonListselectBinding;
import com.wellatra.itgirlhoc.databinding.SearchNaviBarBinding;
import com.wellatra.itgirlhoc.databinding.SettingToReportBinding;
import com.wellatra.itgirlhoc.databinding.ShareJournelBinding;
import com.wellatra.itgirlhoc.databinding.ShareLiveBinding;
import com.wellatra.itgirlhoc.databinding.TagArticleFollowWidgetBinding;
import com.wellatra.itgirlhoc.databinding.TagBlogFollowWidgetBinding;
import com.wellatra.itgirlhoc.databinding.TagBloggerDetailBinding;
import com.wellatra.itgirlhoc.databinding.TagBloggerDetailHeaderBinding;
import com.wellatra.itgirlhoc.databinding.TagBrandBinding;
import com.wellatra.itgirlhoc.databinding.TagClassificationFollowWidgetBinding;
import com.wellatra.itgirlhoc.databinding.TagDetailBinding;
import com.wellatra.itgirlhoc.databinding.TagFollowWidgetBinding;
import com.wellatra.itgirlhoc.databinding.TagGroupBinding;
import com.wellatra.itgirlhoc.databinding.TagHotBinding;
import com.wellatra.itgirlhoc.databinding.TagHotFollowWidgetBinding;
import com.wellatra.itgirlhoc.databinding.TagListTypeFollowWidgetBinding;
import com.wellatra.itgirlhoc.databinding.TagMediaBinding;
import com.wellatra.itgirlhoc.databinding.TagStarBinding;
import com.wellatra.itgirlhoc.databinding.TopLayoutBinding;
import com.wellatra.itgirlhoc.databinding.ViewGiftDrawerBinding;
import com.wellatra.itgirlhoc.databinding.ViewMyCollectHeaderBinding;
import com.wellatra.itgirlhoc.databinding.ViewSearchResultArticleBinding;
import com.wellatra.itgirlhoc.databinding.ViewSearchResultBinding;
import com.wellatra.itgirlhoc.databinding.ViewSearchResultGoodsBinding;
import com.wellatra.itgirlhoc.databinding.ViewSearchResultTagBinding;
import com.wellatra.itgirlhoc.databinding.ViewShareDiscussBinding;
import com.wellatra.itgirlhoc.databinding.WebCommonActBinding;
import com.wellatra.itgirlhoc.databinding.WebGrouponBinding;
import com.wellatra.itgirlhoc.databinding.WebviewIndexBinding;
import com.wellatra.itgirlhoc.databinding.WebviewTestLayoutBinding;

/**
 * Maps each layout that has a binding class to that class: DataBindingUtil asks it for the binding
 * of an inflated layout (by layout id) and for the layout id of a root tag ("layout/NAME_0").
 * Where two binding classes name one layout, the layout binds to the class that extends the
 * other, so either type can hold the result.
 */
public class DataBinderMapper {
    /**
     * Read by ViewDataBinding when it loads.
     */
    static final int TARGET_MIN_SDK = 16;

    /**
     * Names of the BR ids that the bindings' setters pass to notifyPropertyChanged; ids without a
     * bound property have no name.
     */
    private static final String[] BR_NAMES = {
            "_all", "Article", null, "connectState", "article", null, "articleTag", "tagInfo",
            "item", "user"
    };

    /**
     * Sets no fields: every answer comes from the switch tables and the static BR_NAMES array, so
     * any instance returns the same results as any other and the methods can be called in any
     * order.
     */
    public DataBinderMapper() {
    }

    /**
     * Returns a new binding for a view already inflated from the layout with id layoutId, by
     * calling that layout's binding class's static bind with the view first and the component
     * second. For example, layoutId R.layout.fragment_my leads to FragmentMyBinding.bind(view,
     * bindingComponent). An id with no case gives null, and that includes the 0 that getLayoutId
     * returns for an unknown tag.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Each R.layout field must be a compile-time constant for its case label to compile, and
        // two layouts with the same id value would be a duplicate-label compile error, so each id
        // reaches exactly one bind call.
        switch (layoutId) {
            // Cases follow the alphabetical order of the layout file names, as the tag cases in
            // getLayoutId do; the order has no effect on the result, but it lets the two switches
            // be compared line by line when a layout is added or removed.
            case R.layout.activity_image_gallery:
                // Nothing here catches exceptions, so a failure inside a bind call reaches the
                // caller unchanged instead of turning into a null result; bindingComponent is
                // handed on as given, including null, and this method never reads it.
                return ActivityImageGalleryBinding.bind(view, bindingComponent);
            case R.layout.activity_login:
                return ActivityLoginBinding.bind(view, bindingComponent);
            case R.layout.activity_splash:
                return ActivitySplashBinding.bind(view, bindingComponent);
            // The three ad_ layouts and the three ad_selection_ layouts below are six separate ids
            // with six binding classes. Each keeps its own case here and its own tag case in
            // getLayoutId, even where two layouts share a suffix such as only_picture.
            case R.layout.ad_multitype:
                return AdMultitypeBinding.bind(view, bindingComponent);
            case R.layout.ad_only_picture:
                return AdOnlyPictureBinding.bind(view, bindingComponent);
            case R.layout.ad_only_title:
                return AdOnlyTitleBinding.bind(view, bindingComponent);
            case R.layout.ad_selection_multitype:
                return AdSelectionMultitypeBinding.bind(view, bindingComponent);
            case R.layout.ad_selection_only_picture:
                return AdSelectionOnlyPictureBinding.bind(view, bindingComponent);
            case R.layout.ad_selection_only_title:
                return AdSelectionOnlyTitleBinding.bind(view, bindingComponent);
            case R.layout.article_common_layout:
                return ArticleCommonLayoutBinding.bind(view, bindingComponent);
            case R.layout.article_duoshou_bottom_view:
                return ArticleDoushouBottomViewBinding.bind(view, bindingComponent);
            // From here on, several layouts bind to classes whose names are not built from the
            // file name: article_my_blog_fragment uses MyBlogBinding, and the same holds below for
            // comment_fragment_comment_list, the fashion_act_tag_ layouts,
            // fashion_fragment_selection and others. Renaming such a layout or class means editing
            // this case and the tag case that returns the same id, since neither name can be found
            // from the other.
            case R.layout.article_my_blog_fragment:
                return MyBlogBinding.bind(view, bindingComponent);
            case R.layout.article_normal_bottom_view:
                return ArticleNormalBottomViewBinding.bind(view, bindingComponent);
            case R.layout.article_tongue_bottom_view:
                return ArticleTongueBottomViewBinding.bind(view, bindingComponent);
            case R.layout.back_navi_bar:
                return BackNaviBarBinding.bind(view, bindingComponent);
            case R.layout.base_web:
                return BaseWebBinding.bind(view, bindingComponent);
            // CommentListBinding is reached only through comment_fragment_comment_list; no layout
            // named comment_list appears in either switch.
            case R.layout.comment_fragment_comment_list:
                return CommentListBinding.bind(view, bindingComponent);
            case R.layout.discuss_index:
                return DiscussIndexBinding.bind(view, bindingComponent);
            // discuss_item_discuss_article binds to DiscussArticleItemBinding, whose words run in
            // a different order from the file name; discuss_index just above and fragment_discuss
            // further down are two more separate discussion layouts.
            case R.layout.discuss_item_discuss_article:
                return DiscussArticleItemBinding.bind(view, bindingComponent);
            // The six fashion_act_tag_ layouts bind to TagBrand, TagDetail, TagGroup, TagHot,
            // TagMedia and TagStar binding classes. Their item layouts further down, such as
            // fashion_tag_brand_item with FashionTagBrandItemBinding, use separate classes, so a
            // screen and its items never share a binding.
            case R.layout.fashion_act_tag_brand:
                return TagBrandBinding.bind(view, bindingComponent);
            case R.layout.fashion_act_tag_detail:
                return TagDetailBinding.bind(view, bindingComponent);
            case R.layout.fashion_act_tag_group:
                return TagGroupBinding.bind(view, bindingComponent);
            case R.layout.fashion_act_tag_hot:
                return TagHotBinding.bind(view, bindingComponent);
            case R.layout.fashion_act_tag_media:
                return TagMediaBinding.bind(view, bindingComponent);
            case R.layout.fashion_act_tag_star:
                return TagStarBinding.bind(view, bindingComponent);
            case R.layout.fashion_article_item:
                return ArticleItemBinding.bind(view, bindingComponent);
            // fashion_article_recommand_item, _list_item and _normal_item are three layouts with
            // three ArticleRecommend* classes. The class names spell the shared word differently
            // from the layout names, so trace each one by its case rather than by name.
            case R.layout.fashion_article_recommand_item:
                return ArticleRecommendItemBinding.bind(view, bindingComponent);
            case R.layout.fashion_article_recommand_list_item:
                return ArticleRecommendListItemBinding.bind(view, bindingComponent);
            case R.layout.fashion_article_recommand_normal_item:
                return ArticleRecommendNormalItemBinding.bind(view, bindingComponent);
            case R.layout.fashion_article_tag_item:
                return ArticleTagItemBinding.bind(view, bindingComponent);
            case R.layout.fashion_column_item_rv:
                return FashionColumnItemRvBinding.bind(view, bindingComponent);
            case R.layout.fashion_column_item_tag:
                return FashionColumnItemTagBinding.bind(view, bindingComponent);
            case R.layout.fashion_foucs_label_item:
                return FashionFoucsLabelItemBinding.bind(view, bindingComponent);
            case R.layout.fashion_foucs_recommand_item:
                return FashionFoucsRecommandItemBinding.bind(view, bindingComponent);
            case R.layout.fashion_foucs_tofoucs:
                return FashionFoucsToFoucsBinding.bind(view, bindingComponent);
            case R.layout.fashion_fragment_article:
                return FashionFragmentArticleBinding.bind(view, bindingComponent);
            // fashion_fragment_columns and fashion_fragment_columnss are two distinct layouts,
            // each with its own id, binding class and tag case. The same holds for
            // fashion_fragment_foucs and fashion_fragment_foucss just below, so neither pair can
            // share a case.
            case R.layout.fashion_fragment_columns:
                return FashionFragmentColumnsBinding.bind(view, bindingComponent);
            case R.layout.fashion_fragment_columnss:
                return FashionFragmentColumnssBinding.bind(view, bindingComponent);
            case R.layout.fashion_fragment_foucs:
                return FashionFragmentFoucsBinding.bind(view, bindingComponent);
            case R.layout.fashion_fragment_foucss:
                return FashionFragmentFoucssBinding.bind(view, bindingComponent);
            case R.layout.fashion_fragment_recommend:
                return FashionFragmentRecommendBinding.bind(view, bindingComponent);
            // The layout is fashion_fragment_selection, but its class is FragmentSelectionBinding;
            // no fragment_selection layout appears in either switch, unlike the other
            // Fragment*Binding classes in the fragment_ block below.
            case R.layout.fashion_fragment_selection:
                return FragmentSelectionBinding.bind(view, bindingComponent);
            case R.layout.fashion_fragment_tagdetail:
                return FashionFragmentTagdetailBinding.bind(view, bindingComponent);
            // fashion_fragment_tagdetail_blogger binds to TagBloggerDetailBinding, while
            // tag_blogger_detail_header further down binds to TagBloggerDetailHeaderBinding; the
            // two classes are separate even though their names are close.
            case R.layout.fashion_fragment_tagdetail_blogger:
                return TagBloggerDetailBinding.bind(view, bindingComponent);
            case R.layout.fashion_item_comment:
                return FashionItemCommentBinding.bind(view, bindingComponent);
            case R.layout.fashion_item_kind:
                return FashionItemKindBinding.bind(view, bindingComponent);
            case R.layout.fashion_rarticle_item:
                return FashionRarticleItemBinding.bind(view, bindingComponent);
            case R.layout.fashion_selection_lastitem:
                return FashionSelectionLastitemBinding.bind(view, bindingComponent);
            case R.layout.fashion_selection_main_item:
                return FashionSelectionMainItemBinding.bind(view, bindingComponent);
            case R.layout.fashion_tag_brand_item:
                return FashionTagBrandItemBinding.bind(view, bindingComponent);
            case R.layout.fashion_tag_group_item:
                return FashionTagGroupItemBinding.bind(view, bindingComponent);
            // The four fashion_tag_item_ variants (hascover, noncover_rect, noncover_rect_bound,
            // noncover_round) each have their own class. noncover_rect and noncover_rect_bound are
            // different ids even though one name is a prefix of the other.
            case R.layout.fashion_tag_item_hascover:
                return FashionTagItemHascoverBinding.bind(view, bindingComponent);
            case R.layout.fashion_tag_item_noncover_rect:
                return FashionTagItemNoncoverRectBinding.bind(view, bindingComponent);
            case R.layout.fashion_tag_item_noncover_rect_bound:
                return FashionTagItemNoncoverRectBoundBinding.bind(view, bindingComponent);
            case R.layout.fashion_tag_item_noncover_round:
                return FashionTagItemNoncoverRoundBinding.bind(view, bindingComponent);
            case R.layout.fashion_tag_media_tem:
                return FashionTagMediaTemBinding.bind(view, bindingComponent);
            case R.layout.fashion_tag_star_item:
                return FashionTagStarItemBinding.bind(view, bindingComponent);
            // The fragment_ block maps each fragment_NAME layout to the Fragment binding class
            // with the same words, one to one, so here the class name can be derived from the file
            // name.
            case R.layout.fragment_about:
                return FragmentAboutBinding.bind(view, bindingComponent);
            case R.layout.fragment_apply_enter:
                return FragmentApplyEnterBinding.bind(view, bindingComponent);
            // Debug and test layouts such as fragment_debug, fragment_test_sub, item_test and
            // webview_test_layout sit in these tables like any other layout, so this class binds
            // them whenever they are inflated.
            case R.layout.fragment_debug:
                return FragmentDebugBinding.bind(view, bindingComponent);
            case R.layout.fragment_discuss:
                return FragmentDiscussBinding.bind(view, bindingComponent);
            case R.layout.fragment_fashion:
                return FragmentFashionBinding.bind(view, bindingComponent);
            case R.layout.fragment_goods_web:
                return FragmentGoodsWebBinding.bind(view, bindingComponent);
            case R.layout.fragment_index:
                return FragmentIndexBinding.bind(view, bindingComponent);
            case R.layout.fragment_live:
                return FragmentLiveBinding.bind(view, bindingComponent);
            case R.layout.fragment_login:
                return FragmentLoginBinding.bind(view, bindingComponent);
            case R.layout.fragment_modify_name:
                return FragmentModifyNameBinding.bind(view, bindingComponent);
            case R.layout.fragment_my:
                return FragmentMyBinding.bind(view, bindingComponent);
            case R.layout.fragment_photo_selector:
                return FragmentPhotoSelectorBinding.bind(view, bindingComponent);
            // fragment_search and the three fragment_search_ layouts after it are four separate
            // ids with four classes. The same is true of view_search_result and its three
            // view_search_result_ layouts further down.
            case R.layout.fragment_search:
                return FragmentSearchBinding.bind(view, bindingComponent);
            case R.layout.fragment_search_article:
                return FragmentSearchArticleBinding.bind(view, bindingComponent);
            case R.layout.fragment_search_goods:
                return FragmentSearchGoodsBinding.bind(view, bindingComponent);
            case R.layout.fragment_search_tag:
                return FragmentSearchTagBinding.bind(view, bindingComponent);
            case R.layout.fragment_setting:
                return FragmentSettingBinding.bind(view, bindingComponent);
            case R.layout.fragment_shopping:
                return FragmentShoppingBinding.bind(view, bindingComponent);
            case R.layout.fragment_suggestion:
                return FragmentSuggestionBinding.bind(view, bindingComponent);
            case R.layout.fragment_test_sub:
                return FragmentTestSubBinding.bind(view, bindingComponent);
            case R.layout.fragment_web:
                return FragmentWebBinding.bind(view, bindingComponent);
            // goods_component_layout binds to GoodsComponentBinding, without the _layout part of
            // the file name; goods_list just below keeps the plain pattern.
            case R.layout.goods_component_layout:
                return GoodsComponentBinding.bind(view, bindingComponent);
            case R.layout.goods_list:
                return GoodsListBinding.bind(view, bindingComponent);
            case R.layout.group_on_address_manager_fragment:
                return GroupOnAddressManagerBinding.bind(view, bindingComponent);
            // group_on_my_fragment binds to GroupOnBinding and group_on_address_manager_fragment
            // binds to GroupOnAddressManagerBinding, both dropping the _fragment part.
            // groupon_navi_bar, written without the underscore, is a separate layout with its own
            // class.
            case R.layout.group_on_my_fragment:
                return GroupOnBinding.bind(view, bindingComponent);
            case R.layout.group_on_share_layout:
                return GroupOnShareLayoutBinding.bind(view, bindingComponent);
            case R.layout.groupon_navi_bar:
                return GrouponNaviBarBinding.bind(view, bindingComponent);
            case R.layout.item_empty:
                return ItemEmptyBinding.bind(view, bindingComponent);
            // item_my_collect, item_my_collect_header_attention and view_my_collect_header further
            // down are three layouts with three classes; the header attention item is not reached
            // through the plain item case.
            case R.layout.item_my_collect:
                return ItemMyCollectBinding.bind(view, bindingComponent);
            case R.layout.item_my_collect_header_attention:
                return ItemMyCollectHeaderAttentionBinding.bind(view, bindingComponent);
            case R.layout.item_test:
                return ItemTestBinding.bind(view, bindingComponent);
            // lay_gallery_page_item_contener binds to GalleryPageItemBinding; the class name keeps
            // only the middle of the file name, so a search for either name will not find the
            // other.
            case R.layout.lay_gallery_page_item_contener:
                return GalleryPageItemBinding.bind(view, bindingComponent);
            case R.layout.live_article_item:
                return LiveArticleItemBinding.bind(view, bindingComponent);
            case R.layout.live_fragment_blog_detail:
                return LiveFragmentBlogDetailBinding.bind(view, bindingComponent);
            case R.layout.live_fragment_blog_list:
                return LiveFragmentBlogListBinding.bind(view, bindingComponent);
            case R.layout.live_fragment_blogger:
                return LiveFragmentBloggerBinding.bind(view, bindingComponent);
            // live_fragment_bloggerfoucs binds to BloggerFoucsBinding, not to a LiveFragment class
            // like most of its neighbours in the live_fragment_ group.
            case R.layout.live_fragment_bloggerfoucs:
                return BloggerFoucsBinding.bind(view, bindingComponent);
            // live_fragment_index binds to LiveFragmentBinding, which is a different class from
            // FragmentLiveBinding for fragment_live above; they are separate layouts with separate
            // ids.
            case R.layout.live_fragment_index:
                return LiveFragmentBinding.bind(view, bindingComponent);
            case R.layout.live_fragment_topic:
                return LiveFragmentTopicBinding.bind(view, bindingComponent);
            case R.layout.live_ins_foucs_footer:
                return LiveInsFoucsFooterBinding.bind(view, bindingComponent);
            case R.layout.live_ins_recommend_foucs:
                return LiveInsRecommendFoucsBinding.bind(view, bindingComponent);
            case R.layout.live_ins_type:
                return LiveInsTypeBinding.bind(view, bindingComponent);
            case R.layout.live_item_blog_list:
                return LiveItemBlogListBinding.bind(view, bindingComponent);
            case R.layout.live_item_blogger_stagge:
                return LiveItemBloggerStaggeBinding.bind(view, bindingComponent);
            case R.layout.live_item_topic_list:
                return LiveItemTopicListBinding.bind(view, bindingComponent);
            case R.layout.load_no_more_data:
                return LoadNoMoreDataBinding.bind(view, bindingComponent);
            // load_status_layout keeps the Layout word in LoadStatusLayoutBinding, as top_layout
            // does in TopLayoutBinding, while goods_component_layout and photo_scan_layout drop
            // it.
            case R.layout.load_status_layout:
                return LoadStatusLayoutBinding.bind(view, bindingComponent);
            // login_act binds to LoginActBinding, separate from activity_login and fragment_login
            // above; all three login layouts keep their own cases.
            case R.layout.login_act:
                return LoginActBinding.bind(view, bindingComponent);
            case R.layout.menu_share:
                return MenuShareBinding.bind(view, bindingComponent);
            case R.layout.photo_scan_layout:
                return PhotoScanBinding.bind(view, bindingComponent);
            case R.layout.popupwindow_common_listselect:
                return PopupwindowCommonListselectBinding.bind(view, bindingComponent);
            // The two popupwindow_common_listselect_ variants bind to the shorter PopupList*
            // classes, while the base popupwindow_common_listselect keeps the full-name class
            // PopupwindowCommonListselectBinding just above.
            case R.layout.popupwindow_common_listselect_downtoup:
                return PopupListSelectDownToUpBinding.bind(view, bindingComponent);
            case R.layout.popupwindow_common_listselect_item:
                return PopupListSelectItemBinding.bind(view, bindingComponent);
            case R.layout.search_navi_bar:
                return SearchNaviBarBinding.bind(view, bindingComponent);
            case R.layout.setting_toreport:
                return SettingToReportBinding.bind(view, bindingComponent);
            // The seven follow_widget layouts from here down to tag_listtype_follow_widget each
            // bind to their own FollowWidget class; tag_follow_widget is one of the seven, not a
            // shared base for the others.
            case R.layout.tag_article_follow_widget:
                return TagArticleFollowWidgetBinding.bind(view, bindingComponent);
            case R.layout.tag_blog_follow_widget:
                return TagBlogFollowWidgetBinding.bind(view, bindingComponent);
            case R.layout.tag_blogger_detail_header:
                return TagBloggerDetailHeaderBinding.bind(view, bindingComponent);
            case R.layout.tag_classification_follow_widget:
                return TagClassificationFollowWidgetBinding.bind(view, bindingComponent);
            case R.layout.tag_follow_widget:
                return TagFollowWidgetBinding.bind(view, bindingComponent);
            case R.layout.tag_hot_follow_widget:
                return TagHotFollowWidgetBinding.bind(view, bindingComponent);
            case R.layout.tag_listtype_follow_widget:
                return TagListTypeFollowWidgetBinding.bind(view, bindingComponent);
            case R.layout.top_layout:
                return TopLayoutBinding.bind(view, bindingComponent);
            case R.layout.view_gift_drawer:
                return ViewGiftDrawerBinding.bind(view, bindingComponent);
            case R.layout.view_my_collect_header:
                return ViewMyCollectHeaderBinding.bind(view, bindingComponent);
            case R.layout.view_search_result:
                return ViewSearchResultBinding.bind(view, bindingComponent);
            case R.layout.view_search_result_article:
                return ViewSearchResultArticleBinding.bind(view, bindingComponent);
            case R.layout.view_search_result_goods:
                return ViewSearchResultGoodsBinding.bind(view, bindingComponent);
            case R.layout.view_search_result_tag:
                return ViewSearchResultTagBinding.bind(view, bindingComponent);
            case R.layout.view_share_discuss:
                return ViewShareDiscussBinding.bind(view, bindingComponent);
            // view_share_journel and view_share_live bind to ShareJournelBinding and
            // ShareLiveBinding without the view_ prefix, whereas view_share_discuss above keeps it
            // in ViewShareDiscussBinding.
            case R.layout.view_share_journel:
                return ShareJournelBinding.bind(view, bindingComponent);
            case R.layout.view_share_live:
                return ShareLiveBinding.bind(view, bindingComponent);
            case R.layout.web_common_act:
                return WebCommonActBinding.bind(view, bindingComponent);
            // base_web, fragment_web, fragment_goods_web, web_common_act, web_groupon,
            // webview_index and webview_test_layout are seven separate web layouts, each bound by
            // its own class through its own case.
            case R.layout.web_groupon:
                return WebGrouponBinding.bind(view, bindingComponent);
            case R.layout.webview_index:
                return WebviewIndexBinding.bind(view, bindingComponent);
            // Every layout with a binding class must appear both here and as a tag case in
            // getLayoutId; a layout missing from either switch makes the lookup end in null.
            case R.layout.webview_test_layout:
                return WebviewTestLayoutBinding.bind(view, bindingComponent);
        }
        // Reached for every id without a case: the 0 that getLayoutId returns for an unknown or
        // null tag, ids of layouts that have no binding class, and any other int. The caller
        // receives null rather than an exception.
        return null;
    }

    /**
     * No layout here has a merge root, so no binding spans several root views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null for every id, including ids that the single-view overload above maps, so
        // binding over an array of root views never yields a binding from this class; the views
        // and the component are not read.
        return null;
    }

    /**
     * Turns the tag on a layout's root view back into the layout id that getDataBinder switches
     * on. The tag must be "layout/", then the file name, then "_0". For example,
     * "layout/fragment_my_0" gives R.layout.fragment_my, and getDataBinder then binds that id with
     * FragmentMyBinding. Anything else gives 0.
     */
    int getLayoutId(String tag) {
        // Checked before the switch because a Java switch on a null String throws
        // NullPointerException; an untagged view therefore gets 0 instead of an exception.
        if (tag == null) {
            // 0 is never a valid Android resource id, so it cannot be confused with any R.layout
            // value below.
            return 0;
        }
        // A String switch compares hashCode first and then equals, so matching is exact and
        // case-sensitive. Leading or trailing spaces, a different prefix or a different number
        // after the last underscore all fall through to 0.
        switch (tag) {
            // Only the _0 form of each tag is listed: "layout/activity_image_gallery" with no
            // suffix, or "layout/activity_image_gallery_1", returns 0, and getDataBinder then
            // returns null for it.
            case "layout/activity_image_gallery_0":
                return R.layout.activity_image_gallery;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/activity_splash_0":
                return R.layout.activity_splash;
            case "layout/ad_multitype_0":
                return R.layout.ad_multitype;
            case "layout/ad_only_picture_0":
                return R.layout.ad_only_picture;
            case "layout/ad_only_title_0":
                return R.layout.ad_only_title;
            case "layout/ad_selection_multitype_0":
                return R.layout.ad_selection_multitype;
            case "layout/ad_selection_only_picture_0":
                return R.layout.ad_selection_only_picture;
            case "layout/ad_selection_only_title_0":
                return R.layout.ad_selection_only_title;
            case "layout/article_common_layout_0":
                return R.layout.article_common_layout;
            case "layout/article_duoshou_bottom_view_0":
                return R.layout.article_duoshou_bottom_view;
            // The tag carries the layout file name, not the binding class name:
            // "layout/article_my_blog_fragment_0" maps to the id that getDataBinder binds with
            // MyBlogBinding, and no tag here ever contains a class name.
            case "layout/article_my_blog_fragment_0":
                return R.layout.article_my_blog_fragment;
            case "layout/article_normal_bottom_view_0":
                return R.layout.article_normal_bottom_view;
            case "layout/article_tongue_bottom_view_0":
                return R.layout.article_tongue_bottom_view;
            case "layout/back_navi_bar_0":
                return R.layout.back_navi_bar;
            case "layout/base_web_0":
                return R.layout.base_web;
            case "layout/comment_fragment_comment_list_0":
                return R.layout.comment_fragment_comment_list;
            case "layout/discuss_index_0":
                return R.layout.discuss_index;
            case "layout/discuss_item_discuss_article_0":
                return R.layout.discuss_item_discuss_article;
            case "layout/fashion_act_tag_brand_0":
                return R.layout.fashion_act_tag_brand;
            // Returns the id that getDataBinder binds with TagDetailBinding;
            // "layout/fashion_fragment_tagdetail_0" further down is a different tag for a
            // different layout and class.
            case "layout/fashion_act_tag_detail_0":
                return R.layout.fashion_act_tag_detail;
            case "layout/fashion_act_tag_group_0":
                return R.layout.fashion_act_tag_group;
            case "layout/fashion_act_tag_hot_0":
                return R.layout.fashion_act_tag_hot;
            case "layout/fashion_act_tag_media_0":
                return R.layout.fashion_act_tag_media;
            case "layout/fashion_act_tag_star_0":
                return R.layout.fashion_act_tag_star;
            case "layout/fashion_article_item_0":
                return R.layout.fashion_article_item;
            case "layout/fashion_article_recommand_item_0":
                return R.layout.fashion_article_recommand_item;
            case "layout/fashion_article_recommand_list_item_0":
                return R.layout.fashion_article_recommand_list_item;
            case "layout/fashion_article_recommand_normal_item_0":
                return R.layout.fashion_article_recommand_normal_item;
            case "layout/fashion_article_tag_item_0":
                return R.layout.fashion_article_tag_item;
            case "layout/fashion_column_item_rv_0":
                return R.layout.fashion_column_item_rv;
            case "layout/fashion_column_item_tag_0":
                return R.layout.fashion_column_item_tag;
            case "layout/fashion_foucs_label_item_0":
                return R.layout.fashion_foucs_label_item;
            case "layout/fashion_foucs_recommand_item_0":
                return R.layout.fashion_foucs_recommand_item;
            case "layout/fashion_foucs_tofoucs_0":
                return R.layout.fashion_foucs_tofoucs;
            case "layout/fashion_fragment_article_0":
                return R.layout.fashion_fragment_article;
            case "layout/fashion_fragment_columns_0":
                return R.layout.fashion_fragment_columns;
            // Distinct from "layout/fashion_fragment_columns_0" above; because matching is exact,
            // neither tag is read as the other, and the same holds for the foucs and foucss tags
            // below.
            case "layout/fashion_fragment_columnss_0":
                return R.layout.fashion_fragment_columnss;
            case "layout/fashion_fragment_foucs_0":
                return R.layout.fashion_fragment_foucs;
            case "layout/fashion_fragment_foucss_0":
                return R.layout.fashion_fragment_foucss;
            case "layout/fashion_fragment_recommend_0":
                return R.layout.fashion_fragment_recommend;
            case "layout/fashion_fragment_selection_0":
                return R.layout.fashion_fragment_selection;
            case "layout/fashion_fragment_tagdetail_0":
                return R.layout.fashion_fragment_tagdetail;
            // Returns the id bound by TagBloggerDetailBinding, not the id of
            // tag_blogger_detail_header, even though both names mention a blogger detail.
            case "layout/fashion_fragment_tagdetail_blogger_0":
                return R.layout.fashion_fragment_tagdetail_blogger;
            case "layout/fashion_item_comment_0":
                return R.layout.fashion_item_comment;
            case "layout/fashion_item_kind_0":
                return R.layout.fashion_item_kind;
            case "layout/fashion_rarticle_item_0":
                return R.layout.fashion_rarticle_item;
            case "layout/fashion_selection_lastitem_0":
                return R.layout.fashion_selection_lastitem;
            case "layout/fashion_selection_main_item_0":
                return R.layout.fashion_selection_main_item;
            case "layout/fashion_tag_brand_item_0":
                return R.layout.fashion_tag_brand_item;
            case "layout/fashion_tag_group_item_0":
                return R.layout.fashion_tag_group_item;
            case "layout/fashion_tag_item_hascover_0":
                return R.layout.fashion_tag_item_hascover;
            case "layout/fashion_tag_item_noncover_rect_0":
                return R.layout.fashion_tag_item_noncover_rect;
            case "layout/fashion_tag_item_noncover_rect_bound_0":
                return R.layout.fashion_tag_item_noncover_rect_bound;
            case "layout/fashion_tag_item_noncover_round_0":
                return R.layout.fashion_tag_item_noncover_round;
            case "layout/fashion_tag_media_tem_0":
                return R.layout.fashion_tag_media_tem;
            case "layout/fashion_tag_star_item_0":
                return R.layout.fashion_tag_star_item;
            case "layout/fragment_about_0":
                return R.layout.fragment_about;
            case "layout/fragment_apply_enter_0":
                return R.layout.fragment_apply_enter;
            case "layout/fragment_debug_0":
                return R.layout.fragment_debug;
            case "layout/fragment_discuss_0":
                return R.layout.fragment_discuss;
            case "layout/fragment_fashion_0":
                return R.layout.fragment_fashion;
            case "layout/fragment_goods_web_0":
                return R.layout.fragment_goods_web;
            case "layout/fragment_index_0":
                return R.layout.fragment_index;
            case "layout/fragment_live_0":
                return R.layout.fragment_live;
            case "layout/fragment_login_0":
                return R.layout.fragment_login;
            case "layout/fragment_modify_name_0":
                return R.layout.fragment_modify_name;
            case "layout/fragment_my_0":
                return R.layout.fragment_my;
            case "layout/fragment_photo_selector_0":
                return R.layout.fragment_photo_selector;
            // Exact matching keeps "layout/fragment_search_0" apart from the three
            // fragment_search_ tags that follow; a shared prefix never matches a shorter or longer
            // tag.
            case "layout/fragment_search_0":
                return R.layout.fragment_search;
            case "layout/fragment_search_article_0":
                return R.layout.fragment_search_article;
            case "layout/fragment_search_goods_0":
                return R.layout.fragment_search_goods;
            case "layout/fragment_search_tag_0":
                return R.layout.fragment_search_tag;
            case "layout/fragment_setting_0":
                return R.layout.fragment_setting;
            case "layout/fragment_shopping_0":
                return R.layout.fragment_shopping;
            case "layout/fragment_suggestion_0":
                return R.layout.fragment_suggestion;
            case "layout/fragment_test_sub_0":
                return R.layout.fragment_test_sub;
            case "layout/fragment_web_0":
                return R.layout.fragment_web;
            case "layout/goods_component_layout_0":
                return R.layout.goods_component_layout;
            case "layout/goods_list_0":
                return R.layout.goods_list;
            case "layout/group_on_address_manager_fragment_0":
                return R.layout.group_on_address_manager_fragment;
            // Returns the id that getDataBinder binds with GroupOnBinding; the class name cannot
            // be rebuilt from this tag.
            case "layout/group_on_my_fragment_0":
                return R.layout.group_on_my_fragment;
            case "layout/group_on_share_layout_0":
                return R.layout.group_on_share_layout;
            case "layout/groupon_navi_bar_0":
                return R.layout.groupon_navi_bar;
            case "layout/item_empty_0":
                return R.layout.item_empty;
            case "layout/item_my_collect_0":
                return R.layout.item_my_collect;
            case "layout/item_my_collect_header_attention_0":
                return R.layout.item_my_collect_header_attention;
            case "layout/item_test_0":
                return R.layout.item_test;
            // Returns the id that getDataBinder binds with GalleryPageItemBinding, so the tag text
            // and the class name share only a few words.
            case "layout/lay_gallery_page_item_contener_0":
                return R.layout.lay_gallery_page_item_contener;
            case "layout/live_article_item_0":
                return R.layout.live_article_item;
            case "layout/live_fragment_blog_detail_0":
                return R.layout.live_fragment_blog_detail;
            case "layout/live_fragment_blog_list_0":
                return R.layout.live_fragment_blog_list;
            case "layout/live_fragment_blogger_0":
                return R.layout.live_fragment_blogger;
            case "layout/live_fragment_bloggerfoucs_0":
                return R.layout.live_fragment_bloggerfoucs;
            // Returns the id that getDataBinder binds with LiveFragmentBinding, which is not the
            // class for "layout/fragment_live_0" above.
            case "layout/live_fragment_index_0":
                return R.layout.live_fragment_index;
            case "layout/live_fragment_topic_0":
                return R.layout.live_fragment_topic;
            case "layout/live_ins_foucs_footer_0":
                return R.layout.live_ins_foucs_footer;
            case "layout/live_ins_recommend_foucs_0":
                return R.layout.live_ins_recommend_foucs;
            case "layout/live_ins_type_0":
                return R.layout.live_ins_type;
            case "layout/live_item_blog_list_0":
                return R.layout.live_item_blog_list;
            case "layout/live_item_blogger_stagge_0":
                return R.layout.live_item_blogger_stagge;
            case "layout/live_item_topic_list_0":
                return R.layout.live_item_topic_list;
            case "layout/load_no_more_data_0":
                return R.layout.load_no_more_data;
            case "layout/load_status_layout_0":
                return R.layout.load_status_layout;
            case "layout/login_act_0":
                return R.layout.login_act;
            case "layout/menu_share_0":
                return R.layout.menu_share;
            case "layout/photo_scan_layout_0":
                return R.layout.photo_scan_layout;
            case "layout/popupwindow_common_listselect_0":
                return R.layout.popupwindow_common_listselect;
            // These two tags use the full popupwindow_common_listselect_ file names even though
            // their classes have the shorter PopupList* names; the tag always follows the file.
            case "layout/popupwindow_common_listselect_downtoup_0":
                return R.layout.popupwindow_common_listselect_downtoup;
            case "layout/popupwindow_common_listselect_item_0":
                return R.layout.popupwindow_common_listselect_item;
            case "layout/search_navi_bar_0":
                return R.layout.search_navi_bar;
            case "layout/setting_toreport_0":
                return R.layout.setting_toreport;
            case "layout/tag_article_follow_widget_0":
                return R.layout.tag_article_follow_widget;
            case "layout/tag_blog_follow_widget_0":
                return R.layout.tag_blog_follow_widget;
            case "layout/tag_blogger_detail_header_0":
                return R.layout.tag_blogger_detail_header;
            case "layout/tag_classification_follow_widget_0":
                return R.layout.tag_classification_follow_widget;
            case "layout/tag_follow_widget_0":
                return R.layout.tag_follow_widget;
            case "layout/tag_hot_follow_widget_0":
                return R.layout.tag_hot_follow_widget;
            case "layout/tag_listtype_follow_widget_0":
                return R.layout.tag_listtype_follow_widget;
            case "layout/top_layout_0":
                return R.layout.top_layout;
            case "layout/view_gift_drawer_0":
                return R.layout.view_gift_drawer;
            case "layout/view_my_collect_header_0":
                return R.layout.view_my_collect_header;
            case "layout/view_search_result_0":
                return R.layout.view_search_result;
            case "layout/view_search_result_article_0":
                return R.layout.view_search_result_article;
            case "layout/view_search_result_goods_0":
                return R.layout.view_search_result_goods;
            case "layout/view_search_result_tag_0":
                return R.layout.view_search_result_tag;
            case "layout/view_share_discuss_0":
                return R.layout.view_share_discuss;
            // Returns the id that getDataBinder binds with ShareJournelBinding; the view_ prefix
            // appears in the tag but not in the class.
            case "layout/view_share_journel_0":
                return R.layout.view_share_journel;
            case "layout/view_share_live_0":
                return R.layout.view_share_live;
            case "layout/web_common_act_0":
                return R.layout.web_common_act;
            case "layout/web_groupon_0":
                return R.layout.web_groupon;
            case "layout/webview_index_0":
                return R.layout.webview_index;
            // Last tag; this list and the id switch in getDataBinder cover the same layouts in the
            // same order, so comparing them line by line shows any layout present in only one.
            case "layout/webview_test_layout_0":
                return R.layout.webview_test_layout;
        }
        // Reached for a non-null tag that matches no case, such as the tag of a layout without
        // data binding. The 0 tells the caller that no layout was found and, if passed on to
        // getDataBinder, yields null there.
        return 0;
    }

    /**
     * Looks up a BR id in BR_NAMES by position and returns its property name. For example, 3 gives
     * "connectState", 8 gives "item" and 0 gives "_all", while 2 and 5, which have no bound
     * property, give null.
     */
    String convertBrIdToString(int id) {
        // BR_NAMES has 10 entries, so valid positions are 0 through 9; this check turns -1 or 10
        // into null rather than letting the array access throw ArrayIndexOutOfBoundsException.
        if (id < 0 || id >= BR_NAMES.length) {
            // Callers get the same null here as for an in-range id with no name, so null alone
            // does not tell an unknown id from an unnamed one.
            return null;
        }
        // May still be null for positions 2 and 5; a non-null result is one of the eight names in
        // the array.
        return BR_NAMES[id];
    }
}
