/*
 * Holds the bundle key for PVC data, plus the name, VPI and VCI keys used inside a PVC-change
 * bundle. PVC_BUNDLE_KEY equals ExtraKeys.PVC_BUNDLE_KEY.
 */
package com.ralvivan.function.messages;

public class PvcBundleKeys {

	public static final String PVC_BUNDLE_KEY = "ExtraKey_Data_Bundle_Pvc";

	public static final String PVC_NAME_KEY = "labBundle4C2sRequeastOperChangePvc_Key_Name";

	public static final String PVC_VPI_KEY = "labBundle4C2sRequeastOperChangePvc_Key_Vpi";

	public static final String PVC_VCI_KEY = "labBundle4C2sRequeastOperChangePvc_Key_Vci";

}
