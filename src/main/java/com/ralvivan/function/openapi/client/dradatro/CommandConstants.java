/*
 * Holds the shared constants of this client: numeric kinds, levels and selectors, device query
 * strings, intent and bundle keys, default telnet connection settings, shell command texts for
 * power, LAN, DHCP and PPPoE control, and preference keys for eth0 and three numbered IP groups.
 * No logic runs here, and values matter only where other code reads them. Most String fields from
 * ECHO_PREFIX onward are static but not final, so they can be reassigned at run time.
 */
package com.ralvivan.function.openapi.client.dradatro;

/**
 * 提供一些服务中的常量，按类分类
 * 
 */
public class CommandConstants {

	public static final int KIND_ONE = 1;
	public static final int KIND_TWO = 2;
	public static final int KIND_THREE = 3;
	public static final int LEVEL_ONE = 1;
	public static final int LEVEL_TWO = 2;

	public static final String CMD_GET_DSL_PARAMS = "get dsl params";
	public static final String CMD_GET_DSL_STATS = "get dsl stats cntrs";
	public static final String CMD_GET_DSL_CONFIG = "get dsl config";
	public static final String CMD_GET_DSL_ROUTE = "get dsl route";
	public static final String CMD_GET_ATM_VC_INTF = "get atm vc intf";
	/**
	 * Ends in a space so an interface name can be appended directly: adding ppp0 gives modify atm
	 * vc intf ifname ppp0.
	 */
	public static final String CMD_MODIFY_ATM_VC_IFNAME = "modify atm vc intf ifname ";
	
	

	public static final int SELECTOR_1 = 1;
	public static final int SELECTOR_2 = 2;
	public static final int SELECTOR_3 = 3;
	public static final int SELECTOR_4 = 4;
	public static final int SELECTOR_5 = 5;
	public static final int SELECTOR_6 = 6;
	public static final int SELECTOR_7 = 1;

	public static final String POWER_KEY = "POWER";
	public static final String VALUE_KEY = "VALUE";
	

	public static final String TYPE_KEY = "TYPE";
	
	public static final String AWAKED_BROADCAST_ACTION = "Action_Senter_Broadcast_System_Awaked";

	public static final String ADDRESS_CONFIG_KEY = "WorkSheduling_Config_Address_Key";

	public static final String NET_CONFIG_KEY = "WorkSheduling_Config_Net_Key";
	
	public static final String BROWSER_CONFIG_KEY = "WorkSheduling_Config_Brwsr_Key";
	
	/**
	 * Default telnet endpoint and login; 23 is the well-known telnet port.
	 */
	public static final String DEFAULT_IP = "192.168.1.1";

	public static final int TELNET_PORT = 23;

	public static final String DEFAULT_USER = "admin";

	public static final String DEFAULT_PASSWORD = "admin";
	
	public static final int RETRY_COUNT = 5;

	/**模拟量值对应参数值对列表*/
	public static final String[][] RATE_PAIR_NAMES = new String[][]{
		{"LocalFastChannelRxRate", "LocalFastChannelTxRate"},
		{"LocalInterleavedChannelTxRate", "LocalInterleavedChannelRxRate"},
		{"upMaxSpeed", "downMaxSpeed"},
		{"upbi", "downbi"},	
		{"RemoteSNRMargin", "LocalSNRMargin"},
		{"RemoteLineAttn", "LocalLineAttn"},
		{"LocalTxPower", "RemoteRxPower"}
	};
	
	/**误码对应参数值对列表*/
	public static final String[][] CRC_PAIR_NAMES = new String[][]{
		{"RemoteFastChannelCRC", "LocalFastChannelCRC"},
		{"RemoteFastChannelHEC", "LocalFastChannelHEC"},
		{"RemoteFastChannelFEC", "LocalFastChannelFEC"},
		{"RemoteFastChannelNCD", "LocalFastChannelNCD"},
		{"", "LocalFastChannelOCD"}
	};
	
