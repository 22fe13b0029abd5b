/*
 * Declares an empty class with no fields or methods.
 */
package com.dradatro.framework.iface;

public class SocketCaller {
}
