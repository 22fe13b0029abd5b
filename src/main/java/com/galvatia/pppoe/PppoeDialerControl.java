/*
 * Dials a PPPoE connection on a rooted Android device by running the pppoe shell scripts as root
 * and watching system properties. openPppoeDialer copies the ppp scripts from /system/etc/ppp into
 * a writable directory and writes the credentials and the eth0 interface into the copies. It then
 * starts two background threads: one runs the start and config scripts and scans the status file
 * for failure, the other polls the ppp0 and DNS properties. The threads report through volatile
 * fields that the calling thread polls every 500 ms, and isStop lets sendStopCommand end the
 * watcher loop.
 */
package com.galvatia.pppoe;

import android.os.SystemClock;
import android.util.Log;

import com.galvatia.netadapter.NetAdapterControl;
import com.galvatia.util.FileOpertor;
import com.galvatia.util.RootCommandUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PppoeDialerControl {

	public static final String TAG = "COMCPPPOESERVICE";
	/**
	 * Read-only originals; copyFile clones each into the matching path under fileDirect, where
	 * write2ConfigFile edits them.
	 */
	private String source_filePath = "/system/etc/ppp/pppoe.conf";
	private String source_filePath_chap = "/system/etc/ppp/chap-secrets";
	private String source_filePath_pap = "/system/etc/ppp/pap-secrets";
	private String source_filePath_ipdown = "/system/etc/ppp/ip-down";
	private String source_filePath_ipdownppp0 = "/system/etc/ppp/ip-down-ppp0";
	private String source_filePath_ipup = "/system/etc/ppp/ip-up";
	private String source_filePath_ipupppp0 = "/system/etc/ppp/ip-up-ppp0";
	private String source_filePath_ipupvpn = "/system/etc/ppp/ip-up-vpn";

	private String fileDirect = "/data/local/pppoe";
	private String filePath = "/data/local/pppoe/pppoe.conf";
	private String filePath_chap = "/data/local/pppoe/chap-secrets";
	private String filePath_pap = "/data/local/pppoe/pap-secrets";
	private String filePath_ipdown = "/data/local/pppoe/ip-down";
	private String filePath_ipdownppp0 = "/data/local/pppoe/ip-down-ppp0";
	private String filePath_ipup = "/data/local/pppoe/ip-up";
	private String filePath_ipupppp0 = "/data/local/pppoe/ip-up-ppp0";
	private String filePath_ipupvpn = "/data/local/pppoe/ip-up-vpn";
	/**
	 * Pid files in fileDirect; isNeedIni treats any one of them existing as an earlier session to
	 * stop before dialing.
	 */
	private String filePath_pid = "/data/local/pppoe/pppoe.conf-pppoe.pid";
	private String filePath_pid_pppd = "/data/local/pppoe/pppoe.conf-pppoe.pid.pppd";
	private String filePath_pid_pppoe = "/data/local/pppoe/pppoe.conf-pppoe.pid.pppoe";
	private String filePath_pid_start = "/data/local/pppoe/pppoe.conf-pppoe.pid.start";
	/**
	 * Status file that the dialer thread deletes before each start and then scans for the word
	 * failed.
	 */
	private String filePath_status = "/data/local/pppoe/status";
	/**
	 * Lines of the copied pppoe.conf, loaded by init and rewritten by write2ConfigFile.
	 */
	private List<String> lineList = new ArrayList<String>();
	/**
	 * Holds exactly one secrets line after each write2ConfigFile call.
	 */
	private List<String> userLineList = new ArrayList<String>();
	private String USER = "USER=";
	private String ETH = "ETH=";
	/**
	 * Together these mark a live link; getSystemProperty requires all four to be non-blank.
	 */
	private final String NETLOCAL = "net.ppp0.local-ip";
	private final String NETREMOTE = "net.ppp0.remote-ip";
	private final String NETDNS1 = "net.dns1";
	private final String NETDNS2 = "net.dns2";
	private int reConnectTime = 0;
	/**
	 * Root scripts: stop tears the link down, start dials, and config runs only after the status
	 * checks pass.
	 */
	private String STOP_CMD = "/system/etc/ppp/pppoestop";
	private String START_CMD = "/system/etc/ppp/pppoestart";
	private String CONFIG_CMD = "/system/etc/ppp/pppoeconfig";

	/**
	 * Created only when initNetState finds eth0 down, so closePppoeDialer disables the adapter
	 * only if this instance has enabled it.
	 */
	private NetAdapterControl netAdapterControl = null;
	// 设置pppoe的用户名
	private String username;
	// 设置pppoe的密码
	private String password;
	// 用户名或密码错误
	private final String USERNAMEORPASSWORDERROR = "用户名或密码错误";
	// 拨号失败
	private final String CONNECTFAIL = "拨号失败";
	// 连接成功
	private final String SUCCESS = "成功";

	/**
	 * Written by the background threads and polled by openPppoeDialer; volatile so the polling
	 * thread sees the writes. Holds the exception message when the dialer thread fails.
	 */
	private volatile String dialerProcesssErrorInfo = null;

	/**
	 * SUCCESS or CONNECTFAIL, set by the startConnect watcher.
	 */
	private volatile String connectState = null;

	/**
	 * Set when the status file contains failed.
	 */
	private volatile String passwordError = null;

	/**
	 * Set by sendStopCommand and the failure paths; ends the watcher loop in startConnect.
	 */
	private volatile boolean isStop = false;

	/**
	 * 打开PPPOE拨号
	 * @return 空字符串
	 * @throws RuntimeException 拨号时出现异常
	 */
	public String openPppoeDialer(String username, String password) {
		// Blank or whitespace-only credentials are rejected before anything touches the system,
		// and a link whose four properties are already set returns at once without redialing.
		if (!notEmpty(username))
			throw new RuntimeException("用户名为空");
		if (!notEmpty(password))
			throw new RuntimeException("密码为空");
		if (isConnected()) {
			return "";
		}

		Log.i(TAG, "username:" + username);
		reConnectTime = 0;
		this.username = username;
		this.password = password;
		// Reset the shared flags so results from an earlier attempt cannot end this one.
		dialerProcesssErrorInfo = null;
		connectState = null;
		passwordError = null;
		isStop = false;
		// 初始化系统
		init();
		// Blocks for at least 5 s and returns once both background threads have been started.
		initNetState();
		String result = "";
		long startTime = System.currentTimeMillis();
		// Poll every 500 ms until a thread reports; the error flags are checked before
		// connectState, and the whole attempt is capped at 60 000 ms.
		while (result.equals("")) {
			try {
				// 超时
				if (System.currentTimeMillis() - startTime > 60000)
					throw new RuntimeException("It is timeOut!");
				if (dialerProcesssErrorInfo != null) {
					isStop = true;
					Log.i(TAG, "dialerProcesssErrorInfo");
					result = "拨号线程异常终止!";
					throw new RuntimeException("拨号线程异常终止!");
				}
				if (passwordError != null) {
					isStop = true;
					Log.i(TAG, "password error");
					result = "用户名或密码错误";
					throw new RuntimeException("用户名或密码错误");
				}
				SystemClock.sleep(500);
				if (connectState != null) {
					// SUCCESS returns from inside the try, so it skips the catch and leaves the
					// link up; any other state is thrown with its text as the message.
					if (connectState.equals(SUCCESS))
						return "";
					else if (connectState.equals(CONNECTFAIL)) {
						result = connectState;
						throw new RuntimeException(result);
					} else {
						result = connectState;
						throw new RuntimeException(result);
					}
				}
			} catch (Exception e) {
				// Every failure, the timeout included, stops the scripts and clears the properties
				// before rethrowing with the same message.
				sendStopCommand();
				throw new RuntimeException(e.getMessage());
			}
		}
		return "";
	}

	/**
	 * 初始化系统
	 */
	private void init() {
		// The directory must exist and be accessible before the copy and the per-file grant.
		FileOpertor.createDir(fileDirect);
		FileOpertor.grantRole(fileDirect);
		if (isNeedCopyFromSystem()) {
			copyFile();
			FileOpertor.grantRole(fileDirect + "/*");
			// Rechecked after copying: any of the eight files still missing means the root copy
			// failed.
			if (isNeedCopyFromSystem()) {
				throw new RuntimeException("执行脚本拷贝失败");
			}
		}
		lineList = FileOpertor.readFileByLinesNotIngoreSpace(filePath);
		// An empty pppoe.conf leaves nothing for write2ConfigFile to edit, so dialing stops here.
		if (lineList.size() == 0) {
			throw new RuntimeException("没有找到pppoe配置脚本");
		}
	}

	/**
	 * 初始化网络状态
	 */
	private void initNetState() {
		// 打开以太网
		if (!isEthnetOpen()) {
			if (netAdapterControl == null)
				netAdapterControl = new NetAdapterControl();
			netAdapterControl.enableNetworkAdapter();
		}
		// Fixed 5 s wait, applied whether or not the adapter was just enabled.
		SystemClock.sleep(5 * 1000);
		// Pid files mean an earlier session may still be running, so it is stopped and its
		// properties cleared first.
		if (isNeedIni()) {
			sendStopCommand();

			// Blanking the properties means the watcher can only count values set by the new link.
			clearSystemProperty();
			SystemClock.sleep(1000);
		}
		// 写入用户名密码
		write2ConfigFile();
		// 清系统变量
		clearSystemProperty();
		// 开始拨号
		tryDoConnect();
	}

	/**
	 * 关闭PPPOE拨号
	 * @return 空字符串
	 */
	public String closePppoeDialer() {
		// Waits 3 s after stopping before taking the adapter down.
		sendStopCommand();
		SystemClock.sleep(3000);
		if(netAdapterControl != null)
			netAdapterControl.disableNetworkAdapter();
		return "";
	}

	/**
	 * 开始拨号
	 */
	private void tryDoConnect() {

		// The watcher starts first and sleeps 2 s before its first check; the dialer thread below
		// runs in parallel with it.
		startConnect();
		// 拨号线程
		new Thread() {
			public void run() {
				try {
					// The status file is removed through a root rm so a failed line from an
					// earlier attempt cannot be read as this attempt's result.
					FileOpertor.grantRole(filePath_status);
					// 删除拨号状态文件
					File file = new File(filePath_status);
					if (file.exists()) {
						String[] cmds = { "rm " + filePath_status };
						RootCommandUtil.execCommandForOutPut(cmds);
					}
					SystemClock.sleep(1000);
					/**
					 * 拨号
					 */
					Log.i(TAG, "begin pppoe_start" + System.currentTimeMillis());
					// The start script runs on its own thread so this thread can inspect the
					// status file while it dials; nothing waits for it to finish.
					new Thread(new Runnable() {
						@Override
						public void run() {
							RootCommandUtil
									.runRootCommand(new String[] { START_CMD });
						}
					}).start();
					Log.i(TAG, "end pppoe_start" + System.currentTimeMillis());
					/**
					 * 检查是否拨号已经失败了
					 */
					SystemClock.sleep(3000);
					// Status is read three times, at about 3 s, 3.5 s and 4 s after launch; the
					// first line containing failed marks bad credentials and ends the thread
					// without running the config script.
					List<String> datalineList = FileOpertor
							.readFileByLinesNotIngoreSpace(filePath_status);
					if (datalineList != null && datalineList.size() > 0) {
						for (String ss : datalineList) {
							Log.i(TAG, "检查拨号状态:" + ss);
							if (ss.contains("failed")) {
								isStop = true;
								passwordError = USERNAMEORPASSWORDERROR;
								return;
							}
						}
					}
					SystemClock.sleep(500);
					datalineList = FileOpertor
							.readFileByLinesNotIngoreSpace(filePath_status);
					if (datalineList != null && datalineList.size() > 0) {
						for (String ss : datalineList) {
							Log.i(TAG, "检查拨号状态:" + ss);
							if (ss.contains("failed")) {
								isStop = true;
								passwordError = USERNAMEORPASSWORDERROR;
								return;
							}
						}
					}
					SystemClock.sleep(500);
					datalineList = FileOpertor
							.readFileByLinesNotIngoreSpace(filePath_status);
					if (datalineList != null && datalineList.size() > 0) {
						for (String ss : datalineList) {
							Log.i(TAG, "检查拨号状态:" + ss);
							if (ss.contains("failed")) {
								isStop = true;
								passwordError = USERNAMEORPASSWORDERROR;
								return;
							}
						}
					}
					// 配置下发
					Log.i(TAG, "begin pppoe_config" + System.currentTimeMillis());
					// Reached only if none of the three reads showed failed.
					RootCommandUtil.runRootCommand(new String[] { CONFIG_CMD });
					Log.i(TAG, "end pppoe_config" + System.currentTimeMillis());
				} catch (Exception e) {
					Log.i(TAG, "拨号进程异常");
					// The polling loop in openPppoeDialer picks this up, stops the scripts and
					// throws.
					dialerProcesssErrorInfo = e.getMessage();
					return;
				}
			};
		}.start();
	}

	/**
	 * 是否打开无线（wlan）或3G网卡
	 * @return true--已开启，false--未开启
	 */
	public final boolean getWifi3GState() {
		String[] cmds = { "netcfg" };
		String nets = RootCommandUtil.execCommandForOutPut(cmds);
		String[] netcfgs = nets.split("\n");
		if (netcfgs.length > 2) {
			for (String netcfg : netcfgs) {
				// 判断无线网卡
				if ((netcfg.toLowerCase().contains("wlan") && !netcfg
						.contains("UP    0.0.0.0")) && netcfg.contains("UP"))
					return true;
				// 判断3G网卡
				if ((netcfg.toLowerCase().contains("net") && !netcfg
						.contains("UP    0.0.0.0")) && netcfg.contains("UP"))
					return true;
			}
		}
		return false;
	}

	/**
	 * 是否需要从系统里面拷贝到临时目录
	 * @return true--需要拷贝，false--不需要拷贝
	 */
	private boolean isNeedCopyFromSystem() {
		// Returns true as soon as any of the eight copies is missing, or if checking it throws;
		// false only when all of them exist.
		File file = new File(filePath);
		try {
			if (!file.exists())
				return true;
		} catch (Exception e) {
			return true;
		}
		file = new File(filePath_chap);
		try {
			if (!file.exists())
				return true;
		} catch (Exception e) {
			return true;
		}
		file = new File(filePath_pap);
		try {
			if (!file.exists())
				return true;
		} catch (Exception e) {
			return true;
		}
		file = new File(filePath_ipdown);
		try {
			if (!file.exists())
				return true;
		} catch (Exception e) {
			return true;
		}
		file = new File(filePath_ipdownppp0);
		try {
			if (!file.exists())
				return true;
		} catch (Exception e) {
			return true;
		}
		file = new File(filePath_ipup);
		try {
			if (!file.exists())
				return true;
		} catch (Exception e) {
			return true;
		}
		file = new File(filePath_ipupppp0);
		try {
			if (!file.exists())
				return true;
		} catch (Exception e) {
			return true;
		}
		file = new File(filePath_ipupvpn);
		try {
			if (!file.exists())
				return true;
		} catch (Exception e) {
			return true;
		}
		return false;
	}

	/**
	 * 拷贝文件到临时目录
	 */
	private void copyFile() {
		// Each copy uses cat with shell redirection; all eight go to a single runRootCommand call.
		String cmd_copy = "cat " + source_filePath + " > " + filePath;
		String cmd_copychap = "cat " + source_filePath_chap + " > "
				+ filePath_chap;
		String cmd_copypap = "cat " + source_filePath_pap + " > " + filePath_pap;
		String cmd_copyipdown = "cat " + source_filePath_ipdown + " > "
				+ filePath_ipdown;
		String cmd_copyipdownppp0 = "cat " + source_filePath_ipdownppp0 + " > "
				+ filePath_ipdownppp0;
		String cmd_copyipup = "cat " + source_filePath_ipup + " > "
				+ filePath_ipup;
		String cmd_copyipupppp0 = "cat " + source_filePath_ipupppp0 + " > "
				+ filePath_ipupppp0;
		String cmd_copyipupvpn = "cat " + source_filePath_ipupvpn + " > "
				+ filePath_ipupvpn;
		String[] cmds = { cmd_copy, cmd_copychap, cmd_copypap, cmd_copyipdown,
				cmd_copyipdownppp0, cmd_copyipup, cmd_copyipupppp0,
				cmd_copyipupvpn };
		RootCommandUtil.runRootCommand(cmds);
	}

	/**
	 * 是否需要初始化
	 * @return
	 * true--需要初始化，false--不需要初始化
	 */
	private boolean isNeedIni() {
		// An exception from exists() is ignored and the next file is checked; true if any pid file
		// exists.
		File file = new File(filePath_pid);
		try {
			if (file.exists())
				return true;
		} catch (Exception e) {
		}
		file = new File(filePath_pid_pppd);
		try {
			if (file.exists())
				return true;
		} catch (Exception e) {
		}
		file = new File(filePath_pid_pppoe);
		try {
			if (file.exists())
				return true;
		} catch (Exception e) {
		}
		file = new File(filePath_pid_start);
		try {
			if (file.exists())
				return true;
		} catch (Exception e) {
		}

		return false;
	}

	/**
	 * 获取系统中ppp的有关属性
	 * @return
	 * true--都不为空，false--有为空的
	 */
	private boolean getSystemProperty() {
		// Each getprop output is trimmed by notEmpty, so output that is only a newline counts as
		// empty.
		String local_ip = RootCommandUtil
				.execCommandForOutPut(new String[] { "getprop "
						+ NETLOCAL });
		String remote_ip = RootCommandUtil
				.execCommandForOutPut(new String[] { "getprop "
						+ NETREMOTE });
		String dns1 = RootCommandUtil.execCommandForOutPut(new String[] { "getprop "
				+ NETDNS1 });
		String dns2 = RootCommandUtil.execCommandForOutPut(new String[] { "getprop "
				+ NETDNS2 });
		Log.i(TAG, local_ip + " " + remote_ip + " DNS " + dns1 + " " + dns2);
		return ((notEmpty(local_ip) && notEmpty(remote_ip)) && (notEmpty(dns1) && notEmpty(dns2)));
	}

	/**
	 * 判断是否不为空
	 */
	private boolean notEmpty(String s) {
		if (s == null || s.trim().equals(""))
			return false;
		return true;
	}

	/**
	 * 清除系统属性拨号相关值
	 */
	private void clearSystemProperty() {
		// Sets each property to an empty string so getSystemProperty reads it as blank.
		RootCommandUtil.runRootCommand(new String[] { "setprop "
				+ NETLOCAL + " ''" });
		RootCommandUtil.runRootCommand(new String[] { "setprop "
				+ NETREMOTE + " ''" });
		RootCommandUtil.runRootCommand(new String[] { "setprop " + NETDNS1
				+ " ''" });
		RootCommandUtil.runRootCommand(new String[] { "setprop " + NETDNS2
				+ " ''" });
		SystemClock.sleep(50);
	}

	/**
	 * 是否已经连接
	 * @return
	 * true--是，false--否
	 */
	private boolean isConnected() {
		return getSystemProperty();
	}

	/**
	 * 开启一个连接线程
	 */
	private void startConnect() {
		new Thread() {
			public void run() {
				try {
					Thread.sleep(2000);
					int count = 0;
					// After 2 s, isConnected is checked at count 0 through 5, one second apart; at
					// count 6 CONNECTFAIL is set, about 8 s after start. isStop ends the loop
					// without setting any state.
					while (!isStop) {
						if ((count >= 6) && !isStop) {
							connectState = CONNECTFAIL;
							return;
						}
						if (isConnected()) {
							connectState = SUCCESS;
							return;
						}
						Thread.sleep(1000);
						count++;
					}
				} catch (Exception e) {
					// An interrupt or a failing check also reports CONNECTFAIL.
					connectState = CONNECTFAIL;
				}
			};
		}.start();
	}

	/**
	 * 写入到配置文件
	 */
	private void write2ConfigFile() {
		String user = username;
		String pwd = password;
		// Quoted secrets line; for example, user bob and password x1 give "bob" * "x1". The same
		// text is written to both chap-secrets and pap-secrets.
		String setValue = "\"" + user + "\"" + " * " + "\"" + pwd + "\"";
		// Inserting at 0 and then removing index 1 keeps the list at one line, replacing the
		// previous call's entry.
		userLineList.add(0, setValue);
		if (userLineList.size() > 1) {
			userLineList.remove(1);
		}
		StringBuffer sb1 = new StringBuffer();
		// Every line, the last included, ends with a newline.
		for (int j = 0; j < userLineList.size(); j++) {
			if (j != userLineList.size() - 1)
				sb1.append(userLineList.get(j)).append("\n");
			else
				sb1.append(userLineList.get(j)).append("\n");
		}
		FileOpertor.writeFile(filePath_chap, sb1.toString());
		FileOpertor.writeFile(filePath_pap, sb1.toString());

		if (lineList != null) {
			int i = 0;
			// i ends at the first line starting with USER=; adding at i and removing i+1 replaces
			// that line in place.
			for (String line : lineList) {
				if (line.startsWith(USER)) {
					break;
				}
				i++;
			}
			// The user name is single-quoted for the shell; for example, o'neil becomes
			// USER='o'\''neil'.
			String newLine = USER + shellSingleQuote(user);
			lineList.add(i, newLine);
			lineList.remove(i + 1);
			// 设置网卡为eth0
			i = 0;
			for (String line : lineList) {
				if (line.startsWith(ETH)) {
					break;
				}
				i++;
			}
			// ETH is always set to eth0, the same interface isEthnetOpen checks.
			String ethNewLine = ETH + "'eth0'";
			lineList.add(i, ethNewLine);
			lineList.remove(i + 1);
			StringBuffer sb = new StringBuffer();
			for (int j = 0; j < lineList.size(); j++) {
				if (j != lineList.size() - 1)
					sb.append(lineList.get(j)).append("\n");
				else
					sb.append(lineList.get(j)).append("\n");
			}
			FileOpertor.writeFile(filePath, sb.toString());
		}
	}

	/**
	 * 将值包装为shell单引号字符串，值中的单引号转义为 '\''
	 */
	private String shellSingleQuote(String value) {
		// Each quote closes the string, emits an escaped quote and reopens it, so a POSIX shell
		// takes the value literally.
		return "'" + value.replace("'", "'\\''") + "'";
	}

	/**
	 * 判断以太网是否打开
	 * @return true--已打开，false--未打开
	 */
	private boolean isEthnetOpen() {
		String[] cmds = { "netcfg" };
		String nets = RootCommandUtil.execCommandForOutPut(cmds);
		// Relies on netcfg's fixed column spacing: eth0 must be UP and not bound to 0.0.0.0.
		if (nets.contains("eth0     UP") && !nets.contains("eth0     UP    0.0.0.0"))
			return true;
		return false;
	}

	/**
	 * 发送终止拨号命令
	 */
	private void sendStopCommand() {
		// isStop is set first so the watcher loop ends at its next check.
		isStop = true;
		Log.i(TAG, "begin pppoe_stop" + System.currentTimeMillis());
		RootCommandUtil.runRootCommand(new String[] { STOP_CMD });
		Log.i(TAG, "begin pppoe_stop" + System.currentTimeMillis());
		// Waits 500 ms after the stop script before blanking the properties.
		SystemClock.sleep(500);
		clearSystemProperty();
	}
}
