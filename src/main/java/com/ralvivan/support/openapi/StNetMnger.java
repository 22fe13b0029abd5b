/*
 * Static facade over NetConfigHelper, NetCardController and SystemPlatform for the network card.
 * It covers static IP, DHCP and PPPoE dialling, enabling and disabling the card, MAC lookup, and
 * PPPoE state, traffic and account queries. Most calls delegate directly. The array results of the
 * traffic and account helpers are wrapped in the PPPoETraffic and PPPoEAccount holders, or become
 * null when the helper returns null. The private constructor keeps the class from being created.
 */
package com.ralvivan.support.openapi;

import com.ralvivan.NetCardController;
import com.ralvivan.NetCardException;
import com.ralvivan.NetConfigHelper;
import com.ralvivan.SystemPlatform;

public final class StNetMnger
	{
		private StNetMnger(){};
		/**
		 * 配置网卡资源为静态IP模式
		 * 
		 * @param nci
		 *            静态ip的配置
		 * @param notifier
		 *            回调通知
		 */
		public static void setStaticIP(StNetCfgInfo nci, IHandlerLikeNotify notifier)
			{
				NetConfigHelper.setStaticIP(nci, notifier);
			}
		
		/**
		 * 配置网卡资源为dhcp动态获取IP模式
		 * 
		 * @param notifier
		 *            回调通知
		 **/
		public static boolean startDHCP(IHandlerLikeNotify notifier)
			{
				boolean bRet = false;
				NetConfigHelper.startDHCP(notifier);
				return bRet;
			}
		
		
		/** 获取网卡状态
		 * */
		public static boolean getNCardState()
			{
				return NetCardController.getNCardState();
			}
		
		/**
		 * 配置网卡资源为PPPoE模式，主要是域名和密码的配置
		 * 
		 * @param userName
		 *            用户名
		 * @param password
		 *            用户密码
		 * @param notifier
		 *            回调通知
		 */
		public static void startPPPoEDial(String userName, String password, IHandlerLikeNotify notifier)
			{
				NetConfigHelper.startPPPoEDial(userName, password, notifier);
			}
		
		/** 
		 * 断开PPPoE拔号
		 * */
		public static boolean stopPPPoEDial()
			{
				return NetConfigHelper.stopPPPoEDial();
			}
		
		/** 获取当前网卡资源的配置，主要是静态IP的配置 
		 * */
		public static StNetCfgInfo getNCardProp()
			{
				return NetConfigHelper.getNCardProp();
			}
		/** 获取当前上次PPPoE的拔号属性 
		 * */
		public static StNetCfgInfo getPPPoEProp()
			{
				return NetConfigHelper.getPPPoEProp();
			}
		/** 获取网卡资源MAC地址 
		 * */
		public static String getNetcardMAC()
			{
				// A null MAC from the card becomes the empty string, so this method does not
				// return null.
				String s = NetCardController.netCard.getMacAddress();
				if(s==null)s="";
				return s;
			}
		/** 
		 * 获取当前PPPoE的拔号状态
		 * */
		public static int getPPPoEState()
			{
				return SystemPlatform.getInstance().getPPPoEState();
			}
		/** 关闭网卡资源 */
		public static void disableNcard() 
			{
				NetCardController.disable();
			}

		/** 开启网卡资源 */
		public static void enableNcard() 
			{
				// NetCardException is caught and printed here, so the caller gets no sign from
				// this method that enabling failed.
				try {
					NetCardController.enable();
				} catch (NetCardException e) {
					e.printStackTrace();
				}
			}

		/** 获取PPPoE回调的数据*/
		public static PPPoETraffic getPPPoECurrentTraffic()
			{
				// Index 0 of the helper's array becomes rx and index 1 becomes tx, so the array
				// needs at least two entries.
				long[] rx_tx = NetConfigHelper.getPPPoETraffic();
				if (rx_tx != null)
					{
						return new PPPoETraffic(rx_tx[0], rx_tx[1]);
					}
				else
					{
						return null;
					}
			}

		/** 获取可使用的PPPoE帐号密码数据*/
		public static PPPoEAccount getPPPoELatestAccount()
			{
				// Index 0 becomes the user name and index 1 the password; a null array gives null,
				// not an empty account.
				String[] ups = NetConfigHelper.getPPPoEAccount();
				if (ups != null)
					{
						return new PPPoEAccount(ups[0], ups[1]);
					}
				else
					{
						return null;
					}
			}

		/**
		 * Read-only pair of counters; the private constructor means only getPPPoECurrentTraffic
		 * creates one.
		 */
		public static final class PPPoETraffic
			{
				private final long	rx;

				private final long	tx;


				private PPPoETraffic(long rx, long tx)
					{
						this.rx = rx;
						this.tx = tx;
					}

				public long getRxByByte()
					{
						return rx;
					}

				public long getTxByByte()
					{
						return tx;
					}
			}
		
		/**
		 * Read-only name and password pair; the private constructor means only
		 * getPPPoELatestAccount creates one.
		 */
		public static final class PPPoEAccount
			{
				private final String	userName;

				private final String	password;

				private PPPoEAccount(String userName, String password)
					{
						this.userName = userName;
						this.password = password;
					}

				public String getUserName()
					{
						return userName;
					}

				public String getPassWord()
					{
						return password;
					}
			}
	}
