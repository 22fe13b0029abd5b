package com.ralvivan.support.client.hangzhou;

import android.os.Handler;

import com.ralvivan.support.openapi.IHandlerLikeNotify;
import com.ralvivan.support.openapi.StBandwidthMeter;
import com.ralvivan.support.openapi.StNetMnger;

/**
 * 带宽测试接口：先按模式拨号(PPPoE)或获取地址(DHCP)，成功后开始下载测速。
 * 结果以 Message(what, arg1, arg2, obj) 发给调用者的 Handler：162 拨号结果，163 DHCP结果，170 测速通知。
 */
public final class BandwidthMeterAPI {
	private static Handler handler;
	private static BMOptions options;

	private static final IHandlerLikeNotify NOTIFIER = new IHandlerLikeNotify() {
		@Override
		public void onNotify(int what, int arg1, int arg2, Object obj) {
			if (handler != null) {
				handler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
			}
			// 拨号或DHCP成功后开始测速
			if ((what == 162 || what == 163) && arg1 == 0) {
				StBandwidthMeter.SET_TIMEOUT(options.getTimeout());
				StBandwidthMeter.START(this, options.getUrl());
			}
		}
	};

	private BandwidthMeterAPI() {
	}

	public static boolean IS_ETH0_ENABLED() {
		return StNetMnger.getNCardState();
	}

	public static void DISABLE_ETH0() {
		StNetMnger.disableNcard();
	}

	public static void DISCONN_PPPOE() {
		StNetMnger.stopPPPoEDial();
	}

	public static void START(BMOptions bmOptions, Handler resultHandler) {
		handler = resultHandler;
		options = bmOptions;
		StNetMnger.enableNcard();
		if (bmOptions.isBridge()) {
			StNetMnger.startPPPoEDial(bmOptions.getUser(), bmOptions.getPwd(), NOTIFIER);
		} else {
			StNetMnger.startDHCP(NOTIFIER);
		}
	}

	public static void STOP() {
		StBandwidthMeter.STOP(NOTIFIER);
	}
}
