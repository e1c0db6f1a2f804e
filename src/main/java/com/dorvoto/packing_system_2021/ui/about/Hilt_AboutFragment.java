/*
 * Injects AboutFragment's dependencies. injectInto casts the component it receives to
 * AboutFragment_GeneratedInjector and passes this instance; a component of any other type throws
 * ClassCastException.
 */
package com.dorvoto.packing_system_2021.ui.about;

import com.dorvoto.packing_system_2021.HiltEntryFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of AboutFragment.
 */
public abstract class Hilt_AboutFragment extends HiltEntryFragment {
  Hilt_AboutFragment() {
    super();
  }

  @Override
  protected void injectInto(Object component) {
    ((AboutFragment_GeneratedInjector) component).injectAboutFragment(UnsafeCasts.<AboutFragment>unsafeCast(this));
  }
}
