package com.dradatro.bill.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.dradatro.R;
import com.dradatro.bill.cusfault.vo.CusFaultBillVO;
import com.dradatro.bill.material.activity.MatTabSwitchActivity;
import com.dradatro.bill.material.activity.MatVertifyActivity;
import com.dradatro.bill.material.activity.MaterialActivity;
import com.dradatro.bill.material.activity.MaterialInputStorActivity;
import com.dradatro.bill.material.activity.MaterialRecoverActivity;
import com.dradatro.bill.material.activity.MaterialStockActivity;
import com.dradatro.bill.material.vo.MatSelectVO;

/** Material entry and supplement, putting scanned material into stock, my stock and recovered material. */
public class MaterialTest extends TaskAndMaterialTestBase {

	/** Picks the first listed material by hand on the consumption tab and opens the check screen. */
	private MatVertifyActivity pickAndCheck() {
		MaterialActivity m = MaterialActivity.instance;
		click(m, R.id.check$noslhmaterial$show);
		ListView lv = (ListView) m.findViewById(R.id.material_container);
		((CheckBox) row(lv, "光猫").findViewById(R.id.material_checkbox)).setChecked(true);
		click(m, R.id.material_check$btn);
		return start(nextStarted("the check screen"));
	}

	@Test
	public void enterMaterialFromTheMenu() {
		MatTabSwitchActivity tabs = fromMenu("IDM_PDA_ANDROID_MATERIAL_INPUT");
		MaterialActivity m = MaterialActivity.instance;
		assertTrue(texts(tabs.findViewById(R.id.switch$content)).contains("手工选取材料"));
		click(m, R.id.check$noslhmaterial$show);
		seeDialog("业务号码为 必填！");
		type(m, R.id.editText$clogCode_content, "057188000001");
		MatVertifyActivity v = pickAndCheck();
		see(v, "光猫");
		assertEquals("完成录入", ((android.widget.Button) v.findViewById(R.id.material_vertify_finish$btn)).getText().toString());
		click(v, R.id.material_vertify_finish$btn);
		seeDialog("材料已录入，请回单！！");
	}

	/** Recycle tab: the recovered material's recycle way (坏 / 旧) goes to the check screen as its code. */
	@Test
	@Config(qualifiers = "h2000dp")
	public void enterRecoveredMaterial() {
		MatTabSwitchActivity tabs = fromMenu("IDM_PDA_ANDROID_MATERIAL_INPUT");
		click(tabs, R.id.material_switch_bt02);
		MaterialActivity m = MaterialActivity.instance;
		type(m, R.id.editText$clogCode_content, "057188000001");
		click(m, R.id.check$noslhmaterial$show);
		ListView lv = (ListView) m.findViewById(R.id.material_container);
		rows(lv, 2);
		shadowOf(Looper.getMainLooper()).idle();
		View row = lv.getChildAt(0);
		select(row, R.id.material_spinner, "旧");
		((CheckBox) row.findViewById(R.id.material_checkbox)).setChecked(true);
		click(m, R.id.material_check$btn);
		Intent check = nextStarted("the check screen");
		ArrayList<MatSelectVO> picked = check.getParcelableArrayListExtra("SELECEDMAT");
		assertEquals("1", picked.get(0).getUseWay());
		MatVertifyActivity v = start(check);
		click(v, R.id.material_vertify_finish$btn);
		seeDialog("材料已录入，请回单！！");
	}

	@Test
	public void supplementMaterialOfARevertedBill() {
		loginToHome();
		CusFaultBillVO bill = new CusFaultBillVO();
		bill.setMainsn("057188000001");
		Bundle b = new Bundle();
		b.putSerializable("CUSFAULT_BILLVO", bill);
		b.putBoolean("REVERFLAG", false);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MatTabSwitchActivity.class).putExtra("CUSFAULT_BUNDLE", b)
				.putExtra("mainSn", "057188000001").putExtra("billType", "CUSFAULT");
		Robolectric.buildActivity(MatTabSwitchActivity.class, i).setup();
		MatVertifyActivity v = pickAndCheck();
		assertEquals("完成补录", ((android.widget.Button) v.findViewById(R.id.material_vertify_finish$btn)).getText().toString());
		click(v, R.id.material_vertify_finish$btn);
		seeDialog("材料补录成功");
	}

	@Test
	public void verifyRefusesAnEmptySelection() {
		fromMenu("IDM_PDA_ANDROID_MATERIAL_INPUT");
		MaterialActivity m = MaterialActivity.instance;
		type(m, R.id.editText$clogCode_content, "057188000001");
		click(m, R.id.material_check$btn);
		seeDialog("请选择材料！");
		MatVertifyActivity v = pickAndCheck();
		View del = ((ListView) v.findViewById(R.id.material_vertify_selectMat$listview)).getAdapter().getView(0, null, null)
				.findViewById(R.id.mat_vertify_delMat$imageview);
		del.performClick();
		click(v, R.id.material_vertify_finish$btn);
		seeDialog("材料为空，请选择材料！");
	}

	@Test
	public void putScannedMaterialIntoStock() {
		MaterialInputStorActivity s = fromMenu("IDM_PDA_ANDROID_MATERIAL_STORAGE");
		click(s, R.id.mat_input_storage_addbtn);
		seeDialog("请手工或扫描输入条形码！");
		s.onScanned("SN0001");
		s.onScanned("SN0001");
		s.onScanned("SN0002");
		assertEquals("SN0001,SN0002", ((EditText) s.findViewById(R.id.mat_input_storage_editText_content)).getText().toString());
		click(s, R.id.mat_input_storage_addbtn);
		seeDialog("入库成功！操作成功");
	}

	/** A new code sounds the scan tone: its notification carries an icon, without which the platform refuses it. */
	@Test
	public void aScannedCodeSoundsTheTone() {
		MaterialInputStorActivity s = fromMenu("IDM_PDA_ANDROID_MATERIAL_STORAGE");
		s.onScanned("SN0001");
		NotificationManager nm = (NotificationManager) s.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification tone = shadowOf(nm).getAllNotifications().get(0);
		assertEquals(Notification.DEFAULT_SOUND, tone.defaults);
		assertNotEquals(0, tone.icon);
	}

	/** A code that a longer code scanned before contains is a code of its own: both go into stock. */
	@Test
	public void aCodeInsideAnEarlierLongerCodeIsStoredToo() throws Exception {
		MaterialInputStorActivity s = fromMenu("IDM_PDA_ANDROID_MATERIAL_STORAGE");
		s.onScanned("SN00012");
		s.onScanned("SN0001");
		assertEquals("SN00012,SN0001", ((EditText) s.findViewById(R.id.mat_input_storage_editText_content)).getText().toString());
		click(s, R.id.mat_input_storage_addbtn);
		seeDialog("入库成功！");
		assertTrue(server().lastRequest("common_inputstorage_material").contains("<termSerials>SN00012,SN0001</termSerials>"));
	}

	@Test
	public void myStockAndMyRecoveredMaterial() {
		MaterialStockActivity s = fromMenu("IDM_PDA_ANDROID_MATERIAL_STOCK");
		see(s, "共2件");
		assertTrue(texts(row((ListView) s.findViewById(R.id.material_stock_listView), "光猫")).contains("在库"));
		MaterialRecoverActivity r = start(new Intent(s, MaterialRecoverActivity.class).putExtra("menuVO", menu("IDM_PDA_ANDROID_MATERIAL_RECOVER")));
		see(r, "共2件");
		row((ListView) r.findViewById(R.id.material_recover_listView), "机顶盒");
	}
}
