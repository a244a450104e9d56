/*
 * Saves a successful Retrofit download to saveDir/fileName. From construction it also listens for
 * DownloadProgress events on RxBus and passes them to onProgress on the main thread. On success
 * onSuccess receives the file and the progress subscription is disposed. Any exception also
 * disposes it and is handed to onFailure.
 */
package com.oblanor.investment.update.download;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class DownloadCallback implements Callback<ResponseBody> {
    private String saveDir;
    private String fileName;

    /**
     * A disposed CompositeDisposable cannot take new subscriptions, so each instance serves a
     * single download.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public DownloadCallback(String saveDir,String fileName){
        this.saveDir = saveDir;
        this.fileName = fileName;
        // Subscribing at construction means any DownloadProgress posted on the shared bus reaches
        // this callback, not only events from its own download.
        subscribeProgress();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Non-2xx replies arrive here as HttpException and I/O errors as their own exceptions; all
        // of them go to onFailure, which subclasses supply.
        try {
            downloadFile(response);
        } catch (Exception e) {
            e.printStackTrace();
            unsubscribeProgress();
            onFailure(call, e);
        }
    }

    public File downloadFile(Response<ResponseBody> response) throws Exception {
        InputStream is = null;
        // Reads are copied 20 KiB (20480 bytes) at a time.
        byte[] buf = new byte[1024 * 20];
        int len = 0;
        FileOutputStream fos = null;
        // An error reply has no body: its status is the failure handed on.
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
        try {
            File downloadDir = new File(saveDir);
            if (!downloadDir.exists()) {
                // Missing parent directories are created as well.
                downloadDir.mkdirs();
            }
            is = response.body().byteStream();
            final File file = new File(downloadDir, fileName);
            fos = new FileOutputStream(file);
            // read returns -1 at end of stream; shorter reads write only the len bytes actually
            // filled.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            onSuccess(file);
            unsubscribeProgress();
            return file;
        } finally {
            // The nested finally closes the output stream even if closing the input stream throws.
            try {
                if (is != null) is.close();
            } finally {
                if (fos != null) fos.close();
            }
        }
    }

    private void subscribeProgress() {
        // Subscribed on the io scheduler and observed on the main thread, so onProgress always
        // runs on the main thread.
        disposables.add(RxBus.getInstance().toObservable(DownloadProgress.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DownloadProgress>() {
            @Override
            public void accept(@NonNull DownloadProgress downloadProgress) throws Exception {
                DownloadCallback.this.onProgress(downloadProgress.getProgress(),downloadProgress.getTotal());
            }
        }));
    }

    private void unsubscribeProgress() {
        // Disposal happens at most once, whether the download succeeds or fails.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public abstract void onProgress(long progress,long total);

    public abstract void onSuccess(File file);

}
