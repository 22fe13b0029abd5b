/*
 * Downloads a file from a URL into an "attachment/CacheFiles" folder and keeps that folder under a
 * byte limit. downloadFile runs getPhoto on a background thread and hands the resulting File, or
 * null, to the task handler. getPhoto reuses a cached file whose name matches the URL's last path
 * segment, or else downloads it. It then raises a per-file use count, kept in SettingHelper under
 * the file name, and evicts the least-used other files while the folder total exceeds maxSize.
 * downloadFileName is shared state: getPhoto sets it, and download reads it.
 */
package com.dradatro.framework.functions;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.dradatro.framework.base.BaseTaskHandler;
import com.dradatro.framework.util.FileUtils;
import com.dradatro.framework.util.SettingHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

/**
 * 获取照片的方法
 *
 */
public class CacheData {
    private String url;
    private ProgressDialog pdialog;
    /**
     * Limit in bytes, used both for a single downloaded file and for the total size of the folder.
     */
    private long maxSize;//大小
    private static String dirName = "CacheFiles";
    private String downloadFileName;

    /**
     * @param url 地址
     * @param maxSize 缓存文件夹的最大空间
     */
    public CacheData(String url, long maxSize) {
        this.url = url;
        this.maxSize = maxSize;
    }

    private File getPhoto(String url) {
        String filePath = null;
        //获取下载下来的文件名（url拆查字符串）
        this.downloadFileName = url.substring(url.lastIndexOf("/") + 1);

        if (!isFileExist(downloadFileName, url)) {
            // download relies on downloadFileName having been set just above. After a successful
            // download the count starts at "0", and recordCount further down raises it to 1 on
            // this same call.
            if (!download(url))//下载文件
                return null;
            //将文件一些信息存入辖中
            SettingHelper.saveSetting(downloadFileName, "0");
            filePath = this.getFileDir(dirName) + File.separator + downloadFileName;

            // 检测下载文件的大小
            File downloadFile = new File(filePath);

            // A file bigger than the whole limit is deleted at once. filePath still names it, so
            // recordCount skips it and the returned File points to a path that no longer exists.
            if (isDelDownloadFile(downloadFile, maxSize)) {//检测下载的文件是否超过了预设的大小
                // 删除文件（当下载的文件大于文件夹的预置空间，直接删除下载的文件）
                downloadFile.delete();
            }
        }
        if (filePath == null)
            filePath = this.getFileDir(dirName) + File.separator + downloadFileName;

        // 处理文件,查看是否是最近使用最少的文件
        File originalFile = new File(filePath);
        // Counts this use first, then evicts other files until the folder total is within maxSize
        // or no other file can be evicted.
        dealSdCardFile(originalFile, maxSize);

        File file = new File(filePath);

        return file;
    }

    /**
     * 需要根据文件名查看文件是否存在 在内存中判断是否存在次文件
     *
     * @return
     */
    private boolean isFileExist(String urlFileName, String url) {
        // 查找的是文件夹的地址
        File baseDir = new File(getFileDir(dirName).getAbsolutePath());

        // 得到所有文件对象
        File[] fileList = FileUtils.getFileList(baseDir);
        // A cache hit is decided by name only; size and content are not compared.
        if (fileList == null || fileList.length == 0)
            return false;

        //循环，进行比较
        for (int i = 0; i < fileList.length; i++) {
            //比较文件名
            if (fileList[i].getName().equals(urlFileName))
                return true;
        }
        return false;
    }

    private boolean download(String url) {

        int fileSize = -1;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            java.net.URL u = new java.net.URL(url);

            URLConnection conn = u.openConnection();
            conn.connect();
            in = conn.getInputStream();
            fileSize = conn.getContentLength();
            // An unknown (-1) or zero content length counts as failure, and no file has been
            // created at that point.
            if (fileSize < 1 || in == null) {
                return false;
            }

            File file = new File(getFilePath(dirName, downloadFileName));

            out = new FileOutputStream(file);

            byte[] bytes = new byte[1024];
            int len = 0;
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            while (true) {
                len = in.read(bytes);
                if (len == -1)
                    break;
                out.write(bytes, 0, len);
            }
            return true;

        } catch (Exception ex) {
            ex.printStackTrace();
            // Removes the partly written file so that a later isFileExist does not treat it as
            // cached.
            new File(getFilePath(dirName, downloadFileName)).delete();
            return false;
        } finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理sd卡中的文件，对文件夹占用的空间进行控制
     *
     * @param originalFile 下载下来的文件
     * @param maxSize      分配的空间+文件夹
     */
    private void dealSdCardFile(File originalFile, long maxSize) {
        // 记录使用次数
        this.recordCount(originalFile);

        // 看是否使用超过空间,如果超过进行处理
        while (this.isExceed(maxSize)) {
            // 检测配置中每个文件的访问次数，删除最近用得最少的文件
            int before = FileUtils.getFileList(getFileDir(dirName)).length;
            // The file counts taken before and after each pass stop the loop as soon as a pass
            // removes nothing, for example when only originalFile is left. This way the loop
            // cannot spin when the limit cannot be reached.
            lruDelFile(originalFile);
            File[] after = FileUtils.getFileList(getFileDir(dirName));
            if (after == null || after.length >= before)
                break;
        }
    }

