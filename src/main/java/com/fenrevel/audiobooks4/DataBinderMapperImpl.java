/*
 * Finds the binding for an inflated view in two lookups: INTERNAL_LAYOUT_ID_LOOKUP turns the
 * R.layout id into a small local constant, then the switch accepts the view only if its tag equals
 * the one string expected for that layout, and builds the matching BindingImpl. getLayoutId runs
 * the other way, from tag string to R.layout id, and convertBrIdToString turns a variable id into
 * its name. collectDependencies hands back the adapters library's mapper. Layout ids this class
 * does not know give null rather than an error.
 */
package com.fenrevel.audiobooks4;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenrevel.audiobooks4.databinding.BookItemBindingImpl;
import com.fenrevel.audiobooks4.databinding.FragmentCategoriesBindingImpl;
import com.fenrevel.audiobooks4.databinding.FragmentControlsBindingImpl;
import com.fenrevel.audiobooks4.databinding.FragmentDescriptionBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's four data binding layouts to their bindings by the root view's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to mean
   * a layout this mapper does not handle.
   */
  private static final int LAYOUT_BOOKITEM = 1;

  private static final int LAYOUT_FRAGMENTCATEGORIES = 2;

  private static final int LAYOUT_FRAGMENTCONTROLS = 3;

  private static final int LAYOUT_FRAGMENTDESCRIPTION = 4;

  /**
   * Keyed by R.layout id with a LAYOUT_* constant as value; the capacity of 4 matches the four
   * puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenrevel.audiobooks4.R.layout.book_item, LAYOUT_BOOKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenrevel.audiobooks4.R.layout.fragment_categories, LAYOUT_FRAGMENTCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenrevel.audiobooks4.R.layout.fragment_controls, LAYOUT_FRAGMENTCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenrevel.audiobooks4.R.layout.fragment_description, LAYOUT_FRAGMENTDESCRIPTION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an id not put above yields 0, fails the > 0 test, and the method returns null
    // without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BOOKITEM: {
          // equals is called on the literal, so a tag that is not a String fails the match and
          // reaches the throw instead of a cast error.
          if ("layout/book_item_0".equals(tag)) {
            return new BookItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for book_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORIES: {
          if ("layout/fragment_categories_0".equals(tag)) {
            return new FragmentCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTROLS: {
          if ("layout/fragment_controls_0".equals(tag)) {
            return new FragmentControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDESCRIPTION: {
          if ("layout/fragment_description_0".equals(tag)) {
            return new FragmentDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_description is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and the switch below has no cases, so a known layout
      // with a tagged first view still returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/book_item_0" gives R.layout.book_item; any other string is missing from the
    // map and comes back as 0, like a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 3 are filled below; any other id gives null from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list and a new adapters mapper are built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    // the BR ids the bindings' setVariable checks: 1 item, 2 itemClick, 3 viewModel
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "itemClick");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Its keys are the same four tag strings getDataBinder checks, so a tag turned into an id here
   * is one INTERNAL_LAYOUT_ID_LOOKUP accepts. Because this is a nested class, the map is built
   * only when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/book_item_0", com.fenrevel.audiobooks4.R.layout.book_item);
      sKeys.put("layout/fragment_categories_0", com.fenrevel.audiobooks4.R.layout.fragment_categories);
      sKeys.put("layout/fragment_controls_0", com.fenrevel.audiobooks4.R.layout.fragment_controls);
      sKeys.put("layout/fragment_description_0", com.fenrevel.audiobooks4.R.layout.fragment_description);
    }
  }
}
