/*
 * Shows service-opening information from an OpenServiceInfoVO as a list, with a back button that
 * closes the screen. The VO arrives as a serializable intent extra and is given to
 * ServiceOpenAdapter together with its service order list and the ListView.
 */
package com.dradatro.complex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.vo.OpenServiceInfoVO;
import com.dradatro.framework.base.BaseActivity;

public class OpenServiceShowActivity extends BaseActivity implements View.OnClickListener {

    private OpenServiceInfoVO openServiceInfoVO;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.complex_serviceopen_show);
        // Depends on the launching Intent carrying an OpenServiceInfoVO under this key, because
        // intUI calls getServiceOrderVOList on it directly.
        openServiceInfoVO = (OpenServiceInfoVO) this.getIntent().getSerializableExtra("openServiceInfoVO");
        intUI();
    }

    private void intUI() {
        Button backBut = (Button) findViewById(R.id.sys$btn_return);
        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("服务开通系统信息");
        backBut.setOnClickListener(this);

        ListView listview = (ListView) this.findViewById(R.id.complex_serviceopen_info_list_view);
        // The adapter receives the ListView itself, the order list that supplies its rows, and the
        // whole VO.
        ServiceOpenAdapter adapter = new ServiceOpenAdapter(this, listview, openServiceInfoVO.getServiceOrderVOList(),
                openServiceInfoVO);
        listview.setAdapter(adapter);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                finish();
                break;
        }
    }

}
