/*
 * Downloads a streaming playlist and every key and segment it lists, one request at a time, into a
 * per-item folder under the user's download directory, and records progress in the database and on
 * the event bus. startDown fetches the playlist or reuses a saved copy. getM3u8 turns its key and
 * segment lines into a list of DownTaskEntity jobs, and getDownUrl starts down at the entity's
 * current count. Each successful download starts the next index from its own callback, so the
 * filename and httpHandler fields describe the single request in flight. After the last job,
 * getM3u8Keys zips and encrypts the key folder and writes a playlist that points at local file
 * names. getNewM3u8 then fetches the playlist again and compares its segment names with the files
 * on disk.
 */
package com.pelvavex.android.pelvavex.down;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.pelvavex.android.pelvavex.MyApplication;
import com.pelvavex.android.pelvavex.bean.DownEntity;
import com.pelvavex.android.pelvavex.bean.DownTaskEntity;
import com.pelvavex.android.pelvavex.event.DownFailEvent;
import com.pelvavex.android.pelvavex.event.DownProgressEvent;
import com.pelvavex.android.pelvavex.event.DownSuccessEvent;
import com.pelvavex.android.pelvavex.utils.CipherUtil;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.MemoryUtil;
import com.pelvavex.android.pelvavex.utils.PelvavexDbUtils;
import com.pelvavex.android.pelvavex.utils.UserDataUtil;
import com.pelvavex.android.pelvavex.utils.ZipUtil;
import com.pelvavex.android.pelvavex.view.NoCancelableProgressDialog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

public class DownTask {
    /**
     * Handle of the most recent request from any of the three download calls; pause and the
     * segment failure callback cancel through it.
     */
    private HttpHandler httpHandler;
    /**
     * Root download folder for the current user; each item uses a subfolder named by its id
     * followed directly by its class id.
     */
    private String sdPath;
    /**
     * Download URLs built by getM3u8 in playlist order: rewritten key URLs tagged with a 1-based
     * key index, and segment lines as written.
     */
    private List<String> tsList;
    /**
     * Local name of the file being downloaded, set by down and read back in its callbacks;
     * downloads run one after another, so it names the active file.
     */
    private String filename;
    private DownEntity downEntity;
    private DbUtils dbUtils;
    /**
     * Jobs for the current item; its size is the job count used for progress, and a job whose file
     * arrives incomplete is appended again at the end.
     */
    private List<DownTaskEntity> downTaskEntityList;
    private Context context;
    private boolean isgetm3u8 = false;
    private int downIndex = 0;
    private String sid;
    private NoCancelableProgressDialog noCancelableProgressDialog;
    /**
     * Segment base names from the refetched playlist, compared in getNewM3u8 with localZgs, the
     * base names of .zg files found on disk.
     */
    private ArrayList<String> zgs = new ArrayList<String>();
    private ArrayList<String> localZgs = new ArrayList<String>();
    private List<DownTask> downTaskEntityListSize;

    public DownEntity getDownEntity() {
        return downEntity;
    }

    /**
     * Builds sdPath as SD root + app path + user name + "/DownLoad", using "noUser" when no name
     * is stored. It creates the item folder only if the SD state check passes and the folder is
     * missing; for example id "12" and class id "7" give the folder ".../DownLoad/127".
     */
    public DownTask(DownEntity downEntity, Context context) {
        this.dbUtils = PelvavexDbUtils.getDbutils(context);
        this.context = context;
        this.downEntity = downEntity;
        String username = UserDataUtil.getUserName(context);
        if (TextUtils.isEmpty(username)) {
            username = "noUser";
        }
        sdPath = MemoryUtil.getSDPath(context) + MyApplication.appPath + username + "/" + "DownLoad";
        tsList = new ArrayList<String>();
        File file = new File(sdPath + "/" + downEntity.getId() + downEntity.getClassId());
        if (MemoryUtil.getSDState() && !file.exists()) {
            file.mkdir();
        }
        this.noCancelableProgressDialog = MyApplication.noCancelableProgressDialog;

    }

