/*
 * Shows one row per photo record, with the photo type name, a thumbnail, a take-photo button and a
 * delete button. The thumbnail and buttons depend on whether the record's photoPath names an
 * existing file. Delete removes that file and resets the row's widgets, a tap on the thumbnail
 * opens a dialog showing the photo full size, and the camera button hands the row's position and
 * photo name to BillUtil.takePhoto.
 */
package com.dradatro.business.bill.openbill.bo;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.business.bill.openbill.vo.PhotoInfoVO;
import com.dradatro.business.bill.utils.BillUtil;

import java.io.File;
import java.util.List;

/**
 * 拍照记录的列表		adapter
 *
 */
public class WorkFlowPhotoRecordAdapt extends BaseAdapter {

	private LayoutInflater mInflater;

	private List<PhotoInfoVO> items;
	// 指定Activity
	private Activity activity = null;
	
	
	
	public WorkFlowPhotoRecordAdapt(Activity activity, List<PhotoInfoVO> photoinfoList) {
		this.activity = activity;
		mInflater = LayoutInflater.from(this.activity);
		this.items = photoinfoList;
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * photoPath is read once here and captured by the delete and preview listeners, so they act on
	 * the path as it was when the row was built.
	 */
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		View view = mInflater.inflate(R.layout.sz_bill_worked_takephoto_item,
				null);
		TextView photoTypeName = (TextView) view.findViewById(R.id.workflow_worked_photoType$tv);
		final ImageButton takePhotoBtn = (ImageButton) view.findViewById(R.id.workflow_worked_takePhoto$imageBtn);
        final ImageView photoView = (ImageView) view.findViewById(R.id.workflow_worked_imgPhoto$imageView);
        final ImageButton delBtn = (ImageButton)view.findViewById(R.id.workflow_worked_takePhoto$delBtn);
		
		takePhotoBtn.setTag(Integer.valueOf(arg0));
		
		// 拿到显示的标题
		photoTypeName.setText(items.get(arg0).getPhotoTypeName());
		
		final String photoPath = items.get(arg0).getPhotoPath();
		
		// 判断已拍照的
		if (photoPath!=null&&!photoPath.equals("")) {
			// BitmapFactory.decodeFile returns null for a file it cannot read, so a stale path
			// gives an empty thumbnail. The delete button and refresh icon appear only when the
			// file exists.
			photoView.setImageBitmap(BitmapFactory.decodeFile(photoPath));
			// 判断图片文件是否存在
			if(new File(photoPath).exists()){
				delBtn.setVisibility(View.VISIBLE); // 设置删除
				takePhotoBtn.setImageResource(R.drawable.camera_refresh_on);
			}
		}
		
		// 删除照片
		delBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 判断路径是否存在，
				if (photoPath!=null) {//非空,直接删除
					// Only the file and this row's widgets change; the item's photoPath is kept,
					// so a later getView finds no file and does not show the delete button.
					File files = new File(photoPath);
					// 判断是否存在
					if(files.exists()){
						//删除图片
						files.delete();
					}
				}
				// 非空 图片点击删除即刻消除
				photoView.setImageBitmap(null);
				// 删除按钮不显示
				delBtn.setVisibility(View.INVISIBLE);
				// 更换为白板
				takePhotoBtn.setImageResource(R.drawable.common_icon_photo_album_rest);
			}
		});
		
		// 点开图片以正常大小显示
		photoView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 判断路径是否存在，
				if (photoPath!=null) {
					File files = new File(photoPath);
					// 判断是否存在
					if(files.exists()){
				        AlertDialog.Builder buide = new AlertDialog.Builder(activity)
		                .setPositiveButton("关闭",null);
				        
				        BitmapFactory.Options options=new BitmapFactory.Options();    
				        // A sample size of 1 decodes the image at full resolution for the preview.
				        options.inSampleSize         = 1;  
				        Bitmap bi = BitmapFactory.decodeFile(photoPath, options);

				        
				        View diaLoagView = LayoutInflater.from(activity)
				                .inflate(R.layout.loadphoto_image, null);
				        
				        ImageView image1 = (ImageView) diaLoagView.findViewById(R.id.Load_bigimage);
				        image1.setImageBitmap(bi);
				        
				        
				        
				        ViewGroup.LayoutParams layoutParams = image1.getLayoutParams(); //取控件当前的布局参数  
				        WindowManager manager = activity.getWindowManager();
				        int height = manager.getDefaultDisplay().getHeight();  
				      
				        
				        // The preview image is set to half the screen height, for example 960
				        // pixels on a 1920-pixel-high display.
				        layoutParams.height = (int) (height * 0.5);   
				       
				        
				        image1.setLayoutParams(layoutParams);   
				        
				        
				        buide.setView(diaLoagView);
				        buide.show();
					}
				}
			}
		});
		
		
		
		// 点击拍照回调
		takePhotoBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The row position comes from the tag set when the row was built.
				Integer integer = (Integer) v.getTag();
	            int position = integer.intValue();
	            
				//直接调用公共方法拍照
				BillUtil.takePhoto(activity, position, items.get(position).getPhotoName());
				
				
				
				
				 System.out.println(items.get(position).getPhotoName()+"==============================");
				 
				 // =============拍完照后显示在固定图片里===============
				 
				String photoPath = items.get(position).getPhotoPath();
				// 判断已拍照的
				if (photoPath!=null&&!photoPath.equals("")) {
					// 判断图片文件是否存在

					if(new File(photoPath).exists()){
						
						delBtn.setVisibility(View.VISIBLE); // 设置删除
						takePhotoBtn.setImageResource(R.drawable.camera_refresh_on);
					}
				}
			}
		});
		return view;
	}

}
