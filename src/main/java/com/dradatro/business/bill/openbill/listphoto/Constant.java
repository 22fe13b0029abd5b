package com.dradatro.business.bill.openbill.listphoto;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Constant {
	
	private Constant() {
		
	}
	
	/**
	 * Maps a bill id to a map of integer keys to picture paths. checkPicCanntDel reads every
	 * entry.
	 */
	public static Map<String, Map<Integer, String>> billId2PicPath = new HashMap<String, Map<Integer, String>>();
	
	/**
	 * 该图片是否被使用中了，不能删除
	 * @param fileName
	 * @return
	 */
	public static boolean checkPicCanntDel(String fileName) {
		boolean result = false;
		for (String billId : billId2PicPath.keySet()) {
			Map<Integer, String> pathCfg = billId2PicPath.get(billId);
			if (pathCfg != null) {
				for (int i : pathCfg.keySet()) {
					String path = pathCfg.get(i);
					// Matches by whole file name, so a file name is "in use" if any stored path equals
					// it or ends with it after a separator. An empty map returns false.
					if (path.equals(fileName) || path.endsWith("/" + fileName)
							|| path.endsWith(File.separator + fileName)) {
						result = true;
						break;
					}
				}
			}
			if (result) {
				break;
			}
		}
		return result;
	}
}
