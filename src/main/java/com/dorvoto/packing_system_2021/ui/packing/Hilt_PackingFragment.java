/*
 * Injects PackingFragment's dependencies. injectInto casts the component it receives to
 * PackingFragment_GeneratedInjector and passes this instance; a component of any other type throws
 * ClassCastException.
 */
package com.dorvoto.packing_system_2021.ui.packing;

import com.dorvoto.packing_system_2021.HiltEntryFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of PackingFragment.
 */
public abstract class Hilt_PackingFragment extends HiltEntryFragment {
  Hilt_PackingFragment() {
    super();
  }

  @Override
  protected void injectInto(Object component) {
    ((PackingFragment_GeneratedInjector) component).injectPackingFragment(UnsafeCasts.<PackingFragment>unsafeCast(this));
  }
}
