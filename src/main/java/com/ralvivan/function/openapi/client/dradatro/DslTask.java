/*
 * Base for tasks started by execute and stopped by cancel; each returns a boolean.
 */
package com.ralvivan.function.openapi.client.dradatro;

public abstract class DslTask {
	public abstract boolean execute();

	public abstract boolean cancel();
}
