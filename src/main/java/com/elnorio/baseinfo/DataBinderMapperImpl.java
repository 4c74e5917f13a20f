/*
 * Turns a layout resource id and its root view into the matching generated binding object, and
 * converts between layout tags, layout ids and binding property names. A layout id is first
 * narrowed through a static table to a local number from 1 to 8, which selects a switch case. The
 * view's tag must then equal that layout's expected tag string before the binding is built. Two
 * nested holder classes keep the reverse tables for tag-to-layout and property-id-to-name lookups.
 */
package com.elnorio.baseinfo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnorio.baseinfo.databinding.ActivityCommonProblemBindingImpl;
import com.elnorio.baseinfo.databinding.ActivityCustomAlbumBindingImpl;
import com.elnorio.baseinfo.databinding.ActivityCustomCenterBindingImpl;
import com.elnorio.baseinfo.databinding.ActivityCustomFeedbackBindingImpl;
import com.elnorio.baseinfo.databinding.ActivityOrderComplaintCustomBindingImpl;
import com.elnorio.baseinfo.databinding.ActivityQuestionDetailBindingImpl;
import com.elnorio.baseinfo.databinding.ActivitySubscriptionManagementBindingImpl;
import com.elnorio.baseinfo.databinding.IncludeCustomTopLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYCOMMONPROBLEM = 1;

  private static final int LAYOUT_ACTIVITYCUSTOMALBUM = 2;

  private static final int LAYOUT_ACTIVITYCUSTOMCENTER = 3;

  private static final int LAYOUT_ACTIVITYCUSTOMFEEDBACK = 4;

  private static final int LAYOUT_ACTIVITYORDERCOMPLAINTCUSTOM = 5;

  private static final int LAYOUT_ACTIVITYQUESTIONDETAIL = 6;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONMANAGEMENT = 7;

  private static final int LAYOUT_INCLUDECUSTOMTOPLAYOUT = 8;

  /**
   * Maps each R.layout id to a local number from 1 to 8; SparseIntArray.get returns 0 for an
   * absent key, so the local numbers start at 1 to keep 0 free as the not-found value.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_problem, LAYOUT_ACTIVITYCOMMONPROBLEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_album, LAYOUT_ACTIVITYCUSTOMALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_center, LAYOUT_ACTIVITYCUSTOMCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_feedback, LAYOUT_ACTIVITYCUSTOMFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_complaint_custom, LAYOUT_ACTIVITYORDERCOMPLAINTCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_detail, LAYOUT_ACTIVITYQUESTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription_management, LAYOUT_ACTIVITYSUBSCRIPTIONMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_custom_top_layout, LAYOUT_INCLUDECUSTOMTOPLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.dialog_http_log is not in the table, so get yields 0, the if is skipped
    // and the method returns null rather than throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts; a known layout whose root view has no tag fails
      // with a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMMONPROBLEM: {
          // Only the exact tag ending in _0 is accepted for each layout; any other tag, such as
          // another layout's tag on this view, raises IllegalArgumentException naming the received
          // value.
          if("layout/activity_common_problem_0".equals(tag)) {
            return new ActivityCommonProblemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_problem is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMALBUM: {
          if("layout/activity_custom_album_0".equals(tag)) {
            return new ActivityCustomAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMCENTER: {
          if("layout/activity_custom_center_0".equals(tag)) {
            return new ActivityCustomCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMFEEDBACK: {
          if("layout/activity_custom_feedback_0".equals(tag)) {
            return new ActivityCustomFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERCOMPLAINTCUSTOM: {
          if("layout/activity_order_complaint_custom_0".equals(tag)) {
            return new ActivityOrderComplaintCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_complaint_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTIONDETAIL: {
          if("layout/activity_question_detail_0".equals(tag)) {
            return new ActivityQuestionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIPTIONMANAGEMENT: {
          if("layout/activity_subscription_management_0".equals(tag)) {
            return new ActivitySubscriptionManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscription_management is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECUSTOMTOPLAYOUT: {
          if("layout/include_custom_top_layout_0".equals(tag)) {
            return new IncludeCustomTopLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_custom_top_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts outside the table, since each known case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked, and only for presence: a known layout with a missing
    // tag throws, and every other path ends in the null return below.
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
    // A null tag maps to 0, the same value returned for a tag missing from the table.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/activity_custom_center_0" yields R.layout.activity_custom_center; the
    // Integer is unboxed only after the null check, so an unknown tag returns 0 instead of
    // throwing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * An id that BR does not hold returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The holder table's keys 0 and 1 match BR._all and BR.click.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list holding one new base-adapters mapper from the data binding
    // library; capacity 1 matches that single entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The JVM initialises a holder class on first use, so each table is filled once, the first time
   * convertBrIdToString or getLayoutId touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
    }
  }

  /**
   * Keys are the same tag strings accepted in getDataBinder, so each tag maps back to the layout
   * id whose switch case would accept it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_common_problem_0", com.elnorio.baseinfo.R.layout.activity_common_problem);
      sKeys.put("layout/activity_custom_album_0", com.elnorio.baseinfo.R.layout.activity_custom_album);
      sKeys.put("layout/activity_custom_center_0", com.elnorio.baseinfo.R.layout.activity_custom_center);
      sKeys.put("layout/activity_custom_feedback_0", com.elnorio.baseinfo.R.layout.activity_custom_feedback);
      sKeys.put("layout/activity_order_complaint_custom_0", com.elnorio.baseinfo.R.layout.activity_order_complaint_custom);
      sKeys.put("layout/activity_question_detail_0", com.elnorio.baseinfo.R.layout.activity_question_detail);
      sKeys.put("layout/activity_subscription_management_0", com.elnorio.baseinfo.R.layout.activity_subscription_management);
      sKeys.put("layout/include_custom_top_layout_0", com.elnorio.baseinfo.R.layout.include_custom_top_layout);
    }
  }
}
