/*
 * Maps this module's layout resource ids and root-view tags to binding classes for the androidx
 * data binding library. A static SparseIntArray turns each R.layout id into a dense local number
 * from 1 to 79. getDataBinder switches on that number, checks the root view's tag string and
 * builds the matching BindingImpl around the view. getLayoutId goes the other way, from tag string
 * to R.layout id, and convertBrIdToString turns a numeric bindable id into its property name; both
 * use nested tables that are built on first use. collectDependencies supplies three more mappers,
 * and a null or 0 result here means the id or tag is not one of this module's layouts.
 */
package com.veldevel.net.pdf;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.databinding.ActivityBatchManagerLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivityContactDomesticLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivityContactLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivityConvertResultLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivityDocPreviewLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivityDocsGuideLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivityDocumentMoveLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivityEmailForgetPwdLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivityEmailLoginLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivityEmailRegisterLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivityEmailVerificationCodeLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivityFeedbackLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivityFiveStarLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivityGuidePageBindingImpl;
import com.veldevel.net.pdf.databinding.ActivityIntegralPdListLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivityListLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivityLogoutLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivityMainBindingImpl;
import com.veldevel.net.pdf.databinding.ActivityMemberClubLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivityMenberCenterLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivityOneClickLoginLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivityPdfMergeLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivityPdfPasswordLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivityPdfRotateLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivityPhoneRegisterLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivitySearchLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivitySelectDocumentLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivitySetNewPwdLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivitySignInLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivitySplashBindingImpl;
import com.veldevel.net.pdf.databinding.ActivitySplitCustomLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivitySplitFixedLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivitySplitModeLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ActivityUserMsgToLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.CameraPermissionsTipDialogBindingImpl;
import com.veldevel.net.pdf.databinding.CommonListLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.CommonNoIconCellItemBindingImpl;
import com.veldevel.net.pdf.databinding.CustomBottomSheetDialogBindingImpl;
import com.veldevel.net.pdf.databinding.DocsFrameCellBindingImpl;
import com.veldevel.net.pdf.databinding.FileTabCellBindingImpl;
import com.veldevel.net.pdf.databinding.FragmentDocsLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.FragmentHomeLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.FragmentHomeLayoutNewBindingImpl;
import com.veldevel.net.pdf.databinding.FragmentMineLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.FragmentRecentlyLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.GiveScoreLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.H5ActivityBindingImpl;
import com.veldevel.net.pdf.databinding.HomeCellLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.HomeExitAlertDialogLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.HomeHeaderLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.HomeTabFrameLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.HomeTabOneCellBindingImpl;
import com.veldevel.net.pdf.databinding.HomeTypeLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.IntegralPdCellBindingImpl;
import com.veldevel.net.pdf.databinding.InviteFriendBottomSheetDialogBindingImpl;
import com.veldevel.net.pdf.databinding.InviteUserCellItemBindingImpl;
import com.veldevel.net.pdf.databinding.ItemEmptyCellBindingImpl;
import com.veldevel.net.pdf.databinding.ItemEmptyLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.ListBottomEmptyCellBindingImpl;
import com.veldevel.net.pdf.databinding.MemberCommentItemLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.MemberItemProtocolCellBindingImpl;
import com.veldevel.net.pdf.databinding.MemberItemSuccessCasesCellBindingImpl;
import com.veldevel.net.pdf.databinding.MemberItemTitleCellBindingImpl;
import com.veldevel.net.pdf.databinding.MemberPayGoodsCellBindingImpl;
import com.veldevel.net.pdf.databinding.MemberRecentlyCellBindingImpl;
import com.veldevel.net.pdf.databinding.MemberUserRightsCellBindingImpl;
import com.veldevel.net.pdf.databinding.MineCellItemBindingImpl;
import com.veldevel.net.pdf.databinding.MineClubItemBindingImpl;
import com.veldevel.net.pdf.databinding.MineHeaderItemBindingImpl;
import com.veldevel.net.pdf.databinding.MineMemberItemBindingImpl;
import com.veldevel.net.pdf.databinding.MorePopupWindowLayoutBindingImpl;
import com.veldevel.net.pdf.databinding.PaySelectBottomSheetDialogBindingImpl;
import com.veldevel.net.pdf.databinding.PdfMergeItemCellBindingImpl;
import com.veldevel.net.pdf.databinding.PdfRotateCellBindingImpl;
import com.veldevel.net.pdf.databinding.PdfSplitAddItemBindingImpl;
import com.veldevel.net.pdf.databinding.PdfSplitRangeItemBindingImpl;
import com.veldevel.net.pdf.databinding.ScoreDetailCellBindingImpl;
import com.veldevel.net.pdf.databinding.ShareFriendBottomCellBindingImpl;
import com.veldevel.net.pdf.databinding.ShareFriendHeaderCellBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled once during class initialisation, and
 * the JVM finishes that before any thread can call a method, so all instances give the same
 * answers. The three layout tables must stay in step: each layout needs an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder and a tag key in
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats 0 as not one of this module's layouts; a layout given local id 0 could
   * never be reached.
   */
  private static final int LAYOUT_ACTIVITYBATCHMANAGERLAYOUT = 1;

  /**
   * The local ids run without gaps from 1 to 79 in the alphabetical order of the layout names.
   * They only have to be distinct and positive, since this file uses them only as switch labels
   * and as values in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_ACTIVITYCONTACTDOMESTICLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYCONTACTLAYOUT = 3;

  private static final int LAYOUT_ACTIVITYCONVERTRESULTLAYOUT = 4;

  private static final int LAYOUT_ACTIVITYDOCPREVIEWLAYOUT = 5;

  private static final int LAYOUT_ACTIVITYDOCSGUIDELAYOUT = 6;

  private static final int LAYOUT_ACTIVITYDOCUMENTMOVELAYOUT = 7;

  private static final int LAYOUT_ACTIVITYEMAILFORGETPWDLAYOUT = 8;

  private static final int LAYOUT_ACTIVITYEMAILLOGINLAYOUT = 9;

  private static final int LAYOUT_ACTIVITYEMAILREGISTERLAYOUT = 10;

  private static final int LAYOUT_ACTIVITYEMAILVERIFICATIONCODELAYOUT = 11;

  private static final int LAYOUT_ACTIVITYFEEDBACKLAYOUT = 12;

  private static final int LAYOUT_ACTIVITYFIVESTARLAYOUT = 13;

  private static final int LAYOUT_ACTIVITYGUIDEPAGE = 14;

  private static final int LAYOUT_ACTIVITYINTEGRALPDLISTLAYOUT = 15;

  private static final int LAYOUT_ACTIVITYLISTLAYOUT = 16;

  private static final int LAYOUT_ACTIVITYLOGOUTLAYOUT = 17;

  /**
   * Local id 18 is used in the worked path through getDataBinder: R.layout.activity_main maps to
   * this value, and the switch picks case LAYOUT_ACTIVITYMAIN from it.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 18;

  private static final int LAYOUT_ACTIVITYMEMBERCLUBLAYOUT = 19;

  private static final int LAYOUT_ACTIVITYMENBERCENTERLAYOUT = 20;

  private static final int LAYOUT_ACTIVITYONECLICKLOGINLAYOUT = 21;

  private static final int LAYOUT_ACTIVITYPDFMERGELAYOUT = 22;

  private static final int LAYOUT_ACTIVITYPDFPASSWORDLAYOUT = 23;

  private static final int LAYOUT_ACTIVITYPDFROTATELAYOUT = 24;

  private static final int LAYOUT_ACTIVITYPHONEREGISTERLAYOUT = 25;

  private static final int LAYOUT_ACTIVITYSEARCHLAYOUT = 26;

  private static final int LAYOUT_ACTIVITYSELECTDOCUMENTLAYOUT = 27;

  private static final int LAYOUT_ACTIVITYSETNEWPWDLAYOUT = 28;

  private static final int LAYOUT_ACTIVITYSIGNINLAYOUT = 29;

  private static final int LAYOUT_ACTIVITYSPLASH = 30;

  private static final int LAYOUT_ACTIVITYSPLITCUSTOMLAYOUT = 31;

  private static final int LAYOUT_ACTIVITYSPLITFIXEDLAYOUT = 32;

  private static final int LAYOUT_ACTIVITYSPLITMODELAYOUT = 33;

  private static final int LAYOUT_ACTIVITYUSERMSGTOLAYOUT = 34;

  /**
   * From local id 35 onward the layout names no longer begin with activity_, but the lookup and
   * tag rules are unchanged; the mapper treats every layout the same way.
   */
  private static final int LAYOUT_CAMERAPERMISSIONSTIPDIALOG = 35;

  private static final int LAYOUT_COMMONLISTLAYOUT = 36;

  private static final int LAYOUT_COMMONNOICONCELLITEM = 37;

  private static final int LAYOUT_CUSTOMBOTTOMSHEETDIALOG = 38;

  private static final int LAYOUT_DOCSFRAMECELL = 39;

  private static final int LAYOUT_FILETABCELL = 40;

  private static final int LAYOUT_FRAGMENTDOCSLAYOUT = 41;

  private static final int LAYOUT_FRAGMENTHOMELAYOUT = 42;

  private static final int LAYOUT_FRAGMENTHOMELAYOUTNEW = 43;

  private static final int LAYOUT_FRAGMENTMINELAYOUT = 44;

  private static final int LAYOUT_FRAGMENTRECENTLYLAYOUT = 45;

  private static final int LAYOUT_GIVESCORELAYOUT = 46;

  private static final int LAYOUT_H5ACTIVITY = 47;

  private static final int LAYOUT_HOMECELLLAYOUT = 48;

  private static final int LAYOUT_HOMEEXITALERTDIALOGLAYOUT = 49;

  private static final int LAYOUT_HOMEHEADERLAYOUT = 50;

  private static final int LAYOUT_HOMETABFRAMELAYOUT = 51;

  private static final int LAYOUT_HOMETABONECELL = 52;

  private static final int LAYOUT_HOMETYPELAYOUT = 53;

  private static final int LAYOUT_INTEGRALPDCELL = 54;

  private static final int LAYOUT_INVITEFRIENDBOTTOMSHEETDIALOG = 55;

  private static final int LAYOUT_INVITEUSERCELLITEM = 56;

  private static final int LAYOUT_ITEMEMPTYCELL = 57;

  private static final int LAYOUT_ITEMEMPTYLAYOUT = 58;

  private static final int LAYOUT_LISTBOTTOMEMPTYCELL = 59;

  private static final int LAYOUT_MEMBERCOMMENTITEMLAYOUT = 60;

  private static final int LAYOUT_MEMBERITEMPROTOCOLCELL = 61;

  private static final int LAYOUT_MEMBERITEMSUCCESSCASESCELL = 62;

  private static final int LAYOUT_MEMBERITEMTITLECELL = 63;

  private static final int LAYOUT_MEMBERPAYGOODSCELL = 64;

  private static final int LAYOUT_MEMBERRECENTLYCELL = 65;

  private static final int LAYOUT_MEMBERUSERRIGHTSCELL = 66;

  private static final int LAYOUT_MINECELLITEM = 67;

  private static final int LAYOUT_MINECLUBITEM = 68;

  private static final int LAYOUT_MINEHEADERITEM = 69;

  private static final int LAYOUT_MINEMEMBERITEM = 70;

  private static final int LAYOUT_MOREPOPUPWINDOWLAYOUT = 71;

  private static final int LAYOUT_PAYSELECTBOTTOMSHEETDIALOG = 72;

  private static final int LAYOUT_PDFMERGEITEMCELL = 73;

  private static final int LAYOUT_PDFROTATECELL = 74;

  private static final int LAYOUT_PDFSPLITADDITEM = 75;

  private static final int LAYOUT_PDFSPLITRANGEITEM = 76;

  private static final int LAYOUT_SCOREDETAILCELL = 77;

  private static final int LAYOUT_SHAREFRIENDBOTTOMCELL = 78;

  /**
   * 79 is the highest local id and the number of entries in each layout table, and it is also the
   * initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup. Both containers
   * grow on their own if more entries are added, so the capacity only avoids resizing.
   */
  private static final int LAYOUT_SHAREFRIENDHEADERCELL = 79;

  /**
   * Keys are R.layout resource ids and values are the local ids above. SparseIntArray keeps its
   * keys sorted and finds them by binary search, so a lookup among 79 entries takes at most about
   * seven comparisons (2^7 = 128 ≥ 79), and the int key is not boxed.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(79);

  static {
    // Each put links one R.layout id to its local id. If two puts used the same R.layout id, the
    // later one would overwrite the earlier and the first layout would lose its binding path. A
    // layout left out of this block makes getDataBinder return null for it even when a case
    // exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_batch_manager_layout, LAYOUT_ACTIVITYBATCHMANAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_domestic_layout, LAYOUT_ACTIVITYCONTACTDOMESTICLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_layout, LAYOUT_ACTIVITYCONTACTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_convert_result_layout, LAYOUT_ACTIVITYCONVERTRESULTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_preview_layout, LAYOUT_ACTIVITYDOCPREVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_docs_guide_layout, LAYOUT_ACTIVITYDOCSGUIDELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_document_move_layout, LAYOUT_ACTIVITYDOCUMENTMOVELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_forget_pwd_layout, LAYOUT_ACTIVITYEMAILFORGETPWDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_login_layout, LAYOUT_ACTIVITYEMAILLOGINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_register_layout, LAYOUT_ACTIVITYEMAILREGISTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_verification_code_layout, LAYOUT_ACTIVITYEMAILVERIFICATIONCODELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_layout, LAYOUT_ACTIVITYFEEDBACKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_five_star_layout, LAYOUT_ACTIVITYFIVESTARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_page, LAYOUT_ACTIVITYGUIDEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_integral_pd_list_layout, LAYOUT_ACTIVITYINTEGRALPDLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_layout, LAYOUT_ACTIVITYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logout_layout, LAYOUT_ACTIVITYLOGOUTLAYOUT);
    // Worked path for activity_main: getDataBinder receives R.layout.activity_main, this entry
    // yields 18, and the switch reaches case LAYOUT_ACTIVITYMAIN.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_club_layout, LAYOUT_ACTIVITYMEMBERCLUBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menber_center_layout, LAYOUT_ACTIVITYMENBERCENTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_click_login_layout, LAYOUT_ACTIVITYONECLICKLOGINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_merge_layout, LAYOUT_ACTIVITYPDFMERGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_password_layout, LAYOUT_ACTIVITYPDFPASSWORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_rotate_layout, LAYOUT_ACTIVITYPDFROTATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_register_layout, LAYOUT_ACTIVITYPHONEREGISTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_layout, LAYOUT_ACTIVITYSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_document_layout, LAYOUT_ACTIVITYSELECTDOCUMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_new_pwd_layout, LAYOUT_ACTIVITYSETNEWPWDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in_layout, LAYOUT_ACTIVITYSIGNINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_split_custom_layout, LAYOUT_ACTIVITYSPLITCUSTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_split_fixed_layout, LAYOUT_ACTIVITYSPLITFIXEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_split_mode_layout, LAYOUT_ACTIVITYSPLITMODELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_msg_to_layout, LAYOUT_ACTIVITYUSERMSGTOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_permissions_tip_dialog, LAYOUT_CAMERAPERMISSIONSTIPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_list_layout, LAYOUT_COMMONLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_no_icon_cell_item, LAYOUT_COMMONNOICONCELLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_bottom_sheet_dialog, LAYOUT_CUSTOMBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.docs_frame_cell, LAYOUT_DOCSFRAMECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_tab_cell, LAYOUT_FILETABCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_docs_layout, LAYOUT_FRAGMENTDOCSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_layout, LAYOUT_FRAGMENTHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_layout_new, LAYOUT_FRAGMENTHOMELAYOUTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_layout, LAYOUT_FRAGMENTMINELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recently_layout, LAYOUT_FRAGMENTRECENTLYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.give_score_layout, LAYOUT_GIVESCORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h5_activity, LAYOUT_H5ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_cell_layout, LAYOUT_HOMECELLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_exit_alert_dialog_layout, LAYOUT_HOMEEXITALERTDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_header_layout, LAYOUT_HOMEHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_tab_frame_layout, LAYOUT_HOMETABFRAMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_tab_one_cell, LAYOUT_HOMETABONECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_type_layout, LAYOUT_HOMETYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.integral_pd_cell, LAYOUT_INTEGRALPDCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invite_friend_bottom_sheet_dialog, LAYOUT_INVITEFRIENDBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invite_user_cell_item, LAYOUT_INVITEUSERCELLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_cell, LAYOUT_ITEMEMPTYCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_layout, LAYOUT_ITEMEMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_bottom_empty_cell, LAYOUT_LISTBOTTOMEMPTYCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_comment_item_layout, LAYOUT_MEMBERCOMMENTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_item_protocol_cell, LAYOUT_MEMBERITEMPROTOCOLCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_item_success_cases_cell, LAYOUT_MEMBERITEMSUCCESSCASESCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_item_title_cell, LAYOUT_MEMBERITEMTITLECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_pay_goods_cell, LAYOUT_MEMBERPAYGOODSCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_recently_cell, LAYOUT_MEMBERRECENTLYCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.member_user_rights_cell, LAYOUT_MEMBERUSERRIGHTSCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_cell_item, LAYOUT_MINECELLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_club_item, LAYOUT_MINECLUBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_header_item, LAYOUT_MINEHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_member_item, LAYOUT_MINEMEMBERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_popup_window_layout, LAYOUT_MOREPOPUPWINDOWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_select_bottom_sheet_dialog, LAYOUT_PAYSELECTBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_merge_item_cell, LAYOUT_PDFMERGEITEMCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_rotate_cell, LAYOUT_PDFROTATECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_split_add_item, LAYOUT_PDFSPLITADDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_split_range_item, LAYOUT_PDFSPLITRANGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.score_detail_cell, LAYOUT_SCOREDETAILCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_friend_bottom_cell, LAYOUT_SHAREFRIENDBOTTOMCELL);
    // Last entry. The table now holds 79 pairs, one for every LAYOUT_ constant, so each case label
    // in the single-view getDataBinder can be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_friend_header_cell, LAYOUT_SHAREFRIENDHEADERCELL);
  }

  /**
   * Called with the root view of a layout and that layout's R.layout id. It returns a new binding,
   * or null when the id is not one of this module's 79 layouts. Resolution has two stages: the
   * resource id is narrowed to a local id, and then the root view's tag must equal the exact
   * string for that layout before the BindingImpl constructor runs. Each call builds a new binding
   * object, and nothing is cached here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id that was not put in the static block comes back as 0, including layouts that belong
    // to the mappers returned by collectDependencies.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only after the id is known to be local. A view from another module's layout
    // therefore never reaches the null-tag exception and simply gets null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is treated as an error, not a miss. It throws
      // here instead of returning null, so the caller gets an exception rather than an empty
      // result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern. It compares the tag with a fixed literal using
      // literal.equals(tag), which also works when the tag is some non-String object (the
      // comparison just fails). Otherwise it throws IllegalArgumentException that names the layout
      // and includes the tag it received. No case falls through, because each branch either
      // returns or throws.
      switch(localizedLayoutId) {
        // First local id, 1. The literal here must match the key for this layout in
        // InnerLayoutIdLookup exactly, because getLayoutId maps that key back to the R.layout id
        // that leads into this case; changing one string without the other breaks the round trip.
        case  LAYOUT_ACTIVITYBATCHMANAGERLAYOUT: {
          if ("layout/activity_batch_manager_layout_0".equals(tag)) {
            return new ActivityBatchManagerLayoutBindingImpl(component, view);
          }
          // A tag from a different layout ends here, for example layout/activity_main_0 on a view
          // passed with this layout's id. The string concatenation calls the tag's toString, so
          // any tag object can appear in the message.
          throw new IllegalArgumentException("The tag for activity_batch_manager_layout is invalid. Received: " + tag);
        }
        // activity_contact_domestic_layout (local id 2) and activity_contact_layout (local id 3)
        // share a prefix. The exact equals comparison still keeps the tag
        // layout/activity_contact_layout_0 from matching this case.
        case  LAYOUT_ACTIVITYCONTACTDOMESTICLAYOUT: {
          if ("layout/activity_contact_domestic_layout_0".equals(tag)) {
            return new ActivityContactDomesticLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_domestic_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTLAYOUT: {
          if ("layout/activity_contact_layout_0".equals(tag)) {
            return new ActivityContactLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONVERTRESULTLAYOUT: {
          if ("layout/activity_convert_result_layout_0".equals(tag)) {
            return new ActivityConvertResultLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_convert_result_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCPREVIEWLAYOUT: {
          if ("layout/activity_doc_preview_layout_0".equals(tag)) {
            return new ActivityDocPreviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doc_preview_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCSGUIDELAYOUT: {
          if ("layout/activity_docs_guide_layout_0".equals(tag)) {
            return new ActivityDocsGuideLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_docs_guide_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCUMENTMOVELAYOUT: {
          if ("layout/activity_document_move_layout_0".equals(tag)) {
            return new ActivityDocumentMoveLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_document_move_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILFORGETPWDLAYOUT: {
          if ("layout/activity_email_forget_pwd_layout_0".equals(tag)) {
            return new ActivityEmailForgetPwdLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_forget_pwd_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILLOGINLAYOUT: {
          if ("layout/activity_email_login_layout_0".equals(tag)) {
            return new ActivityEmailLoginLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_login_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILREGISTERLAYOUT: {
          if ("layout/activity_email_register_layout_0".equals(tag)) {
            return new ActivityEmailRegisterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_register_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILVERIFICATIONCODELAYOUT: {
          if ("layout/activity_email_verification_code_layout_0".equals(tag)) {
            return new ActivityEmailVerificationCodeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_verification_code_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACKLAYOUT: {
          if ("layout/activity_feedback_layout_0".equals(tag)) {
            return new ActivityFeedbackLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIVESTARLAYOUT: {
          if ("layout/activity_five_star_layout_0".equals(tag)) {
            return new ActivityFiveStarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_five_star_layout is invalid. Received: " + tag);
        }
        // Tags follow the pattern layout/<resource name>_0 even when the resource name does not
        // end in _layout, as here and for activity_main, activity_splash and h5_activity.
        case  LAYOUT_ACTIVITYGUIDEPAGE: {
          if ("layout/activity_guide_page_0".equals(tag)) {
            return new ActivityGuidePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTEGRALPDLISTLAYOUT: {
          if ("layout/activity_integral_pd_list_layout_0".equals(tag)) {
            return new ActivityIntegralPdListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_integral_pd_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTLAYOUT: {
          if ("layout/activity_list_layout_0".equals(tag)) {
            return new ActivityListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGOUTLAYOUT: {
          if ("layout/activity_logout_layout_0".equals(tag)) {
            return new ActivityLogoutLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logout_layout is invalid. Received: " + tag);
        }
        // Worked example: layoutId R.layout.activity_main maps to 18, the root view's tag is the
        // String layout/activity_main_0, equals returns true, and an ActivityMainBindingImpl
        // wrapping that view and component is returned.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERCLUBLAYOUT: {
          if ("layout/activity_member_club_layout_0".equals(tag)) {
            return new ActivityMemberClubLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_club_layout is invalid. Received: " + tag);
        }
        // The tag literal, the R.layout name and the InnerLayoutIdLookup key all use
        // activity_menber_center_layout as written, and they must match character for character
        // for the lookups to meet.
        case  LAYOUT_ACTIVITYMENBERCENTERLAYOUT: {
          if ("layout/activity_menber_center_layout_0".equals(tag)) {
            return new ActivityMenberCenterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menber_center_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONECLICKLOGINLAYOUT: {
          if ("layout/activity_one_click_login_layout_0".equals(tag)) {
            return new ActivityOneClickLoginLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_one_click_login_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFMERGELAYOUT: {
          if ("layout/activity_pdf_merge_layout_0".equals(tag)) {
            return new ActivityPdfMergeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_merge_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFPASSWORDLAYOUT: {
          if ("layout/activity_pdf_password_layout_0".equals(tag)) {
            return new ActivityPdfPasswordLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_password_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFROTATELAYOUT: {
          if ("layout/activity_pdf_rotate_layout_0".equals(tag)) {
            return new ActivityPdfRotateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_rotate_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONEREGISTERLAYOUT: {
          if ("layout/activity_phone_register_layout_0".equals(tag)) {
            return new ActivityPhoneRegisterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_register_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHLAYOUT: {
          if ("layout/activity_search_layout_0".equals(tag)) {
            return new ActivitySearchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTDOCUMENTLAYOUT: {
          if ("layout/activity_select_document_layout_0".equals(tag)) {
            return new ActivitySelectDocumentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_document_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETNEWPWDLAYOUT: {
          if ("layout/activity_set_new_pwd_layout_0".equals(tag)) {
            return new ActivitySetNewPwdLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_new_pwd_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNINLAYOUT: {
          if ("layout/activity_sign_in_layout_0".equals(tag)) {
            return new ActivitySignInLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // The three split layouts (local ids 31, 32 and 33) each have their own tag and
        // BindingImpl class. A view inflated from one of them cannot be bound as another, because
        // the tag test rejects it.
        case  LAYOUT_ACTIVITYSPLITCUSTOMLAYOUT: {
          if ("layout/activity_split_custom_layout_0".equals(tag)) {
            return new ActivitySplitCustomLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_split_custom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLITFIXEDLAYOUT: {
          if ("layout/activity_split_fixed_layout_0".equals(tag)) {
            return new ActivitySplitFixedLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_split_fixed_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLITMODELAYOUT: {
          if ("layout/activity_split_mode_layout_0".equals(tag)) {
            return new ActivitySplitModeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_split_mode_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERMSGTOLAYOUT: {
          if ("layout/activity_user_msg_to_layout_0".equals(tag)) {
            return new ActivityUserMsgToLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_msg_to_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMERAPERMISSIONSTIPDIALOG: {
          if ("layout/camera_permissions_tip_dialog_0".equals(tag)) {
            return new CameraPermissionsTipDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_permissions_tip_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONLISTLAYOUT: {
          if ("layout/common_list_layout_0".equals(tag)) {
            return new CommonListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONNOICONCELLITEM: {
          if ("layout/common_no_icon_cell_item_0".equals(tag)) {
            return new CommonNoIconCellItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_no_icon_cell_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMBOTTOMSHEETDIALOG: {
          if ("layout/custom_bottom_sheet_dialog_0".equals(tag)) {
            return new CustomBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCSFRAMECELL: {
          if ("layout/docs_frame_cell_0".equals(tag)) {
            return new DocsFrameCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for docs_frame_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_FILETABCELL: {
          if ("layout/file_tab_cell_0".equals(tag)) {
            return new FileTabCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_tab_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCSLAYOUT: {
          if ("layout/fragment_docs_layout_0".equals(tag)) {
            return new FragmentDocsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_docs_layout is invalid. Received: " + tag);
        }
        // fragment_home_layout (42) and fragment_home_layout_new (43) are separate layouts with
        // separate bindings. Their tags differ only by the _new part before _0, and the exact
        // comparison tells them apart.
        case  LAYOUT_FRAGMENTHOMELAYOUT: {
          if ("layout/fragment_home_layout_0".equals(tag)) {
            return new FragmentHomeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMELAYOUTNEW: {
          if ("layout/fragment_home_layout_new_0".equals(tag)) {
            return new FragmentHomeLayoutNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_layout_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINELAYOUT: {
          if ("layout/fragment_mine_layout_0".equals(tag)) {
            return new FragmentMineLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECENTLYLAYOUT: {
          if ("layout/fragment_recently_layout_0".equals(tag)) {
            return new FragmentRecentlyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recently_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GIVESCORELAYOUT: {
          if ("layout/give_score_layout_0".equals(tag)) {
            return new GiveScoreLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for give_score_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_H5ACTIVITY: {
          if ("layout/h5_activity_0".equals(tag)) {
            return new H5ActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for h5_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECELLLAYOUT: {
          if ("layout/home_cell_layout_0".equals(tag)) {
            return new HomeCellLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_cell_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEEXITALERTDIALOGLAYOUT: {
          if ("layout/home_exit_alert_dialog_layout_0".equals(tag)) {
            return new HomeExitAlertDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_exit_alert_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHEADERLAYOUT: {
          if ("layout/home_header_layout_0".equals(tag)) {
            return new HomeHeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETABFRAMELAYOUT: {
          if ("layout/home_tab_frame_layout_0".equals(tag)) {
            return new HomeTabFrameLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_tab_frame_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETABONECELL: {
          if ("layout/home_tab_one_cell_0".equals(tag)) {
            return new HomeTabOneCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_tab_one_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETYPELAYOUT: {
          if ("layout/home_type_layout_0".equals(tag)) {
            return new HomeTypeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_type_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INTEGRALPDCELL: {
          if ("layout/integral_pd_cell_0".equals(tag)) {
            return new IntegralPdCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for integral_pd_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_INVITEFRIENDBOTTOMSHEETDIALOG: {
          if ("layout/invite_friend_bottom_sheet_dialog_0".equals(tag)) {
            return new InviteFriendBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for invite_friend_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_INVITEUSERCELLITEM: {
          if ("layout/invite_user_cell_item_0".equals(tag)) {
            return new InviteUserCellItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for invite_user_cell_item is invalid. Received: " + tag);
        }
        // item_empty_cell (57) and item_empty_layout (58) are separate entries with distinct tags
        // and classes, so each view is checked against its own literal only.
        case  LAYOUT_ITEMEMPTYCELL: {
          if ("layout/item_empty_cell_0".equals(tag)) {
            return new ItemEmptyCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTYLAYOUT: {
          if ("layout/item_empty_layout_0".equals(tag)) {
            return new ItemEmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTBOTTOMEMPTYCELL: {
          if ("layout/list_bottom_empty_cell_0".equals(tag)) {
            return new ListBottomEmptyCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_bottom_empty_cell is invalid. Received: " + tag);
        }
        // The seven member_ layouts occupy local ids 60 to 66 in one run. Each has its own case,
        // so no two of them share a binding class.
        case  LAYOUT_MEMBERCOMMENTITEMLAYOUT: {
          if ("layout/member_comment_item_layout_0".equals(tag)) {
            return new MemberCommentItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_comment_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERITEMPROTOCOLCELL: {
          if ("layout/member_item_protocol_cell_0".equals(tag)) {
            return new MemberItemProtocolCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_item_protocol_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERITEMSUCCESSCASESCELL: {
          if ("layout/member_item_success_cases_cell_0".equals(tag)) {
            return new MemberItemSuccessCasesCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_item_success_cases_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERITEMTITLECELL: {
          if ("layout/member_item_title_cell_0".equals(tag)) {
            return new MemberItemTitleCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_item_title_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERPAYGOODSCELL: {
          if ("layout/member_pay_goods_cell_0".equals(tag)) {
            return new MemberPayGoodsCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_pay_goods_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERRECENTLYCELL: {
          if ("layout/member_recently_cell_0".equals(tag)) {
            return new MemberRecentlyCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_recently_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERUSERRIGHTSCELL: {
          if ("layout/member_user_rights_cell_0".equals(tag)) {
            return new MemberUserRightsCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for member_user_rights_cell is invalid. Received: " + tag);
        }
        // The four mine_ layouts take local ids 67 to 70, and each tag is checked against its own
        // literal before its binding is built.
        case  LAYOUT_MINECELLITEM: {
          if ("layout/mine_cell_item_0".equals(tag)) {
            return new MineCellItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_cell_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINECLUBITEM: {
          if ("layout/mine_club_item_0".equals(tag)) {
            return new MineClubItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_club_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEHEADERITEM: {
          if ("layout/mine_header_item_0".equals(tag)) {
            return new MineHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEMEMBERITEM: {
          if ("layout/mine_member_item_0".equals(tag)) {
            return new MineMemberItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_member_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MOREPOPUPWINDOWLAYOUT: {
          if ("layout/more_popup_window_layout_0".equals(tag)) {
            return new MorePopupWindowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_popup_window_layout is invalid. Received: " + tag);
        }
        // Like every case, this returns a new PaySelectBottomSheetDialogBindingImpl on each call,
        // so calling getDataBinder twice on the same view builds two binding objects.
        case  LAYOUT_PAYSELECTBOTTOMSHEETDIALOG: {
          if ("layout/pay_select_bottom_sheet_dialog_0".equals(tag)) {
            return new PaySelectBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_select_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        // The four pdf_ cell and item layouts take local ids 73 to 76 and follow the same tag
        // check as the rest.
        case  LAYOUT_PDFMERGEITEMCELL: {
          if ("layout/pdf_merge_item_cell_0".equals(tag)) {
            return new PdfMergeItemCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_merge_item_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_PDFROTATECELL: {
          if ("layout/pdf_rotate_cell_0".equals(tag)) {
            return new PdfRotateCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_rotate_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_PDFSPLITADDITEM: {
          if ("layout/pdf_split_add_item_0".equals(tag)) {
            return new PdfSplitAddItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_split_add_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PDFSPLITRANGEITEM: {
          if ("layout/pdf_split_range_item_0".equals(tag)) {
            return new PdfSplitRangeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_split_range_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCOREDETAILCELL: {
          if ("layout/score_detail_cell_0".equals(tag)) {
            return new ScoreDetailCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for score_detail_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREFRIENDBOTTOMCELL: {
          if ("layout/share_friend_bottom_cell_0".equals(tag)) {
            return new ShareFriendBottomCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_friend_bottom_cell is invalid. Received: " + tag);
        }
        // Local id 79, the highest. An R.layout id mapped to any value above 79 would have no case
        // here and would fall through to return null.
        case  LAYOUT_SHAREFRIENDHEADERCELL: {
          if ("layout/share_friend_header_cell_0".equals(tag)) {
            return new ShareFriendHeaderCellBindingImpl(component, view);
          }
          // Every one of the 79 cases returns or throws, so only a local id without a case could
          // leave the switch and reach the return null below.
          throw new IllegalArgumentException("The tag for share_friend_header_cell is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; the null tells the caller that
    // this mapper has no binding for that layout.
    return null;
  }

  /**
   * Variant for a layout with several root views under one layout id. It applies the same id
   * narrowing and tag presence check as the single-view overload, but reads only the first view's
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once, before any lookup or tag read.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view overload, a result of 0 means the id is not one of this module's
    // layouts, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; the tags of the other views in the array are not read. A null
      // element at index 0 throws NullPointerException at this call.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout id with an untagged first view throws, just as in the single-view
        // overload.
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases. For any local id that passes the tag check, control drops out
      // and the method returns null, so none of this module's layouts gets a binding through this
      // overload.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Works in the reverse direction, from a root view's tag string to the R.layout id it came from.
   * It returns 0 for a null tag and for any tag that is not one of the 79 keys, such as
   * layout/activity_main_1 or a tag from another module.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gets 0 before the map lookup. HashMap itself would accept a null key, but no null
    // key is stored.
    if (tag == null) {
      return 0;
    }
    // The first access here triggers class initialisation of InnerLayoutIdLookup, so its HashMap
    // is filled on the first getLayoutId call and not when DataBinderMapperImpl loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // tmpVal is unboxed only after the null check, so a missing key returns 0 instead of throwing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric bindable property id into its name; for example, 37 gives userName.
   * SparseArray.get returns null for an id outside 0 to 39, and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading InnerBrLookup.sKeys initialises that nested class on first use, so the 40-entry
    // table is built lazily, like the layout-tag map.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers the data binding library also consults: the base adapters mapper, a
   * second library mapper and the base_lib mapper, in that order. Each call builds three new
   * mapper objects and a new list, so repeated calls allocate again.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three add calls below, so the backing array never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.veldevel.net.pdf.base_lib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Index-to-name table for bindable property ids. Its keys are the dense range 0 to 39, one per
   * put, and it is used only by convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 40 equals the number of puts, so the array does not grow while the static block
     * runs.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(40);

    static {
      // Id 0 is _all, the id the data binding library uses for a change notification that covers
      // every property.
      sKeys.put(0, "_all");
      sKeys.put(1, "ab");
      sKeys.put(2, "appStartUpType");
      sKeys.put(3, "appStartUpTypes");
      sKeys.put(4, "cancelVIPDialogMaxTimes");
      sKeys.put(5, "cancelVIPDialogTimes");
      sKeys.put(6, "clickBuyButtonMaxTimes");
      sKeys.put(7, "clickBuyButtonTimes");
      sKeys.put(8, "clickPresenter");
      sKeys.put(9, "currentChannel");
      sKeys.put(10, "deviceIMEI");
      sKeys.put(11, "deviceOAID");
      sKeys.put(12, "deviceUUID");
      sKeys.put(13, "firstShowedImport");
      sKeys.put(14, "firstStartApp");
      sKeys.put(15, "item");
      sKeys.put(16, "lastEvaluateDialogTime");
      sKeys.put(17, "lastPopFiveStarDate");
      sKeys.put(18, "migrationDataComplete");
      sKeys.put(19, "openAppMaxTimes");
      sKeys.put(20, "openAppTimes");
      sKeys.put(21, "openedMarketCount");
      sKeys.put(22, "popFrequencyControlDays");
      sKeys.put(23, "presenter");
      sKeys.put(24, "presenterClick");
      sKeys.put(25, "usageAppDate");
      sKeys.put(26, "usageAppDays");
      sKeys.put(27, "usageAppMaxDays");
      sKeys.put(28, "usageFunctionMaxTimes");
      sKeys.put(29, "usageFunctionTimes");
      sKeys.put(30, "usageStrategyMaxDays");
      sKeys.put(31, "userActivationAppTime");
      sKeys.put(32, "userAddress");
      sKeys.put(33, "userAgreeProtocol");
      sKeys.put(34, "userAuthorization");
      sKeys.put(35, "userFirstOpenDate");
      sKeys.put(36, "userIsActivite");
      sKeys.put(37, "userName");
      sKeys.put(38, "userShowGuidePage");
      // The keys are put in ascending order from 0 to 39, so each put lands after every existing
      // key, and no earlier entry has to shift to keep the SparseArray sorted.
      sKeys.put(39, "vm");
    }
  }

  /**
   * Tag-to-resource table behind getLayoutId. Its keys are the same strings the cases in
   * getDataBinder compare against, and its values are the R.layout ids that
   * INTERNAL_LAYOUT_ID_LOOKUP uses as keys, so tag, R.layout id and local id form a closed loop.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With initial capacity 79, HashMap rounds its table up to 128 buckets, giving a resize
     * threshold of 96 at the default 0.75 load factor, so all 79 puts fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(79);

    static {
      // Each key is the full tag text, including the layout/ prefix and the _0 suffix. getLayoutId
      // matches it exactly, so a tag with extra whitespace or different letter case returns 0.
      sKeys.put("layout/activity_batch_manager_layout_0", R.layout.activity_batch_manager_layout);
      sKeys.put("layout/activity_contact_domestic_layout_0", R.layout.activity_contact_domestic_layout);
      sKeys.put("layout/activity_contact_layout_0", R.layout.activity_contact_layout);
      sKeys.put("layout/activity_convert_result_layout_0", R.layout.activity_convert_result_layout);
      sKeys.put("layout/activity_doc_preview_layout_0", R.layout.activity_doc_preview_layout);
      sKeys.put("layout/activity_docs_guide_layout_0", R.layout.activity_docs_guide_layout);
      sKeys.put("layout/activity_document_move_layout_0", R.layout.activity_document_move_layout);
      sKeys.put("layout/activity_email_forget_pwd_layout_0", R.layout.activity_email_forget_pwd_layout);
      sKeys.put("layout/activity_email_login_layout_0", R.layout.activity_email_login_layout);
      sKeys.put("layout/activity_email_register_layout_0", R.layout.activity_email_register_layout);
      sKeys.put("layout/activity_email_verification_code_layout_0", R.layout.activity_email_verification_code_layout);
      sKeys.put("layout/activity_feedback_layout_0", R.layout.activity_feedback_layout);
      sKeys.put("layout/activity_five_star_layout_0", R.layout.activity_five_star_layout);
      sKeys.put("layout/activity_guide_page_0", R.layout.activity_guide_page);
      sKeys.put("layout/activity_integral_pd_list_layout_0", R.layout.activity_integral_pd_list_layout);
      sKeys.put("layout/activity_list_layout_0", R.layout.activity_list_layout);
      sKeys.put("layout/activity_logout_layout_0", R.layout.activity_logout_layout);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_member_club_layout_0", R.layout.activity_member_club_layout);
      sKeys.put("layout/activity_menber_center_layout_0", R.layout.activity_menber_center_layout);
      sKeys.put("layout/activity_one_click_login_layout_0", R.layout.activity_one_click_login_layout);
      sKeys.put("layout/activity_pdf_merge_layout_0", R.layout.activity_pdf_merge_layout);
      sKeys.put("layout/activity_pdf_password_layout_0", R.layout.activity_pdf_password_layout);
      sKeys.put("layout/activity_pdf_rotate_layout_0", R.layout.activity_pdf_rotate_layout);
      sKeys.put("layout/activity_phone_register_layout_0", R.layout.activity_phone_register_layout);
      sKeys.put("layout/activity_search_layout_0", R.layout.activity_search_layout);
      sKeys.put("layout/activity_select_document_layout_0", R.layout.activity_select_document_layout);
      sKeys.put("layout/activity_set_new_pwd_layout_0", R.layout.activity_set_new_pwd_layout);
      sKeys.put("layout/activity_sign_in_layout_0", R.layout.activity_sign_in_layout);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_split_custom_layout_0", R.layout.activity_split_custom_layout);
      sKeys.put("layout/activity_split_fixed_layout_0", R.layout.activity_split_fixed_layout);
      sKeys.put("layout/activity_split_mode_layout_0", R.layout.activity_split_mode_layout);
      sKeys.put("layout/activity_user_msg_to_layout_0", R.layout.activity_user_msg_to_layout);
      sKeys.put("layout/camera_permissions_tip_dialog_0", R.layout.camera_permissions_tip_dialog);
      sKeys.put("layout/common_list_layout_0", R.layout.common_list_layout);
      sKeys.put("layout/common_no_icon_cell_item_0", R.layout.common_no_icon_cell_item);
      sKeys.put("layout/custom_bottom_sheet_dialog_0", R.layout.custom_bottom_sheet_dialog);
      sKeys.put("layout/docs_frame_cell_0", R.layout.docs_frame_cell);
      sKeys.put("layout/file_tab_cell_0", R.layout.file_tab_cell);
      sKeys.put("layout/fragment_docs_layout_0", R.layout.fragment_docs_layout);
      sKeys.put("layout/fragment_home_layout_0", R.layout.fragment_home_layout);
      sKeys.put("layout/fragment_home_layout_new_0", R.layout.fragment_home_layout_new);
      sKeys.put("layout/fragment_mine_layout_0", R.layout.fragment_mine_layout);
      sKeys.put("layout/fragment_recently_layout_0", R.layout.fragment_recently_layout);
      sKeys.put("layout/give_score_layout_0", R.layout.give_score_layout);
      sKeys.put("layout/h5_activity_0", R.layout.h5_activity);
      sKeys.put("layout/home_cell_layout_0", R.layout.home_cell_layout);
      sKeys.put("layout/home_exit_alert_dialog_layout_0", R.layout.home_exit_alert_dialog_layout);
      sKeys.put("layout/home_header_layout_0", R.layout.home_header_layout);
      sKeys.put("layout/home_tab_frame_layout_0", R.layout.home_tab_frame_layout);
      sKeys.put("layout/home_tab_one_cell_0", R.layout.home_tab_one_cell);
      sKeys.put("layout/home_type_layout_0", R.layout.home_type_layout);
      sKeys.put("layout/integral_pd_cell_0", R.layout.integral_pd_cell);
      sKeys.put("layout/invite_friend_bottom_sheet_dialog_0", R.layout.invite_friend_bottom_sheet_dialog);
      sKeys.put("layout/invite_user_cell_item_0", R.layout.invite_user_cell_item);
      sKeys.put("layout/item_empty_cell_0", R.layout.item_empty_cell);
      sKeys.put("layout/item_empty_layout_0", R.layout.item_empty_layout);
      sKeys.put("layout/list_bottom_empty_cell_0", R.layout.list_bottom_empty_cell);
      sKeys.put("layout/member_comment_item_layout_0", R.layout.member_comment_item_layout);
      sKeys.put("layout/member_item_protocol_cell_0", R.layout.member_item_protocol_cell);
      sKeys.put("layout/member_item_success_cases_cell_0", R.layout.member_item_success_cases_cell);
      sKeys.put("layout/member_item_title_cell_0", R.layout.member_item_title_cell);
      sKeys.put("layout/member_pay_goods_cell_0", R.layout.member_pay_goods_cell);
      sKeys.put("layout/member_recently_cell_0", R.layout.member_recently_cell);
      sKeys.put("layout/member_user_rights_cell_0", R.layout.member_user_rights_cell);
      sKeys.put("layout/mine_cell_item_0", R.layout.mine_cell_item);
      sKeys.put("layout/mine_club_item_0", R.layout.mine_club_item);
      sKeys.put("layout/mine_header_item_0", R.layout.mine_header_item);
      sKeys.put("layout/mine_member_item_0", R.layout.mine_member_item);
      sKeys.put("layout/more_popup_window_layout_0", R.layout.more_popup_window_layout);
      sKeys.put("layout/pay_select_bottom_sheet_dialog_0", R.layout.pay_select_bottom_sheet_dialog);
      sKeys.put("layout/pdf_merge_item_cell_0", R.layout.pdf_merge_item_cell);
      sKeys.put("layout/pdf_rotate_cell_0", R.layout.pdf_rotate_cell);
      sKeys.put("layout/pdf_split_add_item_0", R.layout.pdf_split_add_item);
      sKeys.put("layout/pdf_split_range_item_0", R.layout.pdf_split_range_item);
      sKeys.put("layout/score_detail_cell_0", R.layout.score_detail_cell);
      sKeys.put("layout/share_friend_bottom_cell_0", R.layout.share_friend_bottom_cell);
      // Last of the 79 pairs. A layout that is added to INTERNAL_LAYOUT_ID_LOOKUP and to the
      // switch but not here would still bind, yet getLayoutId would return 0 for its tag.
      sKeys.put("layout/share_friend_header_cell_0", R.layout.share_friend_header_cell);
    }
  }
}
