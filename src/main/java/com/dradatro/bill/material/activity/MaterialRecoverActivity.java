/*
 * Shows the current user's material records for query type "2". onCreate starts
 * MateralRecoverManagerAsyTask, which calls the tools_material_stock service through WsCaller with
 * MaterialStockParser. On status "0", showView registers the MATRECOVER action, shows the total
 * and fills the list through MaterialRecoverAdapter from the response's list entry. Any other
 * status puts the returned message in a dialog. The return button just finishes the activity.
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
 * 个人回收信息
 * */
public class MaterialRecoverActivity extends BaseActivity {

    private TextView materialNumber;
    private ListView materialList;

    private Button rebackbtn;

    private ViewHolder viewHolder;

    @Override
    protected void onCreate(final Bundle instanceState) {
        super.onCreate(instanceState);

        // 隐藏标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tools_material_recover);

        // 标题
        setModuleTitle(R.string.individual_material_recover, false);

        final TemplateData templateData = new TemplateData();
        templateData.putString("userId", Session.currUserVO.userId);
        // This screen sends "2"; MaterialStockActivity sends "1" to the same tools_material_stock
        // service with the same parser.
        templateData.putString("queryType", "2");

        new MateralRecoverManagerAsyTask(templateData, this).execute();

        // 返回按钮
        rebackbtn = (Button) findViewById(R.id.sys$btn_return);
        // The return button only finishes the activity; it sends and saves nothing.
        rebackbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                MaterialRecoverActivity.this.finish();

            }
        });
    }

    private class MateralRecoverManagerAsyTask extends CommonBaseAsyTask {
        private TemplateData data = null;

        public MateralRecoverManagerAsyTask(final TemplateData data, final Activity ownerActivity) {
            this.data = data;
            this.activity = ownerActivity;
        }

        @Override
        public void showView(final BaseWsResponse resultResponse) {
            if (resultResponse != null) {
                // Only a status of exactly "0" counts as success; any other value shows
                // returnMessage from the response.
                if ("0".equals(resultResponse.getHashMap().get("status"))) {
                    // 注册动作
                    new CommonActionRegisterAsyTask().execute("", "MATRECOVER", "IDM_PDA_ANDROID_TOOLS", "");

                    // Both views are looked up only on success, so after a failed query these
                    // fields remain null.
                    materialNumber = (TextView) findViewById(R.id.recover_material_total_number);
                    materialList = (ListView) findViewById(R.id.material_recover_listView);

                    // The list entry is cast without a check. A wrong element type would fail only
                    // when getView assigns an element to MaterialStockVO.
                    @SuppressWarnings("unchecked")
                    final List<MaterialStockVO> list = (List<MaterialStockVO>) resultResponse.getHashMap().get("list");
                    // Concatenating with "" turns the total into text, so a missing total shows as
                    // the text null.
                    materialNumber.setText("" + resultResponse.getHashMap().get("total"));
                    final MaterialRecoverAdapter adapter = new MaterialRecoverAdapter(list);
                    materialList.setAdapter(adapter);

                } else {
                    DialogUtil.displayWarning(MaterialRecoverActivity.this, "系统提示", resultResponse
                            .getHashMap().get("returnMessage").toString(), false, null);
                    return;
                }

            } else {
                DialogUtil.displayWarning(MaterialRecoverActivity.this, "系统提示", "查询个人回收信息失败，响应对象为空！",
                        false, null);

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
     * Serves the list taken from the response as it is, without copying it; each row's position is
     * also its item id.
     */
    private class MaterialRecoverAdapter extends BaseAdapter {

        List<MaterialStockVO> list = null;

        public MaterialRecoverAdapter(final List<MaterialStockVO> list) {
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
            // Each call inflates a new row and ignores convertView, so every row shown is built
            // from scratch. The shared viewHolder field ends up pointing at the most recently
            // built row.
            final View view = LayoutInflater.from(MaterialRecoverActivity.this).inflate(
                    R.layout.tools_material_recover_item, null);
            final MaterialStockVO vo = list.get(position);
            viewHolder = new ViewHolder();
            viewHolder.codeStr = (TextView) view.findViewById(R.id.tools_recover_material_code);
            viewHolder.nameStr = (TextView) view.findViewById(R.id.tools_recover_material_name);
            // amount is bound to the view with id tools_recover_material_status and status to
            // tools_recover_material_attibute. The layout ids, not the field names, decide where
            // each value appears.
            viewHolder.amount = (TextView) view.findViewById(R.id.tools_recover_material_status);
            viewHolder.status = (TextView) view.findViewById(R.id.tools_recover_material_attibute);
            viewHolder.codeStr.setText(vo.getMaterialCode());
            viewHolder.nameStr.setText((vo.getMaterialName()));
            viewHolder.amount.setText((vo.getAmount()));
            viewHolder.status.setText((vo.getMaterialStatus()));

            return view;
        }
    }

    /**
     * Holds one row's text views; the activity keeps a single instance in viewHolder, replaced on
     * each getView call.
     */
    static class ViewHolder {
        TextView amount;
        TextView codeStr; // 物料编码
        TextView nameStr; // 物料名称
        TextView status;// 状态
    }
}
