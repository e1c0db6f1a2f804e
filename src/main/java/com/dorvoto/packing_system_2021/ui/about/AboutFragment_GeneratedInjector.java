/*
 * Declares the method Hilt calls to inject dependencies into an AboutFragment.
 */
package com.dorvoto.packing_system_2021.ui.about;

public interface AboutFragment_GeneratedInjector {
  void injectAboutFragment(AboutFragment aboutFragment);
}
