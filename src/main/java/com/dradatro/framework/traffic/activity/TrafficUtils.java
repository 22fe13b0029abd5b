/*
 * Reads the app's per-UID TCP byte counters from /proc/uid_stat and hands them to TrafficBO, which
 * stores them as daily rows per direction. It also offers a wrapper that purges older records.
 */
package com.dradatro.framework.traffic.activity;

import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.traffic.bo.TrafficBO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class TrafficUtils {
	/**
	 * 读取文件内容，文件不存在或读取失败时返回"0"
	 * @param url
	 * @return
	 */
	private static String readInStream(String url) {
		FileInputStream inStream = null;
		try {
			File file = new File(url);
			if(file.exists()){
				inStream = new FileInputStream(file);
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int length = -1;              
				while( (length = inStream.read(buffer)) != -1)   {  
					outStream.write(buffer, 0, length);  
				} 
				outStream.close();  
				inStream.close();  
				// Returns the whole file as text. Both the missing-file case and an IOException
				// give "0", so callers can always pass the result to parseLong.
				return outStream.toString();
			}else{
				return "0";
			}
		} catch (IOException e) {
			Logger.info("TrafficState", e.getMessage());
			return "0";
		}
	}
	/**
	 * 获取上/下行网络流量
	 * @param type "down" 下行  "up"上行
	 * @return
	 */
	public static long getUidBytes(String type) {
		String uid = String.valueOf(Session.UID);
		// The counter file paths are built from Session.UID: tcp_rcv feeds "down" and tcp_snd
		// feeds "up".
		String tcp_rcv = "/proc/uid_stat/" + uid + "/tcp_rcv";
		String tcp_snd = "/proc/uid_stat/" + uid + "/tcp_snd";

		if("down".equals(type)){
			String down = readInStream(tcp_rcv);
			// trim drops surrounding whitespace such as a trailing newline, which parseLong would
			// reject.
			return Long.parseLong(down.trim());
		}else if("up".equals(type)){
			String up = readInStream(tcp_snd);
			return Long.parseLong(up.trim());
		}else{
			// Any type other than "down" or "up" reads nothing and gives 0.
			return 0L;
		}
	}    
	
	/**
	 * 保存流量
	 */
	public static void saveTraffic() {
		long down = getUidBytes("down");
		long up = getUidBytes("up");
		TrafficBO bo = new TrafficBO();
		//保存下载流量  "0":上传 "1": 下载
		bo.saveOrUpdate(down, "1");
		// Upload is saved under "0", after download under "1".
		bo.saveOrUpdate(up, "0");
	}
	/**
	 * 删除上个月及之前的流量记录
	 */
	public static void deleteLastMonthTraffic(){
		TrafficBO bo = new TrafficBO();
		bo.deleteLastMonth();
	}
	
}
