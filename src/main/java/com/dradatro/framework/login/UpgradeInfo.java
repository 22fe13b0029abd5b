/*
 * Holds one download's outcome: success flag, error text, saved file and size.
 */
package com.dradatro.framework.login;

import java.io.File;

public class UpgradeInfo {
	
	public boolean isSuccess;
	public String errorMes;
	public File  downloadAPKFilePath;
	public int updateTotalSize;

}