	/**
	 * The power commands below are built from this prefix once, when the class initialises, so
	 * reassigning ECHO_PREFIX later leaves them unchanged.
	 */
	public static String ECHO_PREFIX = "echo ";
	//上电，下电命令,modem上电,下电命令
	public static String DC_ON_CMD = ECHO_PREFIX + "on > /proc/subboard_dc_ctl";
	/**
	 * Run through a shell, each line writes on or off into a /proc control file through the >
	 * redirection, and each off line targets the same file as its on line.
	 */
	public static String DC_OFF_CMD= ECHO_PREFIX +"off > /proc/subboard_dc_ctl";
	public static String MODEM_ON_CMD = ECHO_PREFIX +"on > /proc/subboard_modem_ctl";
	public static String MODEM_OFF_CMD = ECHO_PREFIX +"off > /proc/subboard_modem_ctl";
	public static String GPIO122_ON_CMD = ECHO_PREFIX +"on > /proc/gpio122_ctl";
	public static String GPIO122_OFF_CMD = ECHO_PREFIX +"off > /proc/gpio122_ctl";
	//以太网，短路启动命令
	public static String OPENLAN_START_CMD = "start openlan";
	/**
	 * start is the Android init command that launches a named service, here closelan, and
	 * OPENLAN_START_CMD above works the same way.
	 */
	public static String CLOSELAN_START_CMD = "start closelan";
	
	//Dhcpcd拨号启动命令
	public static String DHCPCD_START_CMD = "start dhcpcd-eth";
	
	//以太网拨号信息文件
	public static String AIM_INFO_PATH = "/data/data/com.android.providers.telephony/aimInfo";
	
	//以太网拨号相关参数
	public static String PPP0_STATE_CMD = "cat /sys/class/net/ppp0/operstate";
	/**
	 * PPP0_STATE_CMD above prints the kernel operstate of ppp0, such as up or down; these two
	 * start and stop the same init service.
	 */
	public static String PPPOE_START_CMD = "start pppd_aim_pppoe";
	public static String PPPOE_STOP_CMD = "stop pppd_aim_pppoe";
	
	/**
	 * Bare tool names with no trailing space, so the caller adds the separator and property:
	 * getprop plus a space plus DNS1_PROP yields getprop net.dns1.
	 */
	public static String GETPROP_CMD = "getprop";
	public static String SETPROP_CMD = "setprop";
	public static String DNS1_PROP = "net.dns1";
	public static String ROUTE_ADD_DEFAULT_CMD = "busybox route add default";
	
	//telnet命令传递广播相关
	public static String COMM_TYPE_KEY = "CommType";
	public static String COMM_CONTENT_KEY = "CommContent";
	
	/**
	 * Possible values for the entry whose key is COMM_TYPE_KEY.
	 */
	public static String TYPE_SERVER_VALUE = "TYPE_SERVER";
	public static String TYPE_COMMAND_VALUE = "TYPE_COMMAND";
	
	public static String TRANSMIT_COMM_ACTION = "com.ralvivan.transmitComm";
	
	
	public static String ETH0_IP_KEY = "key_eth0_ip";
	public static String ETH0_NETMASK_KEY = "key_eth0_netmask";
	public static String ETH0_GATEWAY_KEY = "key_eth0_gateway";
	public static String ETH0_DNS1_KEY = "key_eth0_dns1";
	public static String ETH0_DNS2_KEY = "key_eth0_dns2";
	
	public static String USERD_IP_GROUP_KEY = "key_userd_ip_group";
	
	/**
	 * Three groups, 0 to 2, each with the same five keys for address, netmask, gateway and two DNS
	 * servers; only the numeric suffix differs.
	 */
	public static String IP_GROUP0_KEY= "key_ip_group0";
	public static String NETMASK_GROUP0_KEY = "key_netmask_group0";
	public static String NETGATE_GROUP0_KEY = "key_netgate_group0";
	public static String DNS1_GROUP0_KEY = "key_dns1_group0";
	public static String DNS2_GROUP0_KEY = "key_dns2_group0";
	
	public static String IP_GROUP1_KEY= "key_ip_group1";
	public static String NETMASK_GROUP1_KEY = "key_netmask_group1";
	public static String NETGATE_GROUP1_KEY = "key_netgate_group1";
	public static String DNS1_GROUP1_KEY = "key_dns1_group1";
	public static String DNS2_GROUP1_KEY = "key_dns2_group1";
	
	public static String IP_GROUP2_KEY= "key_ip_group2";
	public static String NETMASK_GROUP2_KEY = "key_netmask_group2";
	public static String NETGATE_GROUP2_KEY = "key_netgate_group2";
	public static String DNS1_GROUP2_KEY = "key_dns1_group2";
	public static String DNS2_GROUP2_KEY = "key_dns2_group2";
}
