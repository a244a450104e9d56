/*
 * Value posted on RxBus for each read of a download, carrying bytes read so far and the total
 * length.
 */
package com.oblanor.investment.update.download;

public class DownloadProgress {
    long total;
    long progress;

    public long getProgress() {
        return progress;
    }

    public long getTotal() {
        return total;
    }


    /**
     * The arguments run total first, then progress.
     */
    public DownloadProgress(long total, long progress) {
        this.total = total;
        this.progress = progress;
    }
}
