/*
 * Empty public class: it holds no fields, methods or state.
 */
package com.zenrelor.xavi.weefine;

public class DataBindingTriggerClass {

}
