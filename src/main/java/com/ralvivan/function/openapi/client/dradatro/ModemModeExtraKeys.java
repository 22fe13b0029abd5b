package com.ralvivan.function.openapi.client.dradatro;

/**
 * 修改Modem模式时的附加数据Key
 */
public class ModemModeExtraKeys {

	/**
	 * 指定Modem模式
	 */
	public static final String targetModeKey = "ExtraKey_Data_String_RequestOper_ChangeModemMode_TagetMode";

}
