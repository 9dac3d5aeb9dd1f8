/*
 * Downloads files on background threads, keeping one live task per URL in a concurrent map.
 * download registers a task and runs load on the pool. pause and cancelAll drop tasks from the map
 * and set a state flag that the copy loop checks before each read, so the loop stops at the next
 * chunk. load then reports exactly one outcome to the handler: failure, cancel (file deleted),
 * pause, or finish.
 */
package com.welmeza.any.anyordergoods.download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件下载：每个地址一个任务，在后台线程下载到指定文件，可暂停、取消
 */
public class DownloadManager {
    private static DownloadManager instance;
    /**
     * Key is the URL, so a second download of the same URL replaces the first in the map.
     */
    private final Map<String, DownloadInfo> tasks = new ConcurrentHashMap<>();
    /**
     * Cached pool, so each task gets its own thread and tasks run in parallel.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void download(String url, String targetPath, DownloadResponseHandler handler) {
        final DownloadInfo info = new DownloadInfo(url, targetPath);
        DownloadInfo old = tasks.put(url, info);
        if (old != null) {
            // The older task for the same URL stops at its next chunk and reports onPause with its
            // own info.
            old.state = DownloadInfo.PAUSE;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                load(info, handler);
            }
        });
    }

    public void pause(String url) {
        // Removing before flagging means a later download of this URL starts a fresh task from
        // byte zero.
        DownloadInfo info = tasks.remove(url);
        if (info != null) {
            info.state = DownloadInfo.PAUSE;
        }
    }

    public void cancelAll() {
        // Iterating over a ConcurrentHashMap key set while removing is allowed and does not throw.
        for (String url : tasks.keySet()) {
            DownloadInfo info = tasks.remove(url);
            if (info != null) {
                info.state = DownloadInfo.CANCEL;
            }
        }
    }

    private void load(DownloadInfo info, DownloadResponseHandler handler) {
        File file = new File(info.targetPath);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(info.url).openConnection();
            if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // Two-argument remove drops the entry only if it still maps to this task, so a
                // newer task for the same URL stays registered.
                tasks.remove(info.url, info);
                handler.onFailure("HTTP " + c.getResponseCode());
                return;
            }
            // -1 when the length is unknown; progress is then not reported.
            info.totalBytes = c.getContentLengthLong();
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                // State is checked before every read, so pause or cancel takes effect after at
                // most one 8192-byte chunk; read returning -1 ends the loop at end of stream.
                for (int n; info.state == DownloadInfo.DOWNLOADING && (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    info.currentBytes += n;
                    if (info.totalBytes > 0) {
                        handler.onProgress(info.currentBytes, info.totalBytes);
                    }
                }
            }
            c.disconnect();
        } catch (Exception e) {
            // An error after pause or cancel is not a failure; control falls through and reports
            // pause or cancel instead.
            if (info.state == DownloadInfo.DOWNLOADING) {
                tasks.remove(info.url, info);
                handler.onFailure(e.toString());
                return;
            }
        }
        // A cancelled file is deleted; a paused one stays on disk, but a new download rewrites it
        // from the start.
        if (info.state == DownloadInfo.CANCEL) {
            file.delete();
            handler.onCancle(info);
        } else if (info.state == DownloadInfo.PAUSE) {
            handler.onPause(info);
        } else {
            // Only a finished task is removed here; a paused one was already removed by pause or
            // replaced by a new download.
            tasks.remove(info.url, info);
            handler.onFinish(file);
        }
    }
}
