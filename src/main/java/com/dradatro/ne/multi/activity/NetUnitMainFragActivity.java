/*
 * Hosts a tabbed screen of network-element operation fragments. Each tab in the bottom bar carries
 * its Fragment as view tag and its module code as text tag, and the content area shows the
 * selected tab's fragment. The index fragment asks for a module through IndexCallback.transfer,
 * which looks the code up in NetUnitFragConf and calls CreatBottomItem to add or reselect a tab.
 * onClick handles the header buttons. The selected tab is known only from which focus marker is
 * visible, so every selection change must update those markers.
 */
package com.dradatro.ne.multi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.framework.Index;
import com.dradatro.ne.multi.bo.NetUnitFragConf;
import com.dradatro.ne.multi.callback.FragmentCallbackInf;
import com.dradatro.ne.multi.fragments.NetUnitIndexFragment;

import java.util.Map;

public class NetUnitMainFragActivity extends FragmentActivity implements
        View.OnClickListener {

    /**
     * Created in initView and registered as the first tab; it receives the IndexCallback through
     * which further modules are opened.
     */
    private NetUnitIndexFragment netUnitIndexFragment;
    private LinearLayout tab;
    private Button backBtn = null;
    private Button homeBtn = null;
    private TextView title = null;
    private HorizontalScrollView bottomScrollview = null;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        setContentView( R.layout.complex_frag_main );

        initView();
        backBtn.setOnClickListener( this );
        homeBtn.setOnClickListener( this );
    }

    private void initView() {
        netUnitIndexFragment = new NetUnitIndexFragment();
        tab = (LinearLayout) findViewById( R.id.complex_frag$ll_bottomBar );
        bottomScrollview = (HorizontalScrollView) findViewById( R.id.complex_frag$horizontal_scrollview );
        backBtn = (Button) findViewById( R.id.com$backButton );
        homeBtn = (Button) findViewById( R.id.com$queryButton );
        title = (TextView) findViewById( R.id.com$tv_title );
        title.setText( "网元操作" );
        homeBtn.setText( "首页" );

        // Needs tab, bottomScrollview and the header views to be assigned first, because
        // CreatBottomItem writes all of them. For the home code it replaces the title set just
        // above and hides the home button.
        CreatBottomItem( NetUnitMainFragActivity.this, tab, "主页", "主页",
                         netUnitIndexFragment );
        netUnitIndexFragment.setCallback( new IndexCallback( title, backBtn,
                homeBtn ) );
    }

    @Override
    public void onClick( View v ) {
        // Takes the last tab whose focus marker is visible as current. With none visible the index
        // stays 0, which the home button treats as the first tab.
        int count = tab.getChildCount();
        int currentIndex = 0;
        for ( int i = 0; i < count; i++ ) {
            View focus = tab.getChildAt( i ).findViewById( R.id.v_focus );
            if ( focus.getVisibility() == View.VISIBLE ) {
                currentIndex = i;
            }
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        switch ( v.getId() ) {
            case R.id.com$backButton:
                finish();
                break;
            case R.id.com$queryButton://首页
                if ( currentIndex == 0 ) { // 返回首页
                    Intent intent = new Intent( this, Index.class );
                    startActivity( intent );
                } else { // 关闭当前fragment，显示前一个
                    // Closing tab i removes it and selects tab i-1. For example, with tabs home, A
                    // and B and B selected, B is removed and A is marked and shown. The header is
                    // reset only when the first tab becomes current again.
                    tab.removeViewAt( currentIndex );
                    tab.getChildAt( currentIndex - 1 ).findViewById( R.id.v_focus ).setVisibility( View.VISIBLE );
                    tab.getChildAt( currentIndex - 1 ).findViewById( R.id.id_tab_text ).setBackgroundColor( getResources().getColor( R.color.menu_selected ) );

                    // The previous tab's view tag holds the Fragment stored by CreatBottomItem,
                    // and it replaces whatever the content area shows.
                    transaction.replace( R.id.complex_frag$fl_content, (Fragment) tab.getChildAt( currentIndex - 1 ).getTag() );
                    transaction.commit();
                    if ( currentIndex == 1 ) {
                        homeBtn.setText( "首页" );
                        backBtn.setVisibility( View.VISIBLE );
                        title.setText( "网元操作" );
                        if ( tab.getChildCount() == 1 ) {
                            tab.setVisibility( View.GONE );
                        } else {
                            tab.setVisibility( View.VISIBLE );
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds a tab for f, or reselects the existing tab holding the same Fragment. It then updates
     * the header, the bar's visibility and scroll position, and shows f. Code "主页" marks the home
     * tab; any other code shows name as the title and turns the home button into a close button.
     */
    private void CreatBottomItem( final FragmentActivity context,
                                  ViewGroup parent, String name, final String code,
                                  Fragment f ) {
        boolean isExist = false;
        final FragmentManager fm = context.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        View v = LayoutInflater.from( context ).inflate( R.layout.complex_frag_bottom_item, null );
        TextView tv = (TextView) v.findViewById( R.id.id_tab_text );
        tv.setText( name );
        tv.setTag( code );// 用来区别采用哪个fragment
        v.setTag( f );

        int count = parent.getChildCount();
        for ( int i = 0; i < count; i++ ) {
            // An existing tab for f is selected; the other tabs are cleared.
            if ( f.equals( parent.getChildAt( i ).getTag() ) ) {
                isExist = true;
                parent.getChildAt( i ).findViewById( R.id.v_focus ).setVisibility( View.VISIBLE );
                parent.getChildAt( i ).findViewById( R.id.id_tab_text ).setBackgroundColor( getResources().getColor( R.color.menu_selected ) );
            } else {
                parent.getChildAt( i ).findViewById( R.id.v_focus ).setVisibility( View.INVISIBLE );
                parent.getChildAt( i ).findViewById( R.id.id_tab_text ).setBackgroundColor( getResources().getColor( R.color.menu_normal ) );
            }
        }
        // 设置当前标签选中
        v.findViewById( R.id.v_focus ).setVisibility( View.VISIBLE );
        tv.setBackgroundColor( getResources().getColor( R.color.menu_selected ) );

        if ( "主页".equals( code ) ) {
            title.setText( "综合查询" );
            backBtn.setVisibility( View.VISIBLE );
            homeBtn.setText( "首页" );
            homeBtn.setVisibility( View.GONE );
        } else {
            title.setText( name );
            backBtn.setVisibility( View.INVISIBLE );
            homeBtn.setText( "关闭" );
            homeBtn.setVisibility( View.VISIBLE );
        }
        // Only a new tab gets a listener and is added; in the reuse case the inflated view is
        // dropped, and the existing tab keeps its original listener.
        if ( !isExist ) {
            // Clears the markers of every tab in the parent and marks this one, then shows the
            // tagged Fragment. It rebuilds the header from the code tag, taking non-home titles
            // from NetUnitFragConf.confNameMap.
            v.setOnClickListener( new View.OnClickListener() {
                public void onClick( View v ) {
                    // 设置选中状态
                    int count2 = ((ViewGroup) v.getParent()).getChildCount();
                    for ( int j = 0; j < count2; j++ ) {
                        ((ViewGroup) v.getParent()).getChildAt( j ).findViewById( R.id.v_focus ).setVisibility( View.INVISIBLE );
                        ((ViewGroup) v.getParent()).getChildAt( j ).findViewById( R.id.id_tab_text ).setBackgroundColor( getResources().getColor( R.color.menu_normal ) );
                    }
                    v.findViewById( R.id.v_focus ).setVisibility( View.VISIBLE );
                    v.findViewById( R.id.id_tab_text ).setBackgroundColor( getResources().getColor( R.color.menu_selected ) );

                    FragmentTransaction transaction = fm.beginTransaction();
                    // 获取点击的页面
                    Fragment f = (Fragment) v.getTag();
                    transaction.replace( R.id.complex_frag$fl_content, f );
                    transaction.commit();

                    if ( "主页".equals( v.findViewById( R.id.id_tab_text ).getTag() ) ) {
                        title.setText( "网元操作" );
                        backBtn.setVisibility( View.VISIBLE );
                        homeBtn.setText( "首页" );
                    } else {
                        backBtn.setVisibility( View.INVISIBLE );
                        title.setText( NetUnitFragConf.confNameMap.get( v.findViewById( R.id.id_tab_text ).getTag() ) );
                        homeBtn.setText( "关闭" );
                    }
                }
            } );
            parent.addView( v );
        }

        if ( tab.getChildCount() == 1 ) {
            tab.setVisibility( View.GONE );
        } else {
            tab.setVisibility( View.VISIBLE );
        }
        // Posted work, so the scroll happens after this method returns and brings tv's right edge
        // into view.
        NetUnitMainFragActivity.scrollToSubView( bottomScrollview,
                                                 tv );
        // The transaction begun at the top of the method shows f whether the tab was new or
        // reused.
        transaction.replace( R.id.complex_frag$fl_content, f );
        transaction.commit();
    }

    /**
     * 滚动
     */
    private static void scrollToSubView( final View scroll,
                                         final View sub ) {
        // The Handler uses the calling thread's Looper, here the main thread, so the runnable runs
        // after the current UI work instead of immediately.
        Handler mHandler = new Handler();
        mHandler.post( new Runnable() {
            @Override
            public void run() {
                if ( scroll != null && sub != null ) {
                    // left becomes sub's right edge in scroll's coordinates: sub's width plus the
                    // getLeft of sub and of each parent up to, but not including, scroll.
                    int left = sub.getWidth();
                    View p = sub;
                    while ( p != null && p != scroll ) {
                        left += p.getLeft();
                        p = p.getParent() instanceof View ? (View) p.getParent() : null;
                    }
                    {
                        int width = scroll.getWidth();
                        // Scrolls just far enough to put that edge at the viewport's right border.
                        // A 100-wide tab at x 250 in a 300-wide view gives left 350 and
                        // scrollTo(50, 0); a tab ending at 200 gives -100, clamped to 0.
                        int realLeft = left - width;
                        realLeft = realLeft < 0 ? 0 : realLeft;
                        scroll.scrollTo( realLeft, 0 );
                    }
                }
            }
        } );
    }

    class IndexCallback implements FragmentCallbackInf {
        private Button btBack;
        private TextView tvTitle;
        private Button btHome;

        public IndexCallback( TextView title, Button btBack, Button btHome ) {
            this.btBack = btBack;
            this.tvTitle = title;
            this.btHome = btHome;
        }

        @Override
        public void transfer( Map<String, String> params ) {
            String code = params.get( "code" );
            // A code missing from confMap gives the module-not-configured toast and no tab. That
            // includes null, because no null key is stored.
            Fragment nextFragement = NetUnitFragConf.confMap.get( code );
            if ( nextFragement == null ) {
                Toast.makeText( NetUnitMainFragActivity.this, "模块未配置", Toast.LENGTH_LONG ).show();
            } else if ( code != null ) {
                // CreatBottomItem, called next, sets these header values again and leaves the back
                // button INVISIBLE rather than GONE.
                btBack.setVisibility( View.GONE );
                btHome.setText( "关闭" );
                tvTitle.setText( NetUnitFragConf.confNameMap.get( code ) );
                // Because confMap holds one Fragment per code, opening the same code again
                // reselects its existing tab instead of adding a second one.
                NetUnitMainFragActivity.this.CreatBottomItem( NetUnitMainFragActivity.this,
                                                              NetUnitMainFragActivity.this.tab,
                                                              NetUnitFragConf.confNameMap.get( code ),
                                                              code,
                                                              nextFragement );
            }
        }
    }

}
