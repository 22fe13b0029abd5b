/*
 * Intent extra key for the target mode in a modem-mode change request.
 */
package com.ralvivan.function.messages;

public class ModemModeExtras {

	/**
	 * A String.
	 */
	public static final String TARGET_MODE_KEY = "ExtraKey_Data_String_RequestOper_ChangeModemMode_TagetMode";

}
