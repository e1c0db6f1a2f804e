/*
 * Empty final class that declares no members here.
 */
package com.dorvoto.packing_system_2021;

public final class MainApplication_ComponentTreeDeps {
}
