/*
 * Maps the app's nine layout resource ids to their data-binding classes. getDataBinder first turns
 * a resource id into a local index from 1 to 9 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks
 * the root view's tag against the expected "layout/<name>_0" string before creating the matching
 * binding. getLayoutId goes the other way, from tag string to resource id, and convertBrIdToString
 * turns BR variable numbers into names. Unknown ids or tags give null or 0, and
 * collectDependencies returns one further mapper from the base adapters library.
 */
package com.dorvoto.packing_system_2021;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoto.packing_system_2021.databinding.AboutFragmentBindingImpl;
import com.dorvoto.packing_system_2021.databinding.AuthFragmentBindingImpl;
import com.dorvoto.packing_system_2021.databinding.DashboardFragmentBindingImpl;
import com.dorvoto.packing_system_2021.databinding.PackingFragmentBindingImpl;
import com.dorvoto.packing_system_2021.databinding.PackingSearchFragmentBindingImpl;
import com.dorvoto.packing_system_2021.databinding.RvPackingRowBindingImpl;
import com.dorvoto.packing_system_2021.databinding.RvPackingSearchRowBindingImpl;
import com.dorvoto.packing_system_2021.databinding.RvSettingsBluetoothRowBindingImpl;
import com.dorvoto.packing_system_2021.databinding.SystemSettingsFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ABOUTFRAGMENT = 1;

  private static final int LAYOUT_AUTHFRAGMENT = 2;

  private static final int LAYOUT_DASHBOARDFRAGMENT = 3;

  private static final int LAYOUT_PACKINGFRAGMENT = 4;

  private static final int LAYOUT_PACKINGSEARCHFRAGMENT = 5;

  private static final int LAYOUT_RVPACKINGROW = 6;

  private static final int LAYOUT_RVPACKINGSEARCHROW = 7;

  private static final int LAYOUT_RVSETTINGSBLUETOOTHROW = 8;

  private static final int LAYOUT_SYSTEMSETTINGSFRAGMENT = 9;

  /**
   * Keys are R.layout ids and values are local indexes. SparseIntArray.get returns 0 for a missing
   * key, so the indexes start at 1 to keep 0 free for "not found".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_fragment, LAYOUT_ABOUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auth_fragment, LAYOUT_AUTHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_fragment, LAYOUT_DASHBOARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.packing_fragment, LAYOUT_PACKINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.packing_search_fragment, LAYOUT_PACKINGSEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_packing_row, LAYOUT_RVPACKINGROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_packing_search_row, LAYOUT_RVPACKINGSEARCHROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_settings_bluetooth_row, LAYOUT_RVSETTINGSBLUETOOTHROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.system_settings_fragment, LAYOUT_SYSTEMSETTINGSFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.packing_fragment yields 4 and selects the packing case. An id not put
    // in the static block yields 0, skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view must carry the tag string its data-binding layout declares. Without a tag
      // the layout cannot be confirmed, so the method throws instead of binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ABOUTFRAGMENT: {
          // Only this exact tag is accepted; a view tagged for any other layout throws
          // IllegalArgumentException rather than getting the wrong binding class.
          if ("layout/about_fragment_0".equals(tag)) {
            return new AboutFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for about_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHFRAGMENT: {
          if ("layout/auth_fragment_0".equals(tag)) {
            return new AuthFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for auth_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDFRAGMENT: {
          if ("layout/dashboard_fragment_0".equals(tag)) {
            return new DashboardFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PACKINGFRAGMENT: {
          if ("layout/packing_fragment_0".equals(tag)) {
            return new PackingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for packing_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PACKINGSEARCHFRAGMENT: {
          if ("layout/packing_search_fragment_0".equals(tag)) {
            return new PackingSearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for packing_search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RVPACKINGROW: {
          if ("layout/rv_packing_row_0".equals(tag)) {
            return new RvPackingRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_packing_row is invalid. Received: " + tag);
        }
        case  LAYOUT_RVPACKINGSEARCHROW: {
          if ("layout/rv_packing_search_row_0".equals(tag)) {
            return new RvPackingSearchRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_packing_search_row is invalid. Received: " + tag);
        }
        case  LAYOUT_RVSETTINGSBLUETOOTHROW: {
          if ("layout/rv_settings_bluetooth_row_0".equals(tag)) {
            return new RvSettingsBluetoothRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_settings_bluetooth_row is invalid. Received: " + tag);
        }
        case  LAYOUT_SYSTEMSETTINGSFRAGMENT: {
          if ("layout/system_settings_fragment_0".equals(tag)) {
            return new SystemSettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for system_settings_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of the nine listed resource ids.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // In the multi-root form, a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a listed layout this only checks that the first view has a tag. No binding is created
    // here, so the method returns null whenever it does not throw.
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
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The stored Integer is unboxed; for example "layout/auth_fragment_0" gives
    // R.layout.auth_fragment.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 3.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new one-element list on every call, holding a freshly created base adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Mirrors the BR constants, so each index gives the name of the variable with that value; for
   * example 2 gives "item".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "item");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Inverse of the tag strings checked in getDataBinder. Because it sits in a nested class, the
   * map is built only when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/about_fragment_0", com.dorvoto.packing_system_2021.R.layout.about_fragment);
      sKeys.put("layout/auth_fragment_0", com.dorvoto.packing_system_2021.R.layout.auth_fragment);
      sKeys.put("layout/dashboard_fragment_0", com.dorvoto.packing_system_2021.R.layout.dashboard_fragment);
      sKeys.put("layout/packing_fragment_0", com.dorvoto.packing_system_2021.R.layout.packing_fragment);
      sKeys.put("layout/packing_search_fragment_0", com.dorvoto.packing_system_2021.R.layout.packing_search_fragment);
      sKeys.put("layout/rv_packing_row_0", com.dorvoto.packing_system_2021.R.layout.rv_packing_row);
      sKeys.put("layout/rv_packing_search_row_0", com.dorvoto.packing_system_2021.R.layout.rv_packing_search_row);
      sKeys.put("layout/rv_settings_bluetooth_row_0", com.dorvoto.packing_system_2021.R.layout.rv_settings_bluetooth_row);
      sKeys.put("layout/system_settings_fragment_0", com.dorvoto.packing_system_2021.R.layout.system_settings_fragment);
    }
  }
}
