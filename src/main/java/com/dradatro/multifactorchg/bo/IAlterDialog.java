/*
 * Declares showing a dialog on an activity for a transId with string parameters.
 */
package com.dradatro.multifactorchg.bo;

import android.app.Activity;

import java.util.HashMap;

public interface IAlterDialog {
	public void showAlterDialog(Activity activity,String transId,HashMap<String, String> paramsMap);
}
