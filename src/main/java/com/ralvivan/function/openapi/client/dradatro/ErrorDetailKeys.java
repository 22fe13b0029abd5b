package com.ralvivan.function.openapi.client.dradatro;

/**
 * 服务器执行失败或错误时的错误描述Key<br>
 */
public class ErrorDetailKeys {

	/**
	 * 服务器错误描述key
	 */
	public final static String errorDetail = "ExtraKey_Data_String_Error_Detail";

	/**
	 * 服务器错误描述key
	 */
	public final static String errorDetailAlias = "ExtraKey_Data_String_Error_Detail";

}
