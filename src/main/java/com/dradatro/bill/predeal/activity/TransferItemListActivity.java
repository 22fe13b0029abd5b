/*
 * Lists the Ne, Shelf, Board and Port entries passed in by the caller and lets the user open
 * TransferActivity for one of them. onCreate reads the list from the "transferVOList" entry of the
 * "bundle" extra and hands it to ListAdapter. The adapter shows each entry as one text line with
 * an enter button that forwards its four values as extras.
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
import com.dradatro.bill.equipfault.vo.EquipForTransferVO;
import com.dradatro.framework.base.BaseActivity;

import java.util.List;

public class TransferItemListActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate( Bundle instanceState ) {
        super.onCreate( instanceState );
        setContentView( R.layout.bill_transfer_itemlist );
        setModuleTitle( "网元、插板、端口", false );

        // The caller must put a serialized list of EquipForTransferVO under "transferVOList"
        // inside a "bundle" extra; the cast is unchecked.
        List<EquipForTransferVO> transferVOList = (List<EquipForTransferVO>) getIntent().getBundleExtra( "bundle" )
                .getSerializable( "transferVOList" );

        ListView transferLV = (ListView) findViewById( R.id.bill_transfer_item_list );
        transferLV.setAdapter( new ListAdapter( transferVOList ) );

        Button back = (Button) findViewById( R.id.sys$btn_return );
        back.setOnClickListener( this );
    }

    @Override
    public void onClick( View v ) {
        switch (v.getId()) {
        case R.id.sys$btn_return:
            finish();
            break;

        default:
            break;
        }
    }

    /**
     * Binds the transfer entries to rows, reusing recycled row views through ViewHolder tags.
     */
    private class ListAdapter extends BaseAdapter {
        private List<EquipForTransferVO> list;
        /**
         * Shared by all rows; each getView sets it to the holder of the row being bound.
         */
        private ViewHolder               holder;

        public ListAdapter( List<EquipForTransferVO> list ) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem( int i ) {
            return list.get( i );
        }

        @Override
        public long getItemId( int i ) {
            // Ids are positions, so each row's id equals its index.
            return i;
        }

        @Override
        public View getView( final int position, View convertView, ViewGroup parent ) {
            // A new row is inflated only when the ListView has none to recycle; a recycled row
            // brings its holder back through getTag.
            if ( null == convertView ) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from( TransferItemListActivity.this ).inflate(
                        R.layout.bill_transfer_item, null );
                holder.itemValue = (TextView) convertView.findViewById( R.id.transfer_item );
                holder.enterBtn = (Button) convertView.findViewById( R.id.transfer_item_enter );
                convertView.setTag( holder );
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if ( holder != null && list != null && list.size() > 0 ) {
                final EquipForTransferVO transferVO = list.get( position );
                if ( transferVO != null ) {
                    // Example: Ne "N1", Shelf "2", Board "3" and Port "4" show as
                    // "Ne=N1/Shelf=2/Board=3/Port=4".
                    holder.itemValue.setText( "Ne=" + transferVO.getNe() + "/Shelf=" + transferVO.getShelf() + "/Board="
                            + transferVO.getBoard() + "/Port=" + transferVO.getPort() );
                    // The listener is set on every bind, so a recycled row's button opens the
                    // entry it now shows rather than the one it showed before.
                    holder.enterBtn.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick( View arg0 ) {
                            Intent intent = new Intent( TransferItemListActivity.this, TransferActivity.class );
                            // TransferActivity receives the four values as separate extras named
                            // Ne, Shelf, Board and Port.
                            intent.putExtra( "Ne", transferVO.getNe() );
                            intent.putExtra( "Shelf", transferVO.getShelf() );
                            intent.putExtra( "Board", transferVO.getBoard() );
                            intent.putExtra( "Port", transferVO.getPort() );
                            TransferItemListActivity.this.startActivity( intent );
                        }
                    } );
                }

            }

            return convertView;
        }
    }

    public final class ViewHolder {
        public TextView itemValue;
        public Button   enterBtn;
    }

}
