/*
 * Builds each row of the room patrol task list from a TaskInfoVO, keeping a ViewHolder in the
 * row's tag so that reused rows skip the view lookups. getView fills the shared holder field, then
 * setExpanded and setListener work on that same field, so both must run after the holder for the
 * current row is set. Empty optional values hide their sections, and a detail button opens
 * RoomPatrolDetails with the task.
 */
package com.dradatro.bill.room.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseAdapter;
import com.dradatro.bill.room.vo.TaskInfoVO;

public class RoomPatrolAdapter extends BillListBaseAdapter<TaskInfoVO> {



  /**
   * Shared across calls: it points at the holder of the row that getView most recently handled.
   */
  private ViewHolder holder;

  /**
   * One per inflated row view, stored as that view's tag.
   */
  public final class ViewHolder {
    public LinearLayout listLl;
    public ImageButton callOpt;
    public TextView taskName;
    public TextView expireTime;
    public TextView unitId;
    public TextView timeoutlag; // 是否超时 1为超时
    public TextView taskContent; // 任务描述
    public TextView finishDesc; // 完成标准
    public TextView period; // 周期 1：年；4：月；6：周；7：日
    public Button showDetailsBtn; // 详情按钮
  }

  public RoomPatrolAdapter(Activity context) {
    super(context, Contans.PAGE_SIZE);
    this.context = context;
    // 初始化列表
    this.billLists = billLists;
  }

  /**
   * Replaces the base adapter's pageSize; RoomPatrolActivity passes the total count of a fetch
   * here.
   */
  public void setpageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    // A new row is inflated and its views are looked up once; a recycled row takes its holder back
    // from the tag.
    if (null == convertView) {
      holder = new ViewHolder();
      convertView = mInflater.inflate(R.layout.bill_room_billlist_item, null);
      holder.callOpt = (ImageButton) convertView.findViewById(R.id.roombill_bt_billOpt);
      holder.taskName = (TextView) convertView.findViewById(R.id.room$list_tv_taskName);
      holder.expireTime = (TextView) convertView.findViewById(R.id.room$list_tv_expireTime);
      holder.unitId = (TextView) convertView.findViewById(R.id.room_tv_unitId);
      holder.timeoutlag = (TextView) convertView.findViewById(R.id.room_tv_timeoutlag);
      holder.taskContent = (TextView) convertView.findViewById(R.id.room$list_tv_taskContent);
      holder.finishDesc = (TextView) convertView.findViewById(R.id.room$list_tv_finishDesc);
      holder.period = (TextView) convertView.findViewById(R.id.room$list_tv_period);
      holder.showDetailsBtn = (Button) convertView.findViewById(R.id.roomBillList$btn_showDetail);
      holder.listLl = (LinearLayout) convertView.findViewById(R.id.room$list_ll_details);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    // 单独处理每项点击事件
    convertView.setOnClickListener(new View.OnClickListener() {

      // The listener is set on every call, so a recycled row passes its current position, not the
      // one it was built for.
      @Override
      public void onClick(View v) {
        toggle(position);

      }
    });

    // position indexes billLists directly, so it must be below that list's size.
    final TaskInfoVO billVo = billLists.get(position);

    holder.taskName.setText(billVo.getTaskName());
    holder.expireTime.setText(billVo.getExpireTime());

    // 任务描述
    if (TextUtils.isEmpty(billVo.getTaskContent())) {
      // Visibility is set in both branches because a recycled row may still carry another task's
      // state.
      convertView.findViewById(R.id.room$ly_taskContent).setVisibility(View.GONE);
    } else {
      holder.taskContent.setText(billVo.getTaskContent());
      convertView.findViewById(R.id.room$ly_taskContent).setVisibility(View.VISIBLE);
    }
    // 完成标准
    if (TextUtils.isEmpty(billVo.getFinishDesc())) {
      convertView.findViewById(R.id.room$ly_finishDesc).setVisibility(View.GONE);
    } else {
      holder.finishDesc.setText(billVo.getFinishDesc());
      convertView.findViewById(R.id.room$ly_finishDesc).setVisibility(View.VISIBLE);
    }
    // 周期
    if (TextUtils.isEmpty(billVo.getPeriod())) {
      convertView.findViewById(R.id.room$ly_period).setVisibility(View.GONE);
    } else {
      // Example: period "4" shows 月; a value other than 1, 4, 6 or 7 leaves the text empty while
      // the section stays visible.
      String str = "";
      if ("1".equals(billVo.getPeriod())) {
        str = "年";
      } else if ("4".equals(billVo.getPeriod())) {
        str = "月";
      } else if ("6".equals(billVo.getPeriod())) {
        str = "周";
      } else if ("7".equals(billVo.getPeriod())) {
        str = "日";
      }
      holder.period.setText(str);
      convertView.findViewById(R.id.room$ly_period).setVisibility(View.VISIBLE);
    }

    // 默认隐藏维修按钮
    int status = 0;

    // 是否超时
    if (!TextUtils.isEmpty(billVo.getIsTimeOut()) && "1".equals(billVo.getIsTimeOut().trim())) {
      // status counts the optional items shown, from 0 to 2; for example, isTimeOut " 1 " trims to
      // "1" and counts once.
      holder.timeoutlag.setVisibility(View.VISIBLE);
      status++;
    } else {
      holder.timeoutlag.setVisibility(View.GONE);
    }

    // 设备编号
    if (TextUtils.isEmpty(billVo.getUnitId())) {
      holder.unitId.setVisibility(View.GONE);
    } else {
      holder.unitId.setText(billVo.getUnitId());
      holder.unitId.setVisibility(View.VISIBLE);
      // unitId is not trimmed, so a blank but non-empty value still shows and counts.
      status++;
    }

    // 返回箭头作为设置按钮的参数使用
    holder.callOpt.setImageResource(R.drawable.sys_icback);
    if (status == 0) { // 如果两项都没有，则隐藏按钮
      convertView.findViewById(R.id.room$ly_state_btn_list).setVisibility(View.GONE);
    } else {
      convertView.findViewById(R.id.room$ly_state_btn_list).setVisibility(View.VISIBLE);
    }

    // mExpanded holds one flag per position and is applied after this row's holder is set, because
    // setExpanded reads the shared field.
    setExpanded(mExpanded[position]);

    // 设置监听器
    setListener(billVo);

    return convertView;
  }

  /**
   * 设置Expanded显示样式
   * 
   * @param isExpanded
   */
  private void setExpanded(boolean isExpanded) {
    // Shows or hides the details block of the row whose holder is current.
    holder.listLl.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
  }

  /**
   * 设置监听事件
   */
  private void setListener(final TaskInfoVO billVO) {


    // 详情按钮监听
    holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The task goes into a Bundle under billVO, which is sent as the billBundle extra, so
        // reading it back takes billBundle first and then billVO.
        Bundle billBundle = new Bundle();
        billBundle.putSerializable("billVO", billVO);
        Intent intent = new Intent();
        intent.putExtra("billBundle", billBundle);
        intent.setClass(context, RoomPatrolDetails.class);
        context.startActivity(intent);
      }
    });

  }


}
