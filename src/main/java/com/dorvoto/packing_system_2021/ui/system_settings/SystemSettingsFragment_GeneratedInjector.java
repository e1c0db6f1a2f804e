/*
 * Declares the hook through which Dagger fills the injected members of a SystemSettingsFragment.
 */
package com.dorvoto.packing_system_2021.ui.system_settings;

public interface SystemSettingsFragment_GeneratedInjector {
  void injectSystemSettingsFragment(SystemSettingsFragment systemSettingsFragment);
}
