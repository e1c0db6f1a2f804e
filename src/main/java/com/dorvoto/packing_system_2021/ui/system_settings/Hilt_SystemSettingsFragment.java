/*
 * Injects dependencies into SystemSettingsFragment: injectInto casts the component it is given to
 * SystemSettingsFragment_GeneratedInjector and passes this object, cast unchecked, as the fragment
 * to inject.
 */
package com.dorvoto.packing_system_2021.ui.system_settings;

import com.dorvoto.packing_system_2021.HiltEntryFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of SystemSettingsFragment.
 */
public abstract class Hilt_SystemSettingsFragment extends HiltEntryFragment {
  Hilt_SystemSettingsFragment() {
    super();
  }

  @Override
  protected void injectInto(Object component) {
    ((SystemSettingsFragment_GeneratedInjector) component).injectSystemSettingsFragment(UnsafeCasts.<SystemSettingsFragment>unsafeCast(this));
  }
}
