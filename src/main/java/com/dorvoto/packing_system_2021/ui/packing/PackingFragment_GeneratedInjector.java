/*
 * Declares the hook through which Dagger fills the injected members of a PackingFragment.
 */
package com.dorvoto.packing_system_2021.ui.packing;

public interface PackingFragment_GeneratedInjector {
  void injectPackingFragment(PackingFragment packingFragment);
}
