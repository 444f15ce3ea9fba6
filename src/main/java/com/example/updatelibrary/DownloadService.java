/*
 * Downloads a file from a URL handed over in the start intent, shows its progress in a
 * notification, and opens the package installer on it once it is complete. start() packs the URL,
 * a storage subfolder and a failure flag into extras. onStart() then reads them, picks and clears
 * the target file, posts the notification and launches DownloadTask. The task's background step
 * calls downloadFile(), which writes the bytes and refreshes the shared notification. Its
 * main-thread completion step either reports failure or builds the install intent and stops the
 * service. The fields apkFile, notification and notificationManager are shared across these steps,
 * so prepareFile() and showProgressNotification() must run before the task starts.
 */
package com.example.updatelibrary;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.RemoteViews;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An util to download file and install it
 *
 * NOTE:activity requires WRITE_EXTERNAL_STORAGE 权限
 */
public class DownloadService extends Service {

	/**
	 * Broadcast action sent when a download fails and the caller passed true for
	 * forceUpdateFailed; the same string is also used as that flag's extra key.
	 */
	public static final String FORCE_UPDATE_FAILURE_ACTION = "ForceUpdateFailture";
	
    /* 声明 */
    private Context context = null;
    private String url = "";
    private String downloadPath = "";
    private File downloadDir = null;
    private File apkFile = null;
    private NotificationManager notificationManager = null;
    private Notification notification = null;
    private Intent notifyIntent = null;
    private PendingIntent pendingIntent = null;
    /**
     * When true, a failed download broadcasts FORCE_UPDATE_FAILURE_ACTION after the notification
     * is removed.
     */
    private boolean forceUpdateFailed = false;

