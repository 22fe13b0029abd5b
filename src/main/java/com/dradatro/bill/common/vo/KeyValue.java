package com.dradatro.bill.common.vo;

/**
 * A key with the value shown for it (spinner entries: the key is sent, the value is displayed).
 * One class for both bill packages (bill.common and bill.commom).
 */
public class KeyValue<K, V> {

    private K key;
    private V value;

    public KeyValue(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    /** Spinner adapters show an entry by toString(), so this is the displayed value. */
    @Override
    public String toString() {
        return value == null ? "" : value.toString();
    }
}
