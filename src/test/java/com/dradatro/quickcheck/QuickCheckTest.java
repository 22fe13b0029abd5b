package com.dradatro.quickcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;

import com.dradatro.R;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.quickcheck.activity.QuickCheckActivity;
import com.dradatro.quickcheck.room.activity.RoomManageActivity;
import com.dradatro.quickcheck.room.vo.RoomInfoVO;

/** Locate, scan a device, find its machine room; the room home and its info queries. */
public class QuickCheckTest extends MonitorAndCheckTestBase {

	private QuickCheckActivity locate(double lat, double lng) {
		loginToHome();
		hereAt(lat, lng);
		QuickCheckActivity a = openMenu(QuickCheckActivity.class, "IDM_ANDROID_QUICK");
		click(a, R.id.bill_job_locate_btn);
		press((android.view.View) null, "室内定位");
		see(a, "经度:" + lng);
		return a;
	}

	@Test
	public void scanFindsTheRoomNearby() {
		QuickCheckActivity a = locate(30.28, 120.12);
		click(a, R.id.quickcheck_scan);
		Intent scan = intentFrom(a);
		assertEquals("com.dradatro.utils.capture.activity.CaptureActivity", scan.getComponent().getClassName());
		shadowOf(a).receiveResult(scan, 112, new Intent().putExtra("readText", "EQ-0001"));
		Intent room = intentFrom(a);
		assertEquals(RoomManageActivity.class.getName(), room.getComponent().getClassName());
		assertEquals("文三路机房", ((RoomInfoVO) room.getSerializableExtra("roomInfoVO")).getNetequipname());
		assertTrue(texts(a.findViewById(R.id.deviceCode$value_query)).contains("EQ-0001(文三路机房)"));
	}

	/** Executing again after a scan asks for the scanned device, not for the field text with the room name. */
	@Test
	public void executeAfterAScanAsksForTheScannedDevice() throws Exception {
		QuickCheckActivity a = locate(30.28, 120.12);
		click(a, R.id.quickcheck_scan);
		shadowOf(a).receiveResult(intentFrom(a), 112, new Intent().putExtra("readText", "EQ-0001"));
		intentFrom(a);
		click(a, R.id.quickcheck_excute);
		assertEquals(RoomManageActivity.class.getName(), intentFrom(a).getComponent().getClassName());
		assertTrue(server().lastRequest("quick_roomInfoQuery").contains("<EquipCode>EQ-0001</EquipCode>"));
		assertEquals("[EQ-0001(文三路机房)]", texts(a.findViewById(R.id.deviceCode$value_query)).toString());
	}

	@Test
	public void aRoomTooFarAwayOrNoFixIsRefused() {
		QuickCheckActivity a = locate(31.28, 121.12);
		type(a, R.id.deviceCode$value_query, "EQ-0001");
		click(a, R.id.quickcheck_excute);
		seeDialog("当前经纬度与网元/站址经纬度信息不符");
		GlobalInfo.setStringSharedPre("quickcheckTimeFlag", "");
		click(a, R.id.quickcheck_excute);
		seeDialog("请进行定位");
	}

	static RoomManageActivity roomHome() {
		RoomInfoVO room = new RoomInfoVO();
		room.setNetequipid("R0001");
		room.setNetequipname("文三路机房");
		room.setNetequipcode("EQ-0001");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), RoomManageActivity.class);
		i.putExtra("roomInfoVO", room).putExtra("menuVO", menu("IDM_ANDROID_QUICK")).putExtra("latitude", "30.28").putExtra("longitude", "120.12");
		return Robolectric.buildActivity(RoomManageActivity.class, i).setup().get();
	}

	@Test
	public void roomHomeOffersTheMenuFunctionsAndInfoQueries() {
		loginToHome();
		RoomManageActivity home = roomHome();
		for (String s : new String[] { "生产环节", "作业计划/机房巡检", "环境巡检", "维护支撑信息查询", "网元设备", "历史告警" }) {
			assertTrue(s, texts(home.getWindow().getDecorView()).contains(s));
		}
		press(home, "机房基本信息");
		Activity basic = startedBy(home);
		see(basic, "文三路机房");
		String[][] queries = { { "网元设备", "OLT-01" }, { "历史故障", "F0001" }, { "历史作业计划", "电源检查" }, { "历史巡检", "95" }, { "历史告警", "文三路机房OLT" } };
		for (String[] q : queries) {
			press(home, q[0]);
			Activity list = startedBy(home);
			see(list, q[1]);
			press(list, "详情");
			see(startedBy(list), q[1]);
		}
	}

	/** A history fault keeps its reason beside its handling process. */
	@Test
	public void aHistoryFaultShowsItsReasonAndItsProcess() {
		loginToHome();
		RoomManageActivity home = roomHome();
		press(home, "历史故障");
		Activity list = startedBy(home);
		see(list, "市电中断");
		press(list, "详情");
		Activity detail = startedBy(list);
		see(detail, "市电中断");
		see(detail, "更换电源模块");
	}
}
