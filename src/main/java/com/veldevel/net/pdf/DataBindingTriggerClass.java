package com.veldevel.net.pdf;

/**
 * This is an automatically generated class which is used to trigger generation of your binding classes.
 */
public class DataBindingTriggerClass {
}
