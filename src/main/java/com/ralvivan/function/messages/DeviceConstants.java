/*
 * Gathers constants for driving the device: modem command strings, shell and init commands,
 * property names, telnet defaults, numbered codes, and map keys for network settings. Two key-pair
 * tables group raw modem stat names by metric. Every String field from ECHO_CMD on lacks final, so
 * any code can reassign it at runtime.
 */
package com.ralvivan.function.messages;

public class DeviceConstants {

	/**
	 * Each numbered code equals its suffix, e.g. MODE_2 is 2. The groups overlap, since MODE_1,
	 * STATE_1, LEVEL_1 and OPTION_1 are all 1, so a value alone does not tell which group it
	 * belongs to.
	 */
	public static final int MODE_1 = 1;
	public static final int MODE_2 = 2;
	public static final int MODE_3 = 3;

	public static final int STATE_1 = 1;
	public static final int STATE_2 = 2;

	/**
	 * Command text sent as-is; it must match what the modem accepts exactly.
	 */
	public static final String DSL_PARAMS_CMD = "get dsl params";
	
	public static final int LEVEL_1 = 1;
	public static final int LEVEL_2 = 2;
	public static final int LEVEL_3 = 3;
	public static final int LEVEL_4 = 4;
	public static final int LEVEL_5 = 5;
	public static final int LEVEL_6 = 6;
	
	public static final int OPTION_1 = 1;
	
	public static final String POWER_EXTRA_KEY = "POWER";
	public static final String VALUE_EXTRA_KEY = "VALUE";
	public static final String TYPE_EXTRA_KEY = "TYPE";
	
	public static final String SYS_AWAKED_ACTION = "Action_Senter_Broadcast_System_Awaked";
	

	public static final String ADDRESS_CONFIG_KEY = "WorkSheduling_Config_Address_Key";
	public static final String NET_CONFIG_KEY = "WorkSheduling_Config_Net_Key";
	public static final String BROWSER_CONFIG_KEY = "WorkSheduling_Config_Brwsr_Key";
	
	public static final String DSL_STATS_CMD = "get dsl stats cntrs";
	public static final String DSL_CONFIG_CMD = "get dsl config";
	public static final String DSL_ROUTE_CMD = "get dsl route";
	public static final String ATM_VC_INTF_CMD = "get atm vc intf";
	
	/**
	 * The trailing space lets an interface name be appended directly, e.g.
	 * MODIFY_ATM_VC_IFNAME_CMD + name.
	 */
	public static final String MODIFY_ATM_VC_IFNAME_CMD = "modify atm vc intf ifname ";
	
	/**
	 * Defaults for reaching the gateway over telnet on port 23, together with its login name and
	 * password.
	 */
	public static final String DEFAULT_GATEWAY_IP = "192.168.1.1";
	
	public static final int TELNET_PORT = 23;
	public static final String DEFAULT_USER = "admin";
	public static final String DEFAULT_PASSWORD = "admin";
	
	public static final int RETRY_COUNT = 5;
	
	/**
	 * Seven rows, each pairing the two raw stat keys for one rate metric. The order of the two
	 * keys is set per row: row 0 lists Rx first, while row 1 lists Tx first.
	 */
	public static final String[][] VL_RATE_KEY_PAIRS = {
		{"LocalFastChannelRxRate","LocalFastChannelTxRate"},
		{"LocalInterleavedChannelTxRate","LocalInterleavedChannelRxRate"},
		{"upMaxSpeed", "downMaxSpeed"},
		{"upbi", "downbi"},
		{"RemoteSNRMargin","LocalSNRMargin"},
		{"RemoteLineAttn","LocalLineAttn"},
		{"LocalTxPower","RemoteRxPower"}
				
	};
	
	/**
	 * Five rows of remote/local error-counter keys. The last row has an empty first slot and only
	 * a local OCD key, so code reading the rows must cope with an empty entry.
	 */
	public static final String[][] VL_ERROR_KEY_PAIRS = {
		{"RemoteFastChannelCRC","LocalFastChannelCRC"},
		{"RemoteFastChannelHEC","LocalFastChannelHEC"},
		{"RemoteFastChannelFEC","LocalFastChannelFEC"},
		{"RemoteFastChannelNCD","LocalFastChannelNCD"},
		{"","LocalFastChannelOCD"}
	};
	
