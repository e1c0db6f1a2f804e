/*
 * Integer ids that data binding uses for the variable names in layouts.
 */
package com.dorvoto.packing_system_2021;

public class BR {
    public static final int _all = 0;
    public static final int clickListener = 1;
    public static final int item = 2;
    public static final int viewModel = 3;
}
