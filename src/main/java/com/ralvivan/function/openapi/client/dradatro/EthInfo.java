/*
 * Mutable holder for the eth0 ip, mask, gateway and two DNS entries.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class EthInfo
{
	public String ip;
	public String mask;
	public String gateway;
	public String dns1;
	public String dns2;
}
