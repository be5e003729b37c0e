/*
 * Wraps one private SharedPreferences file, FILE_NAME, and holds the key names used across the
 * SDK. put picks the typed setter from the value's runtime class, and get picks the getter from
 * the default's class. A value must therefore be read with a default of the same type it was
 * stored as; otherwise the platform getter throws ClassCastException. Every write goes through
 * SharedPreferencesCompat, which calls apply when the method was found at load and commit
 * otherwise.
 */
package com.eltator.gamesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SPUtils {

	/**
	 * These five keys are not final, so any code can reassign them and change where later reads
	 * and writes go.
	 */
	public static String INIT = "init";
	public static String SUBMITEXTENDDATA = "submitExtendData";
	public static String SUPPORTSENSOR = "SUPPORTSENSOR";
	public static String MEDIA_SITE_ID = "media_site_id";
	public static String BACKUPDOMAINNUM="BACKUPDOMAINNUM";
	
	
	/**
	 * 是否开启本地设备权限的状态值
	 */
	public static String PERMISSION_DEVICE_STATE = "PERMISSION_DEVICE_STATE";
	/**
	 * 是否开启本地存储权限的状态值
	 */
	public static String PERMISSION_STORAGE_STATE = "PERMISSION_STORAGE_STATE";
	/**
	 * 请求权限弹框时间间隔
	 */
	public static String PERMISSION_INTERVAL_TIME = "PERMISSION_INTERVAL_TIME";

	/**
	 * 保存的SP文件名
	 */
	public static final String FILE_NAME = "tanwansdk.xml";
	/**
	 * 是否自动登录
	 */
	public static final String ISAUTOLOGIN = "isautologin";
	/**
	 * 是否保存密码
	 */
	public static final String SAVEPSD = "savepsd";

	/**
	 * 安装协议
	 */
	public static final String INSTALL_TREATY = "INSTALL_TREATY";

	public static final String SESSIONID = "sessionid";

	public static final String ISFIRSTSTART = "isFirstStart";
	/**
	 * 基础数据
	 */
	public static final String INITLOGINDATA = "INITLOGINDATA";
	
	public static final String BACKUPDOMAINURL="BACKUPDOMAINURL";
	
	public static final String ERRORLOGTIME="ERRORLOGTIME";
	
	public static final String BACKUPDOMAININDEX="BACKUPDOMAININDEX";
	
	public static final String BACKUPDOMAIN="BACKUPDOMAIN";
	
	/**
	 * 保存数据
	 *
	 * @param context
	 * @param key
	 * @param object
	 */
	public static void put(Context context, String key, Object object) {

		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		if (object instanceof String) {
			editor.putString(key, (String) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			// Other types are stored as their toString. For example, a Double 1.5 becomes "1.5"
			// and must be read back with a String default. A null object throws here.
			editor.putString(key, object.toString());
		}

		SharedPreferencesCompat.apply(editor);
	}

	/**
	 * 获取保存的数据
	 *
	 * @param context
	 * @param key
	 * @param defaultObject
	 * @return
	 */
	public static Object get(Context context, String key, Object defaultObject) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);

		if (defaultObject instanceof String) {
			return sp.getString(key, (String) defaultObject);
		} else if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		}

		// A default of an unlisted type, or null, returns null without reading anything.
		return null;
	}

	/**
	 * 移除保存的数据
	 *
	 * @param context
	 * @param key
	 */
	public static void remove(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// With apply, the removal reaches disk asynchronously, though later reads in this process
		// see it at once.
		editor.remove(key);
		SharedPreferencesCompat.apply(editor);
	}

	/**
	 * 清除所有数据
	 *
	 * @param context
	 */
	public static void clear(Context context) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		SharedPreferencesCompat.apply(editor);
	}

	/**
	 * 查询某个key是否存在
	 *
	 * @param context
	 * @param key
	 * @return
	 */
	public static boolean contains(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		return sp.contains(key);
	}

	/**
	 * 返回所有的键值对
	 *
	 * @param context
	 * @return
	 */
	public static Map<String, ?> getAll(Context context) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		// The returned map comes straight from SharedPreferences.
		return sp.getAll();
	}

	/**
	 * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
	 *
	 */
	private static class SharedPreferencesCompat {
		/**
		 * Looked up once, when the nested class is first used.
		 */
		private static final Method sApplyMethod = findApplyMethod();

		/**
		 * 反射查找apply的方法
		 *
		 * @return
		 */
		@SuppressWarnings({ "unchecked", "rawtypes" })
		private static Method findApplyMethod() {
			try {
				Class clz = SharedPreferences.Editor.class;
				return clz.getMethod("apply");
			} catch (NoSuchMethodException e) {
			}

			// A null here makes every write fall back to commit.
			return null;
		}

		/**
		 * 如果找到则使用apply执行，否则使用commit
		 *
		 * @param editor
		 */
		public static void apply(SharedPreferences.Editor editor) {
			// Invocation errors are swallowed and fall through to commit, so the edit is still
			// saved, synchronously.
			try {
				if (sApplyMethod != null) {
					sApplyMethod.invoke(editor);
					return;
				}
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
			editor.commit();
		}
	}
}
