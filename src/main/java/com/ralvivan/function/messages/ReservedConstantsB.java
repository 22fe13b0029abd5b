/*
 * An empty public class; it declares no fields or methods.
 */
package com.ralvivan.function.messages;

public class ReservedConstantsB {

}
