/*
 * Tags and keys for operation requests a client sends to the server.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class C2sRequestOperTypes {

	/**
	 * 关联信息
	 */
	public static final String labType = "lab4Type_TheTargetIsAString";
	/**
	 * 操作信息
	 */
	public static final String categoryOper = "Category_C2S_Requeast_Oper";

	/**
	 * The key strings in PvcBundleKeys share this request's ChangePvc naming.
	 */
	public static final String changePvc = "Type_C2S_Requeast_Oper_Change_Pvc";
	/**
	 * ModemModeExtraKeys.targetModeKey's value carries the matching ChangeModemMode naming.
	 */
	public static final String changeModemMode = "Type_C2S_Requeast_Oper_Change_ModemMode";

	/**
	 * 专供Server端返回结果时使用的temp标志
	 */
	public static final String identifier1 = "specifiedKey_InData_C2S4Back_Identifier1";

	/**
	 * 专供Server端返回结果时使用的temp标志
	 */
	public static final String identifier2 = "specifiedKey_InData_C2S4Back_Identifier2";

	/**
	 * 专供Server端返回结果时使用的temp标志
	 */
	public static final String identifier3 = "specifiedKey_InData_C2S4Back_Identifier3";

}
