package com.dradatro.equipmentrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dradatro.R;
import com.dradatro.equipmentrepair.activity.EquipmentRepairActivity;
import com.dradatro.quickcheck.MonitorAndCheckTestBase;

/** Scan a device, collect its position and record it. */
public class EquipmentRepairTest extends MonitorAndCheckTestBase {

	private static String text(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	@Test
	public void aScannedDeviceGetsItsCollectedPosition() {
		loginToHome();
		EquipmentRepairActivity a = openMenu(EquipmentRepairActivity.class, "IDM_ANDROID_EQUIPMENTREPAIR");
		click(a, R.id.equipmentrepair_excute);
		seeDialog("请扫描设备编号！");
		click(a, R.id.equipmentrepair_scan);
		Intent scan = intentFrom(a);
		assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
		shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "EQ-0001"));
		see(a, "文三路机房OLT");
		assertEquals("120.1200", text(a, R.id.longitude$value_query));
		assertFalse(a.findViewById(R.id.equipmentrepair_excute).isEnabled());

		click(a, R.id.equipmentrepair_scan);
		hereAt(30.29, 120.13);
		see(a, "采集位置");
		assertEquals("30.29", text(a, R.id.latitude$value_query).substring(0, 5));
		click(a, R.id.equipmentrepair_excute);
		seeDialog("上传成功！位置更新成功");
		assertEquals("", text(a, R.id.equipCode$value_query));
	}
}
