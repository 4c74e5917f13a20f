/*
 * Maps layout resources to their binding classes for Android data binding. Each known layout has a
 * small internal id. getDataBinder turns a layout resource id into that internal id, checks that
 * the root view carries the expected tag and builds the matching BindingImpl. getLayoutId goes the
 * other way, from a tag to a layout resource, and convertBrIdToString turns a BR variable id into
 * its name. Layouts missing from these tables give null or 0, and collectDependencies adds the
 * data binding library's base adapters mapper so that mapper is consulted too.
 */
package com.garvovel.google;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvovel.google.databinding.ActivityAccountDeletionTipBindingImpl;
import com.garvovel.google.databinding.ActivityAccountDeletionTipWhiteBindingImpl;
import com.garvovel.google.databinding.ActivityAccountInfoBlackBindingImpl;
import com.garvovel.google.databinding.ActivityAccountInfoWhiteBindingImpl;
import com.garvovel.google.databinding.ActivityAccountLoginBindingImpl;
import com.garvovel.google.databinding.ActivityAccountSecurityBindingImpl;
import com.garvovel.google.databinding.ActivityAccountSecurityWhiteBindingImpl;
import com.garvovel.google.databinding.ActivityBnCancelBlackBindingImpl;
import com.garvovel.google.databinding.ActivityBnCancelInfoBlackBindingImpl;
import com.garvovel.google.databinding.ActivityBnCancelInfoWhiteBindingImpl;
import com.garvovel.google.databinding.ActivityBnCancelWhiteBindingImpl;
import com.garvovel.google.databinding.ActivityFeedBackBlackBindingImpl;
import com.garvovel.google.databinding.ActivityFeedBackDetailBlackBindingImpl;
import com.garvovel.google.databinding.ActivityFeedBackWhiteBindingImpl;
import com.garvovel.google.databinding.ActivitySettingBlackBindingImpl;
import com.garvovel.google.databinding.ActivitySettingWhiteBindingImpl;
import com.garvovel.google.databinding.ActivityWebBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 17 without gaps; 0 stays free because SparseIntArray.get returns 0
   * for a missing key, and getDataBinder reads 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTDELETIONTIP = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTDELETIONTIPWHITE = 2;

  private static final int LAYOUT_ACTIVITYACCOUNTINFOBLACK = 3;

  private static final int LAYOUT_ACTIVITYACCOUNTINFOWHITE = 4;

  private static final int LAYOUT_ACTIVITYACCOUNTLOGIN = 5;

  private static final int LAYOUT_ACTIVITYACCOUNTSECURITY = 6;

  private static final int LAYOUT_ACTIVITYACCOUNTSECURITYWHITE = 7;

  private static final int LAYOUT_ACTIVITYBNCANCELBLACK = 8;

  private static final int LAYOUT_ACTIVITYBNCANCELINFOBLACK = 9;

  private static final int LAYOUT_ACTIVITYBNCANCELINFOWHITE = 10;

  private static final int LAYOUT_ACTIVITYBNCANCELWHITE = 11;

  /**
   * The black and white variants of a screen are separate layouts, each with its own id and
   * binding class.
   */
  private static final int LAYOUT_ACTIVITYFEEDBACKBLACK = 12;

  private static final int LAYOUT_ACTIVITYFEEDBACKDETAILBLACK = 13;

  private static final int LAYOUT_ACTIVITYFEEDBACKWHITE = 14;

  private static final int LAYOUT_ACTIVITYSETTINGBLACK = 15;

  private static final int LAYOUT_ACTIVITYSETTINGWHITE = 16;

  /**
   * Last id; the lookup tables below are sized for these 17 entries.
   */
  private static final int LAYOUT_ACTIVITYWEB = 17;

  /**
   * Keyed by the R.layout resource id, with the internal id above as the value. Adding a layout
   * takes four matching edits: a constant, a put here, a case in getDataBinder and a tag entry in
   * InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Each put pairs one layout with its constant; a layout left out is treated as unknown, and
    // getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garvovel.google.R.layout.activity_account_deletion_tip, LAYOUT_ACTIVITYACCOUNTDELETIONTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garvovel.google.R.layout.activity_account_deletion_tip_white, LAYOUT_ACTIVITYACCOUNTDELETIONTIPWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garvovel.google.R.layout.activity_account_info_black, LAYOUT_ACTIVITYACCOUNTINFOBLACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garvovel.google.R.layout.activity_account_info_white, LAYOUT_ACTIVITYACCOUNTINFOWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garvovel.google.R.layout.activity_account_login, LAYOUT_ACTIVITYACCOUNTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garvovel.google.R.layout.activity_account_security, LAYOUT_ACTIVITYACCOUNTSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garvovel.google.R.layout.activity_account_security_white, LAYOUT_ACTIVITYACCOUNTSECURITYWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garvovel.google.R.layout.activity_bn_cancel_black, LAYOUT_ACTIVITYBNCANCELBLACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garvovel.google.R.layout.activity_bn_cancel_info_black, LAYOUT_ACTIVITYBNCANCELINFOBLACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garvovel.google.R.layout.activity_bn_cancel_info_white, LAYOUT_ACTIVITYBNCANCELINFOWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garvovel.google.R.layout.activity_bn_cancel_white, LAYOUT_ACTIVITYBNCANCELWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garvovel.google.R.layout.activity_feed_back_black, LAYOUT_ACTIVITYFEEDBACKBLACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garvovel.google.R.layout.activity_feed_back_detail_black, LAYOUT_ACTIVITYFEEDBACKDETAILBLACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garvovel.google.R.layout.activity_feed_back_white, LAYOUT_ACTIVITYFEEDBACKWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garvovel.google.R.layout.activity_setting_black, LAYOUT_ACTIVITYSETTINGBLACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garvovel.google.R.layout.activity_setting_white, LAYOUT_ACTIVITYSETTINGWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garvovel.google.R.layout.activity_web, LAYOUT_ACTIVITYWEB);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table yields 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout file the root view was inflated from, for example
      // "layout/activity_web_0".
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout without a tag cannot be checked, so this throws instead of binding a view
        // of unknown shape.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with its layout's name plus the "_0" suffix; a root from any
      // other layout throws with the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTDELETIONTIP: {
          if("layout/activity_account_deletion_tip_0".equals(tag)) {
            return new ActivityAccountDeletionTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_deletion_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTDELETIONTIPWHITE: {
          if("layout/activity_account_deletion_tip_white_0".equals(tag)) {
            return new ActivityAccountDeletionTipWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_deletion_tip_white is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTINFOBLACK: {
          if("layout/activity_account_info_black_0".equals(tag)) {
            return new ActivityAccountInfoBlackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_info_black is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTINFOWHITE: {
          if("layout/activity_account_info_white_0".equals(tag)) {
            return new ActivityAccountInfoWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_info_white is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTLOGIN: {
          if("layout/activity_account_login_0".equals(tag)) {
            return new ActivityAccountLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTSECURITY: {
          if("layout/activity_account_security_0".equals(tag)) {
            return new ActivityAccountSecurityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_security is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTSECURITYWHITE: {
          if("layout/activity_account_security_white_0".equals(tag)) {
            return new ActivityAccountSecurityWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_security_white is invalid. Received: " + tag);
        }
        // The cancel screens come in four layouts, black and white versions of two screens, each
        // bound by its own Impl class.
        case  LAYOUT_ACTIVITYBNCANCELBLACK: {
          if("layout/activity_bn_cancel_black_0".equals(tag)) {
            return new ActivityBnCancelBlackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bn_cancel_black is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBNCANCELINFOBLACK: {
          if("layout/activity_bn_cancel_info_black_0".equals(tag)) {
            return new ActivityBnCancelInfoBlackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bn_cancel_info_black is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBNCANCELINFOWHITE: {
          if("layout/activity_bn_cancel_info_white_0".equals(tag)) {
            return new ActivityBnCancelInfoWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bn_cancel_info_white is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBNCANCELWHITE: {
          if("layout/activity_bn_cancel_white_0".equals(tag)) {
            return new ActivityBnCancelWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bn_cancel_white is invalid. Received: " + tag);
        }
        // A tag from the white feedback layout reaching the black case fails here, because each
        // case accepts only its own layout's tag.
        case  LAYOUT_ACTIVITYFEEDBACKBLACK: {
          if("layout/activity_feed_back_black_0".equals(tag)) {
            return new ActivityFeedBackBlackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back_black is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACKDETAILBLACK: {
          if("layout/activity_feed_back_detail_black_0".equals(tag)) {
            return new ActivityFeedBackDetailBlackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back_detail_black is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACKWHITE: {
          if("layout/activity_feed_back_white_0".equals(tag)) {
            return new ActivityFeedBackWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back_white is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGBLACK: {
          if("layout/activity_setting_black_0".equals(tag)) {
            return new ActivitySettingBlackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_black is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGWHITE: {
          if("layout/activity_setting_white_0".equals(tag)) {
            return new ActivitySettingWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_white is invalid. Received: " + tag);
        }
        // The web screen has a single layout with no colour variant.
        case  LAYOUT_ACTIVITYWEB: {
          if("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
      }
    }
    // Unknown layout ids return null, so the layout can be looked up in the dependency mappers
    // instead.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array binds nothing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Known layouts still need a tag on the first view, but none of them is bound from several
    // root views, so this path returns null after the check.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, meaning no layout.
    if (tag == null) {
      return 0;
    }
    // A tag missing from the table gives null from the HashMap, which is returned as 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper comes with the data binding library; listing it lets its bindings
    // be found alongside these.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Two entries, one for each BR constant.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Names match the BR constants exactly; 0 is the catch-all _all.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag. Its keys must equal the strings
     * compared in getDataBinder, or getLayoutId and getDataBinder disagree about a layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // One entry per layout, in the same order as the constants above.
      sKeys.put("layout/activity_account_deletion_tip_0", com.garvovel.google.R.layout.activity_account_deletion_tip);
      sKeys.put("layout/activity_account_deletion_tip_white_0", com.garvovel.google.R.layout.activity_account_deletion_tip_white);
      sKeys.put("layout/activity_account_info_black_0", com.garvovel.google.R.layout.activity_account_info_black);
      sKeys.put("layout/activity_account_info_white_0", com.garvovel.google.R.layout.activity_account_info_white);
      sKeys.put("layout/activity_account_login_0", com.garvovel.google.R.layout.activity_account_login);
      sKeys.put("layout/activity_account_security_0", com.garvovel.google.R.layout.activity_account_security);
      sKeys.put("layout/activity_account_security_white_0", com.garvovel.google.R.layout.activity_account_security_white);
      sKeys.put("layout/activity_bn_cancel_black_0", com.garvovel.google.R.layout.activity_bn_cancel_black);
      sKeys.put("layout/activity_bn_cancel_info_black_0", com.garvovel.google.R.layout.activity_bn_cancel_info_black);
      sKeys.put("layout/activity_bn_cancel_info_white_0", com.garvovel.google.R.layout.activity_bn_cancel_info_white);
      sKeys.put("layout/activity_bn_cancel_white_0", com.garvovel.google.R.layout.activity_bn_cancel_white);
      sKeys.put("layout/activity_feed_back_black_0", com.garvovel.google.R.layout.activity_feed_back_black);
      sKeys.put("layout/activity_feed_back_detail_black_0", com.garvovel.google.R.layout.activity_feed_back_detail_black);
      sKeys.put("layout/activity_feed_back_white_0", com.garvovel.google.R.layout.activity_feed_back_white);
      sKeys.put("layout/activity_setting_black_0", com.garvovel.google.R.layout.activity_setting_black);
      sKeys.put("layout/activity_setting_white_0", com.garvovel.google.R.layout.activity_setting_white);
      sKeys.put("layout/activity_web_0", com.garvovel.google.R.layout.activity_web);
    }
  }
}
