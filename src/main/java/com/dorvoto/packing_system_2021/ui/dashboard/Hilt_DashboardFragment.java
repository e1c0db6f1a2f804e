/*
 * Injects DashboardFragment's dependencies. injectInto casts the component it receives to
 * DashboardFragment_GeneratedInjector and passes this instance; a component of any other type
 * throws ClassCastException.
 */
package com.dorvoto.packing_system_2021.ui.dashboard;

import com.dorvoto.packing_system_2021.HiltEntryFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of DashboardFragment.
 */
public abstract class Hilt_DashboardFragment extends HiltEntryFragment {
  Hilt_DashboardFragment() {
    super();
  }

  @Override
  protected void injectInto(Object component) {
    ((DashboardFragment_GeneratedInjector) component).injectDashboardFragment(UnsafeCasts.<DashboardFragment>unsafeCast(this));
  }
}
