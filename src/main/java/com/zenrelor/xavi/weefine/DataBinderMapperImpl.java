/*
 * Turns an Android layout resource id plus an inflated root view into the matching generated
 * binding object for four layouts. A static SparseIntArray first maps the resource id to a local
 * constant from 1 to 4. The root view's tag must then equal "layout/<name>_0" before that layout's
 * binding is built; a missing tag or a wrong tag throws. getLayoutId runs the reverse lookup from
 * tag string to resource id. convertBrIdToString turns binding variable ids from BR into their
 * names. collectDependencies adds the library's base adapters mapper to the lookup.
 */
package com.zenrelor.xavi.weefine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrelor.xavi.weefine.databinding.ActivityWelcomeBindingImpl;
import com.zenrelor.xavi.weefine.databinding.CompassViewBindingImpl;
import com.zenrelor.xavi.weefine.databinding.FragCompassBindingImpl;
import com.zenrelor.xavi.weefine.databinding.FragPdfBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYWELCOME = 1;

  private static final int LAYOUT_COMPASSVIEW = 2;

  private static final int LAYOUT_FRAGCOMPASS = 3;

  private static final int LAYOUT_FRAGPDF = 4;

  /**
   * SparseIntArray.get returns 0 for absent keys, and the local constants start at 1, so a 0 from
   * this table can only mean the layout is not one of these four.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrelor.xavi.weefine.R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrelor.xavi.weefine.R.layout.compass_view, LAYOUT_COMPASSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrelor.xavi.weefine.R.layout.frag_compass, LAYOUT_FRAGCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zenrelor.xavi.weefine.R.layout.frag_pdf, LAYOUT_FRAGPDF);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.frag_pdf gives 4, while a layout from another module gives 0, skips
    // the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout id with an untagged root is treated as an error and throws, unlike an
      // unknown layout id, which returns null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWELCOME: {
          // Only the "_0" tag is accepted; any other tag on a known layout throws
          // IllegalArgumentException instead of falling through to null.
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPASSVIEW: {
          if ("layout/compass_view_0".equals(tag)) {
            // This binding's constructor takes an array of roots, so the single view is wrapped in
            // a one-element array, the same form the View[] overload passes.
            return new CompassViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for compass_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGCOMPASS: {
          if ("layout/frag_compass_0".equals(tag)) {
            return new FragCompassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_compass is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGPDF: {
          if ("layout/frag_pdf_0".equals(tag)) {
            return new FragPdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_pdf is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked, and the whole array goes to the binding.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // compass_view is the only case here, so the other three known layouts reach the null return
      // below when passed as an array.
      switch(localizedLayoutId) {
        case  LAYOUT_COMPASSVIEW: {
          if ("layout/compass_view_0".equals(tag)) {
            return new CompassViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for compass_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The boxed Integer is unboxed only when present; a missing key gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id it lacks: 1 gives "model", 2 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Its keys 0 and 1 match BR._all and BR.model, so the two files must change together. The
     * nested holder class fills this table only when the class is first used.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Its keys are the same tag strings that getDataBinder compares against, so adding a layout
     * means updating this table, both switches and the id table together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_welcome_0", com.zenrelor.xavi.weefine.R.layout.activity_welcome);
      sKeys.put("layout/compass_view_0", com.zenrelor.xavi.weefine.R.layout.compass_view);
      sKeys.put("layout/frag_compass_0", com.zenrelor.xavi.weefine.R.layout.frag_compass);
      sKeys.put("layout/frag_pdf_0", com.zenrelor.xavi.weefine.R.layout.frag_pdf);
    }
  }
}
