/*
 * Holds one static, shared map from string keys to IAlterDialog implementations.
 */
package com.dradatro.multifactorchg.bo;

import java.util.HashMap;
import java.util.Map;

/**
 * dialog配置
 */
public class AlertDialogConf {
	
	public static Map<String, IAlterDialog>  confMap = new HashMap<String, IAlterDialog>();
}
