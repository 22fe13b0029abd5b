/*
 * A dialog-sized screen that lets the user pick one serial-numbered material from a list passed in
 * the launching Intent, then returns it to the caller as a result. onCreate reads the list, sizes
 * the window relative to the display, and then builds the UI. While building the UI it hides the
 * title-bar buttons, the confirm layout and the finish and return buttons of the shared layout. A
 * list with one entry is returned at once; longer lists are shown through
 * WorkFlowTeminalSerialAdapt, and a tap asks for confirmation before returning. The result holds
 * the chosen MaterialVO under "checkSerialMatVO" with RESULT_OK.
 */
package com.dradatro.business.bill.openbill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.material.vo.MaterialVO;
import com.dradatro.business.bill.openbill.bo.WorkFlowTeminalSerialAdapt;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.util.DialogUtil;

import java.util.ArrayList;

/** 选择串号 */
public class WorkFlowSerialCheck extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Raw list whose entries are cast to MaterialVO when one is returned. It is set only when the
     * "serialNumBl" bundle is present.
     */
    private ArrayList  serialMatList;
    private TextView   lightValue;
    /**
     * Holds the tapped position so that the confirmation callback, which runs later, returns the
     * item tapped most recently.
     */
    private int        pos;                       // 所选项目项

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.meterial_vertifypage);

        getDispatchValue();
        setWindowSize();
        initUI();
    }

    private void getDispatchValue() {
        Bundle bundle = getIntent().getBundleExtra("serialNumBl");
        if (bundle != null) {
            serialMatList = (ArrayList) bundle.get("serialMatList");
        }
    }

    @SuppressWarnings("static-access")
    private void initUI() {
        Button titleBtn01 = (Button) this.findViewById(R.id.com$backButton);
        titleBtn01.setVisibility(View.GONE);
        Button titleBtn02 = (Button) this.findViewById(R.id.com$queryButton);
        titleBtn02.setVisibility(titleBtn02.GONE);
        TextView titleName = (TextView) this.findViewById(R.id.com$tv_title);
        titleName.setText("选择串号");
        titleName.setTextSize(18);

        LinearLayout layout = (LinearLayout) this.findViewById(R.id.mat_confirm$layout);
        layout.setVisibility(View.GONE);

        Button btn = (Button) this.findViewById(R.id.material_vertify_finish$btn);
        btn.setVisibility(View.GONE);

        Button btnRetyrn = (Button) this.findViewById(R.id.material_vertify_return$btn);
        btnRetyrn.setVisibility(View.GONE);

        ListView serialNumListView = (ListView) this.findViewById(R.id.material_vertify_selectMat$listview);

        // With exactly one entry the screen finishes inside onCreate, so the list view never gets
        // an adapter.
        if (1 == serialMatList.size()) {
            dispatchOtherPage(0);// 只有一条串号默认选择
        } else {
            serialNumListView.setAdapter(new WorkFlowTeminalSerialAdapt(this, serialMatList, serialNumListView, "2"));
            serialNumListView.setOnItemClickListener(this);
        }
    }

    /** 设置窗口大小 */
    private void setWindowSize() {
        WindowManager windowManager = getWindowManager();
        Display d = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Example: on a display 1280 high and 720 wide, the window becomes 768 high and 576 wide.
        // Any fractions are dropped by the int cast.
        p.height = (int) (d.getHeight() * 0.6); // 高度设置为屏幕的0.6
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        getWindow().setAttributes(p);
    }

    /** serialNumListView的监听的方法,选择一条串号后，处理跳转的方式 */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Stored in a field because the anonymous listener below runs only after the user
        // confirms.
        pos = position;
        DialogUtil.displayWarning(WorkFlowSerialCheck.this, "系统信息", "是否选择此串号？", false, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dispatchOtherPage(pos);
            }
        });
    }

    // 处理转到下一页面的动作
    private void dispatchOtherPage(int position) {

        MaterialVO matVO = (MaterialVO) serialMatList.get(position);
        Intent intent = new Intent(WorkFlowSerialCheck.this, OpenBillWorkFlowActivity.class);
        intent.putExtra("checkSerialMatVO", matVO);
        // setResult must come before finish so the caller receives RESULT_OK and the chosen item.
        // The target class named in the Intent does not affect how the result is delivered.
        this.setResult(RESULT_OK, intent);
        this.finish();
    }
}