	/**
	 * The trailing space lets the text to echo be appended directly.
	 */
	public static String ECHO_CMD = "echo ";
	/**
	 * Each of these shell commands writes on or off into a /proc control file to switch one power
	 * line or GPIO.
	 */
	public static String DC_POWER_ON_CMD = "echo on > /proc/subboard_dc_ctl";
	public static String DC_POWER_OFF_CMD = "echo off > /proc/subboard_dc_ctl";
	public static String MODEM_POWER_ON_CMD = "echo on > /proc/subboard_modem_ctl";
	public static String MODEM_POWER_OFF_CMD = "echo off > /proc/subboard_modem_ctl";
	public static String GPIO122_ON_CMD = "echo on > /proc/gpio122_ctl";
	public static String GPIO122_OFF_CMD = "echo off > /proc/gpio122_ctl";
	
	/**
	 * Commands that start or stop init services by name.
	 */
	public static String START_OPENLAN_CMD = "start openlan";
	public static String START_CLOSELAN_CMD = "start closelan";
	public static String START_DHCPCD_CMD = "start dhcpcd-eth";
	public static String AIM_INFO_PATH = "/data/data/com.android.providers.telephony/aimInfo";
	/**
	 * Reads ppp0's operstate from sysfs, which the kernel reports as text such as "up" or "down".
	 */
	public static String PPP0_STATE_CMD = "cat /sys/class/net/ppp0/operstate";
	public static String START_PPPOE_CMD = "start pppd_aim_pppoe";
	public static String STOP_PPPOE_CMD = "stop pppd_aim_pppoe";
	/**
	 * Command names for reading and writing system properties; DNS1_PROP is the property name
	 * passed to them.
	 */
	public static String GETPROP_CMD = "getprop";
	public static String SETPROP_CMD = "setprop";
	public static String DNS1_PROP = "net.dns1";
	public static String ADD_DEFAULT_ROUTE_CMD = "busybox route add default";
	
	public static String COMM_TYPE_KEY = "CommType";
	public static String COMM_CONTENT_KEY = "CommContent";
	
	public static String TYPE_SERVER_VALUE = "TYPE_SERVER";
	public static String TYPE_COMMAND_VALUE = "TYPE_COMMAND";
	
	/**
	 * Broadcast action string for transmitting a comm message.
	 */
	public static String TRANSMIT_COMM_ACTION = "com.ralvivan.transmitComm";
	
	/**
	 * Keys for eth0's address settings and for the chosen IP group.
	 */
	public static String ETH0_IP_KEY = "key_eth0_ip";
	public static String ETH0_NETMASK_KEY = "key_eth0_netmask";
	public static String ETH0_GATEWAY_KEY = "key_eth0_gateway";
	public static String ETH0_DNS1_KEY = "key_eth0_dns1";
	public static String ETH0_DNS2_KEY = "key_eth0_dns2";
	public static String USERD_IP_GROUP_KEY = "key_userd_ip_group";
	/**
	 * Three groups, numbered 0 to 2, each with ip, netmask, gateway, dns1 and dns2 keys that
	 * differ only in the group number.
	 */
	public static String IP_GROUP0_KEY = "key_ip_group0";
	public static String NETMASK_GROUP0_KEY = "key_netmask_group0";
	public static String NETGATE_GROUP0_KEY = "key_netgate_group0";
	public static String DNS1_GROUP0_KEY = "key_dns1_group0";
	public static String DNS2_GROUP0_KEY = "key_dns2_group0";
	public static String IP_GROUP1_KEY = "key_ip_group1";
	public static String NETMASK_GROUP1_KEY = "key_netmask_group1";
	public static String NETGATE_GROUP1_KEY = "key_netgate_group1";
	public static String DNS1_GROUP1_KEY = "key_dns1_group1";
	public static String DNS2_GROUP1_KEY = "key_dns2_group1";
	public static String IP_GROUP2_KEY = "key_ip_group2";
	public static String NETMASK_GROUP2_KEY = "key_netmask_group2";
	public static String NETGATE_GROUP2_KEY = "key_netgate_group2";
	public static String DNS1_GROUP2_KEY = "key_dns1_group2";
	public static String DNS2_GROUP2_KEY = "key_dns2_group2";
}
