/*
 * Resolves a root view's tag or a layout resource id to the data-binding class made for that
 * layout, and turns a numeric binding id back into a property name. A caller reads the root view's
 * tag and passes it to getLayoutId, which yields an R.layout id or 0. That id and the view then go
 * to getDataBinder, which returns the matching ViewDataBinding or null. Layouts with separate
 * landscape and portrait variants are found by either variant's tag, but getDataBinder reads the
 * tag again to pick which implementation to build. Instances hold no state, and the only shared
 * data is the static name table in InnerBrLookup, so calls can come in any order.
 */
package android.databinding;

import android.view.View;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.databinding.ActivityMainBinding;
import pro.zenroto.lifestory.android.databinding.DialogContactDataBinding;
import pro.zenroto.lifestory.android.databinding.DialogPayOrderBinding;
import pro.zenroto.lifestory.android.databinding.DialogProfilePrivacyBinding;
import pro.zenroto.lifestory.android.databinding.ItemAdditionalGiftBinding;
import pro.zenroto.lifestory.android.databinding.ItemAdditionsBasketBinding;
import pro.zenroto.lifestory.android.databinding.ItemAdditionsBasketFooterBinding;
import pro.zenroto.lifestory.android.databinding.ItemAdditionsBasketHeaderBinding;
import pro.zenroto.lifestory.android.databinding.ItemAdditionsInfoBinding;
import pro.zenroto.lifestory.android.databinding.ItemAdditionsOrderBinding;
import pro.zenroto.lifestory.android.databinding.ItemAdditionsPresentsBinding;
import pro.zenroto.lifestory.android.databinding.ItemAlbumBinding;
import pro.zenroto.lifestory.android.databinding.ItemBillBinding;
import pro.zenroto.lifestory.android.databinding.ItemBirthdayBinding;
import pro.zenroto.lifestory.android.databinding.ItemBirthdayWithNameBinding;
import pro.zenroto.lifestory.android.databinding.ItemBlackListBinding;
import pro.zenroto.lifestory.android.databinding.ItemBlogBinding;
import pro.zenroto.lifestory.android.databinding.ItemChatBinding;
import pro.zenroto.lifestory.android.databinding.ItemCitySearchBinding;
import pro.zenroto.lifestory.android.databinding.ItemCommentBinding;
import pro.zenroto.lifestory.android.databinding.ItemCreditsBinding;
import pro.zenroto.lifestory.android.databinding.ItemCreditsHistoryBinding;
import pro.zenroto.lifestory.android.databinding.ItemFeedBinding;
import pro.zenroto.lifestory.android.databinding.ItemGlobalSearchBinding;
import pro.zenroto.lifestory.android.databinding.ItemGroupsAdditionsBinding;
import pro.zenroto.lifestory.android.databinding.ItemInvitationBinding;
import pro.zenroto.lifestory.android.databinding.ItemInviteUserBinding;
import pro.zenroto.lifestory.android.databinding.ItemInviteUserStatusBinding;
import pro.zenroto.lifestory.android.databinding.ItemLogBinding;
import pro.zenroto.lifestory.android.databinding.ItemMessageBinding;
import pro.zenroto.lifestory.android.databinding.ItemMessageMyBinding;
import pro.zenroto.lifestory.android.databinding.ItemMessageSystemLinkBinding;
import pro.zenroto.lifestory.android.databinding.ItemOrderBinding;
import pro.zenroto.lifestory.android.databinding.ItemPostCommentBinding;
import pro.zenroto.lifestory.android.databinding.ItemPresentCatalogBinding;
import pro.zenroto.lifestory.android.databinding.ItemPrivateAddListBinding;
import pro.zenroto.lifestory.android.databinding.ItemQuestionBinding;
import pro.zenroto.lifestory.android.databinding.ItemRelationRequestBinding;
import pro.zenroto.lifestory.android.databinding.ItemScreenPostHeaderBinding;
import pro.zenroto.lifestory.android.databinding.ItemSearchGridBinding;
import pro.zenroto.lifestory.android.databinding.ItemSidebarBirthDateBinding;
import pro.zenroto.lifestory.android.databinding.ItemSidebarHolidaysBinding;
import pro.zenroto.lifestory.android.databinding.ItemStickerBinding;
import pro.zenroto.lifestory.android.databinding.ItemTour1BindingLandImpl;
import pro.zenroto.lifestory.android.databinding.ItemTour1BindingPortImpl;
import pro.zenroto.lifestory.android.databinding.ItemTour2BindingLandImpl;
import pro.zenroto.lifestory.android.databinding.ItemTour2BindingPortImpl;
import pro.zenroto.lifestory.android.databinding.ItemTour3BindingLandImpl;
import pro.zenroto.lifestory.android.databinding.ItemTour3BindingPortImpl;
import pro.zenroto.lifestory.android.databinding.ItemUserBinding;
import pro.zenroto.lifestory.android.databinding.ItemUserWithHeaderBinding;
import pro.zenroto.lifestory.android.databinding.ScreenAdditionalGiftBinding;
import pro.zenroto.lifestory.android.databinding.ScreenAdditionalGiftsBinding;
import pro.zenroto.lifestory.android.databinding.ScreenAdditionsBinding;
import pro.zenroto.lifestory.android.databinding.ScreenBasketBinding;
import pro.zenroto.lifestory.android.databinding.ScreenBillBinding;
import pro.zenroto.lifestory.android.databinding.ScreenCallBinding;
import pro.zenroto.lifestory.android.databinding.ScreenCatalogPresentsBinding;
import pro.zenroto.lifestory.android.databinding.ScreenCommentOrderBinding;
import pro.zenroto.lifestory.android.databinding.ScreenCommentsBinding;
import pro.zenroto.lifestory.android.databinding.ScreenComplaintBinding;
import pro.zenroto.lifestory.android.databinding.ScreenCreditsBinding;
import pro.zenroto.lifestory.android.databinding.ScreenFilmBinding;
import pro.zenroto.lifestory.android.databinding.ScreenFriendsBinding;
import pro.zenroto.lifestory.android.databinding.ScreenGlobalSearchBinding;
import pro.zenroto.lifestory.android.databinding.ScreenInviteUsersBinding;
import pro.zenroto.lifestory.android.databinding.ScreenInvoiceBinding;
import pro.zenroto.lifestory.android.databinding.ScreenListFriendsPrivateSettingsBinding;
import pro.zenroto.lifestory.android.databinding.ScreenMessagesBinding;
import pro.zenroto.lifestory.android.databinding.ScreenNewDialogBinding;
import pro.zenroto.lifestory.android.databinding.ScreenNewPostBinding;
import pro.zenroto.lifestory.android.databinding.ScreenNewProfileBinding;
import pro.zenroto.lifestory.android.databinding.ScreenNewsBinding;
import pro.zenroto.lifestory.android.databinding.ScreenOnlyListViewBinding;
import pro.zenroto.lifestory.android.databinding.ScreenOnlyRecyclerViewBinding;
import pro.zenroto.lifestory.android.databinding.ScreenOrderFullBinding;
import pro.zenroto.lifestory.android.databinding.ScreenOrderFullInfoBinding;
import pro.zenroto.lifestory.android.databinding.ScreenOrderPaymentBinding;
import pro.zenroto.lifestory.android.databinding.ScreenOrdersBinding;
import pro.zenroto.lifestory.android.databinding.ScreenPostBinding;
import pro.zenroto.lifestory.android.databinding.ScreenPostOldBinding;
import pro.zenroto.lifestory.android.databinding.ScreenPresentFullBinding;
import pro.zenroto.lifestory.android.databinding.ScreenPresentsBinding;
import pro.zenroto.lifestory.android.databinding.ScreenPresentsOrderBinding;
import pro.zenroto.lifestory.android.databinding.ScreenPrivateSettingsBinding;
import pro.zenroto.lifestory.android.databinding.ScreenSearchBinding;
import pro.zenroto.lifestory.android.databinding.ScreenSearchCityBinding;
import pro.zenroto.lifestory.android.databinding.ScreenSearchFilterBinding;
import pro.zenroto.lifestory.android.databinding.ScreenSelectPrivateSettingsBinding;
import pro.zenroto.lifestory.android.databinding.ScreenSelectSearchFriendsBinding;
import pro.zenroto.lifestory.android.databinding.ScreenSelectUserBinding;
import pro.zenroto.lifestory.android.databinding.ScreenSummaryInfoOrderBinding;
import pro.zenroto.lifestory.android.databinding.ScreenTourBinding;
import pro.zenroto.lifestory.android.databinding.ScreenUserFromPushBindingLandImpl;
import pro.zenroto.lifestory.android.databinding.ScreenUserFromPushBindingPortImpl;
import pro.zenroto.lifestory.android.databinding.ViewEmptyBinding;
import pro.zenroto.lifestory.android.databinding.ViewMapFriendsBinding;
import pro.zenroto.lifestory.android.databinding.ViewProfileBinding;

