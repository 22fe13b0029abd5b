/*
 * Shows the patrol tasks of a room, first from a page of results handed over in the launching
 * Intent and afterwards through PersonalTaskListAsyTask. The isIntent flag makes the first
 * getBillData call reuse that page instead of fetching.
 */
package com.dradatro.bill.room.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseActivity;
import com.dradatro.bill.common.activity.BillListBaseAsyTask;
import com.dradatro.bill.common.vo.Page;
import com.dradatro.bill.room.service.PersonalTaskListAsyTask;
import com.dradatro.bill.room.vo.TaskInfoVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomPatrolActivity extends BillListBaseActivity<TaskInfoVO, Map<String, String>, Void> {


  /**
   * True from onCreate until the first getBillData call, marking that the adapter already holds
   * the page from the Intent.
   */
  private boolean isIntent = false;
  private String roomId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // 屏蔽标题栏组件
    findViewById(R.id.comBillBar$ac_phoneNum).setVisibility(View.GONE);
    findViewById(R.id.comBillBar$btn_search).setVisibility(View.GONE);
    findViewById(R.id.comBillBar$btn_sort).setVisibility(View.GONE);

    // The adapter must exist before the Intent page is added to it and before it is attached to
    // the list.
    dataAdapter = new RoomPatrolAdapter(this);
    isIntent = true;

    Page<TaskInfoVO> page = new Page<TaskInfoVO>();
    // 传值
    Intent intent = this.getIntent();
    // Missing numeric extras default to 0, and a missing result extra leaves the page with a null
    // list.
    page.setPageSize(intent.getIntExtra("pageSize", 0));
    page.setPageNo(intent.getIntExtra("pageNo", 0));
    page.setResult((List) intent.getSerializableExtra("result"));
    page.setResultCode(intent.getStringExtra("resultCode"));
    page.setResults(intent.getStringExtra("results"));
    page.setTotalCount(intent.getIntExtra("totalCount", 0));
    dataAdapter.addBillDatas(page);

    billListView.setAdapter(dataAdapter);

    roomId = intent.getStringExtra("EquipCode");

    // 完善查询参数 ,查询单据
    if (roomId != null) {
      // Set only when EquipCode is present; otherwise the query parameters are left unchanged
      // here.
      asyTaskParams = new HashMap[1];
      asyTaskParams[0] = new HashMap<String, String>();
      asyTaskParams[0].put("roomId", roomId);
    }
  }

  @Override
  protected void getBillData() {
    // The first call only redraws the list that is already loaded, then clears the flag so that
    // later calls fetch through the base class.
    if (!isIntent) {
      super.getBillData();
    } else {
      dataAdapter.notifyDataSetChanged();
      isIntent = false;
    }
  }

  /**
   * Row clicks are handled inside RoomPatrolAdapter, so this body stays empty.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.comBillBar$btn_return:
        finish();
        break;
      default:
        break;
    }
  }

  @Override
  protected BillListBaseAsyTask<TaskInfoVO, Map<String, String>, Void> getGetDataAsyTask() {
    return new PersonalTaskListAsyTask(this) {
      // After a fetch, the total count is passed to the adapter through setpageSize for display.
      @Override
      public void onComplete(Page<TaskInfoVO> result) {
        // 把总数传到Adapter中 UI展示使用
        ((RoomPatrolAdapter) dataAdapter).setpageSize(result.getTotalCount());
      }
    };
  }

  /**
   * The sort and search buttons are hidden in onCreate, and these bodies are empty.
   */
  @Override
  protected void sort() {}

  @Override
  protected void search() {}

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

}
