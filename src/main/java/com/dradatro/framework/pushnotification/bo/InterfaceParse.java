/*
 * Declares an empty public class with no fields or methods.
 */
package com.dradatro.framework.pushnotification.bo;

public class InterfaceParse {
}
