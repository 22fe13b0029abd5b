/*
 * Turns the device descriptions that MapUtils.getStationDevSpid returns for a complaint cause name
 * into a list of labelled device names, each row with an enter button. Every map value is
 * rewritten with readable labels and split into a display name and an SPID. Tapping a row's button
 * opens PredealDongHuanActivity with that SPID and the bill object received from the caller.
 */
package com.dradatro.bill.predeal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.common.vo.KeyValue;
import com.dradatro.bill.equipfault.vo.EquipfaultBillVO;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.utils.MapUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PredealAddrForDongHuanActivity extends BaseActivity {

    private ListView             mListView;
    /**
     * Bill object taken from the incoming "bundle" extra; it is passed unchanged to every
     * PredealDongHuanActivity the rows open.
     */
    private EquipfaultBillVO     equipfaultBillVO;
    /**
     * Overwritten by every getView call, so it only refers to the holder of the row built last.
     */
    public PredealAddrForDongHuanActivity.ViewHolder holder;

    @Override
    protected void onCreate( Bundle instanceState ) {
        super.onCreate( instanceState );
        setContentView( R.layout.predeal_addrfordonghuan_list );
        setModuleTitle( R.string.predeal_donghuan_warming, false );

        // The caller must supply a "bundle" extra; without one getBundleExtra returns null and the
        // chained call throws.
        equipfaultBillVO = (EquipfaultBillVO) getIntent().getBundleExtra( "bundle" ).getSerializable(
                "equipfaultBillVO" );
        String complCauseName = getIntent().getStringExtra( "complCauseName" );
        List<KeyValue<String, String>> nameList = new ArrayList<KeyValue<String, String>>();

        Map<Integer, String> map = MapUtils.getStationDevSpid( complCauseName );// 获取设备的相关信息
        Iterator<Integer> itr = map.keySet().iterator();
        while ( itr.hasNext() ) {
            String str = "";
            String name = "";
            String value = map.get( itr.next() ).toString();// 获取设备的完整名称
            // Replaces the Ems, Station and Dev markers with name labels; the Dev check looks for
            // "/Dev=" but replaces only "Dev=", so the slash stays as a separator.
            if ( value.contains( "/Ems=" ) ) {
                str = "/Ems=";
                value = value.replace( str, "系统名称:" );
            }
            if ( value.contains( "Station=" ) ) {
                str = "Station=";
                value = value.replace( str, "局站名称:" );
            }
            if ( value.contains( "/Dev=" ) ) {
                str = "Dev=";
                value = value.replace( str, "设备名称:" );
            }
            // Example: "X/Station=S1/Dev=D1/SPID=42" becomes "X/<station label>S1/<device
            // label>D1/SPID=42"; the name runs from index 2 up to "/SPID", giving "<station
            // label>S1/<device label>D1", and each slash then becomes a line break. Each value
            // must contain "/SPID" after index 2, or substring throws.
            name = value.substring( 2, value.indexOf( "/SPID" ) );
            if ( name.contains( "/" ) ) {
                name = name.replace( "/", "\n" );
            }
            // The offset 6 is the length of "/SPID=", so pid is everything after that marker, "42"
            // in the example above.
            String pid = value.substring( ( value.indexOf( "/SPID=" ) + 6 ) );
            nameList.add( new KeyValue<String, String>( name, pid ) );

        }
        mListView = (ListView) findViewById( R.id.predeal_addrfordonghuan_list );
        mListView.setAdapter( new PredealAddrListAdapter( nameList ) );

        Button backBtn = (Button) findViewById( R.id.sys$btn_return );
        backBtn.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick( View arg0 ) {
                finish();
            }
        } );

    }

    private class PredealAddrListAdapter extends BaseAdapter {

        private List<KeyValue<String, String>> nameList = null;

        /**
         * Keeps the caller's list reference; every getView reads rows from it.
         */
        public PredealAddrListAdapter( List<KeyValue<String, String>> list ) {
            nameList = list;
        }

        @Override
        public int getCount() {
            return nameList.size();
        }

        @Override
        public Object getItem( int arg0 ) {
            return nameList.get( arg0 );
        }

        @Override
        public long getItemId( int arg0 ) {
            // Every row reports the same id, 0.
            return 0;
        }

        // 重写getView
        @Override
        public View getView( final int position, View convertView, ViewGroup parent ) {
            // A new holder and view are inflated on every call and convertView is not reused, so
            // each row always gets a fresh click listener.
            holder = new ViewHolder();
            View view = LayoutInflater.from( PredealAddrForDongHuanActivity.this ).inflate(
                    R.layout.predeal_addrfordonghuan_listview, null );
            holder.modelName = (TextView) view.findViewById( R.id.predeal_addrfordonghuan_model );
            holder.modelName.setText( nameList.get( position ).getKey() );
            holder.preVpnEnter = (Button) view.findViewById( R.id.predeal_addrfordonghuan_enter );
            holder.preVpnEnter.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View arg0 ) {
                    Intent intent = new Intent( PredealAddrForDongHuanActivity.this, PredealDongHuanActivity.class );

                    Bundle b = new Bundle();
                    b.putSerializable( "equipfaultBillVO", equipfaultBillVO );
                    intent.putExtra( "bundle", b );
                    // The key holds the display name and the value the SPID parsed in onCreate;
                    // position is final so each button sends its own row's SPID.
                    intent.putExtra( "spId", nameList.get( position ).getValue() );
                    PredealAddrForDongHuanActivity.this.startActivity( intent );
                }
            } );

            return view;
        }
    }

    public class ViewHolder {
        TextView modelName;
        Button   preVpnEnter;
    }
}
