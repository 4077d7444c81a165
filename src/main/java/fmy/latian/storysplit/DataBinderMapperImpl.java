/*
 * Turns this module's layouts into their generated Android data binding classes. A layout resource
 * id is first turned into a small internal code through INTERNAL_LAYOUT_ID_LOOKUP. The root view's
 * tag is then checked against the expected "layout/<name>_0" string before the matching binding is
 * constructed. Two holder classes answer the reverse questions: which layout a tag names, and
 * which variable name a numeric id from BR stands for. All tables are filled in static
 * initializers and only read afterwards.
 */
package fmy.latian.storysplit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fmy.latian.storysplit.databinding.V21ActivityConfigBindingImpl;
import fmy.latian.storysplit.databinding.V21ActivityFinishBindingImpl;
import fmy.latian.storysplit.databinding.V21ActivityGalleryBindingImpl;
import fmy.latian.storysplit.databinding.V21ActivityProcessBindingImpl;
import fmy.latian.storysplit.databinding.V21BottomsheetDurationBindingImpl;
import fmy.latian.storysplit.databinding.V21BottomsheetGalleryBindingImpl;
import fmy.latian.storysplit.databinding.V21FragmentBottomsheetDurationBindingImpl;
import fmy.latian.storysplit.databinding.V21FragmentBottomsheetPartitionBindingImpl;
import fmy.latian.storysplit.databinding.V21ItemNativeAdsFinishBindingImpl;
import fmy.latian.storysplit.databinding.V21ResultItemBindingImpl;
import fmy.latian.storysplit.databinding.V21VideoThumbBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps R.layout ids to the internal codes 1 to 11 below; the capacity of 11 matches the number
   * of entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to mean "not
   * one of these layouts".
   */
  private static final int LAYOUT_V21ACTIVITYCONFIG = 1;

  private static final int LAYOUT_V21ACTIVITYFINISH = 2;

  private static final int LAYOUT_V21ACTIVITYGALLERY = 3;

  private static final int LAYOUT_V21ACTIVITYPROCESS = 4;

  private static final int LAYOUT_V21BOTTOMSHEETDURATION = 5;

  private static final int LAYOUT_V21BOTTOMSHEETGALLERY = 6;

  private static final int LAYOUT_V21FRAGMENTBOTTOMSHEETDURATION = 7;

  private static final int LAYOUT_V21FRAGMENTBOTTOMSHEETPARTITION = 8;

  private static final int LAYOUT_V21ITEMNATIVEADSFINISH = 9;

  private static final int LAYOUT_V21RESULTITEM = 10;

  private static final int LAYOUT_V21VIDEOTHUMB = 11;

  static {
    // A layout needs three things before its binding can be created: an entry here, an entry in
    // InnerLayoutIdLookup, and a case in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v21_activity_config, LAYOUT_V21ACTIVITYCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v21_activity_finish, LAYOUT_V21ACTIVITYFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v21_activity_gallery, LAYOUT_V21ACTIVITYGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v21_activity_process, LAYOUT_V21ACTIVITYPROCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v21_bottomsheet_duration, LAYOUT_V21BOTTOMSHEETDURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v21_bottomsheet_gallery, LAYOUT_V21BOTTOMSHEETGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v21_fragment_bottomsheet_duration, LAYOUT_V21FRAGMENTBOTTOMSHEETDURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v21_fragment_bottomsheet_partition, LAYOUT_V21FRAGMENTBOTTOMSHEETPARTITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v21_item_native_ads_finish, LAYOUT_V21ITEMNATIVEADSFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v21_result_item, LAYOUT_V21RESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v21_video_thumb, LAYOUT_V21VIDEOTHUMB);
  }

  /**
   * Adds the base adapters mapper from the data binding library as this mapper's single
   * dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout. Example: layoutId R.layout.v21_result_item maps
   * to code 10. If the view's tag is "layout/v21_result_item_0", a V21ResultItemBindingImpl is
   * returned; any other non-null tag throws IllegalArgumentException naming the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout id isn't in the table, so the method falls through to return
    // null.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts; there, a missing tag is an error rather than a
      // null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_V21ACTIVITYCONFIG: {
          if ("layout/v21_activity_config_0".equals(tag)) {
            return new V21ActivityConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v21_activity_config is invalid. Received: " + tag);
        }
        case  LAYOUT_V21ACTIVITYFINISH: {
          if ("layout/v21_activity_finish_0".equals(tag)) {
            return new V21ActivityFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v21_activity_finish is invalid. Received: " + tag);
        }
        case  LAYOUT_V21ACTIVITYGALLERY: {
          if ("layout/v21_activity_gallery_0".equals(tag)) {
            return new V21ActivityGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v21_activity_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_V21ACTIVITYPROCESS: {
          if ("layout/v21_activity_process_0".equals(tag)) {
            return new V21ActivityProcessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v21_activity_process is invalid. Received: " + tag);
        }
        case  LAYOUT_V21BOTTOMSHEETDURATION: {
          if ("layout/v21_bottomsheet_duration_0".equals(tag)) {
            return new V21BottomsheetDurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v21_bottomsheet_duration is invalid. Received: " + tag);
        }
        case  LAYOUT_V21BOTTOMSHEETGALLERY: {
          if ("layout/v21_bottomsheet_gallery_0".equals(tag)) {
            return new V21BottomsheetGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v21_bottomsheet_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_V21FRAGMENTBOTTOMSHEETDURATION: {
          if ("layout/v21_fragment_bottomsheet_duration_0".equals(tag)) {
            return new V21FragmentBottomsheetDurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v21_fragment_bottomsheet_duration is invalid. Received: " + tag);
        }
        case  LAYOUT_V21FRAGMENTBOTTOMSHEETPARTITION: {
          if ("layout/v21_fragment_bottomsheet_partition_0".equals(tag)) {
            return new V21FragmentBottomsheetPartitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v21_fragment_bottomsheet_partition is invalid. Received: " + tag);
        }
        case  LAYOUT_V21ITEMNATIVEADSFINISH: {
          if ("layout/v21_item_native_ads_finish_0".equals(tag)) {
            return new V21ItemNativeAdsFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v21_item_native_ads_finish is invalid. Received: " + tag);
        }
        case  LAYOUT_V21RESULTITEM: {
          if ("layout/v21_result_item_0".equals(tag)) {
            return new V21ResultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v21_result_item is invalid. Received: " + tag);
        }
        case  LAYOUT_V21VIDEOTHUMB: {
          if ("layout/v21_video_thumb_0".equals(tag)) {
            return new V21VideoThumbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v21_video_thumb is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array gives null at once. For a known layout only the
   * first view's tag is checked, and a missing tag throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that doesn't throw ends here, so no binding is built from a view array.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id. A null or unregistered tag yields 0; for
   * example "layout/v21_video_thumb_0" yields R.layout.v21_video_thumb, while
   * "layout/v21_video_thumb_1" yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The null check is needed because unboxing a missing entry would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric variable id into its name; for example 3 gives "viewModel". An id not in the
   * table gives null, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class: its table is built on first access to sKeys, because Java initializes a nested
   * class lazily. Ids 0 to 3 must match the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "task");
      sKeys.put(2, "video");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Tag-to-layout table used by getLayoutId. Its keys are the same strings getDataBinder compares
   * against, so a layout renamed in one place must be renamed in both.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/v21_activity_config_0", R.layout.v21_activity_config);
      sKeys.put("layout/v21_activity_finish_0", R.layout.v21_activity_finish);
      sKeys.put("layout/v21_activity_gallery_0", R.layout.v21_activity_gallery);
      sKeys.put("layout/v21_activity_process_0", R.layout.v21_activity_process);
      sKeys.put("layout/v21_bottomsheet_duration_0", R.layout.v21_bottomsheet_duration);
      sKeys.put("layout/v21_bottomsheet_gallery_0", R.layout.v21_bottomsheet_gallery);
      sKeys.put("layout/v21_fragment_bottomsheet_duration_0", R.layout.v21_fragment_bottomsheet_duration);
      sKeys.put("layout/v21_fragment_bottomsheet_partition_0", R.layout.v21_fragment_bottomsheet_partition);
      sKeys.put("layout/v21_item_native_ads_finish_0", R.layout.v21_item_native_ads_finish);
      sKeys.put("layout/v21_result_item_0", R.layout.v21_result_item);
      sKeys.put("layout/v21_video_thumb_0", R.layout.v21_video_thumb);
    }
  }
}
