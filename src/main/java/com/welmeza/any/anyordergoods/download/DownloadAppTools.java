/*
 * Downloads an APK into the app's external apks folder while a CustomProgressDialog shows
 * progress, then starts the system installer on the file. Each downloadAppFile call cancels any
 * earlier dialog held in pBar, shows a new one and starts DownloadManager. Progress returns
 * through pbarHandler, and finish, failure and cancel are posted to mainHandler. The dialog's
 * right button pauses the download and calls downloadAppFile again, and any dismissal of the
 * dialog pauses the download.
 */
package com.welmeza.any.anyordergoods.download;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.welmeza.any.anyordergoods.FxnzApplication;
import com.welmeza.any.anyordergoods.tools.ClickEvent;
import com.welmeza.any.anyordergoods.tools.DialogInfo;

import java.io.File;

public class DownloadAppTools {
	private CustomProgressDialog pBar;
	/**
	 * Resolved once per instance from the application object; it ends with a slash so file names
	 * can be appended.
	 */
	public final String FILEPATH = FxnzApplication.getInstance().getExternalFilesDir("apks")+"/";

	/**
	 * Both handlers bind to the looper of the thread that creates this object, so it should be
	 * created on the main thread for the dialog work to run there.
	 */
	private Handler mainHandler = new Handler();