    /**
     * 为sd卡指定文件添加标记(检测次数，删除使用次数最少的文件)
     *
     * @param file
     */
    private void recordCount(File file) {
        //如果存在，就进行操作，否则，就什么也不做
        if (file.exists()) {
            String invokedCount = SettingHelper.getSetting(file.getName());
            //如果没有Key值为file.getName()就是null值，就赋值为0
            if (invokedCount == null) {
                invokedCount = "0";
            }
            //下面就将字符传型转化为int型，增加1，重新输入，进行覆盖
            // 转化数字
            int count = Integer.valueOf(invokedCount);
            count++;
            //将其保存到辖中
            SettingHelper.saveSetting(file.getName(), count + "");
        }
    }

    /**
     * 检测size与文件的大小
     *
     * @param file 指定文件
     * @param size 大小
     * @return
     * @desp
     */
    private boolean isDelDownloadFile(File file, long size) {
        if (file.exists() && file.length() > size) {
            return true;
        }
        return false;
    }

    /**
     * @param file 下载的临时文件
     */
    private void lruDelFile(File file) {
        // 查找被访问次数最小的值
        // 查找的是文件夹的地址
        File baseDir = new File(getFileDir(dirName).getAbsolutePath());

        // 得到所有文件对象
        File[] fileList = FileUtils.getFileList(baseDir);

        // 防止为空的情况出现
        if (fileList == null || fileList.length == 0) {

            return;
        }

        // temp is sorted to find the smallest count, while countArray keeps the counts in fileList
        // order to find which files hold it. The slot of the protected file stays 0 in both
        // arrays.
        int[] temp = new int[fileList.length];
        // 次数
        int[] countArray = new int[fileList.length];

        for (int i = 0; i < fileList.length; i++) {

            String key = fileList[i].getName();
            //file.getName()为获取到的Sdcard卡中下载的文件（fileList为已经获取到的文件）
            // 如果key == originkey,如果相等就不进行赋值，存进数据
            if (file.getName().equals(key))
                continue;
            //获得去Key值为文件名的之
            String tempCount = SettingHelper.getSetting(key);
            if (tempCount == null) {
                // A file with no stored count is treated as used once.
                tempCount = "1";//如果Key值对应的为Null,就将该Key里面的设置为1
            }
            //非空，将新数据设置是为int数组（次数），countArray（文件），比较时，做参照
            temp[i] = Integer.valueOf(tempCount);
            countArray[i] = Integer.valueOf(tempCount);
        }
        // 得到结果集，进行排序后，得到最小值
        Arrays.sort(temp);
        // A minimum of 0 normally comes from the protected slot, so the next value is used.
        // Example: with counts a=2 and b=5 plus the protected slot, temp sorts to {0,2,5}, min
        // becomes 2, and only a is deleted. Every file that shares the minimum is deleted in the
        // same pass.
        int min = temp[0];
        //当最小为零的时候，赋值为次小值，否则去遍历全部
        if (min == 0 && fileList.length > 1) {
            min = temp[1];
        }
        // 遍历得到,查看
        for (int i = 0; i < countArray.length; i++) {
            // The min != 0 test keeps the protected slot, and any file stored with count 0, from
            // being deleted.
            if (min == countArray[i] && min != 0) {
                // 删除sd卡中的文件
                fileList[i].delete();
                // 删除配置文件中相应的信息
                File configDir = FileUtils.createDirByState("config");
                // The count entry is also removed from config/setting.properties, so a file
                // downloaded again later starts counting from scratch.
                File config = new File(configDir.getAbsolutePath()
                        + File.separator + "setting.properties");
                String value = SettingHelper.getSetting(fileList[i].getName());
                SettingHelper.deleteKeyValue4Pro(config.getAbsolutePath(),
                        fileList[i].getName(), value);
            }
        }
    }

    /**
     * 指定文件夹中文件的总大小是否超过给定空间
     *
     * @param maxSize 给定空间大小
     * @return
     * @desp
     */
    private boolean isExceed(long maxSize) {

        // 查找的是文件夹的地址
        File baseDir = new File(getFileDir(dirName).getAbsolutePath());

        // 得到所有文件对象
        File[] fileList = FileUtils.getFileList(baseDir);
        if (fileList == null || fileList.length == 0)
            return false;
        //先求出在文件夹中总共包含的文件大小
        long totalSize = 0;
        // Sums every file in the folder, including the one just downloaded. The result is true
        // only when the total is strictly greater than maxSize.
        for (int i = 0; i < fileList.length; i++) {
            totalSize += fileList[i].length();
        }
        //将这些文件与预置文件值比较
        if (totalSize > maxSize)
            return true;

        return false;
    }

    private File getFileDir(String dirName) {
        // Where the folder lives depends on FileUtils.createDirByState; this class only adds
        // "attachment/<dirName>".
        return FileUtils.createDirByState("attachment" + File.separator
                + dirName);
    }

    private String getFilePath(String dirName, String fileName) {
        return this.getFileDir(dirName) + File.separator + fileName;
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread.
     * Any exception from getPhoto is logged and delivered to the handler as a null result.
     */
    public void downloadFile(final BaseTaskHandler<Void, File> taskHandler) {
        // 启动线程来加载图片
        new AsyncTask<Void, Void, File>() {
            @Override
            protected void onPreExecute() {
                //底层定义了
                if (taskHandler != null) {
                    taskHandler.doPreExecute();
                }
            }

            @Override
            protected File doInBackground(Void... param) {
                File f = null;
                try {
                    f = getPhoto(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return f;
            }

            @Override
            protected void onPostExecute(File result) {
                //底层定义了
                if (taskHandler != null) {
                    taskHandler.doPostExecute(result);
                }
            }
        }.execute();
    }
}
