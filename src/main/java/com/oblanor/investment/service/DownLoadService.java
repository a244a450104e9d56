/*
 * Downloads an update package over HTTP, mirrors its progress in a status-bar notification and,
 * once the file is written, hands it to the system installer if its signature matches the running
 * app. onStartCommand splits the requested URL into a base address and a last path segment.
 * startDownload then posts the notification and enqueues an asynchronous Retrofit call whose
 * callbacks drive updateProgress, cancelNotification and installApk. The notification builder,
 * manager and last shown percent are fields shared by these methods, so showNotification has to
 * run before updateProgress or cancelNotification.
 */
package com.oblanor.investment.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.oblanor.investment.R;
import com.oblanor.investment.update.download.DownloadCallback;
import com.oblanor.investment.update.download.ProgressResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 下载更新安装包，在通知栏显示下载进度，下载完成后启动安装
 */
public class DownLoadService extends Service {

    /**
     * Created by showNotification and reused by updateProgress and cancelNotification; both stay
     * null until the first download starts.
     */
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;

    private int progress = 0;
    // 下载进度通知的id
    private int notificationId = 1000;

    private Retrofit.Builder retrofitBuilder;

    // 下载文件的目录
    private String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "sampleapp";

    // 下载后保存的文件名
    private String apkFileName = "sampleapp.apk";

    /**
     * Set to the service itself in onStartCommand; installApk, hasMatchingSignature and
     * showNotification all read it, so they depend on a start command having run.
     */
    private Context context;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // 不支持绑定
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 使用startService启动服务时，回调该方法
        context = this;
        if (intent == null) {
            // A sticky restart after the process died brings no intent, so no address to download.
            return START_NOT_STICKY;
        }
        String updateUrl = intent.getStringExtra("UpdateUrl");
        String baseUrl = updateUrl.substring(0, updateUrl.lastIndexOf("/") + 1);
        String fileName = updateUrl.substring(updateUrl.lastIndexOf("/") + 1, updateUrl.length());
        startDownload(baseUrl, fileName);
        // The default Service result asks the system to restart the service after its process is
        // killed, which is why a null intent is handled above.
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload(String realUrl, String apkFileName) {
        showNotification();
        // 创建builder构建器
        if (retrofitBuilder == null) {
            retrofitBuilder = new Retrofit.Builder();
        }
        Retrofit retrofit = retrofitBuilder.baseUrl(realUrl).client(createHttpClient()).build();
        // The URL's last segment is used only as the request path; the callback is given the fixed
        // download directory and the field apkFileName, not the parameter of the same name.
        retrofit.create(ApkDownloadApi.class).getApk(apkFileName).enqueue(new DownloadCallback(downloadDir, this.apkFileName) {
            @Override
            public void onSuccess(File file) {
                // 回调返回成功，生成文件
                Log.e("zs", "请求成功" );
                cancelNotification();
                installApk(file);
            }

            @Override
            public void onProgress(long progress, long total) {
                // 回调返回进度
                Log.e("zs", progress + "----" + total );
                // Multiplying before dividing keeps the integer percent from truncating to 0. For
                // example, 512 of 2048 bytes gives 25. An unknown or empty length (-1 or 0) gives 0.
                long percent = total > 0 ? 100 * progress / total : 0;
                updateProgress(percent);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // 回调返回失败
                Log.e("zs", "请求失败" );
                cancelNotification();
            }
        });
    }

    /**
     * Returns true only when the package manager can parse the file, the file carries signatures,
     * its package name equals this app's, and its signature array equals the installed app's
     * element by element and in the same order.
     */
    private boolean hasMatchingSignature(File file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApk(File file) {
        if (!hasMatchingSignature(file)) {
            Log.e("zs", "安装包签名不一致");
            return;
        }
        Uri data = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判断版本是否在7.0以上
            // 申明临时读取权限
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 从Service启动Activity需要新任务
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority must match a provider declared for this app, and the file must lie
            // under a path that provider shares, or getUriForFile throws.
            Uri contentUri =
                    FileProvider.getUriForFile(context, "com.oblanor.investment.fileProvider",
                            file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(data, "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }


    public interface ApkDownloadApi {
        @GET("{version}")
        Call<ResponseBody> getApk(
                @Path("version") String fileName
        );
    }

    private OkHttpClient createHttpClient() {
        // A new client is built for every download; only the connect timeout is raised, and the
        // read and write timeouts keep OkHttp's defaults.
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // 设置超时时间
        client.connectTimeout(100000L, TimeUnit.SECONDS);
        // 添加下载拦截器
        client.networkInterceptors().add(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // 用ProgressResponseBody包装响应体，回调下载进度
                Response originalResponse = chain.proceed(chain.request());
                // Only the body is replaced; the status and headers of the original response are
                // kept.
                return originalResponse.newBuilder().body(
                        new ProgressResponseBody(originalResponse)).build();
            }
        });
        return client.build();
    }

    /**
     * 显示下载进度通知
     */
    public void showNotification() {
        notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.logo)
                .setContentText("0%")//设置通知栏显示内容
                .setContentTitle("示例应用更新")//设置通知栏标题
                .setProgress(100, 0, false);//设置通知栏进度条

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * 更新通知栏进度
     *
     * @param progress
     */
    public void updateProgress(long progress) {
        int curProgress = (int) progress;
        // Redraws only on a strict rise, so repeated callbacks with the same percent do not
        // repost; for example, 24 then 25 redraws, but 25 again does not.
        if (this.progress < curProgress) {
            notificationBuilder.setContentText(progress + "%");
            notificationBuilder.setProgress(100, (int) progress, false);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
        // Stored even when it did not rise, so after a drop from 40 to 10, a later 11 is drawn
        // again.
        this.progress = curProgress;
    }

    public void cancelNotification() {
        notificationManager.cancel(notificationId);
    }
}
