package com.ixlatec.usavpn;

/**
 * This class is a trigger class for creation of data binding classes during compilation as a java
 * dependency of BuildConfig class. All data binding classes should be processed during BuildConfig
 * java compilations as they reference the R file to avoid problems during compile time
 * optimizations on the R class properties.
 */
public class DataBindingTriggerClass {}
