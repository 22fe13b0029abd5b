/*
 * Builds a user-facing message from an exception chain. getMessage walks the causes recursively.
 * It keeps the message of the deepest BaseException as customerMessage and the root cause's
 * message as systemMessage. getErrorMessage then joins the two with a newline.
 */
package com.dradatro.framework.base;

import android.text.TextUtils;

import com.dradatro.framework.util.StringUtils;

import java.util.HashMap;

/**
 * 异常信息处理器
 */
public class ExceptionHandler {

	/**
	 * 根据异常生成对应提示信息的辅助方法。 逐级查找每一级异常信息的cause，
	 * 找到开发人员已知最底层的一个自定义异常信息做为customerMessage，最底层的异常信息作为systemMessage
	 * 
	 * @param e 异常
	 * @return String 异常提示(customerMessage和systemMessage的合并)
	 */
	public static String getErrorMessage(Throwable e) {
		if (e == null) {
			return "";
		}

		String message;
		HashMap<String, String> map = new HashMap<String, String>();
		getMessage(e, map);// 获取自定义提示和系统异常信息

		// Example: a BaseException "save failed" wrapping an IOException "disk full" gives "save
		// failed\ndisk full"; the IOException alone gives "disk full".
		if (TextUtils.isEmpty(map.get("customerMessage"))) {
			message = StringUtils.trimToEmpty(map.get("systemMessage"));// 没有自定义提示
		} else {
			message = map.get("customerMessage") + "\n" + StringUtils.trimToEmpty(map.get("systemMessage"));
		}

		return message;
	}

	/**
	 * 生成提示信息. 这里的加入的customerMessage是BaseException中的自定义异常信息，
	 * 沿异常链一层层查找，取最底层的BaseException的异常信息；
	 * systemMessage取最底层的那一段异常信息
	 * 
	 * @param e 异常
	 * @param map 系统异常信息和自定义提示
	 */
	private static void getMessage(Throwable e, HashMap<String, String> map) {
		if (e instanceof BaseException) {
			// 异常为BaseException 记录customerMessage,找到对应的异常链
			BaseException be = (BaseException) e;
			// A deeper BaseException found later in the recursion overwrites this entry.
			map.put("customerMessage", be.getMessage());
			Throwable te = be.getCause();
			if (te != null) {
				getMessage(te, map);
			}
		} else { // 不是这个框架定义的异常类，记录System异常信息，到底层异常为止
			Throwable te = e.getCause();
			if (te != null) {
				getMessage(te, map);
			} else {
				// If the root cause has a null message, toString is used instead; if the chain
				// ends at a BaseException, no systemMessage is stored.
				if (e.getMessage() == null) {
					map.put("systemMessage", e.toString());
				} else {
					map.put("systemMessage", e.getMessage());
				}
			}
		}
	}
}
