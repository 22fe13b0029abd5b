/*
 * Shows the current user's personal material stock for query type "1". onCreate starts
 * MateralStockManagerAsyTask, which calls the tools_material_stock service through WsCaller with
 * MaterialStockParser. When the status is "0", showView registers the MATSTOCK action, writes the
 * total and binds the response's list through MaterialStockAdapter. Any other status puts
 * returnMessage in a dialog. The return button only finishes the activity.
 */
package com.dradatro.bill.material.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.commom.service.CommonActionRegisterAsyTask;
import com.dradatro.bill.commom.service.CommonBaseAsyTask;
import com.dradatro.bill.material.service.MaterialStockParser;
import com.dradatro.bill.material.vo.MaterialStockVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;

import java.util.List;

/**
 * 个人库存
 * */
public class MaterialStockActivity extends BaseActivity {

    // 个人库存
    private TextView materialNumber;
    private ListView materialList;

    private Button rebackbtn;

    private ViewHolder viewHolder;

    @Override
    protected void onCreate(final Bundle instanceState) {
        super.onCreate(instanceState);

        // 隐藏标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tools_material_stock);

        // 标题
        setModuleTitle(R.string.individual_material_stock, false);

        final TemplateData templateData = new TemplateData();
        templateData.putString("userId", Session.currUserVO.userId);
        // Query type "1" is what separates this screen's request from MaterialRecoverActivity,
        // which sends "2" to the same service.
        templateData.putString("queryType", "1");

        new MateralStockManagerAsyTask(templateData, this).execute();

        // 返回按钮
        rebackbtn = (Button) findViewById(R.id.sys$btn_return);
        rebackbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                    MaterialStockActivity.this.finish();
                
            }
        });
    }

    private class MateralStockManagerAsyTask extends CommonBaseAsyTask {
        private TemplateData data = null;

        public MateralStockManagerAsyTask(final TemplateData data, final Activity ownerActivity) {
            this.data = data;
            this.activity = ownerActivity;
        }

        @Override
        public void showView(final BaseWsResponse resultResponse) {
            if (resultResponse != null) {
                // Success means a status of exactly "0"; anything else, including a missing
                // status, goes to the dialog branch.
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    // 注册动作
                    new CommonActionRegisterAsyTask().execute("", "MATSTOCK", "IDM_PDA_ANDROID_TOOLS", "");

                    // The views are found only on the success path, so these fields stay null
                    // after a failed query.
                    materialNumber = (TextView) findViewById(R.id.material_total_number);
                    materialList = (ListView) findViewById(R.id.material_stock_listView);

                    // The list is cast without a check. An element of another type would fail only
                    // when getView assigns it to MaterialStockVO.
                    @SuppressWarnings("unchecked")
                    final List<MaterialStockVO> list = (List<MaterialStockVO>) resultResponse.getHashMap().get("list");
                    // The total is turned into text by concatenation, so a missing value is shown
                    // as null.
                    materialNumber.setText("" + resultResponse.getHashMap().get("total"));
                    final MaterialStockAdapter adapter = new MaterialStockAdapter(list);
                    materialList.setAdapter(adapter);

                } else {
                    DialogUtil.displayWarning(MaterialStockActivity.this, "系统提示", resultResponse
                            .getHashMap().get("returnMessage").toString(), false, null);
                    return;
                }

            } else {
                DialogUtil.displayWarning(MaterialStockActivity.this, "系统提示", "查询个人库存失败，响应对象为空！", false, null);

            }

        }

        @Override
        protected BaseWsResponse service(final String... params) {
            final BaseWsResponse response = new WsCaller<>(data, Session.currUserVO.userId, new MaterialStockParser())
                    .invoke("tools_material_stock");
            return response;
        }

    }

    /**
     * Serves the list exactly as the response holds it; positions double as item ids.
     */
    private class MaterialStockAdapter extends BaseAdapter {

        List<MaterialStockVO> list = null;

        public MaterialStockAdapter(final List<MaterialStockVO> list) {
            this.list = list;
        }

        public int getCount() {

            return list.size();
        }

        public Object getItem(final int position) {

            return list.get(position);
        }

        public long getItemId(final int position) {

            return position;
        }

        public View getView(final int position, final View convertView, final ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored. The activity-wide
            // viewHolder therefore always refers to the last row built.
            final View view = LayoutInflater.from(MaterialStockActivity.this).inflate(
                    R.layout.tools_material_stock_item, null);
            final MaterialStockVO vo = list.get(position);
            viewHolder = new ViewHolder();
            viewHolder.codeStr = (TextView) view.findViewById(R.id.tools_material_code);
            viewHolder.nameStr = (TextView) view.findViewById(R.id.tools_material_name);
            // Here status goes to tools_material_status and amount to tools_material_number. These
            // are different ids from the recover screen's row layout.
            viewHolder.statusStr = (TextView) view.findViewById(R.id.tools_material_status);
            viewHolder.amountStr = (TextView) view.findViewById(R.id.tools_material_number);
            viewHolder.codeStr.setText(vo.getMaterialCode());
            viewHolder.nameStr.setText((vo.getMaterialName()));
            viewHolder.statusStr.setText((vo.getMaterialStatus()));
            viewHolder.amountStr.setText((vo.getAmount()));

            return view;
        }
    }

    /**
     * Text views of one stock row; a single instance lives in viewHolder and is replaced on every
     * getView call.
     */
    static class ViewHolder {
        TextView amountStr;
        TextView codeStr; // 物料编码
        TextView nameStr; // 物料名称
        TextView statusStr;// 状态
    }
}
