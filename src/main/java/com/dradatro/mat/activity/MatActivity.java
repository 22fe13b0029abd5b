/*
 * Screen for moving material items from one staff id to another. The user enters a sender id and
 * queries that sender's stock into the left drag list. Items are then moved to the right list, and
 * that list's serials are committed as a single transfer. outMan is captured when the query dialog
 * opens, and checkMan requires the sender field to still match it, so the order is query, fill the
 * right list, then commit. The autocomplete field looks up the left list by serial and restores it
 * when cleared.
 */
package com.dradatro.mat.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.material.bo.MatQueryAsyTask;
import com.dradatro.common.service.OperateService;
import com.dradatro.common.utils.AlertDialogUtils;
import com.dradatro.common.utils.MapUtils;
import com.dradatro.common.utils.SpinnerCreater;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.mat.component.DragListAdapter;
import com.dradatro.mat.component.DragListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MatActivity extends BaseActivity implements View.OnClickListener {

	private Button commitBtn; // 确认按钮

	EditText outEt; // 出库对象输入框
	EditText acceptEt; // 入库对象输入框
	AutoCompleteTextView autoCompleteTextView; // 物资串号自动匹配

	DragListView listView;// 左列表控件
	DragListView listView2;// 右列表控件

	private Button queryBtn; // 个人库存查询按钮
	private TextView title; // 顶头导航标题

	EditText termSerialEt; // 查询物资串号
	EditText materialIdEt; // 查询物资id
	Spinner useWayspin; // 物资用途
	/**
	 * Maps spinner labels to the values sent with the query; it is rebuilt each time the query
	 * dialog opens, with the placeholder mapped to an empty string.
	 */
	Map<String, String> matRecycleMap; // 物资用途与值键值对

	/**
	 * outMan is set when the query dialog opens; acceptMan is refreshed on every checkMan call.
	 */
	String outMan; // 出库对象
	String acceptMan; // 入库对象

	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		this.setContentView(R.layout.mat_dispatch_main);

		this.title = (TextView) this.findViewById(R.id.mat_dispatch$tv_title);
		listView = (DragListView) findViewById(R.id.mat_dispatch$list);
		listView2 = (DragListView) findViewById(R.id.mat_dispatch$list2);
		commitBtn = (Button) findViewById(R.id.mat_dispatch$btn_menu); // 提交按钮
		queryBtn = (Button) findViewById(R.id.mat_dispatch$btn_search); // 查询按钮

		outEt = (EditText) this.findViewById(R.id.material_dispatch_outman_et);
		acceptEt = (EditText) this
				.findViewById(R.id.material_dispatch_accept_et);
		autoCompleteTextView = (AutoCompleteTextView) this
				.findViewById(R.id.mat_dispatch$query);

		// Listeners go on before initData; the left list has no adapter until a query succeeds,
		// which the text watcher allows for.
		addListeners();
		title.setText("材料调度");
		initData();
	}

	/**
	 * Only the right list gets an empty adapter here, so commit can read its data list even before
	 * any query.
	 */
	private void initData() {

		List<Map<String, String>> dataList2 = new ArrayList<Map<String, String>>();
		DragListAdapter dragListAdapter2 = new DragListAdapter(this, dataList2);
		listView2.setAdapter(dragListAdapter2);

	}

	private void addListeners() {
		commitBtn.setOnClickListener(this);
		queryBtn.setOnClickListener(this);

		// 当搜索框为空时，左侧列表恢复数据
		autoCompleteTextView.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Clearing the search text restores the left list; the null check covers the time
				// before the first query.
				if (s.length() == 0) {
					DragListAdapter dragListAdapter = (DragListAdapter) listView
							.getAdapter();
					if (dragListAdapter != null) {
						dragListAdapter.initBack();
					}
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		autoCompleteTextView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						String termSerial = (String) parent
								.getItemAtPosition(position);
						// Suggestions exist only after getResultData set both adapters, so the
						// left adapter is present. A zero count from the serial lookup gives the
						// not-found-or-already-selected warning.
						int count = ((DragListAdapter) listView.getAdapter())
								.queryByValue("termSerial", termSerial);
						if (count == 0) {
							DialogUtil.displayWarn(MatActivity.this,
									"未找到匹配项,或该串号已选中。", null);
						}
					}
				});
	}

	public ListView getListView() {
		return listView;
	}

	public DragListView getListView2() {
		return listView2;
	}

	/**
	 * 获取左边listView的（上、下、左、右）坐标.
	 */
	public int[] getList1Ponit() {
		// Values are in the order top, bottom, left, right, relative to the list's parent.
		int[] point = { listView.getTop(), listView.getBottom(),
				listView.getLeft(), listView.getRight() };
		return point;
	}

	/**
	 * 返回两边ListView的之间的空距.
	 */
	public int middleInt() {
		// Gap in pixels between the left list's right edge and the right list's left edge.
		return listView2.getLeft() - listView.getRight();
	}

	private void test() {

		// 为左侧列表添加测试数据
		List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("title", "材料名称:ADSL2+上行e8-B终端");
		map.put("materialId", "159081");
		map.put("sock_batch", "SZ");
		map.put("stockId", "12295379");
		map.put("termSerial", "00000206");
		dataList.add(map);

		Map<String, String> map2 = new HashMap<String, String>();
		map2.put("title", "材料名称:高清机顶盒");
		map2.put("materialId", "159082");
		map2.put("sock_batch", "SZ");
		map2.put("stockId", "12295379");
		map2.put("termSerial", "00000207");
		dataList.add(map2);

		DragListAdapter dragListAdapter = new DragListAdapter(this, dataList);

		listView.setAdapter(dragListAdapter);

		// 为自动匹配控件添加匹配值
		String[] autoString = new String[] { "00000206", "00000207" };

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, autoString);
		autoCompleteTextView.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mat_dispatch$btn_menu: // 提交确认
			// checkMan either shows a warning and returns null, or returns the question text;
			// commit runs only after the user confirms it.
			final String title = checkMan();
			if (title != null) {
				DialogUtil.displayQuestion(this, "系统提示", title,
						new View.OnClickListener() {

							public void onClick(View v) {
								// 执行接口
								commit();
							}
						}, null);
			}
			break;
		case R.id.mat_dispatch$btn_search: // 个人库存查询
			showQueryDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取个人库存信息并加载
	 */
	public void getResultData(List<Map<String, String>> list) {
		// A null or empty result shows a warning and leaves both lists and the suggestions as they
		// were.
		if (list != null && list.size() > 0) {
			// 从自定义的数据源中创建一个DragListAdapter
			DragListAdapter dragListAdapter = new DragListAdapter(this, list);
			// 为DragListView设置Adapter
			listView.setAdapter(dragListAdapter);

			// 加载listView的值至自动匹配空间的匹配项
			String[] autoString = new String[list.size()];
			int index = 0;
			for (Map<String, String> map : list) {
				String termSerial = map.get("termSerial");
				autoString[index] = termSerial;
				index++;
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_dropdown_item_1line, autoString);
			// 为自动匹配控件添加匹配值
			autoCompleteTextView.setAdapter(adapter);

			// 第二个列表中的内容清空
			List<Map<String, String>> list2 = new ArrayList<Map<String, String>>();
			// The right list is emptied because its rows belonged to the previous query.
			DragListAdapter dragListAdapter2 = new DragListAdapter(this, list2);
			listView2.setAdapter(dragListAdapter2);
		} else {
			DialogUtil.displayWarn(MatActivity.this, "未查询到数据.", null);
		}
	}

	/**
	 * 异步操作失败信息提示.
	 * 
	 * @param errMsg
	 */
	public void getErrResult(String errMsg) {
		DialogUtil.displayWarn(this, errMsg, null);
	}

	/**
	 * 弹出查询对话框.
	 */
	public void showQueryDialog() {
		// checkMan compares this field with the queried sender before commit, so commit uses the queried value.
		outMan = outEt.getText().toString();
		// A blank sender id stops here, before the dialog opens or outMan is used.
		if (outMan == null || outMan.trim().equals("")) {
			getErrResult("请输入出库对象工号");
		} else {
			View diaView = AlertDialogUtils.alertTextDialog(MatActivity.this,
					R.layout.material_dialog_selfquery, "个人库存查询", "查询",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							// The selected spinner label is looked up in matRecycleMap; the
							// placeholder yields an empty string.
							String stockType = matRecycleMap.get(useWayspin
									.getSelectedItem()); // 物资用途
							String termSerial = termSerialEt.getText()
									.toString(); // 物资串号
							String materialId = materialIdEt.getText()
									.toString(); // 物资ID

							// Each query parameter is sent as an empty string rather than null.
							if (stockType == null)
								stockType = "";

							if (termSerial == null)
								termSerial = "";

							if (materialId == null)
								materialId = "";

							// 开启线程查询个人库数据
							new MatQueryAsyTask(MatActivity.this, outMan,
									stockType, termSerial, materialId,
									MatActivity.class).execute();
							dialog.dismiss();
						}
					});

			// 获取对话框既有组件
			termSerialEt = (EditText) diaView
					.findViewById(R.id.material_dialog_et_terminal);
			materialIdEt = (EditText) diaView
					.findViewById(R.id.material_dialog_et_materialId);
			useWayspin = (Spinner) diaView
					.findViewById(R.id.material_dialog_spinner);

			// LinkedHashMap keeps insertion order, so the placeholder stays ahead of the array
			// entries when the map is iterated.
			matRecycleMap = new LinkedHashMap<String, String>();
			// 添加Spinner初始显示值
			matRecycleMap.put("请选择", "");
			// 添加物资用途选项
			matRecycleMap.putAll(MapUtils.array2map(R.array.materia_comsumable,
					"="));
			// 创建Spinner
			SpinnerCreater sc1 = new SpinnerCreater(this, useWayspin,
					matRecycleMap, true);
			// The field is replaced by the spinner SpinnerCreater returns, which the confirm
			// listener then reads.
			useWayspin = sc1.onCreat();
		}
	}

	public void operateResult(String msg) {
		// After a successful transfer the lists and suggestions are emptied so a new query is
		// needed; outMan is kept.
		DialogUtil.displaySucess(this, msg, null);
		// 左侧列表清空
		List<Map<String, String>> list1 = new ArrayList<Map<String, String>>();
		DragListAdapter dragListAdapter = new DragListAdapter(this, list1);
		listView.setAdapter(dragListAdapter);

		// 右侧列表清空
		List<Map<String, String>> list2 = new ArrayList<Map<String, String>>();
		DragListAdapter dragListAdapter2 = new DragListAdapter(this, list2);
		listView2.setAdapter(dragListAdapter2);

		// 自动匹配控件匹配项清空
		String[] autoString = new String[0];
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, autoString);
		autoCompleteTextView.setAdapter(adapter);
	}

	/**
	 * 检查两个输入框是否为空、两个工号是否相同.
	 */
	public String checkMan() {
		String inOrOut = null;
		String outText = outEt.getText().toString();
		acceptMan = acceptEt.getText().toString();
		// Checks run in order and the first failure warns and returns null. Example: querying for
		// 1001, then editing the field to 1002 gives the re-query warning. If no query was made,
		// outMan is null, so a non-blank field also gets that warning.
		if (outText == null || outText.trim().equals("") || acceptMan == null
				|| acceptMan.trim().equals("")) {
			DialogUtil.displayWarn(this, "出库对象和入库对象都不能为空.", null);
		} else if (!outText.equals(outMan)) {
			DialogUtil.displayWarn(this, "出库对象已变更,请重新查询.", null);
		} else if (outMan.equals(acceptMan)) {
			DialogUtil.displayWarn(this, "不允许将材料调拨给自己.", null);
		} else {
			inOrOut = "确认从" + outMan + "调拨给" + acceptMan + "?";
		}
		return inOrOut;
	}

	/**
	 * 确认提交.
	 */
	public void commit() {
		DragListAdapter dragListAdapter = (DragListAdapter) listView2
				.getAdapter();
		// Serials of the right list's rows are joined with "|", e.g. rows A and B give "A|B" after
		// the trailing separator is removed.
		List<Map<String, String>> dataList = dragListAdapter.getDataList();
		StringBuffer termSerials = new StringBuffer();
		for (Map<String, String> map : dataList) {
			termSerials.append(map.get("termSerial")).append("|");
			System.out.println("title:" + map.get("title"));
		}
		// An empty right list yields no serials, so a warning is shown and no request is sent.
		if (termSerials.length() > 0) {
			termSerials.deleteCharAt(termSerials.lastIndexOf("|"));
			Map<String, String> paramsMap = new HashMap<String, String>();
			// The operator is the logged-in user's login name; sender and receiver come from the
			// query and checkMan.
			paramsMap.put("operId", Session.currUserVO.loginName);
			paramsMap.put("allotFromId", outMan);
			paramsMap.put("allotToId", acceptMan);
			paramsMap.put("termSerial", termSerials.toString());

			// The transfer result arrives through operateResult on success.
			new OperateService(this, paramsMap, MatActivity.class,
					"matInfBO.allotMat", "message").execute();
		} else {
			DialogUtil.displayWarn(this, "当前无任何选中项.", null);
		}
	}

}
