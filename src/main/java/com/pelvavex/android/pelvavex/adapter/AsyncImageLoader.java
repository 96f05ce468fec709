/*
 * Loads bitmaps by path. It first checks a soft-reference memory map, then a copy on the SD card,
 * and otherwise queues the path for a single worker thread that the constructor starts. The worker
 * takes paths from the shared task list under that list's lock. It downloads and saves each image,
 * stores it in the map, and posts the callback to the UI thread through the activity. quit stops
 * the loop, empties the queue and wakes the worker so that it returns.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.graphics.Bitmap;

import com.pelvavex.android.pelvavex.model.HTTP_Tool;
import com.pelvavex.android.pelvavex.utils.BitmapUtils;
import com.pelvavex.android.pelvavex.utils.MemoryUtil;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * 图片异步加载：先找内存，再找 SD 卡缓存，都没有时在后台线程下载（相对地址加上 urlBase），
 * 下载完成后在界面线程回调 Callback.imageLoaded(path, bitmap)
 */
public class AsyncImageLoader {
	private Activity activity;
	private Callback callback;
	private String urlBase;
	/**
	 * Soft references let the system reclaim bitmaps when memory runs low; a cleared entry falls
	 * through to the disk step and then the download step.
	 */
	private HashMap<String, SoftReference<Bitmap>> caches = new HashMap<String, SoftReference<Bitmap>>();
	private LinkedList<String> tasks = new LinkedList<String>();
	private boolean isLoop = true;
	private Thread workThread;

	public interface Callback {
		void imageLoaded(String path, Bitmap bitmap);
	}

	public AsyncImageLoader(Activity activity, Callback callback, String urlBase) {
		this.activity = activity;
		this.callback = callback;
		this.urlBase = urlBase;
		workThread = new Thread() {
			public void run() {
				while (isLoop) {
					String path;
					synchronized (tasks) {
						// Loops because wait can wake with no task queued; quit sets isLoop to
						// false and calls notifyAll, which ends the loop.
						while (isLoop && tasks.isEmpty()) {
							try {
								tasks.wait();
							} catch (InterruptedException e) {
								return;
							}
						}
						if (!isLoop) {
							return;
						}
						path = tasks.removeFirst();
					}
					final String p = path;
					final Bitmap bm = download(path);
					if (bm != null) {
						synchronized (caches) {
							caches.put(path, new SoftReference<Bitmap>(bm));
						}
						AsyncImageLoader.this.activity.runOnUiThread(new Runnable() {
							public void run() {
								// isLoop is checked again on the UI thread, so a callback posted
								// before quit is not delivered after it.
								if (isLoop) {
									AsyncImageLoader.this.callback.imageLoaded(p, bm);
								}
							}
						});
					}
				}
			}
		};
		workThread.start();
	}

	/**
	 * 有缓存时直接返回图片，否则返回 null 并在后台加载
	 */
	public Bitmap loadImage(String path) {
		if (Tools.isNull(path)) {
			return null;
		}
		synchronized (caches) {
			SoftReference<Bitmap> ref = caches.get(path);
			if (ref != null && ref.get() != null) {
				return ref.get();
			}
		}
		Bitmap bm = BitmapUtils.getBitmap(cacheFile(path).getPath(), 0);
		if (bm != null) {
			synchronized (caches) {
				caches.put(path, new SoftReference<Bitmap>(bm));
			}
			return bm;
		}
		synchronized (tasks) {
			// A path that is already queued is not added again, so repeated calls while scrolling
			// cause only one download.
			if (!tasks.contains(path)) {
				tasks.add(path);
				tasks.notify();
			}
		}
		return null;
	}

	private Bitmap download(String path) {
		// Addresses starting with http are used as given; any other path is appended to urlBase.
		String url = path.startsWith("http") ? path : urlBase + path;
		Bitmap bm = new HTTP_Tool().getBitmapData(url);
		if (bm != null) {
			try {
				// 先写临时文件再改名，界面线程不会读到写了一半的缓存
				File tmp = new File(cacheFile(path).getPath() + ".tmp");
				BitmapUtils.save(bm, tmp);
				tmp.renameTo(cacheFile(path));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bm;
	}

	private File cacheFile(String path) {
		return new File(MemoryUtil.getSDPath(activity) + "/Pelvavex/Image/" + Tools.changeUrl2Path(path));
	}

	public void quit() {
		isLoop = false;
		synchronized (tasks) {
			tasks.clear();
			tasks.notifyAll();
		}
	}
}
