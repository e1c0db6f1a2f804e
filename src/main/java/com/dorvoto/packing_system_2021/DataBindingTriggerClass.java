/*
 * Empty public class with no fields or methods of its own.
 */
package com.dorvoto.packing_system_2021;

public class DataBindingTriggerClass {

}
