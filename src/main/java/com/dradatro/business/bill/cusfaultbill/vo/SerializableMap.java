package com.dradatro.business.bill.cusfaultbill.vo;

import java.io.Serializable;
import java.util.Map;

/**
 * 可放进 Bundle 的 Map 包装
 */
public class SerializableMap<K, V> implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<K, V> map;

    public Map<K, V> getMap() {
        return map;
    }

    public void setMap(Map<K, V> map) {
        this.map = map;
    }
}
