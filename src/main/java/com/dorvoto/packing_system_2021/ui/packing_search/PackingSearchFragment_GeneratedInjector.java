/*
 * Declares the hook through which Dagger fills the injected members of a PackingSearchFragment.
 */
package com.dorvoto.packing_system_2021.ui.packing_search;

public interface PackingSearchFragment_GeneratedInjector {
  void injectPackingSearchFragment(PackingSearchFragment packingSearchFragment);
}
