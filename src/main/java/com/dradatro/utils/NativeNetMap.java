/*
 * Static helpers for local network lookups. getNativeNet returns a fixed table of identifiers
 * mapped to seven-digit codes. getPsdnIp reports the device's first non-loopback IPv4 address.
 */
package com.dradatro.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地网的映射关系map
 *
 */

public class NativeNetMap {
	
	
	
	/**
	 * Builds a new HashMap on every call with thirteen fixed entries, so a caller may modify its
	 * copy without affecting others.
	 */
	public static Map<String,String> getNativeNet(){
		Map<String,String> nativeNetMap =new HashMap<String,String>();
		
		nativeNetMap.put("AA7B2852065C673AE044002481D15143", "0000003");
		nativeNetMap.put("AA7B2851EE41673AE044002481D15143", "0000013");
		nativeNetMap.put("AA7B2851EFCD673AE044002481D15143", "0000004");
		nativeNetMap.put("AA7B2851F2E8673AE044002481D15143", "0000007");
		nativeNetMap.put("AA7B285203C6673AE044002481D15143", "0000008");
		nativeNetMap.put("AA7B2851FA4E673AE044002481D15143", "0000012");
		nativeNetMap.put("AA7B2851FB20673AE044002481D15143", "0000011");
		nativeNetMap.put("AA7B285201C3673AE044002481D15143", "0000005");
		nativeNetMap.put("AA7B2852004B673AE044002481D15143", "0000010");
		nativeNetMap.put("AA7B2851FE0C673AE044002481D15143", "0000009");
		nativeNetMap.put("AA7B2851F1BC673AE044002481D15143", "0000006");
		nativeNetMap.put("AA7B2851FCAC673AE044002481D15143", "0000014");
		nativeNetMap.put("AA7B2851FF36673AE044002481D15143", "0000015");
		
		return nativeNetMap;
		
	}

	/**
	 * Returns the first non-loopback IPv4 address in the order the interfaces and their addresses
	 * are enumerated; IPv6 addresses are passed over.
	 */
	public static String getPsdnIp(){
	    try {
	    Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
	    while (en.hasMoreElements()) {
	        NetworkInterface intf = en.nextElement();
	        Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
	        while (enumIpAddr.hasMoreElements())
	        {
	            InetAddress inetAddress = enumIpAddr.nextElement();
	            if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address))
	            {
	                    return inetAddress.getHostAddress().toString();
	            }
	        }
	    }
	    } catch (Exception ex) {
	    }

	    // Reached both when no address matches and when an exception was swallowed, so "" covers
	    // both cases.
	    return "";
	}
}
