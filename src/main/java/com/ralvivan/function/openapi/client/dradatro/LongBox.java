/*
 * Holds a nullable Long whose getter and setter lock the box, so threads can share one value.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class LongBox {
    Long value = null;
 
    public LongBox() {
        value = null;
    }

    public LongBox(long value) {
        this.value = value;
    }

    public LongBox(Long value) {
        this.value = value;
    }

    synchronized public Long getValue() {
        return value;
    }

    synchronized public void setValue(Long value) {
        this.value = value;
    }
}
