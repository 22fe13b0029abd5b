package com.dradatro.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.framework.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * File picker for attachments: browses the external storage, a tap on a folder opens it, ".." goes
 * up, a tap on a file broadcasts its path (action "njupt.zhb.sendpath", extra "path", as FileUpload
 * and ManageBillRegistActivity listen for) and closes the picker.
 */
public class FSExplorer extends BaseActivity implements AdapterView.OnItemClickListener {

    public static final String ACTION_SEND_PATH = "njupt.zhb.sendpath";
    private static final String PARENT = "..";

    private File current;
    private final List<File> files = new ArrayList<File>();
    private TextView pathView;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_fsexplorer);
        setModuleTitle(R.string.sys_fsexplorer_title, false);
        pathView = (TextView) findViewById(R.id.fsexplorer_tv_path);
        listView = (ListView) findViewById(R.id.fsexplorer_lv_files);
        listView.setOnItemClickListener(this);
        File root = Environment.getExternalStorageDirectory();
        show(root != null && root.exists() ? root : getFilesDir());
    }

    private void show(File dir) {
        current = dir;
        pathView.setText(dir.getAbsolutePath());
        files.clear();
        List<String> names = new ArrayList<String>();
        if (dir.getParentFile() != null) {
            files.add(dir.getParentFile());
            names.add(PARENT);
        }
        File[] children = dir.listFiles();
        if (children != null) {
            Arrays.sort(children);
            for (File f : children) {
                files.add(f);
                names.add(f.isDirectory() ? f.getName() + "/" : f.getName());
            }
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File f = files.get(position);
        if (f.isDirectory()) {
            show(f);
        } else {
            Intent intent = new Intent(ACTION_SEND_PATH);
            intent.putExtra("path", f.getAbsolutePath());
            sendBroadcast(intent);
            finish();
        }
    }
}
