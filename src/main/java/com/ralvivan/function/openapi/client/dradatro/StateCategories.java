package com.ralvivan.function.openapi.client.dradatro;

/**
 * Client 向 Server 请求 状态数据<br>
 */
public class StateCategories {

	/**
	 * Category for state requests, alongside C2sRequestTypes.categoryOper.
	 */
	static public final String categoryState = "Category_C2S_Requeast_State";

	static public final String empty = "";

}
