package com.ralvivan.support.client.hangzhou;

import android.os.Handler;

import com.galvatia.util.CommonUtil;
import com.ralvivan.support.openapi.IHandlerLikeNotify;
import com.ralvivan.support.openapi.StNetCfgInfo;
import com.ralvivan.support.openapi.StNetMnger;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 网络层接口：网卡开关与 ping。
 * ping 的结果以 Message(165, arg1, arg2, obj) 发给调用者的 Handler：arg1 为 85 时 obj 是一行输出(arg2 为 1)，
 * 0 表示结束，-1 表示出错(obj 为原因)。
 */
public final class NetLayerAPI {
	static int PING_COUNT = 4;
	static int PING_PACKAGE_SIZE = 64;
	static String TARGET_IP;
	/** 1 设置ping用的地址，2 ping 已执行、恢复本机地址 */
	static int DUMMY_STAGE = 0;
	/** ping 前的本机网卡配置，ping 后恢复 */
	static StNetCfgInfo LOCALHOST_INFO;
	static final NotifyChecker NOTIFY_CHECKER = new NotifyChecker();

	private static Handler handler;
	private static boolean execFailed;

	private NetLayerAPI() {
	}

	public static boolean IS_ETH0_ENABLED() {
		return StNetMnger.getNCardState();
	}

	public static void DISABLE_ETH0() {
		StNetMnger.disableNcard();
	}

	/**
	 * 开启网卡，把本机地址设到目标所在网段后 ping 目标
	 *
	 * @return IP 无效时为 false
	 */
	public static boolean PING(String ip, Handler resultHandler) {
		if (!CommonUtil.isIpAddress(ip)) {
			return false;
		}
		handler = resultHandler;
		TARGET_IP = ip.trim();
		execFailed = false;
		StNetMnger.enableNcard();
		LOCALHOST_INFO = StNetMnger.getNCardProp();
		DUMMY_STAGE = 1;
		String local = TARGET_IP.substring(0, TARGET_IP.lastIndexOf('.') + 1) + (TARGET_IP.endsWith(".254") ? "253" : "254");
		StNetMnger.setStaticIP(new StNetCfgInfo(local, "255.255.255.0", TARGET_IP, "", ""), NOTIFY_CHECKER);
		return true;
	}

	/** 执行命令，逐行通知输出 */
	static void EXEC(String command) {
		Process p = null;
		try {
			p = Runtime.getRuntime().exec(command);
			BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line;
			while ((line = reader.readLine()) != null) {
				post(85, 1, line);
			}
			p.waitFor();
		} catch (Exception e) {
			execFailed = true;
			post(-1, 2, e.getMessage());
		} finally {
			if (p != null) {
				p.destroy();
			}
		}
	}

	private static void post(int arg1, int arg2, Object obj) {
		if (handler != null) {
			handler.obtainMessage(165, arg1, arg2, obj).sendToTarget();
		}
	}

	/** 接收设置地址的结果，推进 ping 的各阶段 */
	static class NotifyChecker implements IHandlerLikeNotify {
		@Override
		public void onNotify(int what, int arg1, int arg2, Object obj) {
			if (arg1 != 0) {
				post(-1, arg2, obj);
			} else if (DUMMY_STAGE == 1) {
				new NotifyCheckerThread(this).start();
			} else if (DUMMY_STAGE == 2 && !execFailed) {
				post(0, 0, null);
			}
		}
	}
}