	private Handler pbarHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// what 0 carries a whole percent in arg1.
			if(msg.what==0) {
				if(pBar!=null) {
					pBar.setProgress(msg.arg1);
				}
			}
		}

	};

	/**
	 * which goes to the dialog, where 1 hides its cancel button.
	 */
	public void downloadAppFile(final Activity activity , final String url , final int which , final String updata_apk_name ) {
		File f = new File(FILEPATH);
		// Creates the apks folder, with its parents, when it is missing.
		if(!f.exists()){
			f.mkdirs();
		}
		File app_file = new File(FILEPATH, updata_apk_name);
		final DialogInfo info = new DialogInfo();
		info.ctx = activity;
		info.leftListener = new ClickEvent() {
			@Override
			public void click() {
				if(pBar!=null) {
					pBar.cancel();
				}
			}
		};
		info.rightListener = new ClickEvent() {
			@Override
			public void click() {
				if(pBar!=null) {
					pBar.cancel();
				}
				// Retry pauses this url, then posts a fresh call so a new dialog is built after
				// the current click has finished.
				DownloadManager.getInstance(activity).pause(url);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						downloadAppFile(activity ,url,which,updata_apk_name);
					}
				});
			}
		};
		//进度条，在下载的时候实时更新进度
		if(pBar!=null){
			// Only one dialog is kept. Cancelling the old one also fires its dismiss listener,
			// which pauses that dialog's url.
			pBar.cancel();
		}


			pBar = new CustomProgressDialog(activity , info , which);

		pBar.show();
		// The callbacks below post all dialog work to the handlers instead of touching the dialog
		// directly.
		DownloadManager.getInstance(activity).download(url, FILEPATH+"/"+updata_apk_name, new DownloadResponseHandler() {
			@Override
			public void onFinish(final File download_file) {
				mainHandler.post(new Runnable() {

					@Override
					public void run() {
						if(pBar!=null) {
							pBar.cancel();
						}
						update(activity, download_file);
					}
				});
			}


			@Override
			public void onProgress(long currentBytes, long totalBytes) {
				Log.e("DownLoadManager", currentBytes + "----" + totalBytes);
				Message msg = new Message();
				msg.what = 0;
				// A whole percent computed in long: 5,000,000 of 20,000,000 bytes gives 25.
				// Multiplying by 100 before dividing keeps the precision.
				msg.arg1 = (int) ((currentBytes * 100) / totalBytes);
				pbarHandler.sendMessage(msg);

			}

			@Override
			public void onFailure(String error_msg) {
				mainHandler.post(new Runnable() {

					@Override
					public void run() {
						// Shows the error line with code 101, the only code the dialog reacts to;
						// the dialog stays open so submit can retry.
						pBar.showError(101);
					}
				});
			}

			@Override
			public void onPause(DownloadInfo info) {

			}

			@Override
			public void onCancle(DownloadInfo info) {

				mainHandler.post(new Runnable() {

					@Override
					public void run() {
						if(pBar!=null) {
							pBar.cancel();
						}

					}
				});
			}
		});

		// Set after show(). Any dismissal, including the cancel calls on finish or retry, pauses
		// the download for this url.
		pBar.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				DownloadManager.getInstance(activity).pause(url);
			}
		});
	}

	/**
	 * Same flow as the overload above, with which fixed at 0 so the cancel button stays visible.
	 */
	public void downloadAppFile( final Activity activity ,final  String url , final String updata_apk_name ) {
		File f = new File(FILEPATH);
		if(!f.exists()){
			f.mkdirs();
		}

		final DialogInfo info = new DialogInfo();
		info.ctx = activity;
		info.leftListener = new ClickEvent() {
			@Override
			public void click() {
				if(pBar!=null) {
					pBar.cancel();
				}
			}
		};
		info.rightListener = new ClickEvent() {
			@Override
			public void click() {
				if(pBar!=null) {
					pBar.cancel();
				}
				DownloadManager.getInstance(activity).pause(url);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						downloadAppFile(activity ,url,updata_apk_name);
					}
				});
			}
		};
		//进度条，在下载的时候实时更新进度
		if(pBar!=null){
			pBar.cancel();
		}


			pBar = new CustomProgressDialog(activity , info , 0);

		pBar.show();
		DownloadManager.getInstance(activity).download(url, FILEPATH+"/"+updata_apk_name, new DownloadResponseHandler() {
			@Override
			public void onFinish(final File download_file) {
				mainHandler.post(new Runnable() {

					@Override
					public void run() {
						if(pBar!=null) {
							pBar.cancel();
						}
						update(activity, download_file);
					}
				});
			}


			@Override
			public void onProgress(long currentBytes, long totalBytes) {
				Log.e("DownLoadManager", currentBytes + "----" + totalBytes);
				Message msg = new Message();
				msg.what = 0;
				msg.arg1 = (int) ((currentBytes * 100) / totalBytes);
				pbarHandler.sendMessage(msg);

			}

			@Override
			public void onFailure(String error_msg) {
				mainHandler.post(new Runnable() {

					@Override
					public void run() {
						pBar.showError(101);
					}
				});
			}

			@Override
			public void onPause(DownloadInfo info) {

			}

			@Override
			public void onCancle(DownloadInfo info) {

				mainHandler.post(new Runnable() {

					@Override
					public void run() {
						if(pBar!=null) {
							pBar.cancel();
						}

					}
				});
			}
		});

		pBar.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				DownloadManager.getInstance(activity).pause(url);
			}
		});
	}

	void update(Context context,File appFile) {
		// From API 24 (N), a content Uri from the FileProvider must be used, because passing file
		// Uris to other apps is rejected. The authority must match the package name plus
		// .fileprovider declared for the provider.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
			try {
				//参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致,参数3  共享的文件
				Uri apkUri =
						FileProvider.getUriForFile(context, context.getPackageName()+".fileprovider", appFile);
				//由于没有在Activity环境下启动Activity,设置下面的标签
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				//添加这一句表示对目标应用临时授权该Uri所代表的文件
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Below API 24 a plain file Uri is passed to the installer.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setDataAndType(Uri.fromFile(appFile),
					"application/vnd.android.package-archive");
			context.startActivity(i);
		}
	}

	/**
	 * Cancels all downloads through the shared DownloadManager instance; no progress dialog is
	 * touched here.
	 */
	public static void cancleDownload(Context activity){
		DownloadManager.getInstance(activity).cancelAll();
	}

}