/**
 * Package-private lookup with a public no-argument constructor; everything it knows about the
 * app's binding layouts lives in the switch statements below. For a layout to be handled, it needs
 * a case in getDataBinder and a tag entry in getLayoutId; otherwise it is reported as unknown, as
 * null or 0.
 */
class DataBinderMapper  {
  final static int TARGET_MIN_SDK = 15;
  public DataBinderMapper() {
  }
  /**
   * Builds the binding for a view whose layout id is already known. The case labels are R.layout
   * constants, which must be compile-time constants for this switch to compile. Most layouts
   * delegate to the class's static bind(view, bindingComponent). The four layouts with orientation
   * variants instead read the view's tag and call the landscape or portrait implementation's
   * constructor directly. An id with no case, such as the 0 that getLayoutId returns for an
   * unknown tag, falls out of the switch and yields null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
      // Layout with a single variant: the generated class does all the binding and receives the
      // view and the component unchanged, with no tag check here.
      case R.layout.activity_main:
        return ActivityMainBinding.bind(view, bindingComponent);
      case R.layout.dialog_contact_data:
        return DialogContactDataBinding.bind(view, bindingComponent);
      case R.layout.dialog_pay_order:
        return DialogPayOrderBinding.bind(view, bindingComponent);
      case R.layout.dialog_profile_privacy:
        return DialogProfilePrivacyBinding.bind(view, bindingComponent);
      case R.layout.item_additional_gift:
        return ItemAdditionalGiftBinding.bind(view, bindingComponent);
      case R.layout.item_additions_basket:
        return ItemAdditionsBasketBinding.bind(view, bindingComponent);
      case R.layout.item_additions_basket_footer:
        return ItemAdditionsBasketFooterBinding.bind(view, bindingComponent);
      case R.layout.item_additions_basket_header:
        return ItemAdditionsBasketHeaderBinding.bind(view, bindingComponent);
      case R.layout.item_additions_info:
        return ItemAdditionsInfoBinding.bind(view, bindingComponent);
      case R.layout.item_additions_order:
        return ItemAdditionsOrderBinding.bind(view, bindingComponent);
      case R.layout.item_additions_presents:
        return ItemAdditionsPresentsBinding.bind(view, bindingComponent);
      case R.layout.item_album:
        return ItemAlbumBinding.bind(view, bindingComponent);
      case R.layout.item_bill:
        return ItemBillBinding.bind(view, bindingComponent);
      case R.layout.item_birthday:
        return ItemBirthdayBinding.bind(view, bindingComponent);
      case R.layout.item_birthday_with_name:
        return ItemBirthdayWithNameBinding.bind(view, bindingComponent);
      case R.layout.item_black_list:
        return ItemBlackListBinding.bind(view, bindingComponent);
      case R.layout.item_blog:
        return ItemBlogBinding.bind(view, bindingComponent);
      case R.layout.item_chat:
        return ItemChatBinding.bind(view, bindingComponent);
      case R.layout.item_city_search:
        return ItemCitySearchBinding.bind(view, bindingComponent);
      case R.layout.item_comment:
        return ItemCommentBinding.bind(view, bindingComponent);
      case R.layout.item_credits:
        return ItemCreditsBinding.bind(view, bindingComponent);
      case R.layout.item_credits_history:
        return ItemCreditsHistoryBinding.bind(view, bindingComponent);
      case R.layout.item_feed:
        return ItemFeedBinding.bind(view, bindingComponent);
      case R.layout.item_global_search:
        return ItemGlobalSearchBinding.bind(view, bindingComponent);
      case R.layout.item_groups_additions:
        return ItemGroupsAdditionsBinding.bind(view, bindingComponent);
      case R.layout.item_invitation:
        return ItemInvitationBinding.bind(view, bindingComponent);
      case R.layout.item_invite_user:
        return ItemInviteUserBinding.bind(view, bindingComponent);
      case R.layout.item_invite_user_status:
        return ItemInviteUserStatusBinding.bind(view, bindingComponent);
      case R.layout.item_log:
        return ItemLogBinding.bind(view, bindingComponent);
      case R.layout.item_message:
        return ItemMessageBinding.bind(view, bindingComponent);
      case R.layout.item_message_my:
        return ItemMessageMyBinding.bind(view, bindingComponent);
      case R.layout.item_message_system_link:
        return ItemMessageSystemLinkBinding.bind(view, bindingComponent);
      case R.layout.item_order:
        return ItemOrderBinding.bind(view, bindingComponent);
      case R.layout.item_post_comment:
        return ItemPostCommentBinding.bind(view, bindingComponent);
      case R.layout.item_present_catalog:
        return ItemPresentCatalogBinding.bind(view, bindingComponent);
      case R.layout.item_private_add_list:
        return ItemPrivateAddListBinding.bind(view, bindingComponent);
      case R.layout.item_question:
        return ItemQuestionBinding.bind(view, bindingComponent);
      case R.layout.item_relation_request:
        return ItemRelationRequestBinding.bind(view, bindingComponent);
      case R.layout.item_screen_post_header:
        return ItemScreenPostHeaderBinding.bind(view, bindingComponent);
      case R.layout.item_search_grid:
        return ItemSearchGridBinding.bind(view, bindingComponent);
      case R.layout.item_sidebar_birth_date:
        return ItemSidebarBirthDateBinding.bind(view, bindingComponent);
      case R.layout.item_sidebar_holidays:
        return ItemSidebarHolidaysBinding.bind(view, bindingComponent);
      case R.layout.item_sticker:
        return ItemStickerBinding.bind(view, bindingComponent);
      // item_tour_1 has both a landscape and a portrait layout, so the id alone cannot choose the
      // class. The root view's tag names the variant and decides which implementation is built.
      case R.layout.item_tour_1: {
        // getTag returns Object, and each comparison below calls equals on the string literal. A
        // tag that is not a String therefore matches nothing and reaches the
        // IllegalArgumentException, not a ClassCastException.
        final Object tag = view.getTag();
        // A view without a tag cannot be matched to a variant, so this throws a RuntimeException
        // at once instead of assuming an orientation.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
          // The tag must match exactly: "layout-land/item_tour_1_0" builds the landscape class.
          // The plain form "layout/item_tour_1_0" matches neither check and ends in the exception
          // below.
          if ("layout-land/item_tour_1_0".equals(tag)) {
            return new ItemTour1BindingLandImpl(bindingComponent, view);
          }
          if ("layout-port/item_tour_1_0".equals(tag)) {
            return new ItemTour1BindingPortImpl(bindingComponent, view);
          }
        // Any non-null tag that names neither variant lands here. The message includes the
        // received tag, for example "The tag for item_tour_1 is invalid. Received:
        // layout/item_tour_1_0".
        throw new IllegalArgumentException("The tag for item_tour_1 is invalid. Received: " + tag);
      }
      // Same tag-driven choice as item_tour_1, using the item_tour_2 tag strings and their own
      // implementation classes.
      case R.layout.item_tour_2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
          // Here portrait is tested before landscape, the reverse of item_tour_1. The two tags are
          // different strings, so at most one check can match and the order does not change the
          // result.
          if ("layout-port/item_tour_2_0".equals(tag)) {
            return new ItemTour2BindingPortImpl(bindingComponent, view);
          }
          if ("layout-land/item_tour_2_0".equals(tag)) {
            return new ItemTour2BindingLandImpl(bindingComponent, view);
          }
        throw new IllegalArgumentException("The tag for item_tour_2 is invalid. Received: " + tag);
      }
      // Third tour layout, handled like item_tour_2: the portrait tag is tested first, then the
      // landscape tag, and a null tag and an unknown tag each raise their own exception.
      case R.layout.item_tour_3: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
          if ("layout-port/item_tour_3_0".equals(tag)) {
            return new ItemTour3BindingPortImpl(bindingComponent, view);
          }
          if ("layout-land/item_tour_3_0".equals(tag)) {
            return new ItemTour3BindingLandImpl(bindingComponent, view);
          }
        throw new IllegalArgumentException("The tag for item_tour_3 is invalid. Received: " + tag);
      }
      case R.layout.item_user:
        return ItemUserBinding.bind(view, bindingComponent);
      case R.layout.item_user_with_header:
        return ItemUserWithHeaderBinding.bind(view, bindingComponent);
      case R.layout.screen_additional_gift:
        return ScreenAdditionalGiftBinding.bind(view, bindingComponent);
      case R.layout.screen_additional_gifts:
        return ScreenAdditionalGiftsBinding.bind(view, bindingComponent);
      case R.layout.screen_additions:
        return ScreenAdditionsBinding.bind(view, bindingComponent);
      case R.layout.screen_basket:
        return ScreenBasketBinding.bind(view, bindingComponent);
      case R.layout.screen_bill:
        return ScreenBillBinding.bind(view, bindingComponent);
      case R.layout.screen_call:
        return ScreenCallBinding.bind(view, bindingComponent);
      case R.layout.screen_catalog_presents:
        return ScreenCatalogPresentsBinding.bind(view, bindingComponent);
      case R.layout.screen_comment_order:
        return ScreenCommentOrderBinding.bind(view, bindingComponent);
      case R.layout.screen_comments:
        return ScreenCommentsBinding.bind(view, bindingComponent);
      case R.layout.screen_complaint:
        return ScreenComplaintBinding.bind(view, bindingComponent);
      case R.layout.screen_credits:
        return ScreenCreditsBinding.bind(view, bindingComponent);
      case R.layout.screen_film:
        return ScreenFilmBinding.bind(view, bindingComponent);
      case R.layout.screen_friends:
        return ScreenFriendsBinding.bind(view, bindingComponent);
      case R.layout.screen_global_search:
        return ScreenGlobalSearchBinding.bind(view, bindingComponent);
      case R.layout.screen_invite_users:
        return ScreenInviteUsersBinding.bind(view, bindingComponent);
      case R.layout.screen_invoice:
        return ScreenInvoiceBinding.bind(view, bindingComponent);
      case R.layout.screen_list_friends_private_settings:
        return ScreenListFriendsPrivateSettingsBinding.bind(view, bindingComponent);
      case R.layout.screen_messages:
        return ScreenMessagesBinding.bind(view, bindingComponent);
      case R.layout.screen_new_dialog:
        return ScreenNewDialogBinding.bind(view, bindingComponent);
      case R.layout.screen_new_post:
        return ScreenNewPostBinding.bind(view, bindingComponent);
      case R.layout.screen_new_profile:
        return ScreenNewProfileBinding.bind(view, bindingComponent);
      case R.layout.screen_news:
        return ScreenNewsBinding.bind(view, bindingComponent);
      case R.layout.screen_only_list_view:
        return ScreenOnlyListViewBinding.bind(view, bindingComponent);
      case R.layout.screen_only_recycler_view:
        return ScreenOnlyRecyclerViewBinding.bind(view, bindingComponent);
      case R.layout.screen_order_full:
        return ScreenOrderFullBinding.bind(view, bindingComponent);
      case R.layout.screen_order_full_info:
        return ScreenOrderFullInfoBinding.bind(view, bindingComponent);
      case R.layout.screen_order_payment:
        return ScreenOrderPaymentBinding.bind(view, bindingComponent);
      case R.layout.screen_orders:
        return ScreenOrdersBinding.bind(view, bindingComponent);
      case R.layout.screen_post:
        return ScreenPostBinding.bind(view, bindingComponent);
      case R.layout.screen_post_old:
        return ScreenPostOldBinding.bind(view, bindingComponent);
      case R.layout.screen_present_full:
        return ScreenPresentFullBinding.bind(view, bindingComponent);
      case R.layout.screen_presents:
        return ScreenPresentsBinding.bind(view, bindingComponent);
      case R.layout.screen_presents_order:
        return ScreenPresentsOrderBinding.bind(view, bindingComponent);
      case R.layout.screen_private_settings:
        return ScreenPrivateSettingsBinding.bind(view, bindingComponent);
      case R.layout.screen_search:
        return ScreenSearchBinding.bind(view, bindingComponent);
      case R.layout.screen_search_city:
        return ScreenSearchCityBinding.bind(view, bindingComponent);
      case R.layout.screen_search_filter:
        return ScreenSearchFilterBinding.bind(view, bindingComponent);
      case R.layout.screen_select_private_settings:
        return ScreenSelectPrivateSettingsBinding.bind(view, bindingComponent);
      case R.layout.screen_select_search_friends:
        return ScreenSelectSearchFriendsBinding.bind(view, bindingComponent);
      case R.layout.screen_select_user:
        return ScreenSelectUserBinding.bind(view, bindingComponent);
      case R.layout.screen_summary_info_order:
        return ScreenSummaryInfoOrderBinding.bind(view, bindingComponent);
      case R.layout.screen_tour:
        return ScreenTourBinding.bind(view, bindingComponent);
      // screen_user_from_push is the only screen layout with variants chosen by tag. A view tagged
      // "layout-port/screen_user_from_push_0" gets the portrait implementation, and one tagged
      // with the layout-land prefix gets the landscape one.
      case R.layout.screen_user_from_push: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
          if ("layout-port/screen_user_from_push_0".equals(tag)) {
            return new ScreenUserFromPushBindingPortImpl(bindingComponent, view);
          }
          if ("layout-land/screen_user_from_push_0".equals(tag)) {
            return new ScreenUserFromPushBindingLandImpl(bindingComponent, view);
          }
        // Reached for a non-null tag of the wrong form, for example one carrying the plain
        // "layout/" prefix that getLayoutId has no entry for on this layout.
        throw new IllegalArgumentException("The tag for screen_user_from_push is invalid. Received: " + tag);
      }
      case R.layout.view_empty:
        return ViewEmptyBinding.bind(view, bindingComponent);
      case R.layout.view_map_friends:
        return ViewMapFriendsBinding.bind(view, bindingComponent);
      case R.layout.view_profile:
        return ViewProfileBinding.bind(view, bindingComponent);
    }
    // Reached only when layoutId matches no case above, including 0; a null result means this
    // mapper knows no binding for that id, and nothing is thrown.
    return null;
  }
  /**
   * Overload for a layout whose binding spans an array of root views. It ignores all three
   * arguments and returns null for every input, so none of the layouts listed above is resolved
   * through this form.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }
  /**
   * Turns a root view's tag into the layout id that getDataBinder expects. Matching takes two
   * steps: the switch on tag.hashCode() narrows the search to at most one case, then equals checks
   * the exact text, because different strings can share a hash. The landscape and portrait tags of
   * a variant layout return the same id, which leaves the variant choice to getDataBinder.
   */
  int getLayoutId(String tag) {
    // Null is handled before hashCode is called, since calling hashCode on null would throw
    // NullPointerException; it gets the same 0 that the method returns for any unknown tag.
    if (tag == null) {
      return 0;
    }
    // Each case label below must equal the hashCode of the literal that its case compares against,
    // or that tag can never be matched. Renaming a tag therefore also means changing its label.
    // Java rejects duplicate labels, so two tags with the same hash would have to share one case.
    final int code = tag.hashCode();
    // Every tag in this switch has the form folder/name_0, where the folder is layout, layout-land
    // or layout-port and name is the layout's resource name. A tag in any other form, such as one
    // ending in _1, returns 0.
    switch(code) {
      // Worked path: for the tag "layout/item_invitation_0", the hash selects this case, equals
      // succeeds, and R.layout.item_invitation is returned. A different string with the same hash
      // would fail equals, break, and reach the final return 0.
      case -2137878767: {
        if(tag.equals("layout/item_invitation_0")) {
          return R.layout.item_invitation;
        }
        // This break stops a hash match that fails equals from falling into the next case's
        // unrelated comparison; with it, the method goes straight to return 0.
        break;
      }
      case -2099331723: {
        if(tag.equals("layout/screen_summary_info_order_0")) {
          return R.layout.screen_summary_info_order;
        }
        break;
      }
      case -1936169559: {
        if(tag.equals("layout/item_comment_0")) {
          return R.layout.item_comment;
        }
        break;
      }
      case -1915932834: {
        if(tag.equals("layout/screen_private_settings_0")) {
          return R.layout.screen_private_settings;
        }
        break;
      }
      case -1895982128: {
        if(tag.equals("layout/screen_invoice_0")) {
          return R.layout.screen_invoice;
        }
        break;
      }
      case -1881166511: {
        if(tag.equals("layout/item_message_0")) {
          return R.layout.item_message;
        }
        break;
      }
      case -1796167361: {
        if(tag.equals("layout/item_bill_0")) {
          return R.layout.item_bill;
        }
        break;
      }
      case -1793312230: {
        if(tag.equals("layout/item_blog_0")) {
          return R.layout.item_blog;
        }
        break;
      }
      case -1768781744: {
        if(tag.equals("layout/item_chat_0")) {
          return R.layout.item_chat;
        }
        break;
      }
      case -1685561066: {
        if(tag.equals("layout/item_feed_0")) {
          return R.layout.item_feed;
        }
        break;
      }
      case -1621584279: {
        if(tag.equals("layout/item_sidebar_birth_date_0")) {
          return R.layout.item_sidebar_birth_date;
        }
        break;
      }
      case -1604617584: {
        if(tag.equals("layout/item_additions_order_0")) {
          return R.layout.item_additions_order;
        }
        break;
      }
      case -1578534201: {
        if(tag.equals("layout/item_search_grid_0")) {
          return R.layout.item_search_grid;
        }
        break;
      }
      case -1379137396: {
        if(tag.equals("layout/dialog_contact_data_0")) {
          return R.layout.dialog_contact_data;
        }
        break;
      }
      case -1360521788: {
        if(tag.equals("layout/item_groups_additions_0")) {
          return R.layout.item_groups_additions;
        }
        break;
      }
      case -1321555912: {
        if(tag.equals("layout/screen_friends_0")) {
          return R.layout.screen_friends;
        }
        break;
      }
      case -1286060155: {
        if(tag.equals("layout/view_profile_0")) {
          return R.layout.view_profile;
        }
        break;
      }
      case -1243181053: {
        if(tag.equals("layout/item_user_0")) {
          return R.layout.item_user;
        }
        break;
      }
      case -1196993618: {
        if(tag.equals("layout/item_additions_info_0")) {
          return R.layout.item_additions_info;
        }
        break;
      }
      case -1153283322: {
        if(tag.equals("layout/item_additions_basket_0")) {
          return R.layout.item_additions_basket;
        }
        break;
      }
      case -1096314468: {
        if(tag.equals("layout/item_message_my_0")) {
          return R.layout.item_message_my;
        }
        break;
      }
      case -1038083132: {
        if(tag.equals("layout/screen_select_search_friends_0")) {
          return R.layout.screen_select_search_friends;
        }
        break;
      }
      // Landscape tag for screen_user_from_push. It returns the same id as the portrait tag
      // further down, and getDataBinder reads the tag again to choose between the two
      // implementation classes.
      case -1007232226: {
        if(tag.equals("layout-land/screen_user_from_push_0")) {
          return R.layout.screen_user_from_push;
        }
        break;
      }
      case -987166394: {
        if(tag.equals("layout/screen_new_dialog_0")) {
          return R.layout.screen_new_dialog;
        }
        break;
      }
      case -943881960: {
        if(tag.equals("layout/item_order_0")) {
          return R.layout.item_order;
        }
        break;
      }
      case -875959100: {
        if(tag.equals("layout/item_relation_request_0")) {
          return R.layout.item_relation_request;
        }
        break;
      }
      case -805399206: {
        if(tag.equals("layout/item_birthday_with_name_0")) {
          return R.layout.item_birthday_with_name;
        }
        break;
      }
      case -802016473: {
        if(tag.equals("layout/screen_global_search_0")) {
          return R.layout.screen_global_search;
        }
        break;
      }
      case -657181703: {
        if(tag.equals("layout/item_album_0")) {
          return R.layout.item_album;
        }
        break;
      }
      case -582664150: {
        if(tag.equals("layout/screen_additional_gifts_0")) {
          return R.layout.screen_additional_gifts;
        }
        break;
      }
      case -525236947: {
        if(tag.equals("layout/screen_list_friends_private_settings_0")) {
          return R.layout.screen_list_friends_private_settings;
        }
        break;
      }
      case -501877529: {
        if(tag.equals("layout/screen_search_0")) {
          return R.layout.screen_search;
        }
        break;
      }
      case -404456046: {
        if(tag.equals("layout/screen_present_full_0")) {
          return R.layout.screen_present_full;
        }
        break;
      }
      case -399810671: {
        if(tag.equals("layout/screen_invite_users_0")) {
          return R.layout.screen_invite_users;
        }
        break;
      }
      case -331621754: {
        if(tag.equals("layout/item_city_search_0")) {
          return R.layout.item_city_search;
        }
        break;
      }
      case -309499054: {
        if(tag.equals("layout/screen_only_list_view_0")) {
          return R.layout.screen_only_list_view;
        }
        break;
      }
      case -284170869: {
        if(tag.equals("layout/item_invite_user_0")) {
          return R.layout.item_invite_user;
        }
        break;
      }
      case -205567522: {
        if(tag.equals("layout/item_question_0")) {
          return R.layout.item_question;
        }
        break;
      }
      case -202620665: {
        if(tag.equals("layout/item_sticker_0")) {
          return R.layout.item_sticker;
        }
        break;
      }
      // Portrait counterpart of the layout-land entry above; it maps to the same layout id.
      case -200015948: {
        if(tag.equals("layout-port/screen_user_from_push_0")) {
          return R.layout.screen_user_from_push;
        }
        break;
      }
      case -156199196: {
        if(tag.equals("layout/screen_orders_0")) {
          return R.layout.screen_orders;
        }
        break;
      }
      case -145600072: {
        if(tag.equals("layout/item_post_comment_0")) {
          return R.layout.item_post_comment;
        }
        break;
      }
      case -77482927: {
        if(tag.equals("layout/screen_comment_order_0")) {
          return R.layout.screen_comment_order;
        }
        break;
      }
      case -42625859: {
        if(tag.equals("layout/screen_catalog_presents_0")) {
          return R.layout.screen_catalog_presents;
        }
        break;
      }
      case -39582920: {
        if(tag.equals("layout/screen_order_payment_0")) {
          return R.layout.screen_order_payment;
        }
        break;
      }
      // The case labels run in ascending numeric order, negative values first and non-negative
      // from here on. The order has no effect on which case matches.
      case 29411377: {
        if(tag.equals("layout/item_screen_post_header_0")) {
          return R.layout.item_screen_post_header;
        }
        break;
      }
      case 98328030: {
        if(tag.equals("layout/screen_new_post_0")) {
          return R.layout.screen_new_post;
        }
        break;
      }
      // The three portrait tour tags differ only in one digit, and each still maps to its own
      // layout id. Their landscape forms appear near the end of the switch and map to the same
      // three ids.
      case 121607004: {
        if(tag.equals("layout-port/item_tour_1_0")) {
          return R.layout.item_tour_1;
        }
        break;
      }
      case 121607965: {
        if(tag.equals("layout-port/item_tour_2_0")) {
          return R.layout.item_tour_2;
        }
        break;
      }
      case 121608926: {
        if(tag.equals("layout-port/item_tour_3_0")) {
          return R.layout.item_tour_3;
        }
        break;
      }
      case 144797338: {
        if(tag.equals("layout/screen_additions_0")) {
          return R.layout.screen_additions;
        }
        break;
      }
      case 167094606: {
        if(tag.equals("layout/screen_complaint_0")) {
          return R.layout.screen_complaint;
        }
        break;
      }
      case 190219494: {
        if(tag.equals("layout/screen_presents_order_0")) {
          return R.layout.screen_presents_order;
        }
        break;
      }
      case 208101137: {
        if(tag.equals("layout/screen_only_recycler_view_0")) {
          return R.layout.screen_only_recycler_view;
        }
        break;
      }
      case 218473222: {
        if(tag.equals("layout/screen_bill_0")) {
          return R.layout.screen_bill;
        }
        break;
      }
      case 233408804: {
        if(tag.equals("layout/item_credits_0")) {
          return R.layout.item_credits;
        }
        break;
      }
      case 239714205: {
        if(tag.equals("layout/screen_call_0")) {
          return R.layout.screen_call;
        }
        break;
      }
      case 332990787: {
        if(tag.equals("layout/screen_film_0")) {
          return R.layout.screen_film;
        }
        break;
      }
      case 341401267: {
        if(tag.equals("layout/screen_comments_0")) {
          return R.layout.screen_comments;
        }
        break;
      }
      case 382412469: {
        if(tag.equals("layout/item_birthday_0")) {
          return R.layout.item_birthday;
        }
        break;
      }
      case 421061202: {
        if(tag.equals("layout/item_additional_gift_0")) {
          return R.layout.item_additional_gift;
        }
        break;
      }
      case 422636895: {
        if(tag.equals("layout/item_present_catalog_0")) {
          return R.layout.item_present_catalog;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return R.layout.activity_main;
        }
        break;
      }
      case 497556750: {
        if(tag.equals("layout/item_global_search_0")) {
          return R.layout.item_global_search;
        }
        break;
      }
      case 518022653: {
        if(tag.equals("layout/screen_credits_0")) {
          return R.layout.screen_credits;
        }
        break;
      }
      case 553819160: {
        if(tag.equals("layout/item_additions_presents_0")) {
          return R.layout.item_additions_presents;
        }
        break;
      }
      case 557348712: {
        if(tag.equals("layout/item_additions_basket_header_0")) {
          return R.layout.item_additions_basket_header;
        }
        break;
      }
      case 558663378: {
        if(tag.equals("layout/screen_news_0")) {
          return R.layout.screen_news;
        }
        break;
      }
      case 577116566: {
        if(tag.equals("layout/item_sidebar_holidays_0")) {
          return R.layout.item_sidebar_holidays;
        }
        break;
      }
      case 625038687: {
        if(tag.equals("layout/screen_post_0")) {
          return R.layout.screen_post;
        }
        break;
      }
      case 670330937: {
        if(tag.equals("layout/item_credits_history_0")) {
          return R.layout.item_credits_history;
        }
        break;
      }
      case 688203568: {
        if(tag.equals("layout/item_private_add_list_0")) {
          return R.layout.item_private_add_list;
        }
        break;
      }
      case 739612951: {
        if(tag.equals("layout/screen_tour_0")) {
          return R.layout.screen_tour;
        }
        break;
      }
      case 755898742: {
        if(tag.equals("layout/dialog_pay_order_0")) {
          return R.layout.dialog_pay_order;
        }
        break;
      }
      case 870652752: {
        if(tag.equals("layout/screen_order_full_info_0")) {
          return R.layout.screen_order_full_info;
        }
        break;
      }
      case 926770903: {
        if(tag.equals("layout/screen_presents_0")) {
          return R.layout.screen_presents;
        }
        break;
      }
      case 1107982482: {
        if(tag.equals("layout/screen_search_filter_0")) {
          return R.layout.screen_search_filter;
        }
        break;
      }
      case 1189001605: {
        if(tag.equals("layout/screen_basket_0")) {
          return R.layout.screen_basket;
        }
        break;
      }
      case 1198393806: {
        if(tag.equals("layout/item_log_0")) {
          return R.layout.item_log;
        }
        break;
      }
      case 1366677035: {
        if(tag.equals("layout/screen_additional_gift_0")) {
          return R.layout.screen_additional_gift;
        }
        break;
      }
      case 1387129258: {
        if(tag.equals("layout/item_user_with_header_0")) {
          return R.layout.item_user_with_header;
        }
        break;
      }
      case 1400107463: {
        if(tag.equals("layout/screen_post_old_0")) {
          return R.layout.screen_post_old;
        }
        break;
      }
      case 1411376749: {
        if(tag.equals("layout/screen_new_profile_0")) {
          return R.layout.screen_new_profile;
        }
        break;
      }
      case 1526128415: {
        if(tag.equals("layout/screen_order_full_0")) {
          return R.layout.screen_order_full;
        }
        break;
      }
      case 1671769038: {
        if(tag.equals("layout/view_map_friends_0")) {
          return R.layout.view_map_friends;
        }
        break;
      }
      case 1687920785: {
        if(tag.equals("layout/screen_select_user_0")) {
          return R.layout.screen_select_user;
        }
        break;
      }
      case 1726415409: {
        if(tag.equals("layout/dialog_profile_privacy_0")) {
          return R.layout.dialog_profile_privacy;
        }
        break;
      }
      // Landscape tour tag. It gives the same id as its portrait form, so the full
      // "layout-land/..." string must still reach getDataBinder's check through the view's tag for
      // the landscape class to be built.
      case 1739574086: {
        if(tag.equals("layout-land/item_tour_1_0")) {
          return R.layout.item_tour_1;
        }
        break;
      }
      case 1739575047: {
        if(tag.equals("layout-land/item_tour_2_0")) {
          return R.layout.item_tour_2;
        }
        break;
      }
      case 1739576008: {
        if(tag.equals("layout-land/item_tour_3_0")) {
          return R.layout.item_tour_3;
        }
        break;
      }
      case 1756847109: {
        if(tag.equals("layout/screen_search_city_0")) {
          return R.layout.screen_search_city;
        }
        break;
      }
      case 2009401577: {
        if(tag.equals("layout/view_empty_0")) {
          return R.layout.view_empty;
        }
        break;
      }
      case 2031431900: {
        if(tag.equals("layout/item_message_system_link_0")) {
          return R.layout.item_message_system_link;
        }
        break;
      }
      case 2046495755: {
        if(tag.equals("layout/screen_messages_0")) {
          return R.layout.screen_messages;
        }
        break;
      }
      case 2061047144: {
        if(tag.equals("layout/item_invite_user_status_0")) {
          return R.layout.item_invite_user_status;
        }
        break;
      }
      case 2067382006: {
        if(tag.equals("layout/item_additions_basket_footer_0")) {
          return R.layout.item_additions_basket_footer;
        }
        break;
      }
      case 2127975333: {
        if(tag.equals("layout/screen_select_private_settings_0")) {
          return R.layout.screen_select_private_settings;
        }
        break;
      }
      case 2129713942: {
        if(tag.equals("layout/item_black_list_0")) {
          return R.layout.item_black_list;
        }
        break;
      }
    }
    // Reached for any tag whose hash has no case or whose text failed equals. Android resource ids
    // are never 0, so this value matches no case in getDataBinder and leads to null there.
    return 0;
  }
  /**
   * Maps a numeric binding id back to its property name by using the id as an index into
   * InnerBrLookup.sKeys. With the 76-entry table below, id 0 gives "_all", id 2 gives "addition"
   * and id 75 gives "white".
   */
  String convertBrIdToString(int id) {
    // Checks both ends of the range: -1, or 76 (one past the last index), returns null instead of
    // throwing ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Holder for the name table. Because it is a separate static nested class, its array is built
   * when sKeys is first accessed, on the first convertBrIdToString call, not when DataBinderMapper
   * itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * An entry's position in this array is its id, with "_all" at index 0. Inserting or removing a
     * name shifts every later index and changes what convertBrIdToString returns for those ids.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"addFriendsClick"
      ,"addition"
      ,"ageFrom"
      ,"ageTo"
      ,"album"
      ,"avaClick"
      ,"avatar"
      ,"blog"
      ,"callee"
      ,"chat"
      ,"city"
      ,"cityNameForText"
      ,"click"
      ,"comment"
      ,"commentsCount"
      ,"compatibilityFrom"
      ,"compatibilityTo"
      ,"count"
      ,"credits"
      ,"description"
      ,"descriptions"
      ,"distance"
      ,"endedVisible"
      ,"event"
      ,"eventsFilter"
      ,"feed"
      ,"film"
      ,"filter"
      ,"filterClick"
      ,"followLocation"
      ,"fromList"
      ,"fullAdditionOrdered"
      ,"gender"
      ,"genderFemaleButtonActive"
      ,"genderMaleButtonActive"
      ,"gift"
      ,"goClick"
      ,"imageClick"
      ,"image_url"
      ,"index"
      ,"interestSet"
      ,"invitation"
      ,"invition"
      ,"isAdvanсedSearch"
      ,"isNewPost"
      ,"isSticker"
      ,"item"
      ,"message"
      ,"networkError"
      ,"object"
      ,"online"
      ,"order"
      ,"parameter"
      ,"participants"
      ,"placeName"
      ,"present"
      ,"question"
      ,"request"
      ,"result"
      ,"selectedDate"
      ,"selfId"
      ,"showClick"
      ,"showDate"
      ,"show_menu_icon"
      ,"size"
      ,"state"
      ,"status"
      ,"sticker"
      ,"tail"
      ,"typeAdditions"
      ,"user"
      ,"viewOnMap"
      ,"visAVis"
      ,"visibleOptions"
      ,"white"
    };
  }
}