    /**
     * A stored playlist path means the playlist was fetched before, so parsing restarts from that
     * file; otherwise the playlist is downloaded first and saved under the last 15 characters of
     * its URL.
     */
    public void startDown() {
        LogUtil.e("DownTask", "===" + downEntity.getUrl());
        HttpUtils httpUtils = new HttpUtils();
        final String m3u8Url = downEntity.getUrl();
        //m3u8未下载过时先下载，否则直接解析本地文件
        if (TextUtils.isEmpty(downEntity.getM3u8Path())) {
            // xUtils download with autoResume true and autoRename false, so an existing partial
            // file at the target is continued rather than saved under a new name.
            httpHandler = httpUtils.download(m3u8Url, sdPath + "/" + downEntity.getId() + downEntity.getClassId() + "/" + m3u8Url.substring(m3u8Url.length() - 15, m3u8Url.length()), true, false, new RequestCallBack<File>() {
                @Override
                public void onSuccess(ResponseInfo<File> responseInfo) {
                    // Parsing runs first and already saves the entity and starts the job
                    // downloads; the playlist path is stored afterwards, so if the process stops
                    // between the two, the next startDown downloads the playlist again.
                    getM3u8(responseInfo.result);
                    //保存m3u8本地路径
                    downEntity.setM3u8Path(sdPath

                            + "/" + downEntity.getId() + downEntity.getClassId() + "/" + m3u8Url.substring(m3u8Url.length() - 15, m3u8Url.length()
                    ));
                    try {
                        dbUtils.saveOrUpdate(downEntity);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {
                    //m3u8下载
                    LogUtil.e("failUrl", "====" + downEntity.getUrl());
                    // Appends one record to the crash log: time, title, URL, message and stack
                    // trace joined by '*', then a line break and a '*|*' separator line.
                    ArrayList<String> errors = new ArrayList<String>();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                    String date = df.format(new Date());// new Date()为获取当前系统时间
                    String title = downEntity.getTitle();
                    String url = downEntity.getUrl();
                    String message = e.getMessage();
                    StackTraceElement[] stackTrace = e.getStackTrace();
                    for (StackTraceElement errormsg : stackTrace) {
                        errors.add(errormsg.toString());
                    }
                    File crashFile = new File("/mnt/sdcard/pelvavex/Akaoyancrash_log.txt");
                    if (!crashFile.exists()) {
                        try {
                            crashFile.createNewFile();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                    FileWriter filerWriter = null;
                    try {
                        filerWriter = new FileWriter(crashFile, true);
                        BufferedWriter bufWriter = null;
                        bufWriter = new BufferedWriter(filerWriter);
                        bufWriter.write(date + "*" + title + "*" + url + "*" + message + "*" + errors);
                        bufWriter.newLine();
                        bufWriter.write("*|*");
                        bufWriter.close();
                        filerWriter.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    // The failure is persisted before DownFailEvent is posted, so that event is
                    // skipped when the save throws; the progress event below is posted in either
                    // case.
                    downEntity.setDownload_status("fail");
                    LogUtil.e("downEntity", "fail1");
                    try {
                        dbUtils.saveOrUpdate(downEntity);
                        EventBus.getDefault().post(new DownFailEvent(downEntity));
                    } catch (DbException e1) {
                        e1.printStackTrace();
                    }
                    EventBus.getDefault().post(new DownProgressEvent(downEntity));
                }
            });
        } else {
            File file = new File(downEntity.getM3u8Path());
            getM3u8(file);
        }
    }

    /**
     * Downloads job index of max and, on success, starts the next index from the callback, so the
     * jobs form a sequential chain. Key jobs carry a marker suffix: for a last path part ending in
     * the marker and '3', the request goes to the URL without the marker and the file is saved as
     * /keys/3.keys inside the item folder.
     */
    public void down(final int index, final int max) {
        HttpUtils httpUtils = new HttpUtils();
        String url = downTaskEntityList.get(index).getUrl();
        LogUtil.e("downTask", "====" + url);
        //文件名处理
        String filenameTemp = url.substring(url.lastIndexOf("/") + 1, url.length());
        if (filenameTemp.contains(":offcnkeyindex")) {
            filename = "/keys/" + filenameTemp.substring(filenameTemp.lastIndexOf(":offcnkeyindex") + ":offcnkeyindex".length()) + ".keys";
            url = url.substring(0, url.lastIndexOf(":offcnkeyindex"));
        } else {
            filename = filenameTemp;
        }
        // Stored on the entity so getM3u8Keys can find the keys folder and write the local
        // playlist next to the segments.
        downEntity.setSdPath(sdPath + "/" + downEntity.getId() + downEntity.getClassId());
        //在此处加入重试机制
        httpUtils.configRequestRetryCount(3);
        final String finalUrl = url;
        httpHandler = httpUtils.download(url, sdPath + "/" + downEntity.getId() + downEntity.getClassId() + "/" + filename, true, false, new RequestCallBack<File>() {
            //此处接受索引
            int indexT = index;
            //此处接受最大值
            int maxT = max;
            // Bytes loaded at the previous progress callback, used for the speed figure.
            private long preSize = 0L;
            private int progressTime = 0;

            // Marks the item as connecting and posts it sticky, so a subscriber that registers
            // later still receives the latest state.
            @Override
            public void onStart() {
                downEntity.setDownload_status("connect");
                try {
                    dbUtils.saveOrUpdate(downEntity);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().postSticky(new DownProgressEvent(downEntity));
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                // Segment files are checked by size against the server's total; key files are
                // checked against a fixed size in the branch below.
                if (filename.endsWith(".zg")) {
                    String zgPath = sdPath

                            + "/" + downEntity.getId() + downEntity.getClassId() + "/" + filename;
                    File file = new File(zgPath);
                    long zgLength = file.length();
                    //这里取出服务器端的文件大小
                    long contentLength = 0L;
                    // A full response (200) gives the body length as the total; a resumed range
                    // response (206) gives the number after the last '/' of Content-Range, e.g.
                    // 'bytes 1000-4999/5000' gives 5000. Any other status leaves 0.
                    int statusCode = responseInfo.statusCode;
                    if (statusCode == 200) {
                        contentLength = responseInfo.contentLength;
                    } else if (statusCode == 206) {
                        Header[] allHeaders = responseInfo.getAllHeaders();
                        for (int i = 0; i < allHeaders.length; i++) {
                            if (allHeaders[i].getName().equals("Content-Range")) {
                                int index1 = allHeaders[i].getValue().lastIndexOf("/");
                                String substring = allHeaders[i].getValue().substring(index1 + 1, allHeaders[i].getValue().length());
                                contentLength = Long.parseLong(substring);
                            }
                        }
                    }
                    // A size mismatch re-queues the same job at the end of the list and continues
                    // with the next index, passing the grown list size as the new max, so the file
                    // is fetched again after the others.
                    if (zgLength != contentLength) {
                        //数据获取不完整时将返回异常task加入到队尾
                        DownTaskEntity downTaskEntity = downTaskEntityList.get(index);
                        downTaskEntityList.add(downTaskEntity);
                        if (indexT < maxT) {
                            down(index + 1, downTaskEntityList.size());
                        }
                    } else {
                        // Counts one finished job; progress is an integer percent of the job
                        // count, e.g. 3 done of 40 gives 300/40 = 7. Re-queued jobs enlarge the
                        // count and so lower the percent.
                        downEntity.setDownSize(downEntity.getDownSize() + responseInfo.contentLength);
                        downEntity.setCurrent(downEntity.getCurrent() + 1);
                        downEntity.setProgress_Size(downEntity.getCurrent() * 100 / downTaskEntityList.size());

                        EventBus.getDefault().post(new DownProgressEvent(downEntity));
                        //下载完成
                        downTaskEntityList.get(indexT).setComplete(true);
                        try {
                            dbUtils.saveOrUpdate(downTaskEntityList.get(indexT));
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        // indexT is advanced rather than index, so the next call is driven by this
                        // callback's own counters.
                        indexT += 1;
                        if (indexT < maxT) {
                            down(indexT, maxT);
                        } else {
                            // Last job: the item is marked complete in both status fields and
                            // success is announced before the keys are packed and the local
                            // playlist is written.
                            downEntity.setDownload_status("complete");
                            downEntity.setDownStatus("complete");
                            try {
                                dbUtils.saveOrUpdate(downEntity);
                                LogUtil.e("sucess", "-------" + downEntity.toString());
                                EventBus.getDefault().postSticky(new DownProgressEvent(downEntity));
                                EventBus.getDefault().postSticky(new DownSuccessEvent(downEntity));
                                //下载成功后拿到keys
                                getM3u8Keys();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (filename.endsWith(".keys")) {
                    String keyPath = sdPath

                            + "/" + downEntity.getId() + downEntity.getClassId() + "/" + filename;
                    File file = new File(keyPath);
                    // A key file counts as complete only at exactly 16 bytes; any other size
                    // re-queues it like a short segment.
                    if (file.length() != 16) {
                        //数据获取不完整时将返回异常task加入到队尾
                        DownTaskEntity downTaskEntity = downTaskEntityList.get(index);
                        downTaskEntityList.add(downTaskEntity);
                        if (indexT < maxT) {
                            down(index + 1, downTaskEntityList.size());
                        }
                    } else {
                        downEntity.setDownSize(downEntity.getDownSize() + responseInfo.contentLength);
                        downEntity.setCurrent(downEntity.getCurrent() + 1);
                        downEntity.setProgress_Size(downEntity.getCurrent() * 100 / downTaskEntityList.size());
                        EventBus.getDefault().post(new DownProgressEvent(downEntity));
                        //下载完成
                        downTaskEntityList.get(indexT).setComplete(true);
                        try {
                            dbUtils.saveOrUpdate(downTaskEntityList.get(indexT));
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        indexT += 1;
                        if (indexT < maxT) {
                            down(indexT, maxT);
                        } else {
                            // Unlike the segment branch, finishing on a key file posts no
                            // DownSuccessEvent here; success is then announced only by getNewM3u8
                            // when the refetched playlist matches the files.
                            downEntity.setDownload_status("complete");
                            downEntity.setDownStatus("complete");
                            try {
                                dbUtils.saveOrUpdate(downEntity);
                                EventBus.getDefault().postSticky(new DownProgressEvent(downEntity));
                                //下载之后吧m38u文件转成本地的格式
                                getM3u8Keys();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // Total size holds the job count (max), not a byte count.
                downEntity.setTotalSize(max);

                downEntity.setDownload_status("downing");
                // Speed is the bytes added since the previous callback divided by 1000, e.g.
                // current 250000 after 150000 gives 100; at 0 bytes the last value is kept.
                if (current == 0) {
                    downEntity.setSpeed(downEntity.getSpeed());
                } else {
                    downEntity.setSpeed((current - preSize) / 1000l);
                }
                EventBus.getDefault().post(new DownProgressEvent(downEntity));

                try {
                    // A plain update is enough because onStart already saved the row for this
                    // request.
                    dbUtils.update(downEntity);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                preSize = current;
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Writes the same crash record as the playlist failure, using the request URL with
                // any key marker removed.
                ArrayList<String> errors = new ArrayList<String>();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                String date = df.format(new Date());// new Date()为获取当前系统时间
                String title = downEntity.getTitle();
                String message = error.getMessage();
                StackTraceElement[] stackTrace = error.getStackTrace();
                for (StackTraceElement errormsg : stackTrace) {
                    errors.add(errormsg.toString());
                }
                File crashFile = new File("/mnt/sdcard/pelvavex/Akaoyancrash_log.txt");
                if (!crashFile.exists()) {
                    try {
                        crashFile.createNewFile();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                FileWriter filerWriter = null;
                try {
                    filerWriter = new FileWriter(crashFile, true);
                    BufferedWriter bufWriter = null;
                    bufWriter = new BufferedWriter(filerWriter);
                    bufWriter.write(date + "*" + title + "*" + finalUrl + "*" + message + "*" + errors);
                    bufWriter.newLine();
                    bufWriter.write("*|*");
                    bufWriter.close();
                    filerWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                LogUtil.e("downEntity", "2");

                // Marks the item failed and stops the chain: no further down call is made here, so
                // the remaining jobs wait for a new startDown, which resumes at the entity's
                // current count.
                downEntity.setDownload_status("fail");

                try {
                    dbUtils.saveOrUpdate(downEntity);
                    httpHandler.cancel();
                    // The partial file is deleted, so a later attempt fetches it from the start
                    // instead of resuming; the complete flag is reset in memory only.
                    downTaskEntityList.get(indexT).setComplete(false);
                    File file = new File(sdPath + "/" + downEntity.getId() + downEntity.getClassId() + "/" + filename);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Returns the version name of the app's own package; flag 0 requests no extra package details.
     */
    public String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }

    /**
     * Downloads the playlist again into a mu38 subfolder and compares the base names of its
     * segment lines with the .zg files in the item folder. Matching name sets post a sticky
     * DownSuccessEvent; anything else posts a sticky DownProgressEvent.
     */
    private void getNewM3u8() {
        HttpUtils httpUtils = new HttpUtils();
        final String m3u8Url = downEntity.getUrl();
        LogUtil.e("getNewM3u8", "     m3u8Url====" + m3u8Url);
        httpHandler = httpUtils.download(m3u8Url, sdPath + "/" + downEntity.getId() + downEntity.getClassId() + "/mu38/" + m3u8Url.substring(m3u8Url.length() - 15, m3u8Url.length()), true, false, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                LogUtil.e("NewM3u8", "====" + responseInfo.result + "");
                File file = responseInfo.result;
                try {
                    FileInputStream inputStream = new FileInputStream(file.getAbsolutePath());
                    // Reads the whole file with one read call into a buffer of the file's length
                    // and decodes it with the platform default charset.
                    byte[] filecontent = new byte[(int) file.length()];
                    inputStream.read(filecontent);
                    inputStream.close();
                    String m3u8 = new String(filecontent);
                    String[] m3u8Line = m3u8.split("\n");
                    for (int i = 0; i < m3u8Line.length; i++) {
                        if (m3u8Line[i].contains(".zg")) {
                            String zgpath = m3u8Line[i];
                            // Base name between the last '/' and the last '.', e.g. 'a/b/seg12.zg'
                            // gives 'seg12'.
                            String substring = Uri.parse(zgpath).toString().substring(Uri.parse(zgpath).toString().lastIndexOf("/") + 1, Uri.parse(zgpath).toString().lastIndexOf("."));
                            zgs.add(substring);
                            LogUtil.e("newM3u8 zgPath", "=====" + Uri.parse(zgpath).toString());
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //和本地文件对比
                String filePath = sdPath

                        + "/" + downEntity.getId() + downEntity.getClassId() + "/";
                File fileName = new File(filePath);
                // Only direct children of the item folder are listed, and the suffix test skips
                // folders such as mu38.
                File[] files = fileName.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (files[i].getName().endsWith(".zg")) {
                        String substring = files[i].getName().substring(0, files[i].getName().lastIndexOf("."));
                        localZgs.add(substring);
                    }
                }
                // Lists of different length count as a mismatch before any names are compared.
                if (zgs.size() == localZgs.size()) {
                    Collections.sort(zgs);
                    Collections.sort(localZgs);
                    if (zgs.containsAll(localZgs) && localZgs.containsAll(zgs)) {
                        EventBus.getDefault().postSticky(new DownSuccessEvent(downEntity));
                    } else {
                        EventBus.getDefault().postSticky(new DownProgressEvent(downEntity));
                    }
                } else {
                    EventBus.getDefault().postSticky(new DownProgressEvent(downEntity));
                }

            }

            // A failed refetch posts no event.
            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * Runs after the last job. Reads the saved playlist and zips the keys folder to a temporary
     * file. If that file exists, it is encrypted into keys.zip with a random numeric password, and
     * the temporary file and plain keys folder are removed. Then test.m3u8 is written next to the
     * segments with local names, and getNewM3u8 finishes the check.
     */
    private void getM3u8Keys() throws IOException {
        String fliepath = sdPath

                + "/" + downEntity.getId() + downEntity.getClassId() + "/" + downEntity.getUrl().substring(downEntity.getUrl().length() - 15, downEntity.getUrl().length());
        LogUtils.e("fliepath" + fliepath);
        File file = new File(fliepath);
        FileInputStream inputStream = new FileInputStream(file.getAbsolutePath());
        byte[] filecontent = new byte[(int) file.length()];
        inputStream.read(filecontent);
        inputStream.close();
        String m3u8 = new String(filecontent);
        String[] m3u8Line = m3u8.split("\n");
        // Counts key lines from 1 in playlist order, the same start and order getM3u8 used to
        // number the saved key files.
        int keysIndex = 1;
        ZipUtil zipUtil = new ZipUtil();
        //压缩keys目录后加密
        zipUtil.zip(downEntity.getSdPath() + "/" + "keys", downEntity.getSdPath() + "/" + "keys.zip.temp");
        File keysTemp = new File(downEntity.getSdPath() + "/" + "keys.zip.temp");
        if (keysTemp.exists()) {
            SecureRandom random = new SecureRandom();
            // nextInt(99999) yields 0 to 99998, so the password lies between 10000 and 109998.
            int pwd = random.nextInt(99999) + 10000;

            downEntity.setPwd(pwd + "");
            try {
                // The password is set on the entity before encryption but written to the database
                // only after encryption and temp deletion succeed; the plain keys folder is
                // removed below in either case.
                new CipherUtil().encrypt(keysTemp.getAbsolutePath(), downEntity.getSdPath() + "/" + "keys.zip", pwd + "");
                keysTemp.delete();
                dbUtils.saveOrUpdate(downEntity);

            } catch (Exception e) {
                e.printStackTrace();
            }
            MemoryUtil.delFolder(downEntity.getSdPath() + "/" + "keys");
        }
        BufferedWriter bw = new BufferedWriter(new FileWriter(new File(downEntity.getSdPath() + "/test.m3u8")));
        for (int i = 0; i < m3u8Line.length; i++) {
            // Key lines have their quoted URI replaced by '<n>.keys', e.g. the second key line
            // gets URI '2.keys'.
            if (m3u8Line[i].contains("URI")) {
                final String keyUrl = m3u8Line[i].substring(m3u8Line[i].indexOf("\"") + 1, m3u8Line[i].lastIndexOf("\""));
                String newkeyUrl = keyUrl.replace("getkeys", "getkeys_phone") + "&keys=" + downEntity.getKeys();
                LogUtil.e("newkeyUrl","=====" + newkeyUrl );
                m3u8Line[i] = m3u8Line[i].replace(keyUrl, Uri.parse(keysIndex + ".keys").toString());
                keysIndex++;
                LogUtil.e("keyUrl", "=====" + m3u8Line[i]);
            }
            // Segment lines are cut to the part after the last '/', so the local playlist refers
            // to the files by name inside the same folder.
            if (m3u8Line[i].contains(".zg")) {
                String zgpath = m3u8Line[i];
                int lastIndex = zgpath.lastIndexOf("/");
                String substring = zgpath.substring(lastIndex + 1);
                LogUtil.e("zgPath", "=====" + Uri.parse(zgpath).toString());
                m3u8Line[i] = Uri.parse(substring).toString();
            }
            bw.write(m3u8Line[i]);
            bw.newLine();
        }
        bw.close();
        //获取新m3u8与本地文件对比
        getNewM3u8();
    }


    /**
     * Cancels the request in flight; the chain only advances from a success callback, so a request
     * that does not succeed starts no further job.
     */
    public void pause() {
        if (null != httpHandler) {
            httpHandler.cancel();
        }
    }


    /**
     * Reads the playlist into memory and rebuilds tsList and downTaskEntityList from scratch, with
     * one job per key line and per segment line in the order they appear, then hands over to
     * getDownUrl.
     */
    private void getM3u8(File file) {
        Long filelength = file.length();
        byte[] filecontent = new byte[filelength.intValue()];
        try {
            FileInputStream inputStream = new FileInputStream(file);
            inputStream.read(filecontent);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tsList.clear();
        String m3u8 = new String(filecontent);
        String[] m3u8Line = m3u8.split("\n");
        String m3u8Prefix = "";
        int keyindex = 1;
        for (int i = 0; i < m3u8Line.length; i++) {
            // A key line's quoted URI is switched by replacing 'getkeys' with 'getkeys_phone'. The
            // entity's keys value is appended as a query parameter, and the marker plus a running
            // number is added so down saves it as keys/<n>.keys; the first key line gets number 1.
            if (m3u8Line[i].contains("URI")) {
                //取m3u8地址的前缀
                m3u8Prefix = downEntity.getUrl().substring(0, downEntity.getUrl().lastIndexOf("/"));
                final String keyUrl = m3u8Line[i].substring(m3u8Line[i].indexOf("\"") + 1, m3u8Line[i].lastIndexOf("\""));
                String newkeyUrl = keyUrl.replace("getkeys", "getkeys_phone") + "&keys="+downEntity.getKeys();
                tsList.add(newkeyUrl + ":offcnkeyindex" + keyindex);
                keyindex++;
            }
            if (m3u8Line[i].contains(".zg")) {
                LogUtil.e("downTask", "===" + (m3u8Prefix + "/" + m3u8Line[i]).trim());
                // Segment lines become the request URL after trimming, which also drops a trailing
                // carriage return from CRLF playlists.
                tsList.add(m3u8Line[i].trim());
            }
        }
        List<DownTaskEntity> downTaskEntities = new ArrayList<DownTaskEntity>();
        for (String name : tsList) {
            DownTaskEntity downTaskEntity = new DownTaskEntity();
            // Jobs are linked to the item by its id; they are new objects on each parse, so
            // completion flags from earlier runs are not read back here.
            downTaskEntity.setcId(downEntity.getId());
            downTaskEntity.setUrl(name);
            downTaskEntities.add(downTaskEntity);
        }
        downTaskEntityList = downTaskEntities;
        getDownUrl();
    }

    /**
     * Does nothing for a playlist without key or segment lines. Otherwise it marks the item as
     * connecting and starts at the entity's current count, so a resumed item skips jobs already
     * counted; for example current 5 of 40 starts at index 5.
     */
    private void getDownUrl() {
        if (downTaskEntityList.size() > 0) {
            downEntity.setSdPath(sdPath + "/" + downEntity.getId() + downEntity.getClassId());
            downEntity.setDownload_status("connect");

            try {
                dbUtils.saveOrUpdate(downEntity);
            } catch (DbException e) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(new DownProgressEvent(downEntity));
            down(downEntity.getCurrent(), downTaskEntityList.size());
        }
    }
}
