/*
 * Declares an empty public class with no fields or methods.
 */
package com.quaterel.mecca.photo.frame;

public class DataBindingTriggerClass {}
