/*
 * Declares a single method that injects dependencies into a MainApplication.
 */
package com.dorvoto.packing_system_2021;

public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
