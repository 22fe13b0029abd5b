/*
 * Builds one fixed list of menu entries when the class loads, and the list is never rebuilt. Each
 * entry gets two integer keys made by OR-ing a module flag, a group flag and an item number, for
 * example flagNetModule | groupPhy | item1 = 0x010000 | 0x100 | 1 = 0x010101. The label for each
 * entry is fetched through SenterApplication.getAppString inside the static block, so labels are
 * resolved once, at class load. The list is raw, public and mutable, and entries sit in the order
 * they are added here.
 */
package com.ralvivan.function.menu;

import com.dradatro.R;
import com.ralvivan.function.testFrame.FuncInfo;
import com.ralvivan.function.testFrame.SenterApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>功能列表</h1>
 */
public class FuncList {

	/**
	 * 模块标志
	 */
	public final static int flagNetModule = 0x010000;
	/**
	 * 模块标志
	 */
	public final static int flagXdslModule = 0x020000;

	/**
	 * 分组标志
	 */
	public final static int groupPhy = 0x100;
	/**
	 * Group bits take 0x100 and 0x200, which sit above the item numbers 1 to 13, so an item number
	 * never overlaps a group bit.
	 */
	public final static int groupLine = 0x200;
	/**
	 * groupPhy | groupLine
	 */
	public final static int groupAll = 0x300;

	/**
	 * Item numbers fill the low byte. Reusing a number under the same module and group gives two
	 * entries the same key.
	 */
	public final static int item1 = 1;
	public final static int item2 = 2;
	public final static int item3 = 3;
	public final static int item4 = 4;
	public final static int item5 = 5;
	public final static int item6 = 6;
	public final static int item7 = 7;
	public final static int item8 = 8;
	public final static int item9 = 9;
	public final static int item10 = 10;
	public final static int item11 = 11;
	public final static int item12 = 12;
	public final static int item13 = 13;

	/**
	 * Named values for the two boolean arguments that start each FuncInfo.
	 */
	public final static boolean enabled = true;
	public final static boolean disabled = false;

	/**
	 * Raw list of FuncInfo objects, filled only by the static block below.
	 */
	@SuppressWarnings("rawtypes")
	public final static List menuItems = new ArrayList();

