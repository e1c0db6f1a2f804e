/*
 * Injects PackingSearchFragment's dependencies. injectInto casts the component it receives to
 * PackingSearchFragment_GeneratedInjector and passes this instance; a component of any other type
 * throws ClassCastException.
 */
package com.dorvoto.packing_system_2021.ui.packing_search;

import com.dorvoto.packing_system_2021.HiltEntryFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of PackingSearchFragment.
 */
public abstract class Hilt_PackingSearchFragment extends HiltEntryFragment {
  Hilt_PackingSearchFragment() {
    super();
  }

  @Override
  protected void injectInto(Object component) {
    ((PackingSearchFragment_GeneratedInjector) component).injectPackingSearchFragment(UnsafeCasts.<PackingSearchFragment>unsafeCast(this));
  }
}
