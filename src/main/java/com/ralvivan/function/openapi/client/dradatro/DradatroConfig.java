/*
 * Stores eth0 settings, power flags, the xDSL mode and an index counter as system properties
 * through SysPropUtil. Every write goes through setProperty and every read through getProperty.
 * The mode and power values are themselves prefixed constant strings, and the predicates compare
 * the stored string against them.
 */
package com.ralvivan.function.openapi.client.dradatro;

/**
 * Reads and writes named system properties whose keys all start with "Dradatro_". A null value
 * survives a write and read back as null.
 */
public class DradatroConfig
{
	public static final String keyPrefix = "Dradatro_";
	public final String xdslModeKey = keyPrefix + "XdslMode_Key",//
			xdslModeInValue = keyPrefix + "XdslMode_Vl_In",//
			xdslModeOutValue = keyPrefix + "XdslMode_Vl_Out",
			xdslModeStandoffValue = keyPrefix + "XdslMode_Vl_Standoff";
	public final String eth0IpKey = keyPrefix + "OrgEth0Ip_Key",//
			eth0IpMask = keyPrefix + "OrgEth0Ip_Mask",//
			eth0IpGateway = keyPrefix + "OrgEth0Ip_Gateway",//
			eth0IpDns1 = keyPrefix + "OrgEth0Ip_Dns1",//
			eth0IpDns2 = keyPrefix + "OrgEth0Ip_Dns2",//

	powerKeyEth0 = keyPrefix + "OrgPowerKey_Eth0",//
			powerKeyModem = keyPrefix + "OrgPowerKey_Modem",//
			powerValueOn = keyPrefix + "OrgPowerVl_On",//
			powerValueOff = keyPrefix + "OrgPowerVl_Off",//
			xdslIndexCounter = keyPrefix + "XdslIndexCounter";

	public String getProperty(String key)
	{

		String value = "";

		value = SysPropUtil.getSysProp(key);

		// setProperty stores this fixed sentinel in place of null, and this check turns it back
		// into null. A caller storing the sentinel text itself would also read back null.
		if (value.equals("Senter_SpecialKeyValueInSysPpty_BBB93EF26E3C101FF11CDD21CAB08A94"))
			value = null;
		return value;
	}

	public void saveEthInfo(EthInfo ethInfo)
	{
		// A null argument throws before any property is written.
		if (ethInfo == null)
			throw new NullPointerException("saveEthInfo的参数不能为空指针");

		setProperty(eth0IpKey, ethInfo.ip);
		setProperty(eth0IpMask, ethInfo.mask);
		setProperty(eth0IpGateway, ethInfo.gateway);
		setProperty(eth0IpDns1, ethInfo.dns1);
		setProperty(eth0IpDns2, ethInfo.dns2);
	}

	public void setProperty(String key, String value)
	{

		if (value == null)
			value = "Senter_SpecialKeyValueInSysPpty_BBB93EF26E3C101FF11CDD21CAB08A94";
		SysPropUtil.setSysProp(key, value);
	}

	public void setEth0Power(boolean enable)
	{
		if (enable)
			setProperty(powerKeyEth0, powerValueOn);
		else
			setProperty(powerKeyEth0, powerValueOff);
	}

	public void setModemPower(boolean enable)
	{
		if (enable)
			setProperty(powerKeyModem, powerValueOn);
		else
			setProperty(powerKeyModem, powerValueOff);
	}

	public boolean isEth0PowerOn()
	{
		String v = getProperty(powerKeyEth0);
		// matches is a regex test, but the power and mode constants hold only letters and
		// underscores, so it acts as full-string equality. A null value reads as off.
		return v == null ? false : v.matches(powerValueOn);
	}

	public boolean isModemPowerOn()
	{
		String v = getProperty(powerKeyModem);
		return v == null ? false : v.matches(powerValueOn);
	}

	public boolean matchesXdslMode(String inPattern, String OutPattern, String standoffPattern)
	{
		String v = getProperty(xdslModeKey);

		// True when the stored mode is non-empty and fully matches any of the non-null patterns; a
		// null pattern is skipped.
		return ((inPattern != null) && v.matches(inPattern) && (v.length() != 0)) || ((OutPattern != null) && v.matches(OutPattern) && (v.length() != 0)) || ((standoffPattern != null) && v.matches(standoffPattern) && (v.length() != 0));
	}

	/**
	 * 只要模式不是输出，就是活动模式（包括：输入和待命）
	 */
	public boolean isXdslActive()
	{
		return isXdslModeIn() || isXdslModeStandoff();
	}

	public boolean isXdslModeIn()
	{
		String v = getProperty(xdslModeKey);
		return v == null ? false : v.matches(xdslModeInValue);
	}

	public boolean isXdslModeStandoff()
	{
		String v = getProperty(xdslModeKey);
		return v == null ? false : v.matches(xdslModeStandoffValue);
	}

	/**
	 * Out is defined as neither in nor standoff. So any stored mode other than those two values
	 * counts as out, including the out value and a null value.
	 */
	public boolean isXdslModeOut()
	{
		return !isXdslActive();
	}

	public void setXdslModeIn()
	{
		setProperty(xdslModeKey, xdslModeInValue);
	}

	public void setXdslModeStandoff()
	{
		setProperty(xdslModeKey, xdslModeStandoffValue);
	}

	public void setXdslModeOut()
	{
		setProperty(xdslModeKey, xdslModeOutValue);
	}

	public EthInfo getEthInfo()
	{
		EthInfo eInfo = new EthInfo();
		eInfo.ip = getProperty(eth0IpKey);
		eInfo.mask = getProperty(eth0IpMask);
		eInfo.gateway = getProperty(eth0IpGateway);
		eInfo.dns1 = getProperty(eth0IpDns1);
		eInfo.dns2 = getProperty(eth0IpDns2);

		return eInfo;
	}

	public EthInfo getDefaultEthInfo()
	{
		EthInfo eInfo = new EthInfo();
		eInfo.ip = "192.168.1.28";
		// Gateway and DNS are null here, so saving this default stores the sentinel for them.
		eInfo.gateway = null;
		eInfo.mask = "255.255.255.0";
		eInfo.dns1 = null;
		eInfo.dns2 = null;
		return eInfo;
	}

	public Integer getIndexCounter()
	{
		Integer intValue = 0;
		String strValue = getProperty(xdslIndexCounter);
		try
		{
			// Integer.valueOf throws NumberFormatException on null or non-numeric text, so a
			// missing or corrupt counter reads as 0.
			intValue = Integer.valueOf(strValue);
		}
		catch (NumberFormatException e)
		{
			intValue = 0;
		}

		return intValue;
	}

	public Integer incrementIndexCounter()
	{
		// Example: a stored "4" becomes 5 and is written back; a corrupt value restarts at 1.
		Integer intValue = getIndexCounter() + 1;
		String strValue = intValue.toString();
		setProperty(xdslIndexCounter, strValue);
		return intValue;
	}

	public Integer decrementIndexCounter()
	{
		Integer intValue = getIndexCounter();
		// The counter never goes below zero: a stored "0" stays 0 and is still rewritten.
		if (intValue > 0)
			intValue = intValue - 1;
		String strValue = intValue.toString();
		setProperty(xdslIndexCounter, strValue);
		return intValue;
	}
}