	static {
		// 此处增加、修改、删除菜单项目

		menuItems.add(new FuncInfo(enabled, enabled, flagNetModule | groupPhy, flagNetModule
				| groupPhy | item1, R.drawable.billmenu_triggerodm,
				SenterApplication.getAppString(R.string.ConfigureNetwork),
				"com.ralvivan.function.netmanage.ActivityNetcardProperty"));
		// Second argument key 0x010102.
		menuItems
				.add(new FuncInfo(enabled, enabled, flagNetModule | groupPhy, flagNetModule | groupPhy | item2,
						R.drawable.bottom_bar_logout_select,
						SenterApplication.getAppString(R.string.PPPoE), "com.ralvivan.function.netmanage.ActivityPPPoEDial"));
		// Key 0x010103.
		menuItems.add(new FuncInfo(enabled, enabled, flagNetModule | groupPhy, flagNetModule
				| groupPhy | item3, R.drawable.billmenu_centeraudit,
				SenterApplication.getAppString(R.string.FTPTest),
				"com.ralvivan.function.ftp.ActivityFtpConfig"));
		// Key 0x010104.
		menuItems.add(new FuncInfo(enabled, enabled, flagNetModule | groupPhy, flagNetModule
				| groupPhy | item4, R.drawable.billmenu_material,
				SenterApplication.getAppString(R.string.NetLayerTest),
				"com.ralvivan.function.netlayerTest.ActivityNetlayer"));
		// Key 0x010106. It is added before the item7 and item5 entries, so list order is not item
		// order.
		menuItems.add(new FuncInfo(enabled, enabled, flagNetModule | groupPhy, flagNetModule
				| groupPhy | item6, R.drawable.billmenu_adsllock,
				SenterApplication.getAppString(R.color.green),
				"com.ralvivan.function.eNet.ActivityENet"));
		// First boolean is disabled here and in the next entry; every other entry uses enabled.
		menuItems.add(new FuncInfo(disabled, enabled, flagNetModule
				| groupPhy, flagNetModule | groupPhy | item7,
				R.drawable.bottom_bar_netsetting_select,
				SenterApplication.getAppString(R.string.NET_TEST_RECORD_MANAGEMENT_),
				"com.ralvivan.function.recordmanager.ActivityRecordManage"));
		// Item5 (key 0x010105) is added after item7.
		menuItems.add(new FuncInfo(disabled, enabled, flagNetModule
				| groupPhy, flagNetModule | groupPhy | item5,
				R.drawable.bottom_bar_img,
				SenterApplication.getAppString(R.string.PonTest)
				, "com.ralvivan.function.pontest.ActivityPonTest"));

		// Key 0x01010B.
		menuItems.add(new FuncInfo(enabled, enabled, flagNetModule | groupPhy, flagNetModule
				| groupPhy | item11, R.drawable.billmenu_takephoto,
				SenterApplication.getAppString(R.string.Modem), "com.ralvivan.function.modem.ActivityModem"));

		 // This is the only entry whose second boolean is disabled. Its own key, 0x010108, is the
		 // value passed as the first key of the four entries after it.
		 menuItems.add(new FuncInfo(enabled, disabled,
				  flagNetModule | groupPhy, flagNetModule | groupPhy | item8,R.drawable.billmenu_acceptbill,
				  SenterApplication.getAppString(R.string.xDSL),"com.ralvivan.function.xDSL.ActivityXDSL"));
		 // The first key is 0x010108, the xDSL entry's key. The own key uses groupLine: 0x010000 |
		 // 0x200 | 9 = 0x010209.
		 menuItems.add(new FuncInfo(enabled, enabled,
				  flagNetModule | groupPhy | item8, flagNetModule | groupLine | item9,R.drawable.billmenu_voivechg,
				  SenterApplication.getAppString(R.string.PhyData),"com.ralvivan.function.xDSL.ActivityPhyData"));
		 // Key 0x01020A, with the same first key, 0x010108.
		 menuItems.add(new FuncInfo(enabled, enabled,
				  flagNetModule | groupPhy | item8, flagNetModule | groupLine | item10,R.drawable.btn_style_alert_dialog_background,
				  SenterApplication.getAppString(R.string.ModemSetting),"com.ralvivan.function.xDSL.ActivityModemSetting"));
		 // The PPPoE dial activity appears a second time. Here its key is 0x010202, which is
		 // separate from the groupPhy entry's 0x010102.
		 menuItems.add(new FuncInfo(enabled, enabled,
				  flagNetModule | groupPhy | item8, flagNetModule | groupLine | item2,R.drawable.bottom_bar_logout_select,
				  SenterApplication.getAppString(R.string.PPPoE),"com.ralvivan.function.netmanage.ActivityPPPoEDial"));
       // Key 0x01020D, also under first key 0x010108.
       menuItems.add(new FuncInfo(enabled, enabled,
		   flagNetModule | groupPhy | item8, flagNetModule | groupLine | item13,R.drawable.billmenu_error,
		   SenterApplication.getAppString(R.string.TroublePoint),"com.ralvivan.function.util.ActivityOpenSysWebBrowser"));
		// Last entry. Its first key has no item number (0x010100), and its own key is 0x01020C.
		menuItems.add(new FuncInfo(enabled, enabled,
				flagNetModule | groupPhy, flagNetModule | groupLine | item12,R.drawable.btn_style_alert_dialog_background,
				SenterApplication.getAppString(R.string.funAbout),"com.ralvivan.function.util.WebBrowserActivity"));

	}
}
