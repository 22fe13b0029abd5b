/*
 * Lists the bound-socket records received in the "bindSocketVOList" intent extra through
 * BindSocketAdapter, with a back button that finishes the screen.
 */
package com.dradatro.complex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.complex.vo.BindSocketVO;
import com.dradatro.framework.base.BaseActivity;

import java.util.List;

public class BindSocketShowActivity extends BaseActivity implements View.OnClickListener {
    private List<BindSocketVO> bindSocketList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.complex_bindsocket_list);
        //获取绑定的端口信息
        bindSocketList = (List<BindSocketVO>) getIntent().getSerializableExtra("bindSocketVOList");
        // The list must be read before intUI, which builds the adapter from it; a missing extra
        // gives null, and the adapter shows that as an empty list.
        intUI();
    }

    private void intUI() {
        Button backBut = (Button) this.findViewById(R.id.sys$btn_return);
        TextView title = (TextView) this.findViewById(R.id.sys$tv_title);
        title.setText("宽带绑定端口记录");

        backBut.setOnClickListener(this);
        ListView listview = (ListView) this.findViewById(R.id.complex_bindSocket_list_view);
        // The adapter holds the same list reference, so each row is filled from these records.
        BindSocketAdapter adapter = new BindSocketAdapter(this, bindSocketList);
        listview.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys$btn_return:
                this.finish();
                break;

            default:
                break;
        }
    }
}
