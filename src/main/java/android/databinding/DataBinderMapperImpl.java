/*
 * Turns a layout resource id plus an inflated root view into the matching binding object, and
 * turns a root tag back into a layout id. getDataBinder maps the resource id to a small internal
 * number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root's tag against the one string
 * that layout carries and constructs that layout's Impl. getLayoutId runs the other way, from tag
 * to resource id, through InnerLayoutIdLookup. The constants, both tables and the switch cover the
 * same 25 layouts and must be edited together; convertBrIdToString reads a separate variable-name
 * table.
 */
package android.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's data-binding mapper, which DataBindingUtil creates by this name. It maps every layout
 * that has a binding class, in the module (com.norlaro.module.namecard) and in the app
 * (com.norlaro.namecard), to that class's Impl. Both packages' R classes come from one resource
 * table, so a layout has the same id in each.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 25 without gaps. 0 stays free because
   * INTERNAL_LAYOUT_ID_LOOKUP.get returns 0 for an id it does not hold, and getDataBinder reads 0
   * as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYADDCARD = 1;

  private static final int LAYOUT_ACTIVITYADDNEWPERSON = 2;

  private static final int LAYOUT_ACTIVITYALLADDRESSLIST = 3;

  private static final int LAYOUT_ACTIVITYBARCODE = 4;

  private static final int LAYOUT_ACTIVITYBULKOPERATION = 5;

  private static final int LAYOUT_ACTIVITYEDITORCARD = 6;

  private static final int LAYOUT_ACTIVITYGROUPDETAILS = 7;

  private static final int LAYOUT_ACTIVITYGROUPING = 8;

  private static final int LAYOUT_ACTIVITYMINDCARD = 9;

  private static final int LAYOUT_ACTIVITYMINDCARDMESSAGE = 10;

  private static final int LAYOUT_ACTIVITYMYBUSINESSCARD = 11;

  private static final int LAYOUT_ACTIVITYMYMANKEEP = 12;

  private static final int LAYOUT_ACTIVITYMYQRCODE = 13;

  private static final int LAYOUT_ACTIVITYMYUSERBUSINESSCARD = 14;

  private static final int LAYOUT_ACTIVITYPICKPICTURE = 15;

  private static final int LAYOUT_ACTIVITYPICKPICTURETOTAL = 16;

  private static final int LAYOUT_ACTIVITYTHEBATCHGROUP = 17;

  private static final int LAYOUT_ACTIVITYUPLOADORVIEWPAPERPHOTOS = 18;

  private static final int LAYOUT_ACTIVITYURI = 19;

  private static final int LAYOUT_ACTIVITYUSERSUGGEST = 20;

  private static final int LAYOUT_ACTIVITYWHOHASSEENME = 21;

  private static final int LAYOUT_ERWEIMATITLEBARBACK = 22;

  private static final int LAYOUT_MINDCARDEDITBANNER = 23;

  private static final int LAYOUT_MINDCARDMANAGERMENTLAYOUT = 24;

  private static final int LAYOUT_TITLEBARBACKCARDMIND = 25;

  /**
   * Keyed by R.layout id and valued by the internal numbers above. The initial capacity equals the
   * 25 entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Each put pairs one layout with one internal number. A second put with the same resource id
    // would replace the first, so each layout appears once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.module.namecard.R.layout.activity_add_card, LAYOUT_ACTIVITYADDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.module.namecard.R.layout.activity_add_new_person, LAYOUT_ACTIVITYADDNEWPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.module.namecard.R.layout.activity_all_address_list, LAYOUT_ACTIVITYALLADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.module.namecard.R.layout.activity_barcode, LAYOUT_ACTIVITYBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.module.namecard.R.layout.activity_bulk_operation, LAYOUT_ACTIVITYBULKOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.module.namecard.R.layout.activity_editor_card, LAYOUT_ACTIVITYEDITORCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.module.namecard.R.layout.activity_group_details, LAYOUT_ACTIVITYGROUPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.module.namecard.R.layout.activity_grouping, LAYOUT_ACTIVITYGROUPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.module.namecard.R.layout.activity_mind_card, LAYOUT_ACTIVITYMINDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.module.namecard.R.layout.activity_mind_card_message, LAYOUT_ACTIVITYMINDCARDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.module.namecard.R.layout.activity_my_business_card, LAYOUT_ACTIVITYMYBUSINESSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.module.namecard.R.layout.activity_my_man_keep, LAYOUT_ACTIVITYMYMANKEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.module.namecard.R.layout.activity_my_qrcode, LAYOUT_ACTIVITYMYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.module.namecard.R.layout.activity_my_user_business_card, LAYOUT_ACTIVITYMYUSERBUSINESSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.module.namecard.R.layout.activity_pick_picture, LAYOUT_ACTIVITYPICKPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.module.namecard.R.layout.activity_pick_picture_total, LAYOUT_ACTIVITYPICKPICTURETOTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.module.namecard.R.layout.activity_the_batch_group, LAYOUT_ACTIVITYTHEBATCHGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.module.namecard.R.layout.activity_upload_or_view_paper_photos, LAYOUT_ACTIVITYUPLOADORVIEWPAPERPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.module.namecard.R.layout.activity_uri, LAYOUT_ACTIVITYURI);
    // The one layout taken from the app package rather than the module package; its case in
    // getDataBinder builds the Impl from the app's own databinding package.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.namecard.R.layout.activity_user_suggest, LAYOUT_ACTIVITYUSERSUGGEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.module.namecard.R.layout.activity_who_has_seen_me, LAYOUT_ACTIVITYWHOHASSEENME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.module.namecard.R.layout.erweima_titlebar_back, LAYOUT_ERWEIMATITLEBARBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.module.namecard.R.layout.mind_card_edit_banner, LAYOUT_MINDCARDEDITBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.module.namecard.R.layout.mind_card_manager_ment_layout, LAYOUT_MINDCARDMANAGERMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norlaro.module.namecard.R.layout.titlebar_back_card_mind, LAYOUT_TITLEBARBACKCARDMIND);
  }

  /**
   * Called with the layout id a view was inflated from. It returns null for a layout this mapper
   * does not know, so an unrelated id passes through quietly, while a known id with a wrong or
   * missing tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked case: a layoutId equal to R.layout.activity_barcode gives 4, which selects
    // LAYOUT_ACTIVITYBARCODE below. Any id not put in the static block gives 0 and skips the whole
    // branch.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so an unknown layout returns null even for a
      // view with no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag: "layout/", then the layout name, then "_0". The tag is
      // compared with equals, so a tag that is not a String fails the check; a mismatch throws
      // IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDCARD: {
          // Example: a root tagged "layout/activity_add_card_0" gets a new
          // ActivityAddCardBindingImpl built from component and view, while a root tagged
          // "layout/activity_barcode_0" reaching this case throws.
          if ("layout/activity_add_card_0".equals(tag)) {
            return new com.norlaro.module.namecard.databinding.ActivityAddCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDNEWPERSON: {
          if ("layout/activity_add_new_person_0".equals(tag)) {
            return new com.norlaro.module.namecard.databinding.ActivityAddNewPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_new_person is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALLADDRESSLIST: {
          if ("layout/activity_all_address_list_0".equals(tag)) {
            return new com.norlaro.module.namecard.databinding.ActivityAllAddressListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_address_list is invalid. Received: " + tag);
        }
        // Reached for internal number 4, the value the static block stored for
        // R.layout.activity_barcode.
        case  LAYOUT_ACTIVITYBARCODE: {
          if ("layout/activity_barcode_0".equals(tag)) {
            return new com.norlaro.module.namecard.databinding.ActivityBarcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_barcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBULKOPERATION: {
          if ("layout/activity_bulk_operation_0".equals(tag)) {
            return new com.norlaro.module.namecard.databinding.ActivityBulkOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bulk_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITORCARD: {
          if ("layout/activity_editor_card_0".equals(tag)) {
            return new com.norlaro.module.namecard.databinding.ActivityEditorCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_editor_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPDETAILS: {
          if ("layout/activity_group_details_0".equals(tag)) {
            return new com.norlaro.module.namecard.databinding.ActivityGroupDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPING: {
          if ("layout/activity_grouping_0".equals(tag)) {
            return new com.norlaro.module.namecard.databinding.ActivityGroupingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_grouping is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINDCARD: {
          if ("layout/activity_mind_card_0".equals(tag)) {
            return new com.norlaro.module.namecard.databinding.ActivityMindCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mind_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINDCARDMESSAGE: {
          if ("layout/activity_mind_card_message_0".equals(tag)) {
            return new com.norlaro.module.namecard.databinding.ActivityMindCardMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mind_card_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYBUSINESSCARD: {
          if ("layout/activity_my_business_card_0".equals(tag)) {
            return new com.norlaro.module.namecard.databinding.ActivityMyBusinessCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_business_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYMANKEEP: {
          if ("layout/activity_my_man_keep_0".equals(tag)) {
            return new com.norlaro.module.namecard.databinding.ActivityMyManKeepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_man_keep is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYQRCODE: {
          if ("layout/activity_my_qrcode_0".equals(tag)) {
            return new com.norlaro.module.namecard.databinding.ActivityMyQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYUSERBUSINESSCARD: {
          if ("layout/activity_my_user_business_card_0".equals(tag)) {
            return new com.norlaro.module.namecard.databinding.ActivityMyUserBusinessCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_user_business_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICKPICTURE: {
          if ("layout/activity_pick_picture_0".equals(tag)) {
            return new com.norlaro.module.namecard.databinding.ActivityPickPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pick_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICKPICTURETOTAL: {
          if ("layout/activity_pick_picture_total_0".equals(tag)) {
            return new com.norlaro.module.namecard.databinding.ActivityPickPictureTotalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pick_picture_total is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHEBATCHGROUP: {
          if ("layout/activity_the_batch_group_0".equals(tag)) {
            return new com.norlaro.module.namecard.databinding.ActivityTheBatchGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_the_batch_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPLOADORVIEWPAPERPHOTOS: {
          if ("layout/activity_upload_or_view_paper_photos_0".equals(tag)) {
            return new com.norlaro.module.namecard.databinding.ActivityUploadOrViewPaperPhotosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upload_or_view_paper_photos is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYURI: {
          if ("layout/activity_uri_0".equals(tag)) {
            return new com.norlaro.module.namecard.databinding.ActivityUriBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_uri is invalid. Received: " + tag);
        }
        // Builds the app-package Impl, in step with the app-package R id that the static block
        // registers for this layout.
        case  LAYOUT_ACTIVITYUSERSUGGEST: {
          if ("layout/activity_user_suggest_0".equals(tag)) {
            return new com.norlaro.namecard.databinding.ActivityUserSuggestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_suggest is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWHOHASSEENME: {
          if ("layout/activity_who_has_seen_me_0".equals(tag)) {
            return new com.norlaro.module.namecard.databinding.ActivityWhoHasSeenMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_who_has_seen_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ERWEIMATITLEBARBACK: {
          if ("layout/erweima_titlebar_back_0".equals(tag)) {
            return new com.norlaro.module.namecard.databinding.ErweimaTitlebarBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for erweima_titlebar_back is invalid. Received: " + tag);
        }
        case  LAYOUT_MINDCARDEDITBANNER: {
          if ("layout/mind_card_edit_banner_0".equals(tag)) {
            return new com.norlaro.module.namecard.databinding.MindCardEditBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mind_card_edit_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_MINDCARDMANAGERMENTLAYOUT: {
          if ("layout/mind_card_manager_ment_layout_0".equals(tag)) {
            return new com.norlaro.module.namecard.databinding.MindCardManagerMentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mind_card_manager_ment_layout is invalid. Received: " + tag);
        }
        // Last of the 25 cases. A new layout needs a case here, a new constant, and an entry in
        // each of the two lookup tables.
        case  LAYOUT_TITLEBARBACKCARDMIND: {
          if ("layout/titlebar_back_card_mind_0".equals(tag)) {
            return new com.norlaro.module.namecard.databinding.TitlebarBackCardMindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for titlebar_back_card_mind is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0. Every case either returns or throws, so a layout this
    // mapper knows never gets here.
    return null;
  }

  /**
   * Returns null for every layout id, known or not, so a caller binding an array of roots gets no
   * binding from this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only <merge> layouts bind several root views, and none of the app's layouts is one.
    return null;
  }

  /**
   * Given a root's tag, finds the layout that root came from; the result can be passed straight
   * back to getDataBinder as layoutId.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same not-found value that an unknown tag gives below.
    if (tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup here first loads that nested class and fills its map, so the
    // map is built on the first getLayoutId call and not when this mapper loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes only after the null check. "layout/activity_uri_0" gives R.layout.activity_uri,
    // while the same name with a different suffix, such as "_1", gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a variable id back into its name. SparseArray.get gives null for an id with no entry;
   * for example, 1 falls between the two keys and gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh empty list on each call, so a caller that changes it does not affect later
   * calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // All binding classes are mapped here; there is no feature module with a mapper of its own.
    return new ArrayList<DataBinderMapper>(0);
  }

  /**
   * Holder class whose table is built on the first convertBrIdToString call. Keys are variable ids
   * and values are their names.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // 0 is the value of BR._all, so the all-properties id maps back to "_all".
      sKeys.put(0, "_all");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Keys are the exact tags the switch in getDataBinder accepts, and values are the R.layout ids,
   * one entry per layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Each tag here must match the string in the corresponding getDataBinder case character for
      // character, or getLayoutId and getDataBinder disagree about that layout.
      sKeys.put("layout/activity_add_card_0", com.norlaro.module.namecard.R.layout.activity_add_card);
      sKeys.put("layout/activity_add_new_person_0", com.norlaro.module.namecard.R.layout.activity_add_new_person);
      sKeys.put("layout/activity_all_address_list_0", com.norlaro.module.namecard.R.layout.activity_all_address_list);
      sKeys.put("layout/activity_barcode_0", com.norlaro.module.namecard.R.layout.activity_barcode);
      sKeys.put("layout/activity_bulk_operation_0", com.norlaro.module.namecard.R.layout.activity_bulk_operation);
      sKeys.put("layout/activity_editor_card_0", com.norlaro.module.namecard.R.layout.activity_editor_card);
      sKeys.put("layout/activity_group_details_0", com.norlaro.module.namecard.R.layout.activity_group_details);
      sKeys.put("layout/activity_grouping_0", com.norlaro.module.namecard.R.layout.activity_grouping);
      sKeys.put("layout/activity_mind_card_0", com.norlaro.module.namecard.R.layout.activity_mind_card);
      sKeys.put("layout/activity_mind_card_message_0", com.norlaro.module.namecard.R.layout.activity_mind_card_message);
      sKeys.put("layout/activity_my_business_card_0", com.norlaro.module.namecard.R.layout.activity_my_business_card);
      sKeys.put("layout/activity_my_man_keep_0", com.norlaro.module.namecard.R.layout.activity_my_man_keep);
      sKeys.put("layout/activity_my_qrcode_0", com.norlaro.module.namecard.R.layout.activity_my_qrcode);
      sKeys.put("layout/activity_my_user_business_card_0", com.norlaro.module.namecard.R.layout.activity_my_user_business_card);
      sKeys.put("layout/activity_pick_picture_0", com.norlaro.module.namecard.R.layout.activity_pick_picture);
      sKeys.put("layout/activity_pick_picture_total_0", com.norlaro.module.namecard.R.layout.activity_pick_picture_total);
      sKeys.put("layout/activity_the_batch_group_0", com.norlaro.module.namecard.R.layout.activity_the_batch_group);
      sKeys.put("layout/activity_upload_or_view_paper_photos_0", com.norlaro.module.namecard.R.layout.activity_upload_or_view_paper_photos);
      sKeys.put("layout/activity_uri_0", com.norlaro.module.namecard.R.layout.activity_uri);
      // The single app-package entry, so its value is the app's R id for activity_user_suggest,
      // matching the static block of the outer class.
      sKeys.put("layout/activity_user_suggest_0", com.norlaro.namecard.R.layout.activity_user_suggest);
      sKeys.put("layout/activity_who_has_seen_me_0", com.norlaro.module.namecard.R.layout.activity_who_has_seen_me);
      sKeys.put("layout/erweima_titlebar_back_0", com.norlaro.module.namecard.R.layout.erweima_titlebar_back);
      sKeys.put("layout/mind_card_edit_banner_0", com.norlaro.module.namecard.R.layout.mind_card_edit_banner);
      sKeys.put("layout/mind_card_manager_ment_layout_0", com.norlaro.module.namecard.R.layout.mind_card_manager_ment_layout);
      sKeys.put("layout/titlebar_back_card_mind_0", com.norlaro.module.namecard.R.layout.titlebar_back_card_mind);
    }
  }
}
