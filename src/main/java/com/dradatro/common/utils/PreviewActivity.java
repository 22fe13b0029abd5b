/*
 * Full-screen activity with no title bar that shows the image at the path in the imgPath extra. It
 * returns the user's choice to the caller as a boolean save extra.
 */
package com.dradatro.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.dradatro.R;

public class PreviewActivity  extends Activity implements View.OnClickListener {
    String imgPath;
    ImageView imageView;
    Button canleBtn;
    Button saveBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.previewpic);
        initComponent();
    }
    /**
     * @Description: 组件初始化
     */
    private void initComponent(){
        // Requires the starting intent to carry extras; the image is decoded at full size with no
        // sampling.
        imgPath=getIntent().getExtras().getString("imgPath");
        imageView=(ImageView)findViewById(R.id.preview_imageview);
        canleBtn=(Button)findViewById(R.id.preview_canle_btn);
        saveBtn=(Button)findViewById(R.id.preview_save_btn);
        Bitmap bm=BitmapFactory.decodeFile(imgPath);
        imageView.setImageBitmap(bm);
        canleBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        int id=v.getId();
        Intent data=new Intent();
        switch (id) {
        case R.id.preview_canle_btn:
            data.putExtra("save", false);
            // Both outcomes use result code 101, so the caller must read the save extra to tell
            // them apart.
            setResult(101, data);
            finish();
            break;
        // Any other click, which here can only be the save button, means keep the picture.
        default:
            data.putExtra("save", true);
            setResult(101, data);
            finish();
            break;
        }
       
    }
}
