/*
 * Turns one pushed notification into either a system notification or an in-app alert.
 * showNotification first reads the uri string as JSON to pick up an unreadMessages count. It then
 * calls isAppInForeground on the process importance. When that returns true, it posts a system
 * notification that opens MainActivity and updates the launcher badge. Otherwise, one second
 * later, it posts a ShowAlertEvnet on the EventBus carrying the same data. Notification ids come
 * from a static counter shared by all instances.
 */
package com.sylevo.cp365.service.apn;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.open.utils.Global;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.shortcutbadger.util.ShortcutBadger;
import com.sylevo.cp365.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public 
class Notifier
{
		private static final String TAG = LogUtil.makeLogTag(Notifier.class);
	
		private static final Random random = new Random(System.currentTimeMillis());

		private Context context;
		private SharedPreferences sharedPrefs;
		private NotificationManager notificationManager;
	    /**
	     * Each posted notification pre-increments this counter, so the first id is 1111 and ids
	     * keep rising for the life of the process.
	     */
	    private static  int lastNotificationId = 1110;
    /**
     * Stays 0 when the uri holds no unreadMessages number.
     */
    private int unreadCount=0;


	public Notifier(Context context)
	{
	this.context = context;
	this.sharedPrefs = context.getSharedPreferences("client_preferences", Context.MODE_PRIVATE);
	this.notificationManager = ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	// 应用进程不在前台时返回 true
	private static boolean isAppInForeground(Context context) {
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		boolean isAppInForeground=false;
		// Only the entry named after the package decides the result; when no entry matches, the
		// method returns false.
		List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// Larger importance means less visible, so any value past IMPORTANCE_FOREGROUND, such
			// as a background or cached process, yields true.
			if (appProcess.processName.equals(context.getPackageName())) {
				//后台
				 if (appProcess.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					 Log.i("后台", appProcess.processName);
					 isAppInForeground= true;
				} else {//前台
					Log.i("前台", appProcess.processName);
					 isAppInForeground=false;
				}
				 return  isAppInForeground;
			}
		}
		 return  false;
	}
	public final void showNotification(String notificationId, String notificationApiKey,String notificationTitle, String notificationMessage, String notificationUri, String notificationFrom, String packetId)
	{
	 		Log.d(TAG, "notify()...");
	 	Log.d(TAG, "notificationId=" + notificationId);
	 	Log.d(TAG, "notificationApiKey=" + notificationApiKey);
	 	Log.d(TAG, "notificationTitle=" + notificationTitle);
	 	Log.d(TAG, "notificationMessage=" + notificationMessage);
	 	Log.d(TAG, "notificationUri=" + notificationUri);
		 	// Goes on only when the message is non-empty and the uri is empty or lacks "mac:"
		 	// followed by this device's MAC address. A uri that names this device therefore
		 	// produces nothing.
		 	if((null==notificationUri || notificationUri.length()<=0 || notificationUri.indexOf("mac:"+CaiboApp.getInstance().getMacAddress())<0) && !notificationMessage.isEmpty())
		 	{
		 HashMap uriMap = null;
		try {
		       // The uri doubles as a JSON object. Gson reads numbers into a HashMap as Double, so
		       // {"unreadMessages":3} gives 3.0, which is parsed and cast back to 3. Malformed
		       // JSON or a non-numeric count is printed and leaves the count unchanged.
		       uriMap = new Gson().fromJson(notificationUri,HashMap.class);
		       if(null != uriMap && null != uriMap.get("unreadMessages")) {
		        unreadCount = (int) Double.parseDouble(uriMap.get("unreadMessages").toString());
                 }
		     }catch (NumberFormatException | JsonSyntaxException e){
             e.printStackTrace();
         }
		 	NotificationManager manager = (NotificationManager)this.context.getSystemService(Context.NOTIFICATION_SERVICE);
		    // True here means the process is past foreground importance, so a system notification
		    // is shown.
		    if (isAppInForeground(context)) {
		    NotificationCompat.Builder mBuilder =
		              new NotificationCompat.Builder(context);
		            //设置通知图标
				             mBuilder.setSmallIcon(R.drawable.ic_stat_notification);
				          //设置大图标
				            mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
				            Intent mainIntent = new Intent(context, MainActivity.class);
			            mainIntent.putExtra("formNotification", true);
					            mainIntent.putExtra("message", notificationMessage);
					            mainIntent.putExtra("uri", notificationUri);
					            mainIntent.putExtra("title", notificationTitle);
					            mainIntent.putExtra("from", notificationFrom);
					            mainIntent.putExtra("notificationId", notificationId);
					            mainIntent.putExtra("packetId", packetId);
			            // CLEAR_TOP brings an existing MainActivity to the top instead of stacking
			            // another copy.
			            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					            // The request code equals the id this notification is about to
					            // receive. Each notification therefore gets its own PendingIntent,
					            // and FLAG_UPDATE_CURRENT does not overwrite an earlier
					            // notification's extras.
					            PendingIntent pendingIntent = PendingIntent.getActivity(context, lastNotificationId + 1, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					          //点击后执行的Intent
					           mBuilder.setContentIntent(pendingIntent);
						           mBuilder.setContentTitle(context.getString(R.string.app_name));
						           //设置通知内容
					           mBuilder.setContentText(notificationMessage);
					          //点击后取消
					           mBuilder.setAutoCancel(true);
		           //构建通知对象
		           Notification notification =mBuilder.build();

		           //添加通知声音
		           mBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.shark));

		               // On devices whose manufacturer matches, the unread count is attached by
		               // reflection to a platform-specific notification field. If any reflective
		               // step fails, a generic badge-update broadcast carries the count instead.
		               if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
					           try {
		                   Class<?> aClass = Class.forName("android.app.MiuiNotification");
		                   Object miuiNoti = aClass.newInstance();
                           Field field = miuiNoti.getClass().getDeclaredField("messageCount");
                           field.setAccessible(true);
                           field.set(miuiNoti, unreadCount);
                           field = notification.getClass().getField("extraNotification");
                           field.setAccessible(true);
                           field.set(notification, miuiNoti);
             } catch (Exception e) {
		           	e.printStackTrace();
                        Intent badgeIntent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
		            badgeIntent.putExtra("android.intent.extra.update_application_component_name", Global.b()+"/StartActivity");
		            badgeIntent.putExtra("android.intent.extra.update_application_message_text", unreadCount);
                        context.sendBroadcast(badgeIntent);
            } finally {
                   // The finally block posts the notification under the next id whether or not the
                   // reflection succeeded.
                   if (notification != null) {
                       manager.notify(++lastNotificationId, notification);
            }else {
                        Intent badgeIntent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
		            badgeIntent.putExtra("android.intent.extra.update_application_component_name", Global.b()+"/StartActivity");
		            badgeIntent.putExtra("android.intent.extra.update_application_message_text", unreadCount);
                        context.sendBroadcast(badgeIntent);
           }
               }
		               } else {
                           // On other devices the notification is built again after setSound and
                           // posted. ShortcutBadger then sets the badge count, and any failure
                           // there is ignored.
                           manager.notify(++lastNotificationId, mBuilder.build());
                           try {
                               ShortcutBadger.applyCount(context, unreadCount);
                           } catch (Exception e) {
                           }
		               }
	}
		    else{
				 // In this case the same extras go into a show_alert intent wrapped in a
				 // ShowAlertEvnet and posted after one second. new Handler() binds to the calling
				 // thread's Looper, so this must run on a thread that has one.
				 final Intent intent2return = new Intent("show_alert");
				intent2return.putExtra("message", notificationMessage);
				intent2return.putExtra("formNotification", true);
				intent2return.putExtra("message", notificationMessage);
				intent2return.putExtra("uri", notificationUri);
				intent2return.putExtra("title", notificationTitle);
				intent2return.putExtra("from", notificationFrom);
				intent2return.putExtra("notificationId", notificationId);
				intent2return.putExtra("packetId", packetId);
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						EventBus.getDefault().post(new ShowAlertEvnet(intent2return));
					}
				}, 1000);
			}
		 	}
}
}
