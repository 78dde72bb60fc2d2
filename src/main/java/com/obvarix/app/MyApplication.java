/*
 * Sets up app-wide services when the process starts and exposes the single instance through a
 * static accessor. onCreate stores the instance, creates the shared preferences store, styles both
 * dialog libraries and pre-initialises UMConfigure. initUM, which onCreate does not call, finishes
 * that setup and registers the share platforms. A static block sets the default pull-to-refresh
 * header and footer, and getResources pins the font scale. Helpers restart the app at the login
 * screen and tell whether code runs in the main process.
 */
package com.obvarix.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.github.gzuliyujiang.dialog.DialogColor;
import com.github.gzuliyujiang.dialog.DialogConfig;
import com.gsls.gt.GT;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.style.IOSStyle;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.tauth.Tencent;
import com.obvarix.app.view.activity.LoginActivity;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/** アプリケーション用クラス。 */
public class MyApplication extends Application {
	/** sp 用框架的轻量级存储类，在APP中唯一. */
	private GT.GT_SharedPreferences sp;

	/**
	 * Set in onCreate; getIntense throws if it is read before then.
	 */
	private static MyApplication sInstance;


	@Override
	public void onCreate() {

		super.onCreate();
		sInstance = this;
		// The preferences file is named after the package.
		sp = new GT.GT_SharedPreferences(this, getPackageName(), true);
		DialogConfig.setDialogStyle(0);
		DialogConfig.setDialogColor(
				new DialogColor()
						.cancelTextColor(0xFF999999)
						.okTextColor(0xFF0099CC));
		DialogX.init(this);
		DialogX.globalStyle = IOSStyle.style();
		// Only pre-initialisation happens here; full initialisation waits for initUM.
		UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "wjbk");
		UMConfigure.setLogEnabled(false);
	}

	public void initUM(){
		// Completes the initialisation that preInit in onCreate started.
		UMConfigure.init(this, 1, null);
		//文件路径authorities
		PlatformConfig.setFileProvider(getPackageName() + ".fileprovider");
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		// Reports to the QQ SDK that permission has been granted.
		com.tencent.tauth.Tencent.setIsPermissionGranted(true);
	}



	/*
	 * 固定字体缩放为 1.0f ，这样就不会受到系统的字体大小影响
	 * */
	@Override
	public Resources getResources() {
		Resources resources = super.getResources();
		Configuration configuration = resources.getConfiguration();
		// The configuration is rewritten only when it differs, so repeated calls cost just a float
		// comparison.
		if (configuration.fontScale != 1.0f) {
			//非默认值
			configuration.fontScale = 1.0f;
			// The change is applied to the shared Resources object, so every later lookup sees
			// scale 1.0.
			resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		}
		return resources;
	}

	/** 设置整个 APP 通用的 SmartRefreshLayout 刷新头部和底部样式 */
	static {
		// A static block runs when the class loads, before onCreate, so every SmartRefreshLayout
		// created afterwards gets these defaults.
		SmartRefreshLayout.setDefaultRefreshHeaderCreator(
				new DefaultRefreshHeaderCreator() {
					@Override
					public RefreshHeader createRefreshHeader(Context context, RefreshLayout refreshLayout) {
						// Background and text colours for the refresh area.
						refreshLayout.setPrimaryColorsId(R.color.search_activity_bg, R.color.text_refresh_color);
						ClassicsHeader header = new ClassicsHeader(context);
						header.setTextSizeTime(10);
						header.setTextSizeTitle(12);
						header.setDrawableSize(14);
						return header;
					}
				});

		SmartRefreshLayout.setDefaultRefreshFooterCreator(
				new DefaultRefreshFooterCreator() {
					@Override
					public RefreshFooter createRefreshFooter(Context context, RefreshLayout refreshLayout) {
						ClassicsFooter footer = new ClassicsFooter(context);
						footer.setDrawableSize(14);
						footer.setTextSizeTitle(12);
						return footer;
					}
				});
	}

	/**
	 * @return application
	 */
	public static MyApplication getIntense() {
		if (sInstance == null) throw new NullPointerException("please inherit BaseApplication or call setApplication.");
		return sInstance;
	}


	/**
	 * @return sp 框架存储类
	 */
	public GT.GT_SharedPreferences getSp() {
		return sp;
	}

	public void goToLoginActivity(){
		Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
		// NEW_TASK is needed to start an activity from the application context. CLEAR_TASK drops
		// the existing back stack, leaving login as the only screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}
	/** 检测当前进程是否为主进程. */
	public boolean isMainProcess(){
		// Finds this pid among the running processes and compares that process's name with the
		// package name. It returns false when the pid is not listed.
		int pid = android.os.Process.myPid();
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo packageName2 : activityManager.getRunningAppProcesses())
			if (packageName2.pid == pid) return getApplicationInfo().packageName.equals(packageName2.processName);
		return false;
	}
}
