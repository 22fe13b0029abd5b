package com.dradatro.bill.common.activity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.ViewFlipper;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the legacy bill detail screens (both bill.common and bill.commom generations). It shows
 * a title bar (return button, title, a hidden "more" button) and a flipper of detail pages that the
 * subclass fills in inflaterView(); a swipe turns the page and a row of dots shows which page is
 * on. initUI() rebuilds the pages: onCreate runs it once, subclasses run it again when their data
 * has arrived. Actions come from the server menu: setMenuCode/getDisabledMenuItem/
 * onOptionsItemSelected of BaseActivity, or a MenuCreater popup in the subclass.
 */
public class BillDetailsBaseActivity extends BaseActivity implements GestureDetector.OnGestureListener {

    private static final int FLING_MIN_DISTANCE = 120;

    /** The detail pages; subclasses add their pages in inflaterView(). */
    protected ViewFlipper flipper;
    private GridView pageGridView;
    /** The page dots shown under the flipper, one per page. */
    protected List<Map<String, Object>> itemsIcon = new ArrayList<Map<String, Object>>();
    private GestureDetector detector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_details_base);
        flipper = (ViewFlipper) findViewById(R.id.bill_vf_detailViewFlipper);
        pageGridView = (GridView) findViewById(R.id.bill_gv_detail);
        detector = new GestureDetector(this, this);
        Button moreButton = (Button) findViewById(R.id.sys_search);
        moreButton.setVisibility(View.GONE);
        initButton(false);
        initUI();
    }

    /** Rebuilds the detail pages from the subclass's current data. */
    protected void initUI() {
        flipper.removeAllViews();
        inflaterView();
        showPageIndex();
    }

    /** Adds the detail pages to the flipper; empty by default. */
    protected void inflaterView() {
    }

    /** One dot per page, the current page's dot selected. */
    private void showPageIndex() {
        int count = flipper.getChildCount();
        int current = flipper.getDisplayedChild();
        itemsIcon.clear();
        for (int i = 0; i < count; i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("imageItem", i == current ? R.drawable.sys_custom_radio_selected : R.drawable.sys_custom_radio);
            itemsIcon.add(item);
        }
        pageGridView.setNumColumns(Math.max(count, 1));
        pageGridView.setAdapter(new SimpleAdapter(this, itemsIcon, R.layout.bill_details_page_item,
                new String[]{"imageItem"}, new int[]{R.id.bill_detail_iv_page}));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null || flipper.getChildCount() < 2) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        if (Math.abs(dx) < FLING_MIN_DISTANCE || Math.abs(dx) < Math.abs(e2.getY() - e1.getY())) {
            return false;
        }
        if (dx < 0) {
            flipper.showNext();
        } else {
            flipper.showPrevious();
        }
        showPageIndex();
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }
}
