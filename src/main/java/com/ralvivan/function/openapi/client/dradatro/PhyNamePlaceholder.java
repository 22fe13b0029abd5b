/*
 * Declares an empty class with no fields or methods.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class PhyNamePlaceholder {
}
