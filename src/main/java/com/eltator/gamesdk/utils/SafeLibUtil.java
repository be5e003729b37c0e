/*
 * Calls an optional verification module and optional activity classes only by reflection, so the
 * app needs no compile-time link to them. Each method catches every Exception, so a missing class
 * or method leaves a result of null or nothing done. getMacAddress caches its first non-null
 * result in MAC_ADDRESS for later calls.
 */
package com.eltator.gamesdk.utils;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.json.JSONObject;

/**
 * 安全验证模块调用类
 */
public final class SafeLibUtil {
	/**
	 * 缓存的mac地址
	 */
	private static String MAC_ADDRESS;

	/**
	 * 直接获取环境数据
	 * 
	 * @param ctx
	 *            上下文
	 * @return 返回json数据, 出现异常直接返回为{@code null}
	 */
	public static JSONObject env(Context ctx) {
		JSONObject result = null;
		try {
			Class<?> clazz = Class.forName("com.hardy.safeverify.SafeManager");
			Method envMethod = clazz.getDeclaredMethod("env", Context.class);
			envMethod.setAccessible(true);
			// The static method is invoked with a null receiver. Any failure leaves result null.
			result = (JSONObject) envMethod.invoke(null, ctx);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 模块中的回调接口
	 * 
	 * @param ctx
	 *            上下文
	 * @param invocationHandler
	 *            env回调
	 * @param classLoader
	 *            类加载器
	 */
	public static void env(Context ctx, InvocationHandler invocationHandler, ClassLoader classLoader) {
		try {
			Class<?> mSafeManager = Class.forName("com.hardy.safeverify.SafeManager");
			Class<?> mCallBack = Class.forName("com.hardy.safeverify.SafeManager$CallBack");
			Method method = mSafeManager.getMethod("env", Context.class, mCallBack);
			// A dynamic proxy implements the module's nested CallBack interface and routes every
			// call to invocationHandler. classLoader must be able to see that interface.
			method.invoke(null, ctx, Proxy.newProxyInstance(classLoader, new Class<?>[] { mCallBack }, invocationHandler));
		} catch (Exception e) {
		}
	}

	/**
	 * 获取设备mac地址
	 * 
	 * @param ctx
	 *            上下文
	 */
	public static String getMacAddress(Context ctx) {
		try {
			// Caching happens only after a non-null result, so a failed or null lookup is retried
			// on the next call.
			if (MAC_ADDRESS == null) {
				Class<?> clazz = Class.forName("com.hardy.safeverify.device.macaddress.MacAddressUtils");
				Method hardwareMacAddress = clazz.getDeclaredMethod("getMacAddress", Context.class);
				MAC_ADDRESS = (String) hardwareMacAddress.invoke(null, ctx);
			}
		} catch (Exception e) {
		}
		return MAC_ADDRESS;
	}

	/**
	 * 唤起Cocos2dx
	 */
	public static void resumeCocos2dx(Activity activity) {
		try {
			// forName throws when the class is absent, which skips the focus call.
			Class.forName("org.cocos2dx.lib.Cocos2dxActivity");
			if (activity != null) {
				if (!activity.hasWindowFocus()) {
					activity.onWindowFocusChanged(true);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 唤起Unity3d
	 */
	public static void resumeUnityPlayer(Activity activity) {
		if (activity == null) {
			return;
		}
		try {
			Class.forName("com.unity3d.player.UnityPlayerActivity");
			Class<?> selfClazz = activity.getClass();
			Field field = null;
			// getDeclaredField does not see inherited fields, so the loop climbs superclasses
			// until the field is found or Object is reached.
			while (selfClazz != Object.class) {
				try {
					field = selfClazz.getDeclaredField("mUnityPlayer");
					break;
				} catch (Exception e) {
					selfClazz = selfClazz.getSuperclass();
				}
			}
			if (field != null) {
				field.setAccessible(true);
				Object object = field.get(activity);
				// Calls the field value's public no-argument resume, then reports focus gained. A
				// null field value throws and is caught.
				Method resume = object.getClass().getMethod("resume");
				resume.invoke(object);
				activity.onWindowFocusChanged(true);
			}
		} catch (Exception e) {
		}
	}

}
