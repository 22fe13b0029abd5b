/*
 * Binds a list of attachment records to rows that show the file name with a readable size, and
 * starts a download when a row is tapped. A tap goes through urlClickListener to
 * setOnClickListener, which downloads at once for files up to 1 MB and otherwise asks first, with
 * yesClickListener running the same download on confirmation.
 */
package com.dradatro.bulletin.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bulletin.vo.AttchInfoVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.AttachDownUtil;

import java.text.NumberFormat;
import java.util.List;

public class AttachAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Activity activity;
	private List<AttchInfoVO> attchInfoVOList;

	public AttachAdapter(Activity context, List<AttchInfoVO> attchInfoVOList) {
		mInflater = LayoutInflater.from(context);
		this.activity = context;
		this.attchInfoVOList = attchInfoVOList;
	}

	@Override
	public int getCount() {
		// A null list is shown as empty instead of failing.
		return attchInfoVOList == null ? 0 : attchInfoVOList.size();
	}

	@Override
	public Object getItem(int position) {
		return attchInfoVOList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Rows are recycled: a new row is inflated and its TextView cached in the tag only when no
		// old view is passed, otherwise the cached holder is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.bulletin_attach_item, null);
			holder.file = (TextView) convertView
					.findViewById(R.id.bulletin_attach_file);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		AttchInfoVO vo = attchInfoVOList.get(position);
		String size = formatSize(vo);
		holder.file.setText(vo.getFileName() + "  (" + size + ")");
		// A fresh listener is attached on every bind, so a recycled row always downloads the
		// attachment at its current position.
		convertView.setOnClickListener(new urlClickListener(vo));
		return convertView;
	}

	private final class ViewHolder {
		private TextView file;
	}

	/**
	 * 格式化文件大小
	 * 
	 * @param vo
	 * @return
	 */
	private String formatSize(AttchInfoVO vo) {
		// The format uses the default locale, so the decimal separator follows the device; 1536
		// bytes gives 1.5KB and 3145728 gives 3MB, while sizes under 1024 print the raw value
		// followed by Byte, e.g. 500Byte.
		NumberFormat nfat = NumberFormat.getInstance();
		nfat.setMaximumFractionDigits(2);// 保留两位小数
		nfat.setGroupingUsed(false);
		double tempd = new Double(vo.getFileSize());
		String size = "";
		if (tempd < 1024) {
			size = vo.getFileSize() + "Byte";
		} else if (tempd >= 1024 && tempd < 1024 * 1024) {
			tempd /= 1024;
			size = nfat.format(tempd) + "KB";
		} else if (tempd >= 1024 * 1024) {
			tempd /= (1024 * 1024);
			size = nfat.format(tempd) + "MB";
		}
		return size;
	}

	class urlClickListener implements View.OnClickListener {
		AttchInfoVO vo;

		public urlClickListener(AttchInfoVO vo) {
			this.vo = vo;
		}

		@Override
		public void onClick(View v) {
			setOnClickListener(vo);
		}
	}

	/**
	 * 下载附件，大于1M时先询问
	 * 
	 * @param vo
	 */
	private void setOnClickListener(AttchInfoVO vo) {
		// The check is strict, so a file of exactly 1048576 bytes downloads without asking.
		if (1024 * 1024 < new Integer(vo.getFileSize())) {
			DialogUtil.displayQuestion(activity, "系统信息",
					"文件大于1M，下载耗时较长，是否继续下载？",
					new yesClickListener(vo), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
		} else {
			new AttachDownUtil(vo.getUrl(), vo.getAttachId(), vo.getFileName(),
					activity);
		}
	}

	class yesClickListener implements View.OnClickListener {

		AttchInfoVO vo;

		public yesClickListener(AttchInfoVO vo) {
			this.vo = vo;
		}

		@Override
		public void onClick(View v) {
			new AttachDownUtil(vo.getUrl(), vo.getAttachId(), vo.getFileName(),
					activity);
		}
	}
}