    /**
     * Only started, never bound: returning null refuses binding.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The extra keys written here must match the ones readIntentExtras() reads back.
     */
    static void start(Context context, String url, String downloadPath, boolean forceUpdateFailed) {
        Intent intent = new Intent(context,DownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("downloadPath", downloadPath);
        intent.putExtra("ForceUpdateFailture", forceUpdateFailed);
        context.startService(intent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
		// With a null intent nothing is set up, so no download or notification happens for that
		// start.
		if (intent != null) {
	        context = this;
	        readIntentExtras(intent);
	        // Order matters: this sets apkFile, which the task writes to, and the next call
	        // creates the notification that downloadFile() updates.
	        prepareFile();
	        //准备通知
	        showProgressNotification();
	        //下载
	        startDownload();
		}
    }

    private void readIntentExtras(Intent intent) {
        url = intent.getStringExtra("url");
        forceUpdateFailed = intent.getBooleanExtra("ForceUpdateFailture", false);
        downloadPath = intent.getStringExtra("downloadPath");
    }

    private void prepareFile() {
        String name = url.substring(url.lastIndexOf("/") + 1, url.length());
        if (StorageUtils.isSdCardWritable()) {
        	//存在SD卡读写权限
            downloadDir = new File(Environment.getExternalStorageDirectory(), downloadPath);
            // The result of mkdirs is not checked, so an existing folder is fine and a failure
            // only shows up later when the file is opened.
            downloadDir.mkdirs();
            apkFile = new File(downloadDir.getPath(), name);
            // Any older copy is deleted first so a failed download cannot leave a stale file to
            // install.
            if (apkFile.exists()) {
                apkFile.delete();
            }
        } else {
        	//无SD卡读写权限
        	downloadDir = getFilesDir();
        	apkFile = new File(downloadDir.getPath(), name);
        	if (apkFile.exists()) {
                apkFile.delete();
            }
        	
        	// Runs chmod as a separate process on the target path; if the process cannot start,
        	// only the stack trace is printed and preparation goes on.
        	String cmd = "chmod +x " + apkFile.getPath();
        	try {
				Runtime.getRuntime().exec(cmd);
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
    }

    @SuppressWarnings("deprecation")
	private void showProgressNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new Notification(R.drawable.ic_launcher, "开始下载", System.currentTimeMillis());
        // The custom layout starts with the progress block shown, the bar at 0 of 100 and the text
        // at "0%".
        notification.contentView = new RemoteViews(getPackageName(), R.layout.notification_contentview);
        notification.contentView.setViewVisibility(R.id.update_notification_progressblock, View.VISIBLE);
        notification.contentView.setProgressBar(R.id.update_notification_progressbar, 100, 0, false);
        notification.contentView.setTextViewText(R.id.update_notification_progresstext, "0%");
		// The empty intent only fills contentIntent until onDownloadComplete swaps in the install
		// intent.
		notifyIntent = new Intent();
		pendingIntent = PendingIntent.getActivity(this, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE);
        notification.contentIntent = pendingIntent;
        // ID 0 is used by every notify and cancel in this class, so each update replaces the same
        // notification.
        notificationManager.notify(0, notification);
    }

    /**
     * 开始下载
     */
    private void startDownload() {
        // The download runs on an AsyncTask worker thread, and the result comes back on the main
        // thread in onPostExecute.
        new DownloadTask().execute(url);
    }

	/**
	 * AsyncTask 下载
	 */
    public class DownloadTask extends AsyncTask<String, Integer, File> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            notificationManager.notify(0, notification);
        }

        @Override
        protected File doInBackground(String... uris) {
            return download(uris);
        }

        /**
         * Only the first URL is used. The result is apkFile on success, or null when downloadFile
         * returns false or throws.
         */
        protected File download(String... uris) {
            String url = uris[0];
            try {
                if (!downloadFile(url, apkFile)) {
                    // 下载失败
                    return null;
                }
            } catch (Exception e) {
            	e.printStackTrace();
                return null;
            }
            return apkFile;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        	// Nothing is routed through here; downloadFile pushes progress to the notification
        	// itself.
        	super.onProgressUpdate(progress);          
        }  

        @Override
        protected void onPostExecute(File result) {
            onDownloadComplete(result);
        }

        protected void onDownloadComplete(File result) {
            // Failure path: the notification is removed, and the failure broadcast is sent only if
            // the start request asked for it.
            if (result == null) {
                notificationManager.cancel(0);
                if (forceUpdateFailed) {
                	Intent intent = new Intent(FORCE_UPDATE_FAILURE_ACTION);
                	sendBroadcast(intent);
                }
                return;
            }
            
        	// Mode 604 gives the owner read/write and everyone else read, so other processes can
        	// open the file.
        	String coms[] = new String[] { "chmod", "604", result.getAbsolutePath() };
        	DownloadService.this.runCommand(coms);
                
            // The authority must match a FileProvider declared as "<package>.fileprovider", and
            // getUriForFile throws if the file is outside that provider's configured paths.
            Uri uri = FileProvider.getUriForFile(DownloadService.this.context, getPackageName() + ".fileprovider", result);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // Lets the receiving installer read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pendingIntent = PendingIntent.getActivity(DownloadService.this.context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            notification.defaults = Notification.DEFAULT_SOUND;
            notification.contentIntent = pendingIntent;
            notification.contentView.setTextViewText(R.id.update_notification_progresstext, "下载完成，点击安装！");
            notificationManager.notify(0, notification);
            
            // NEW_TASK is needed to start an activity from a service. The PendingIntent made above
            // already holds its own copy, so this flag affects only the direct start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DownloadService.this.startActivity(intent);
            // The notification is cleared right after the installer is launched, and the service
            // then stops itself.
            notificationManager.cancel(0);
            stopSelf();
        }

    }

    /**
     * Delegates to the default, which passes the start on to onStart().
     */
    public int onStartCommand(android.content.Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returns true only when the bytes read reach the reported Content-Length. Errors inside the
     * try become false, but an IOException from close() in finally still propagates.
     */
    public boolean downloadFile(String url, File apkFile) throws IOException {
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        int progress = 0;
        try {
            final URL urlHttp = new URL(url);
            urlConnection = (HttpURLConnection) urlHttp.openConnection();
            urlConnection.setRequestProperty("User-Agent", "PacificHttpClient");
            // Waits at most 10 s to connect and 20 s between reads.
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(20000);
            int fileSize = urlConnection.getContentLength();
            // 不存在该文件的URL
            if (urlConnection.getResponseCode()==HttpURLConnection.HTTP_NOT_FOUND){
                throw new Exception();
            }
            inputStream = urlConnection.getInputStream();
            // false means the file is truncated, not appended to.
            fileOutputStream = new FileOutputStream(apkFile, false);
            byte[] buffer = new byte[1024 * 4];
            int i;
            int percent = 0;
            while ((i = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, i);
                progress += i;
                // 每增加10%更新一次通知
                if (percent == 0 || progress * 100L / fileSize >= percent) {
                	percent += 10;
                    notification.contentView.setProgressBar(R.id.update_notification_progressbar, 100, (int) (progress * 100L / fileSize), false);
                    notification.contentView.setTextViewText(R.id.update_notification_progresstext, progress * 100L / fileSize + "%");
                    notificationManager.notify(0, notification);
                }
            }
            return progress >= fileSize;
        } catch (Exception e) {
            return false;
        } finally {
        	// The connection is dropped before the streams are closed; a throw from the first
        	// close skips the second.
        	if (urlConnection != null) {
        		urlConnection.disconnect();
			}
        	if (inputStream != null) {
        		inputStream.close();
			}
        	if (fileOutputStream != null) {
        		fileOutputStream.close();
			}
        }
    }

    /**
     * Runs the command and reads all of stderr, then one separator byte, then all of stdout into
     * one string in the default charset. It returns "" if starting or reading throws, and the
     * process is destroyed in every case.
     */
    public String runCommand(String[] command) {
        InputStream errorStream = null;
        InputStream inputStream = null;
        Process process = null;
        ProcessBuilder processBuilder = new ProcessBuilder(command);
        
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            process = processBuilder.start();
            errorStream = process.getErrorStream();
            int read = 0;
            while ((read = errorStream.read()) != -1) {
                output.write(read);
            }
            output.write('n');

            inputStream = process.getInputStream();
            read = 0;
            while ((read = inputStream.read()) != -1) {
                output.write(read);
            }
            byte[] value = output.toByteArray();
            return new String(value);
        } catch (IOException e) {
        	e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
            try {
                if (errorStream != null) {
                    errorStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }

        }
        return "";
    }

}
