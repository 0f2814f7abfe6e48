package com.lanrera.common.tools.jpush;

import cn.jpush.api.JPushClient;
import cn.jpush.api.push.model.Message;
import cn.jpush.api.push.model.Options;
import cn.jpush.api.push.model.Platform;
import cn.jpush.api.push.model.PushPayload;
import cn.jpush.api.push.model.audience.Audience;
import cn.jpush.api.push.model.notification.IosNotification;
import cn.jpush.api.push.model.notification.Notification;
import cn.jpush.api.schedule.ScheduleResult;

import com.lanrera.common.tools.fs.ConfigurationUtil;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * Schedules pushes through JPush. A new client is built on every call from the JPUSH_MASTER_SECRET
 * and JPUSH_APP_KEY configuration values.
 */
public class JPushTool {
	
	   
	/**
	 * 推送消息到移动设备
	 * @param time 时间
	 * @param platform 平台
	 * @param tags 标签组
	 * @param aliases 用户组
	 * @param registrationIds 按设备推送组
	 * @param alert 终端弹出消息内容
	 * @param title Android 通知标题
	 * @param msg 消息内容
	 * @param extras 用户自定义数据
	 * @param production 是否生产环境
	 * @return 100 when every schedule was created, -1 when one failed
	 */
	public int pushMessage(String time, Platform platform,Collection<String> tags,Collection<String> aliases,Collection<String> registrationIds,int badge,String alert,String title,String msg,Map<String,String> extras,boolean production) {
		JPushClient jpushClient = new JPushClient(ConfigurationUtil.getValue("JPUSH_MASTER_SECRET"), ConfigurationUtil.getValue("JPUSH_APP_KEY"));
		System.out.println(platform.toJSON().getAsJsonArray());
		int status = 100;
		//判断是否是安卓设备
		if(platform.toJSON().getAsJsonArray().toString().contains("android")){
			PushPayload pushPayload=buildAndroidPushObject(Platform.android(),tags,aliases,registrationIds,badge,alert,title,msg,extras,production);
	        try {
	        	System.out.println("pushPayload:"+pushPayload);
	        	// The schedule name is a fixed prefix plus the current epoch milliseconds, and
	        	// time is passed through unchanged as the trigger time. A failure here is printed
	        	// and returned as -1, and does not stop the iOS branch.
	        	ScheduleResult result = jpushClient.createSingleSchedule("示例应用"+new Date().getTime(), time, pushPayload);
				System.out.println("pushResult:"+result);
	        } catch (Exception e) {
				e.printStackTrace();
				status = -1;
			}
		}
		//判断是否是ios设备
		if(platform.toJSON().getAsJsonArray().toString().contains("ios")){
			PushPayload pushPayload=buildIOSPushObject(Platform.ios(),tags,aliases,registrationIds,badge,alert,title,msg,extras,production);
	        try {
	        	System.out.println("pushPayload:"+pushPayload);
	        	ScheduleResult result = jpushClient.createSingleSchedule("示例应用"+new Date().getTime(), time, pushPayload);
				System.out.println("pushResult:"+result);
	        } catch (Exception e) {
				e.printStackTrace();
				status = -1;
			}
		}
		    
		return status;
	}
	/**
	 * 推送到IOS设备
	 * @param platform 平台
	 * @param tags 标签组
	 * @param aliases 用户组
	 * @param registrationIds 按设备推送组
	 * @param alert 终端弹出消息内容
	 * @param title Android 通知标题
	 * @param msg 消息内容
	 * @param extras 用户自定义数据
	 * @param production 是否生产环境
	 */
	private PushPayload buildIOSPushObject(Platform platform,Collection<String> tags,Collection<String> aliases,Collection<String> registrationIds,int badge,String alert,String title,String msg,Map<String,String> extras,boolean production) {
		PushPayload.Builder pushPayloadBuilder = PushPayload.newBuilder();
		if(null != platform){
			pushPayloadBuilder.setPlatform(platform);
		}
		// Each non-empty collection sets the audience in turn: registration IDs, then tags, then
		// aliases. Only when all three are null or empty does the push go to every device.
		boolean audience_flag=false;
		if(CollectionUtils.isNotEmpty(registrationIds)){
			pushPayloadBuilder.setAudience(Audience.registrationId(registrationIds));
			audience_flag=true;
		}
		if(CollectionUtils.isNotEmpty(tags)){
			pushPayloadBuilder.setAudience(Audience.tag(tags));
			audience_flag=true;
		}
		if(CollectionUtils.isNotEmpty(aliases)){
			pushPayloadBuilder.setAudience(Audience.alias(aliases));
			audience_flag=true;
		}
		if(!audience_flag){
			pushPayloadBuilder.setAudience(Audience.all());
		}

		 // Sends an iOS notification carrying alert, extras and a fixed sound, plus a custom
		 // message with msg. The production flag selects the APNs production environment.
		 pushPayloadBuilder.setNotification(Notification.newBuilder()
         .addPlatformNotification(IosNotification.newBuilder()
                 .setAlert(alert).setBadge(badge).setSound("happy").addExtras(extras).build()).build())
         .setMessage(Message.content(msg)).setOptions(
                         Options.newBuilder().setApnsProduction(production)
                         .build());
		
		
		return pushPayloadBuilder.build();
	}
	/**
	 * 推送到安卓设备
	 * @param platform 平台
	 * @param tags 标签组
	 * @param aliases 用户组
	 * @param registrationIds 按设备推送组
	 * @param alert 终端弹出消息内容
	 * @param title Android 通知标题
	 * @param msg 消息内容
	 * @param extras 用户自定义数据
	 * @param production 是否生产环境
	 */
	private PushPayload buildAndroidPushObject(Platform platform,Collection<String> tags,Collection<String> aliases,Collection<String> registrationIds,int badge,String alert,String title,String msg,Map<String,String> extras,boolean production) {
		PushPayload.Builder pushPayloadBuilder = PushPayload.newBuilder();
		if(null != platform){
			pushPayloadBuilder.setPlatform(platform);
		}
		boolean audience_flag=false;
		if(CollectionUtils.isNotEmpty(registrationIds)){
			pushPayloadBuilder.setAudience(Audience.registrationId(registrationIds));
			audience_flag=true;
		}
		if(CollectionUtils.isNotEmpty(tags)){
			pushPayloadBuilder.setAudience(Audience.tag(tags));
			audience_flag=true;
		}
		if(CollectionUtils.isNotEmpty(aliases)){
			pushPayloadBuilder.setAudience(Audience.alias(aliases));
			audience_flag=true;
		}
		if(!audience_flag){
			pushPayloadBuilder.setAudience(Audience.all());
		}
		// title is used only here, as the Android notification title. extras go into both the
		// notification and the custom message.
		Notification notification = Notification.android(alert, title, extras);
		pushPayloadBuilder.setNotification(notification);
		pushPayloadBuilder.setMessage(Message.newBuilder().setMsgContent(msg)
                .addExtras(extras).build())
				.setOptions(
                        Options.newBuilder().setApnsProduction(production)
                        .build()).build();
		return pushPayloadBuilder.build();
	}
}
