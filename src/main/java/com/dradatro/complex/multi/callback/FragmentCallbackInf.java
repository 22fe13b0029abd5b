/*
 * Declares a single callback through which a fragment hands a string-to-string map back to its
 * host.
 */
package com.dradatro.complex.multi.callback;

import java.util.Map;

/**
 * 
 * Fragment传回数据的回调接口
 * 
 */
public interface FragmentCallbackInf {
    public void transfer(Map<String, String> confMap);
}
