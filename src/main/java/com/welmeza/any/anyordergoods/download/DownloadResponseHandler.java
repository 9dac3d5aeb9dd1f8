/*
 * Callbacks for a download, called on the download's own worker thread, not the UI thread.
 */
package com.welmeza.any.anyordergoods.download;

import java.io.File;

/**
 * 下载回调，在下载线程中调用
 */
public abstract class DownloadResponseHandler {
    public abstract void onFinish(File download_file);

    /**
     * Only called when the server sent a content length.
     */
    public abstract void onProgress(long currentBytes, long totalBytes);

    public abstract void onFailure(String error_msg);

    public abstract void onPause(DownloadInfo info);

    public abstract void onCancle(DownloadInfo info);
}
