/*
 * Declares a class with no fields, methods or explicit constructor.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class EmptyHolder {
}
