/*
 * Abstract binding for dashboard_fragment that only hands out views. These are the six menu
 * buttons, the toolbar and its title, all non-null and fixed once the object is constructed. With
 * no variables there is no setter. inflate and bind get the concrete class through
 * DataBindingUtil's mapper.
 */
package com.dorvoto.packing_system_2021.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvoto.packing_system_2021.R;

/**
 * Base binding for dashboard_fragment: the toolbar and the six menu buttons, with no variables.
 */
public abstract class DashboardFragmentBinding extends ViewDataBinding {
  /**
   * Public final fields give the fragment direct access to the buttons for click handling, with no
   * id lookups.
   */
  @NonNull
  public final AppCompatButton btnDashboardMenuAbout;

  @NonNull
  public final AppCompatButton btnDashboardMenuEraseData;

  @NonNull
  public final AppCompatButton btnDashboardMenuExport;

  @NonNull
  public final AppCompatButton btnDashboardMenuPacking;

  @NonNull
  public final AppCompatButton btnDashboardMenuPackingSearch;

  @NonNull
  public final AppCompatButton btnDashboardMenuSystemSettings;

  /**
   * The toolbar and its title text are exposed in the same way as the buttons.
   */
  @NonNull
  public final Toolbar dashboardToolbar;

  @NonNull
  public final TextView tvDashboardToolbarTitle;

  /**
   * The arguments come in the same order as the fields; each is the view the concrete class found
   * for that id.
   */
  protected DashboardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnDashboardMenuAbout, AppCompatButton btnDashboardMenuEraseData,
      AppCompatButton btnDashboardMenuExport, AppCompatButton btnDashboardMenuPacking,
      AppCompatButton btnDashboardMenuPackingSearch, AppCompatButton btnDashboardMenuSystemSettings,
      Toolbar dashboardToolbar, TextView tvDashboardToolbarTitle) {
    // _localFieldCount comes from the concrete class; with no variables there is nothing for it to
    // observe.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDashboardMenuAbout = btnDashboardMenuAbout;
    this.btnDashboardMenuEraseData = btnDashboardMenuEraseData;
    this.btnDashboardMenuExport = btnDashboardMenuExport;
    this.btnDashboardMenuPacking = btnDashboardMenuPacking;
    this.btnDashboardMenuPackingSearch = btnDashboardMenuPackingSearch;
    this.btnDashboardMenuSystemSettings = btnDashboardMenuSystemSettings;
    this.dashboardToolbar = dashboardToolbar;
    this.tvDashboardToolbarTitle = tvDashboardToolbarTitle;
  }

  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The three-argument inflate is the usual entry point; it passes on to the four-argument form
    // with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dashboard_fragment and returns the binding the mapper picks for that
    // layout.
    return ViewDataBinding.<DashboardFragmentBinding>inflateInternal(inflater, R.layout.dashboard_fragment, root, attachToRoot, component);
  }

  public static DashboardFragmentBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, again using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated dashboard_fragment layout for this cast to hold.
    return (DashboardFragmentBinding)bind(component, view, R.layout.dashboard_fragment);
  }
}
