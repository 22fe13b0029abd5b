/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralvivan.function.messages;

public class ReservedConstantsA {

}
