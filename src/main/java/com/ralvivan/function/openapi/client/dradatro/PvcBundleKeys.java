package com.ralvivan.function.openapi.client.dradatro;

/**
 * 描述PVC Bundle的Key
 */
public class PvcBundleKeys {

	/**
	 * PVC Bundle的Key
	 */
	public static final String bundle = "ExtraKey_Data_Bundle_Pvc";

	/**
	 * name(名称)
	 */
	public static final String name = "labBundle4C2sRequeastOperChangePvc_Key_Name";

	/**
	 * vpi
	 */
	public static final String vpi = "labBundle4C2sRequeastOperChangePvc_Key_Vpi";

	/**
	 * vci
	 */
	public static final String vci = "labBundle4C2sRequeastOperChangePvc_Key_Vci";

}
