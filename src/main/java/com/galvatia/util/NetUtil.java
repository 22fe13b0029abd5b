package com.galvatia.util;

public class NetUtil
{
	public static boolean isConnect()
	{
		boolean ret = false;
		String[] commands = {"netcfg"};
		String result = RootCommandUtil.execCommandForOutPut(commands);
		// Connected only when netcfg shows eth0 UP with an address other than 0.0.0.0. Null or
		// empty output means false.
		if(CommonUtil.isEmpty(result) == false && result.contains("eth0     UP") 
				&& result.contains("eth0     UP    0.0.0.0") == false)
			return true;
		return ret;
	}
}
