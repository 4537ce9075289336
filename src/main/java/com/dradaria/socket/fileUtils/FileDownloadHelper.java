/*
 * Starts file downloads through Ion and mirrors their progress in a system notification.
 * downloadFile first posts a progress notification, which assigns the shared static builder and
 * notificationManager. It then streams the file to targetPath + targetName, updating that builder
 * on each progress tick, and hands the outcome to DownloadCallback. Because builder is shared, a
 * later notification call for another download replaces the builder that an earlier download's
 * progress lambda writes to. Both notification methods register the same low-importance, silent
 * channel on Android O and later.
 */
package com.dradaria.socket.fileUtils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.dradaria.Utils.AppUtils;
import com.dradaria.webserviceConstant.MyApplication;
import com.myclasscampus.dradaria.R;

import com.koushikdutta.ion.Ion;

import java.io.File;
import java.text.DecimalFormat;

public class FileDownloadHelper
{

	/**
	 * Every callback is keyed by the name passed as targetName, not by the URL.
	 */
	public interface DownloadListener
	{
		void onSuccess(File file, String fileId);

		void onFailure(Exception e, String fileId);

		/**
		 * downloadFile passes the downloaded byte count here, rounded through float, not a
		 * percentage.
		 */
		void onProgress(String fileId, int progress);
		
		
	}
	
	private static String channelId = "FILE_DOWNLOADING";
	private static NotificationCompat.Builder builder;
	/**
	 * Package-private so DownloadCallback can cancel the progress notification; each notification
	 * method reassigns it.
	 */
	static NotificationManager notificationManager;
	
	/**
	 *
	 * @param notificationId : id of the download notification
	 * @param targetUrl : file url
	 * @param targetPath : where to save the file
	 * @param targetName : file name
	 * @param listener  : listener to track the progress and get the result of download.
	 */
	public static void downloadFile(int notificationId, String targetUrl, String targetPath, String targetName, FileDownloadHelper.DownloadListener listener)
	{
		// This must run before Ion starts, because it assigns builder and notificationManager,
		// which the progress lambda dereferences.
		showProgressNotification(MyApplication.getAppContext(), notificationId, "0", "100", targetUrl);
		Toast.makeText(MyApplication.getContext(), "Downloading...", Toast.LENGTH_SHORT).show();
		Ion.with(MyApplication.getContext()).load(AppUtils.encodeSpaces(targetUrl))
				.progress((downloaded, total) ->
				{
					// Both bar values are byte counts, so 5,242,880 of 10,485,760 bytes draws a
					// half-full bar.
					builder.setProgress(Math.round((float) total), Math.round((float) downloaded), false);
					builder.setContentText(formatSize(downloaded) + " / " + formatSize(total));
					// The listener's progress callback and the notification refresh both run on
					// every tick Ion reports.
					listener.onProgress(targetName, Math.round((float) downloaded));
					notificationManager.notify(notificationId, builder.build());
				})
				.write(new File(targetPath + targetName))
				.setCallback(new DownloadCallback(notificationId, targetUrl, listener, targetName));
	}

	/**
	 * Divides by 1024 twice and keeps two decimals, so 1,572,864 bytes gives 1.5, shown as "1.50
	 * MB". DecimalFormat uses the default locale, so the decimal separator can differ.
	 */
	public static String formatSize(long bytes)
	{
		DecimalFormat df = new DecimalFormat("0.00");
		double sizeAsMB = (double) bytes / 1024 / 1024;
		return df.format(sizeAsMB).concat(" MB");
	}
	
	
	/**
	 * Method to show notification upon download progress
	 */
	public static void showProgressNotification(Context context, int notificationId, String mProgress, String mTotal, String url)
	{
		// This replaces the shared builder with an ongoing notification that the user cannot swipe
		// away while the download runs.
		builder = new NotificationCompat.Builder(context, channelId);
		Uri alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");
		builder.setSmallIcon(R.mipmap.ic_splash_logo);
		builder.setTicker("Downloading...");
		builder.setWhen(0L);
		builder.setAutoCancel(false);
		builder.setOngoing(true);
		builder.setContentTitle("Downloading...");
		builder.setWhen(System.currentTimeMillis());
		builder.setSound(null);
		builder.setSmallIcon(R.mipmap.ic_splash_logo);
		// Empty strings fall back to a 0-of-100 bar, while non-numeric strings make
		// Integer.valueOf throw NumberFormatException.
		int pro = Integer.valueOf(mTotal.isEmpty() ? "100" : mTotal);
		int cur = Integer.valueOf(mProgress.isEmpty() ? "0" : mProgress);
		builder.setProgress(pro, cur, false);
		// downloadFile passes "0" and "100", which gives the text "0 / 100" until the first
		// progress tick overwrites it.
		builder.setContentText(mTotal.isEmpty() ? "" : mProgress + " / " + mTotal);
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Android O and later require the channel to exist before notify, and calling this again
		// with the same id does not add a second channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			int importance = NotificationManager.IMPORTANCE_LOW;
			NotificationChannel mChannel = new NotificationChannel(channelId, "My Notifications", importance);
			mChannel.setDescription("Example Academy Notification");
			mChannel.enableLights(true);
			// Configure the notification channel.
			mChannel.setLightColor(Color.RED);
			mChannel.setVibrationPattern(new long[]
					{
									0, 1000, 500, 1000
					});
			mChannel.enableVibration(false);
			mChannel.setSound(null, null);
			notificationManager.createNotificationChannel(mChannel);
		}
		builder.setSubText(AppUtils.getFileNameFromUrl(url));
		notificationManager.notify(notificationId, builder.build());
	}
	
	/**
	 * Method to show notification upon download completion
	 */
	public static void showStatusNotification(Context context, int notificationId, String url, String status)
	{
		// This builds a fresh notification that is not ongoing. Its title is the url argument, to
		// which DownloadCallback passes the file name. Posting under the same id replaces the
		// progress notification.
		builder = new NotificationCompat.Builder(context, channelId);
		Uri alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");
		builder.setSmallIcon(R.mipmap.ic_splash_logo);
		builder.setTicker("Downloading...");
		builder.setWhen(0L);
		builder.setAutoCancel(false);
		builder.setContentTitle(url);
		builder.setWhen(System.currentTimeMillis());
		builder.setSound(null);
		builder.setContentText(status);
		builder.setSmallIcon(R.mipmap.ic_splash_logo);
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			int importance = NotificationManager.IMPORTANCE_LOW;
			NotificationChannel mChannel = new NotificationChannel(channelId, "My Notifications", importance);
			mChannel.setDescription("Example Academy Notification");
			mChannel.enableLights(true);
			// Configure the notification channel.
			mChannel.setLightColor(Color.RED);
			mChannel.setVibrationPattern(new long[]
					{
									0, 1000, 500, 1000
					});
			mChannel.enableVibration(false);
			mChannel.setSound(null, null);
			notificationManager.createNotificationChannel(mChannel);
		}
		notificationManager.notify(notificationId, builder.build());
	}
}
