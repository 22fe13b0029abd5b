/*
 * Full-screen list of the online-history records handed over by the query dialog, with a back
 * button that closes the screen.
 */
package com.dradatro.complex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.vo.OnlineHisVO;
import com.dradatro.framework.base.BaseActivity;

import java.util.List;

/**
 * 宽带上网记录列表
 * 
 */
public class OnlineHisShowActivity extends BaseActivity implements
        View.OnClickListener {

    private List<OnlineHisVO> onlineHisList;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView for Android to accept the window
        // feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.complex_onlinehis_list);
        // Same key under which OnlineHisQueryDialog puts the list, and that dialog opens this
        // screen only with a non-empty list.
        onlineHisList = (List<OnlineHisVO>) this.getIntent().getSerializableExtra("onlineHisVOList");
        intUI();
    }

    private void intUI() {
        Button backBut = (Button) findViewById(R.id.sys$btn_return);
        TextView title = (TextView) findViewById(R.id.sys$tv_title);
        title.setText("宽带上网记录");
        backBut.setOnClickListener(this);

        ListView listview = (ListView) this
                .findViewById(R.id.complex_onlineHis_list_view);
        OnlineHisAdapter adapter = new OnlineHisAdapter(this, onlineHisList);
        listview.setAdapter(adapter);
    }

    public void onClick(View v) {
        switch (v.getId()) {
        // Only the back button is handled; any other id does nothing.
        case R.id.sys$btn_return:
            finish();
            break;
        }
    }

}
