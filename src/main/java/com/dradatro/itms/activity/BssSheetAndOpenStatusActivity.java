/*
 * Shows one user's configuration sheet and the per-service status rows passed in the starting
 * intent. onCreate reads the two extras, then intUI fills a form container from the SheetVO and
 * sets an adapter on the list. The list's height is then fixed so every row is laid out within the
 * page.
 */
package com.dradatro.itms.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.itms.vo.SheetInfoVO;
import com.dradatro.itms.vo.SheetVO;
import com.dradatro.utils.FormsUtils;

import java.util.List;

/**
 * 
 * <p>描           述：（用户配置信息界面）</p>
 */
public class BssSheetAndOpenStatusActivity extends BaseActivity implements  View.OnClickListener {
    
    private SheetVO sheetVO;
    
    private List<SheetInfoVO> sheetInfoList;
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.itms_bsssheetandopenstatus_show);
        sheetVO = (SheetVO) getIntent().getSerializableExtra("sheetVO");
        // Unchecked cast; either extra may be absent, leaving its field null, which intUI
        // tolerates.
        sheetInfoList = (List<SheetInfoVO>) getIntent().getSerializableExtra("sheetInfoList");
        intUI();
    }
    
    protected void intUI() {
        
        Button back = (Button) findViewById(R.id.sys$btn_return);
	    back.setOnClickListener(this);
	    TextView title = (TextView) findViewById(R.id.sys$tv_title);
	    title.setText("用户配置执行情况");
       
        LinearLayout container = (LinearLayout)findViewById(R.id.itms_bsssheetandopenstate_container); //属性回填
        ListView listView = (ListView)findViewById(R.id.itms_bsssheetandopenstate_info_list_view);
        // Without a SheetVO the form keeps its layout defaults.
        if (sheetVO != null) {
            FormsUtils.BackfillForms(sheetVO, container);
        }
        if (sheetInfoList != null) {
            BssSheetAndOpenStatusAdapter adapter = new BssSheetAndOpenStatusAdapter(this,sheetInfoList);
            listView.setAdapter(adapter);
            // Must follow setAdapter, because setListViewHeight reads the adapter back from the
            // list and returns early if none is set.
            setListViewHeight(listView);
        } 
    }
    
    /**
     * Fixes the list height to the sum of all rows, so the ListView shows every row at once
     * instead of scrolling itself. For example, three 40px rows with a 1px divider give 120 + 2 =
     * 122px.
     */
    private void setListViewHeight(ListView listView) {

        BssSheetAndOpenStatusAdapter adapter = (BssSheetAndOpenStatusAdapter) listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        int len = adapter.getCount();
        for (int i = 0; i < len; i++) {
            View listItem = adapter.getView(i, null, listView);
            // A measure spec of 0 is unspecified mode, so each row reports its natural height
            // whatever the list width.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence len - 1; Math.max keeps an empty list at height 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(len - 1, 0));
        listView.setLayoutParams(params);
    }

	@Override
	public void onClick(View v) {
		// Only the return button is handled; it closes the screen.
		switch(v.getId()){
    	case R.id.sys$btn_return:
    	    finish();
    		break;
    	}
	}
}
