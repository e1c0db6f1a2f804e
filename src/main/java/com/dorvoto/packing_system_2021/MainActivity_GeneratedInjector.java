/*
 * Declares a single method that injects dependencies into a MainActivity.
 */
package com.dorvoto.packing_system_2021;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
