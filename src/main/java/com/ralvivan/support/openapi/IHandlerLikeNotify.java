package com.ralvivan.support.openapi;

/**
 * 回调通知接口，参数与 Handler 的 Message(what, arg1, arg2, obj) 一一对应
 */
public interface IHandlerLikeNotify {
	void onNotify(int what, int arg1, int arg2, Object obj);
}
