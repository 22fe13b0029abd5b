/*
 * Declares an empty public class with no members or behavior.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class Placeholder {
}
