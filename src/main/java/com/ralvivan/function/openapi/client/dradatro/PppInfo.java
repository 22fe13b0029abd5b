/*
 * Mutable holder for the ppp0 local and remote addresses, mask and two DNS entries.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class PppInfo
{
	public String localIp;
	public String mask;
	public String remoteIp;
	public String dns1;
	public String dns2;

}
