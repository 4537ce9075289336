/*
 * A started, unbound service driven by intent action strings. The start action promotes it to the
 * foreground with a fixed-id notification on its own high-importance channel with sound. The stop
 * action cancels that notification and stops the service, while the prev, play and next actions
 * only show a toast. Every path returns START_STICKY, so the system may recreate the service with
 * a null intent, which is ignored.
 */
package com.dradaria.socket.fileUtils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.myclasscampus.dradaria.R;

public class ForegroundService extends Service
{
	private static String channelId = "NOTIABC";
	@Override
	public IBinder onBind(Intent arg0)
	{
		// Binding is not supported, so clients drive the service only through startService intents
		// with an action.
		return null;
	}
	
	
	/**
	 * On Android O and later, the sound, lights and vibration come from the channel, which is
	 * created before startForeground so the notification has a registered channel.
	 */
	public void showForegroundNotification(Context context)
	{
		Uri alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/2131689474");
		NotificationCompat.Builder builder=new NotificationCompat.Builder(context,channelId);
		builder.setSound(alarmSound);
		builder.setAutoCancel(true);
		builder.setSmallIcon(R.mipmap.ic_splash_logo);
		builder.setContentTitle("File Downloading....");
		builder.setContentText("File Name");
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			AudioAttributes audioAttributes = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_NOTIFICATION)
					.build();
			int importance = NotificationManager.IMPORTANCE_HIGH;
			NotificationChannel mChannel = new NotificationChannel(channelId, context.getString(R.string.app_name), importance);
			mChannel.setDescription("File Name");
			mChannel.enableLights(true);
			mChannel.enableVibration(true);
			mChannel.setSound(alarmSound,audioAttributes);
			// The channel and the foreground call are both skipped if the system returns no
			// NotificationManager.
			if (notificationManager != null)
			{
				notificationManager.createNotificationChannel(mChannel);
			}
		}
		if (notificationManager != null)
		{
			// Id 520 is fixed, so each call replaces the previous notification rather than
			// stacking a new one; the service runs in the foreground with it.
			startForeground(520, builder.build());
		}
	}
	
	
	@Override
	public void onCreate()
	{
		super.onCreate();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		Toast.makeText(this, "Service Detroyed!", Toast.LENGTH_SHORT).show();
	}
	
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// a sticky restart delivers a null intent
		if (intent == null || intent.getAction() == null)
		{
			return START_STICKY;
		}
		//---ACTION==STARTFORGROUND_ACTION -->STARTING FOREGROUND SERVICE---
		if(intent.getAction().equals("com.marothiatechs.foregroundservice.action.startforeground"))
		{
			//---SHOWING NOTIFICATION---
			showForegroundNotification(this);
			
			Toast.makeText(this, "Service Started!", Toast.LENGTH_SHORT).show();
		}
		else if (intent.getAction().equals("com.marothiatechs.foregroundservice.action.prev"))
		{
			Toast.makeText(this, "Clicked Previous!", Toast.LENGTH_SHORT).show();
		}
		else if (intent.getAction().equals("com.marothiatechs.foregroundservice.action.play"))
		{
			Toast.makeText(this, "Clicked Play!", Toast.LENGTH_SHORT).show();
			
		}
		else if (intent.getAction().equals("com.marothiatechs.foregroundservice.action.next"))
		{
			Toast.makeText(this, "Clicked Next!", Toast.LENGTH_SHORT).show();
		}
		else if (intent.getAction().equals("com.marothiatechs.foregroundservice.action.stopforeground"))
		{
			((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(520);
			// stopForeground(true) drops the foreground state and its notification, and then
			// stopSelf ends the service.
			stopForeground(true);
			stopSelf();
		}
		// START_STICKY asks the system to recreate the service after it is killed, delivering a
		// null intent that the first check absorbs.
		return START_STICKY;
	}



}
