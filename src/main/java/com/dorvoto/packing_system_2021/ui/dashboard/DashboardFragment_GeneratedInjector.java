/*
 * Declares the method Hilt calls to inject dependencies into a DashboardFragment.
 */
package com.dorvoto.packing_system_2021.ui.dashboard;

public interface DashboardFragment_GeneratedInjector {
  void injectDashboardFragment(DashboardFragment dashboardFragment);
}
