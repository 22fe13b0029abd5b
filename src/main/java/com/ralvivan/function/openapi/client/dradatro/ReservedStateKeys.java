/*
 * An empty class that declares no members.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class ReservedStateKeys {
}
