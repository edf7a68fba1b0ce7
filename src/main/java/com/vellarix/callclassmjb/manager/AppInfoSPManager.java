/*
 * Keeps app and user settings in Android SharedPreferences behind one lazily built shared
 * instance: invite code, coin count, balance, vip level, ad and free-use counters, punishment
 * text, a default time and two flags. getInstance runs init once, which opens two private
 * preference files. Every getter then reads the default file directly, and every setter writes
 * through a stored editor and commits at once. Getters supply a fixed default when a key is
 * absent.
 */
package com.vellarix.callclassmjb.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vellarix.callclassmjb.App;

/**
 * App基本信息管理（采用sharedPreference）单例
 */
public class AppInfoSPManager {

	/**
	 * The default file, used by every getter below; its editor in mEditor is created once in init
	 * and reused by every setter and by clearAll.
	 */
	private SharedPreferences mSP;
	private SharedPreferences mApiSP;
	private SharedPreferences.Editor mEditor;
	private SharedPreferences.Editor mApiEditor;

	private static volatile AppInfoSPManager instance;

	private AppInfoSPManager() {
	}

	/**
	 * Double-checked lazy creation. Both preference files are opened inside the lock, only when
	 * the first instance is built, and the instance is published only once they are open.
	 */
	public static AppInfoSPManager getInstance() {
		if (instance == null) {
			synchronized (AppInfoSPManager.class) {
				if (instance == null) {
					AppInfoSPManager manager = new AppInfoSPManager();
					manager.init();
					instance = manager;
				}
			}
		}

		return instance;
	}
	public void clearAll() {
		// 仅清除默认配置，api配置保留
		mEditor.clear();
		// commit writes synchronously, so once it returns every getter yields its default again,
		// e.g. isLogined turns false when "userid" is gone.
		mEditor.commit();
	}

	/**
	 * Must run before any getter or setter, because the fields stay null until then; getInstance
	 * calls it, and App.getContext() has to return a usable context at that moment.
	 */
	public void init() {
		mSP = App.getContext().getSharedPreferences("default_preferences", Context.MODE_PRIVATE);
		mApiSP = App.getContext().getSharedPreferences("default_preferences_api", Context.MODE_PRIVATE);
		mEditor = mSP.edit();
		mApiEditor = mApiSP.edit();
	}

	// ------------------------------------------- 用户相关
	/**
	 * 是否已登录
	 */
	public boolean isLogined() {
		// Logged in means a non-empty string under "userid"; a missing key yields the default ""
		// and so false.
		return !TextUtils.isEmpty(mSP.getString("userid", ""));
	}

	/**
	 * 邀请码
	 */
	public String getInviteCode() {
		return mSP.getString("inviteCode", "");
	}

	/**
	 * 设置邀请码
	 */
	public void setInviteCode(String inviteCode) {
		// commit blocks until the write finishes and returns whether it succeeded; that result is
		// ignored here and in the other setters.
		mEditor.putString("inviteCode", inviteCode).commit();
	}



	/**
	 * 金币数
	 */
	public long getCoin() {
		// Each key must keep one type: if "coin" was stored as anything other than a long,
		// SharedPreferences throws ClassCastException here.
		return mSP.getLong("coin", 0);
	}
	/**
	 * 设置金币数
	 */
	public void setCoin(long balance) {
		mEditor.putLong("coin", balance).commit();
	}
	/**
	 * 账户余额
	 */
	public float getUserBalance() {
		return mSP.getFloat("balance", 0);
	}
	/**
	 * 设置账户余额
	 */
	public void setUserBalance(float balance) {
		//就存放一个账户余额
		mEditor.putFloat("balance", balance).commit();
	}

	/**
	 * vip等级
	 */
	public int getUserVip() {
		return mSP.getInt("vip", 0);
	}
	/**
	 * 设置vip等级
	 */
	public void setUserVip(int level) {
		mEditor.putInt("vip", level).commit();
	}

	/**
	 * 设置当天剩余广告播放次数
	 */
	public void setVideoAdNumber(int setNumber) {
		mEditor.putInt("videoAdNumber", setNumber).commit();
	}
	/**
	 * 获取当天剩余广告播放次数
	 */
	public Integer getVideoAdNumber() {
		// The primitive from getInt is boxed, so this never returns null; an absent key gives 0.
		return mSP.getInt("videoAdNumber", 0);
	}

	/**
	 * 首页限免次数
	 */
	public String getFreeNum() {
		// Kept as text, with "0" returned when nothing was saved.
		return mSP.getString("freeNum", "0");
	}
	/**
	 * 设置首页限免次数
	 */
	public void setFreeNum(String freeNum) {
		mEditor.putString("freeNum", freeNum).commit();
	}
	/**
	 * 处罚说明
	 */
	public String getPunishContent() {
		return mSP.getString("punishContent", "");
	}
	/**
	 * 处罚说明
	 */
	public void setPunishContent(String punish) {
		mEditor.putString("punishContent", punish).commit();
	}

	public void setFirstEnterApp(boolean isFirst) {
		mEditor.putBoolean("isFirstUse", isFirst).commit();
	}
	public Boolean getFirstEnterApp() {
		// With no stored value this reports false, so it reads true only after
		// setFirstEnterApp(true).
		return mSP.getBoolean("isFirstUse", false);
	}

	/**
	 * 时间默认时间
	 */
	public String getDefaultTime() {
		// Falls back to "08:00:00" when no time was saved.
		return mSP.getString("defaultTime", "08:00:00");
	}
	/**
	 * 设置时间默认时间
	 */
	public void setDefaultTime(String defaultTime) {
		mEditor.putString("defaultTime", defaultTime).commit();
	}


	public void setReported(boolean isPoint) {
		mEditor.putBoolean("isReported", isPoint).commit();
	}

	public Boolean getReported() {
		return mSP.getBoolean("isReported", false);
	}
	// ------------------------------------------- 用户相关
}
