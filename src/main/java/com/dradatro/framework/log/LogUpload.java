package com.dradatro.framework.log;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.BaseTaskHandler;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.HttpCaller;
import com.dradatro.framework.util.DateUtils;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.FileUtils;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.framework.view.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists the local log files and uploads a chosen one over HTTP.
 */
public class LogUpload extends BaseActivity {

    private ListView itemListView;
    private ItemListAdapter itemListAdapter;
    private File[] logFile;
    private File item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GlobalInfo.getResourceId("sys_list", "layout"));
        setModuleTitle(GlobalInfo.getResourceId("title_sys_logUpload", "string"), false);

        Button footerui = (Button) findViewById(GlobalInfo.getResourceId("sys_list_button", "id"));
        footerui.setVisibility(View.GONE);
        itemListView = (ListView) findViewById(GlobalInfo.getResourceId("sys_list_view", "id"));

        // Read once here and reloaded only after a successful upload.
        logFile = FileUtils.getFileList("log");

        itemListAdapter = new ItemListAdapter(this);
        itemListView.setAdapter(itemListAdapter);
    }

    private class ItemListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private HttpCaller httpCaller;

        public ItemListAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
            httpCaller = new HttpCaller(null);
        }

        @Override
        public int getCount() {
            // A missing folder listing shows as an empty list.
            return logFile != null ? logFile.length : 0;
        }

        @Override
        public Object getItem(int arg0) {
            return logFile[arg0];
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = mInflater.inflate(GlobalInfo.getResourceId("sys_log_item", "layout"), null);
                holder.itemName = (TextView) convertView.findViewById(GlobalInfo.getResourceId("logFileName", "id"));
                holder.itemSize = (TextView) convertView.findViewById(GlobalInfo.getResourceId("logFileSize", "id"));
                holder.uploadBut = (ImageButton) convertView.findViewById(GlobalInfo.getResourceId("logUploadBut", "id"));
                // Rows are recycled through the holder, so every field and the click listener are
                // set again on each bind.
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }
            item = logFile[position];
            holder.itemName.setText(item.getName());
            holder.itemSize.setText(StringUtils.bytesTo(item.length()));

            holder.uploadBut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // item is shared by all rows and is overwritten by every getView, so it is set
                    // again from this row's position on click.
                    item = logFile[position];
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("tag", "log");
                    httpCaller.asyncUpload(param, new String[] { item.getAbsolutePath() }, null, new BaseTaskHandler<Void, String>() {
                        private LoadingDialog loadingDialog;

                        @Override
                        public void doPreExecute() {
                            loadingDialog = new LoadingDialog(LogUpload.this);
                            loadingDialog.setCancelable(false);
                            loadingDialog.show();
                            loadingDialog.setLoadingName(GlobalInfo.getString("uploading"));
                        }

                        @Override
                        public void doPostExecute(String result) {
                            loadingDialog.dismiss();
                            // Only "OK" counts as success. Any other result is shown after the
                            // failure message.
                            if ("OK".equals(result)) {//当上传的是当天的日志文件时
                                // A file whose name contains today's date is still being logged
                                // to, so it is truncated rather than deleted. If truncating
                                // throws, the file is deleted instead. Older files are deleted.
                                if (item.getName().indexOf(DateUtils.getDateString(new Date()))>-1) {
                                    try {
                                        FileOutputStream fos = new FileOutputStream(item);
                                        try {
                                            fos.write("".getBytes());
                                        }
                                        finally {
                                            fos.close();
                                        }
                                    }
                                    catch (Exception e) {
                                        item.delete();
                                    }

                                }
                                else {
                                    item.delete();
                                }

                                // The list is reloaded so deleted files disappear and sizes
                                // update.
                                logFile = FileUtils.getFileList("log");
                                itemListAdapter.notifyDataSetChanged();
                                DialogUtil.displaySucess(LogUpload.this, GlobalInfo.getString("sys_uploadLog_sucess"), null);
                            }
                            else {
                                DialogUtil.displayError(LogUpload.this, GlobalInfo.getString("sys_uploadLog_fail") + (":" + result), null);
                            }
                        }
                    });

                }
            });

            return convertView;
        }

    }

    private final class ViewHolder {
        TextView itemName;
        TextView itemSize;
        ImageButton uploadBut;
    }
}
