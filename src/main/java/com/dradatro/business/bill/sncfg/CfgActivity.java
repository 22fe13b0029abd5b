package com.dradatro.business.bill.sncfg;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.R;

/**
 * Stand-in for the ONT configuration page: the terminal on the local network can't be driven
 * here, so the screen shows the LOID (extra e8cSN) and the terminal password (extra pw) to set on
 * it by hand.
 */
public class CfgActivity extends Activity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sncfg_cfg);
        setTitle("配置SN");
        ((TextView) findViewById(R.id.sncfg$cfg_loid)).setText(getIntent().getStringExtra("e8cSN"));
        ((TextView) findViewById(R.id.sncfg$cfg_pw)).setText(getIntent().getStringExtra("pw"));
        ((Button) findViewById(R.id.sncfg$cfg_back)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
