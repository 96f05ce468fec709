/*
 * Runs the download queue as an unbound service. EventBus events handled on the main thread start,
 * pause, resume, delete or finish downloads, and tasks keeps one live DownTask per entity id.
 * Queuing and pausing write the entity's status through the database helper obtained in onCreate,
 * so start-all can later find unfinished rows. The service stays registered with EventBus from
 * onCreate to onDestroy, and onDestroy pauses every task still in the map.
 */
package com.pelvavex.android.pelvavex.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.pelvavex.android.pelvavex.bean.DownEntity;
import com.pelvavex.android.pelvavex.down.DownTask;
import com.pelvavex.android.pelvavex.event.DownAllPausEvent;
import com.pelvavex.android.pelvavex.event.DownAllStartEvent;
import com.pelvavex.android.pelvavex.event.DownDeleteEvent;
import com.pelvavex.android.pelvavex.event.DownEvent;
import com.pelvavex.android.pelvavex.event.DownPauseEvent;
import com.pelvavex.android.pelvavex.event.DownProgressEvent;
import com.pelvavex.android.pelvavex.event.DownStartEvent;
import com.pelvavex.android.pelvavex.event.DownSuccessEvent;
import com.pelvavex.android.pelvavex.utils.PelvavexDbUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 后台下载服务（用户登录后由 MainActivity 启动）：接收下载、暂停、继续、全部暂停/开始、删除的事件，
 * 每个课时交给一个 DownTask 下载，状态存入当前用户的下载数据库
 */
public class DownService extends Service {
    private DbUtils dbUtils;
    /**
     * Read and changed only by the event handlers below, all of which run on the main thread.
     */
    private Map<String, DownTask> tasks = new HashMap<String, DownTask>();//课时id -> 下载任务

    @Override
    public void onCreate() {
        super.onCreate();
        dbUtils = PelvavexDbUtils.getDbutils(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can start this service but not bind to it.
        return null;
    }

    @Override
    public void onDestroy() {
        for (DownTask task : tasks.values()) {
            task.pause();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //新的下载：先存入数据库（等待缓存），再开始
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownEvent event) {
        DownEntity downEntity = event.getDownEntity();
        // The status is saved as wait before the task starts, so the row exists even if the
        // download never begins.
        downEntity.setDownload_status("wait");
        save(downEntity);
        start(downEntity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownPauseEvent event) {
        DownTask task = tasks.get(event.getDownEntity().getId());
        if (task != null) {
            pause(task);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownStartEvent event) {
        DownTask task = tasks.get(event.getDownEntity().getId());
        // A live task's entity is preferred over the event's copy, so the object that task has
        // been updating is reused.
        start(task != null ? task.getDownEntity() : event.getDownEntity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownAllPausEvent event) {
        // Iterates over a copy of the values; pause does not remove entries, so every task stays
        // in the map as paused.
        for (DownTask task : new ArrayList<DownTask>(tasks.values())) {
            pause(task);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownAllStartEvent event) {
        try {
            List<DownEntity> unfinished = dbUtils.findAll(Selector.from(DownEntity.class).where("download_status", "!=", "complete").orderBy("id"));
            for (DownEntity downEntity : unfinished) {
                DownTask task = tasks.get(downEntity.getId());
                DownEntity current = task != null ? task.getDownEntity() : downEntity;
                // Rows already downloading or connecting are left alone; the rest, such as paused
                // or waiting ones, are restarted in id order.
                if (!"downing".equals(current.getDownload_status()) && !"connect".equals(current.getDownload_status())) {
                    start(current);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //已从数据库和存储中删除，停止下载
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownDeleteEvent event) {
        // The task leaves the map and is stopped through DownTask.pause directly, so no pause
        // status is written back for an entity already deleted.
        DownTask task = tasks.remove(event.getDownEntity().getId());
        if (task != null) {
            task.pause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownSuccessEvent event) {
        // The finished task is only dropped from the map; nothing is paused or saved here.
        tasks.remove(event.getDownEntity().getId());
    }

    private void start(DownEntity downEntity) {
        // Any task already mapped to this id is paused before being replaced, so the map never
        // holds two tasks for one entity.
        DownTask old = tasks.get(downEntity.getId());
        if (old != null) {
            old.pause();
        }
        DownTask task = new DownTask(downEntity, this);
        tasks.put(downEntity.getId(), task);
        task.startDown();
    }

    private void pause(DownTask task) {
        task.pause();
        DownEntity downEntity = task.getDownEntity();
        // A task that finished before the pause keeps its complete status. Otherwise the row is
        // saved as pause, and a progress event tells listeners the status changed.
        if (!"complete".equals(downEntity.getDownload_status())) {
            downEntity.setDownload_status("pause");
            save(downEntity);
            EventBus.getDefault().post(new DownProgressEvent(downEntity));
        }
    }

    private void save(DownEntity downEntity) {
        try {
            // saveOrUpdate inserts new rows and updates existing ones; database errors are only
            // printed.
            dbUtils.saveOrUpdate(downEntity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
