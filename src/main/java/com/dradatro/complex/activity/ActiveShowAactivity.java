/*
 * Shows a read-only list of activation system records handed in by the calling screen, under a
 * custom title bar whose back button closes the screen. The records arrive as a serialized list
 * under the key "activeVOList" inside the bundle extra "activeBundle". They are read once in
 * onCreate, before intUI builds the ActiveAdapter from them.
 */
package com.dradatro.complex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.vo.ActiveVO;
import com.dradatro.framework.base.BaseActivity;

import java.util.List;

/**
 * @综合激活系统信息列表显示界面
 * 
 */
public class ActiveShowAactivity extends BaseActivity implements OnClickListener {
    private List<ActiveVO> activeVOList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature must be requested before the content view is set, because Android
        // rejects window features once content exists.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.complex_active_showlist);

        Bundle activeBundle = this.getIntent().getBundleExtra("activeBundle");
        // Without the bundle the list stays null, and intUI still passes that null to
        // ActiveAdapter.
        if (null != activeBundle)
            activeVOList = (List<ActiveVO>) activeBundle.getSerializable("activeVOList");

        intUI();
    }

    /**
     * UI初始化
     */
    private void intUI() {
        Button backBut = (Button) findViewById(R.id.sys$btn_return);
        TextView titleView = (TextView) findViewById(R.id.sys$tv_title);
        titleView.setText("综合激活系统信息");
        backBut.setOnClickListener(this);

        ListView listview = (ListView) this.findViewById(R.id.complex_active_info_list_view);
        ActiveAdapter adapter = new ActiveAdapter(this, activeVOList);
        listview.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is wired to this listener, so other ids fall through to the empty
        // default.
        switch (v.getId()) {
            case R.id.sys$btn_return: {
                this.finish();
            }
                break;

            default:
                break;
        }
    }

}
