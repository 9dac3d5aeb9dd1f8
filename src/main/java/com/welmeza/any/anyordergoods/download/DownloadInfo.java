/*
 * State of one download that the manager shares with its worker thread.
 */
package com.welmeza.any.anyordergoods.download;

/**
 * 一个下载任务：地址、保存路径、进度和状态
 */
public class DownloadInfo {
    public static final int DOWNLOADING = 0;
    public static final int PAUSE = 1;
    public static final int CANCEL = 2;

    public final String url;
    public final String targetPath;
    /**
     * Written only by the worker thread as bytes are saved.
     */
    public long currentBytes;
    /**
     * -1 when the server sends no length.
     */
    public long totalBytes;
    /**
     * Volatile because other threads set PAUSE or CANCEL while the worker's loop reads it before
     * each chunk.
     */
    public volatile int state = DOWNLOADING;

    DownloadInfo(String url, String targetPath) {
        this.url = url;
        this.targetPath = targetPath;
    }
}
