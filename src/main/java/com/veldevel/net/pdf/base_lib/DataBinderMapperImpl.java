/*
 * Turns a layout resource id and the root view's tag into a binding object for eight layouts of
 * the base_lib package, and maps tags and numeric ids back to their names. getDataBinder first
 * converts the resource id into a small internal id through a static table and returns null for
 * layouts it does not know. For a known layout, it then requires an exact tag string before
 * building the binding. getLayoutId does the reverse lookup from tag to resource id, while
 * collectDependencies lists two further mappers from other libraries.
 */
package com.veldevel.net.pdf.base_lib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.base_lib.databinding.ActivityBaseBindingImpl;
import com.veldevel.net.pdf.base_lib.databinding.ConvertLoadingDialogLayoutBindingImpl;
import com.veldevel.net.pdf.base_lib.databinding.CustomDialogLayoutBindingImpl;
import com.veldevel.net.pdf.base_lib.databinding.DialogBlurBaseBindingImpl;
import com.veldevel.net.pdf.base_lib.databinding.EvaluatePopDialogLayoutBindingImpl;
import com.veldevel.net.pdf.base_lib.databinding.FolderCreateDialogLayoutBindingImpl;
import com.veldevel.net.pdf.base_lib.databinding.LoadingDialogBindingImpl;
import com.veldevel.net.pdf.base_lib.databinding.UpdateVersionDialogLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean that a layout does not belong to this mapper; the > 0 checks below depend on this.
   */
  private static final int LAYOUT_ACTIVITYBASE = 1;

  private static final int LAYOUT_CONVERTLOADINGDIALOGLAYOUT = 2;

  private static final int LAYOUT_CUSTOMDIALOGLAYOUT = 3;

  private static final int LAYOUT_DIALOGBLURBASE = 4;

  private static final int LAYOUT_EVALUATEPOPDIALOGLAYOUT = 5;

  private static final int LAYOUT_FOLDERCREATEDIALOGLAYOUT = 6;

  private static final int LAYOUT_LOADINGDIALOG = 7;

  private static final int LAYOUT_UPDATEVERSIONDIALOGLAYOUT = 8;

  /**
   * Capacity 8 holds one entry per layout. The table is filled once, in the static block, before
   * any method can read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.convert_loading_dialog_layout, LAYOUT_CONVERTLOADINGDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_dialog_layout, LAYOUT_CUSTOMDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_blur_base, LAYOUT_DIALOGBLURBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.evaluate_pop_dialog_layout, LAYOUT_EVALUATEPOPDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_create_dialog_layout, LAYOUT_FOLDERCREATEDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_dialog, LAYOUT_LOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_version_dialog_layout, LAYOUT_UPDATEVERSIONDIALOGLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, so the method skips the tag check and returns null
    // instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is required once the layout is known: a missing tag throws a RuntimeException,
      // while a wrong tag throws in the matching case below.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASE: {
          // Only the exact string matches, e.g. "layout/activity_base_0" for activity_base; any
          // other non-null tag, such as one ending in _1, reaches the IllegalArgumentException on
          // the next branch.
          if ("layout/activity_base_0".equals(tag)) {
            return new ActivityBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_CONVERTLOADINGDIALOGLAYOUT: {
          if ("layout/convert_loading_dialog_layout_0".equals(tag)) {
            return new ConvertLoadingDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for convert_loading_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMDIALOGLAYOUT: {
          if ("layout/custom_dialog_layout_0".equals(tag)) {
            return new CustomDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBLURBASE: {
          if ("layout/dialog_blur_base_0".equals(tag)) {
            return new DialogBlurBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_blur_base is invalid. Received: " + tag);
        }
        case  LAYOUT_EVALUATEPOPDIALOGLAYOUT: {
          if ("layout/evaluate_pop_dialog_layout_0".equals(tag)) {
            return new EvaluatePopDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for evaluate_pop_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLDERCREATEDIALOGLAYOUT: {
          if ("layout/folder_create_dialog_layout_0".equals(tag)) {
            return new FolderCreateDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for folder_create_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGDIALOG: {
          if ("layout/loading_dialog_0".equals(tag)) {
            return new LoadingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_UPDATEVERSIONDIALOGLAYOUT: {
          if ("layout/update_version_dialog_layout_0".equals(tag)) {
            return new UpdateVersionDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for update_version_dialog_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout is not in INTERNAL_LAYOUT_ID_LOOKUP, because each known case
    // either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below in
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and a null tag throws as in the single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout is built from a view array here, so every call that doesn't throw returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/loading_dialog_0" returns R.layout.loading_dialog; any tag missing from
    // the map unboxes nothing and returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it lacks, so any id outside 0 to 34 yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 fits the two mappers added next; the list is new on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Being a nested class, it is initialized by the JVM only on first access to sKeys, so this
   * table is built on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Holds 35 entries under the keys 0 through 34, each key paired with one name string.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(35);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "appStartUpType");
      sKeys.put(2, "appStartUpTypes");
      sKeys.put(3, "cancelVIPDialogMaxTimes");
      sKeys.put(4, "cancelVIPDialogTimes");
      sKeys.put(5, "clickBuyButtonMaxTimes");
      sKeys.put(6, "clickBuyButtonTimes");
      sKeys.put(7, "currentChannel");
      sKeys.put(8, "deviceIMEI");
      sKeys.put(9, "deviceOAID");
      sKeys.put(10, "deviceUUID");
      sKeys.put(11, "firstShowedImport");
      sKeys.put(12, "firstStartApp");
      sKeys.put(13, "lastEvaluateDialogTime");
      sKeys.put(14, "lastPopFiveStarDate");
      sKeys.put(15, "migrationDataComplete");
      sKeys.put(16, "openAppMaxTimes");
      sKeys.put(17, "openAppTimes");
      sKeys.put(18, "openedMarketCount");
      sKeys.put(19, "popFrequencyControlDays");
      sKeys.put(20, "presenter");
      sKeys.put(21, "usageAppDate");
      sKeys.put(22, "usageAppDays");
      sKeys.put(23, "usageAppMaxDays");
      sKeys.put(24, "usageFunctionMaxTimes");
      sKeys.put(25, "usageFunctionTimes");
      sKeys.put(26, "usageStrategyMaxDays");
      sKeys.put(27, "userActivationAppTime");
      sKeys.put(28, "userAddress");
      sKeys.put(29, "userAgreeProtocol");
      sKeys.put(30, "userAuthorization");
      sKeys.put(31, "userFirstOpenDate");
      sKeys.put(32, "userIsActivite");
      sKeys.put(33, "userName");
      sKeys.put(34, "userShowGuidePage");
    }
  }

  /**
   * Also loaded lazily, on the first getLayoutId call that has a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      // Each key is the same tag string that getDataBinder accepts for that layout, so a tag that
      // getLayoutId resolves is also one that getDataBinder accepts for the returned resource id.
      sKeys.put("layout/activity_base_0", com.veldevel.net.pdf.base_lib.R.layout.activity_base);
      sKeys.put("layout/convert_loading_dialog_layout_0", com.veldevel.net.pdf.base_lib.R.layout.convert_loading_dialog_layout);
      sKeys.put("layout/custom_dialog_layout_0", com.veldevel.net.pdf.base_lib.R.layout.custom_dialog_layout);
      sKeys.put("layout/dialog_blur_base_0", com.veldevel.net.pdf.base_lib.R.layout.dialog_blur_base);
      sKeys.put("layout/evaluate_pop_dialog_layout_0", com.veldevel.net.pdf.base_lib.R.layout.evaluate_pop_dialog_layout);
      sKeys.put("layout/folder_create_dialog_layout_0", com.veldevel.net.pdf.base_lib.R.layout.folder_create_dialog_layout);
      sKeys.put("layout/loading_dialog_0", com.veldevel.net.pdf.base_lib.R.layout.loading_dialog);
      sKeys.put("layout/update_version_dialog_layout_0", com.veldevel.net.pdf.base_lib.R.layout.update_version_dialog_layout);
    }
  }
}
