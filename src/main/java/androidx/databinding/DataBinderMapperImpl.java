/*
 * Maps this library's ten binding layouts to their generated binding classes for the data-binding
 * runtime. getDataBinder turns a layout resource id into a local index through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against that layout's
 * "layout/<name>_0" form before building the binding. getLayoutId runs the other way, from tag to
 * resource id, and convertBrIdToString names the bindable property ids. All lookup tables are
 * static and filled once, when their class is first loaded.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.lw.internalmarkiting.R;
import com.lw.internalmarkiting.databinding.*;

import java.util.HashMap;

/**
 * Maps the library's binding layouts to their binding classes, in the form the data-binding
 * compiler generates; DataBindingUtil loads this class by name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices for the switch in getDataBinder. They start at 1 because SparseIntArray.get
   * returns 0 for a missing key, and 0 must mean "not one of ours".
   */
  private static final int LAYOUT_ACTIVITYEXIT = 1;
  private static final int LAYOUT_ACTIVITYHOTAPPS = 2;
  private static final int LAYOUT_ACTIVITYINTERSTITIAL = 3;
  private static final int LAYOUT_PROMOADS = 4;
  private static final int LAYOUT_PROMODETAIL = 5;
  private static final int LAYOUT_PROMOITEM = 6;
  private static final int LAYOUT_PROMOPAGECOUNT = 7;
  private static final int LAYOUT_PROMOPOP = 8;
  private static final int LAYOUT_PROMORESULT = 9;
  private static final int LAYOUT_PROMOSECONDARY = 10;

  /**
   * Resource id to local index. Its initial capacity of 10 matches the ten entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exit, LAYOUT_ACTIVITYEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hot_apps, LAYOUT_ACTIVITYHOTAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_interstitial, LAYOUT_ACTIVITYINTERSTITIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promo_ads, LAYOUT_PROMOADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promo_detail, LAYOUT_PROMODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promo_item, LAYOUT_PROMOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promo_page_count, LAYOUT_PROMOPAGECOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promo_pop, LAYOUT_PROMOPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promo_result, LAYOUT_PROMORESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promo_secondary, LAYOUT_PROMOSECONDARY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, so the method skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The inflated root carries its layout tag; a root with no tag cannot be matched, so the
      // method fails at once rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag of its own layout. For example, a promo_item layout
      // whose root is tagged "layout/promo_pop_0" throws IllegalArgumentException naming the
      // received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEXIT: {
          if ("layout/activity_exit_0".equals(tag)) {
            return new NativeAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTAPPS: {
          if ("layout/activity_hot_apps_0".equals(tag)) {
            return new PromoListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hot_apps is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTERSTITIAL: {
          if ("layout/activity_interstitial_0".equals(tag)) {
            return new InterstitialContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_interstitial is invalid. Received: " + tag);
        }
        case  LAYOUT_PROMOADS: {
          if ("layout/promo_ads_0".equals(tag)) {
            return new AdsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for promo_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_PROMODETAIL: {
          if ("layout/promo_detail_0".equals(tag)) {
            return new DetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for promo_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_PROMOITEM: {
          if ("layout/promo_item_0".equals(tag)) {
            return new ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for promo_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PROMOPAGECOUNT: {
          if ("layout/promo_page_count_0".equals(tag)) {
            return new PageCountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for promo_page_count is invalid. Received: " + tag);
        }
        case  LAYOUT_PROMOPOP: {
          if ("layout/promo_pop_0".equals(tag)) {
            return new PopAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for promo_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_PROMORESULT: {
          if ("layout/promo_result_0".equals(tag)) {
            return new AdItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for promo_result is invalid. Received: " + tag);
        }
        case  LAYOUT_PROMOSECONDARY: {
          if ("layout/promo_secondary_0".equals(tag)) {
            return new SecondaryContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for promo_secondary is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids this mapper does not list.
    return null;
  }

  /**
   * Overload for layouts whose root is a merge of several views. It returns null for every id,
   * since none of the listed layouts is built that way.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of the layouts has a merge root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Inverse of the tag check above: "layout/promo_item_0" gives R.layout.promo_item, and any
    // unlisted tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 5, so the caller gets null for an unknown
    // BR id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Bindable property names by BR id. Id 0, "_all", stands for every property at once. Being a
   * nested holder, it is loaded only on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "item");
      sKeys.put(3, "labelsVisible");
      sKeys.put(4, "promoApp");
      sKeys.put(5, "viewModel");
    }
  }

  /**
   * Tag to layout resource id, filled on the first getLayoutId call. It must list the same ten
   * layouts as INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_exit_0", R.layout.activity_exit);
      sKeys.put("layout/activity_hot_apps_0", R.layout.activity_hot_apps);
      sKeys.put("layout/activity_interstitial_0", R.layout.activity_interstitial);
      sKeys.put("layout/promo_ads_0", R.layout.promo_ads);
      sKeys.put("layout/promo_detail_0", R.layout.promo_detail);
      sKeys.put("layout/promo_item_0", R.layout.promo_item);
      sKeys.put("layout/promo_page_count_0", R.layout.promo_page_count);
      sKeys.put("layout/promo_pop_0", R.layout.promo_pop);
      sKeys.put("layout/promo_result_0", R.layout.promo_result);
      sKeys.put("layout/promo_secondary_0", R.layout.promo_secondary);
    }
  }
}
