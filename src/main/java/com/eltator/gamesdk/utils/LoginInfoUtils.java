/*
 * Keeps a history of logged-in accounts in JSON files and the most recent login in shared
 * preferences. Saving writes the preference keys first, then rewrites the internal-storage file,
 * and then rewrites the external-storage file unless checkNeedStoragePermissionState returns true.
 * Deletion follows the same internal-then-external order. Each file holds a JSON array of
 * single-key objects mapping account to password, for example [{"a":"pw"},{"b":""}]; getLoginInfo
 * parses that into LoginInfo items and listToJSon writes it back. The readers rebuild lists from
 * either file, getLastLoginInfo merges the preferences with such a list, and two helpers drop
 * duplicate accounts from merged lists.
 */
package com.eltator.gamesdk.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.eltator.game.sdk.TWSDK;
import com.eltator.gamesdk.net.model.LoginInfo;
import com.eltator.gamesdk.net.status.TwBaseInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginInfoUtils {
	/**
	 * 添加登陆的账号密码到sdcard目录
	 * 
	 * @param context
	 * @param account
	 * @param pssword
	 * @param isRemember
	 */
	public static void addLoginInfoToSDCard(Context context, String account, String pssword, boolean isRemember) {
		// Returns early when account, password and remember flag all equal the stored preferences,
		// so an unchanged login touches neither preferences nor files. account and pssword must be
		// non-null, since equals is called on them.
		if (account.equals(TwUtils.getStringKeyForValue(context, "eltator_account")) && pssword.equals(TwUtils.getStringKeyForValue(context, "eltator_password")) && (isRemember == TwUtils.getStringKeyForBoolValue(context, "eltator_issave"))) {
			return;
		}
		TwUtils.setSharePreferences(context, "eltator_account", account);
		TwUtils.setSharePreferences(context, "eltator_password", pssword);
		TwUtils.setSharePreferences(context, "eltator_issave", isRemember);
		Log.e("eltator", "保存账号密码");
		// The internal file is written on every call that gets past the early return; the external
		// one is written only when the permission check below returns false.
		addLoginInfoToSDCardSecond(true, account, pssword, isRemember);
		// 如果没有 sdcard 权限，也不保存在 sdcard 目录下
		if (CheckNeedPermissionStateUtils.checkNeedStoragePermissionState(TWSDK.getInstance().getApplication())) {
			return;
		}
		Log.e("eltator", "本地保存账号密码");
		addLoginInfoToSDCardSecond(false, account, pssword, isRemember);
	}

	/**
	 * 添加登陆的账号密码到内部或外部存储
	 * 
	 * @param isInner
	 * @param account
	 * @param pssword
	 * @param isRemember
	 */
	private static void addLoginInfoToSDCardSecond(boolean isInner, String account, String pssword, boolean isRemember) {
		// getStrFormSDCard returns "" rather than null for a missing file. getLoginInfo then fails
		// to parse "" and yields an empty list, so the first save starts from nothing.
		String str = getStrFormSDCard(isInner);
		List<LoginInfo> list;
		if (str != null) {
			list = getLoginInfo(str);
		} else {
			list = new ArrayList<>();
		}
		List<LoginInfo> tempList = new ArrayList<>();
		LoginInfo loginInfo = new LoginInfo();
		loginInfo.setU(account);
		// Only U and P reach the file, because listToJSon writes just those two.
		loginInfo.setS(isRemember);
		// 外部存储其他应用也能读取，只在内部存储保存密码
		if (isRemember && isInner) {
			// With remember off, or for the external file, the entry keeps the account with an
			// empty password.
			loginInfo.setP(pssword);
		} else {
			loginInfo.setP("");
		}
		tempList.add(loginInfo);
		// Drops every earlier entry for this account. The i-- steps back after each remove so the
		// element shifted into slot i is still checked.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getU().equals(account)) {
				list.remove(i);
				i--;
			}
		}
		// Appending puts the newest login last, which getLastLoginInfo treats as most recent. For
		// example, saving b into [a,b,c] gives [a,c,b].
		list.addAll(tempList);
		addStrToSDCard(listToJSon(list), isInner);

	}

	/**
	 * 将账号密码信息保存到SDCard
	 * 
	 * @param parames
	 * @param isInner
	 *            是否保存到内部
	 */
	private static void addStrToSDCard(String parames, boolean isInner) {
		FileOutputStream fileOut;
		try {
			String dirStr;
			String pathStr;

			// These paths must match the ones in getStrFormSDCard and the reader methods, or saved
			// data will not be found.
			if (isInner) {
				dirStr = TWSDK.getInstance().getApplication().getFilesDir().getAbsolutePath() + "/logininfo";
				pathStr = dirStr + "/logininfo.ini";
			} else {
				dirStr = Environment.getExternalStorageDirectory().getAbsolutePath() + "/eltator/logininfo";
				pathStr = Environment.getExternalStorageDirectory().getAbsolutePath() + "/eltator/logininfo/logininfo.ini";
			}

			File path = new File(dirStr);
			File file = new File(pathStr);
			if (!path.exists()) {
				path.mkdirs();
			}
			// FileOutputStream truncates the file, so each call replaces the whole history with
			// parames.
			fileOut = new FileOutputStream(file);
			fileOut.write(parames.getBytes());
			fileOut.close();
		} catch (Exception e) {
			Log.e("eltator", e.getMessage() + "");
			e.printStackTrace();
		}
	}

	/**
	 * 删除账号密码信息
	 * 
	 * @param account
	 *            账号
	 */
	public static void delAccountFormSDCard(String account) {
		// 内部存储
		delAccountFormSDCardHandle(account, true);
		// 先删除内部存储，再删除外部存储

		if (CheckNeedPermissionStateUtils.checkNeedStoragePermissionState(TWSDK.getInstance().getApplication())) {
			return;
		}
		// 外部存储
		delAccountFormSDCardHandle(account, false);
	}

	private static void delAccountFormSDCardHandle(String account, boolean isInner) {
		Log.e("eltator", "删除 account : " + account);
		String str = getStrFormSDCard(isInner);
		List<LoginInfo> list = new ArrayList<LoginInfo>();
		// An empty or missing file skips parsing and leaves an empty list.
		if (!TextUtils.isEmpty(str)) {
			list = getLoginInfo(str); // 得到登陆账号密码列表
		}
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getU().equals(account)) { // 找到了要删除的账号
				Log.i("eltator", "for account : " + account);
				// Called before removal so the remembered account and password preferences are
				// cleared when this account was the last login.
				deleLastAccount(account); // 判断是否删除了上次成功登陆的账号,如是则清空
				list.remove(i);
				// The break stops after the first match, so only one entry for the account is
				// removed.
				break;
			}
		}
		// The file is rewritten even when the account was not found.
		addStrToSDCard(listToJSon(list), isInner);
	}

	/**
	 * 1.判断要删除的账号是否是上次成功登陆的账号
	 * 2.如果删除了上次成功登陆的账号,将刚登陆账号密码设置为空
	 * 
	 * @param account
	 */
	private static void deleLastAccount(String account) {
		// Uses TwBaseInfo.gContext, not a passed context. The eltator_issave flag is left as it
		// is.
		if (account.equals(TwUtils.getStringKeyForValue(TwBaseInfo.gContext, "eltator_account"))) {
			Log.i("eltator", "account.equals(ELTATOR_ACCOUNT)");
			TwUtils.setSharePreferences(TwBaseInfo.gContext, "eltator_account", "");
			TwUtils.setSharePreferences(TwBaseInfo.gContext, "eltator_password", "");
		}
	}

	/**
	 * 从内部存储获取已登陆的账号密码
	 * 
	 * @return
	 */
	public static List<LoginInfo> getInnerLoginInfo() {
		String dirStr;
		String pathStr;

		dirStr = TWSDK.getInstance().getApplication().getFilesDir().getAbsolutePath() + "/logininfo";
		pathStr = dirStr + "/logininfo.ini";

		File path = new File(dirStr);
		File file = new File(pathStr);
		if (!path.exists()) {
			// The directory is created even on a read; the file itself is not.
			path.mkdirs();
		}
		String resultString = "";
		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			StringBuffer buffer = new StringBuffer();
			String line = "";
			while ((line = reader.readLine()) != null) {
				// Lines are joined without separators, which JSON does not need.
				buffer.append(line);
			}
			resultString = buffer.toString();
			reader.close();
		} catch (Exception e) {
			Log.e("eltator", e.getMessage() + "");
			Log.e("eltator", pathStr + " is not exists " + "getLoginInfoFormSDCard()");
		}
		if (!TextUtils.isEmpty(resultString)) {
			return getLoginInfo(resultString);
		} else {
			return new ArrayList<LoginInfo>();
		}
	}

	/**
	 * 获取上一次登录的账号密码
	 * 
	 * @return
	 */
	public static LoginInfo getLastLoginInfo(Context context, List<LoginInfo> parseLoginInfo) {
		LoginInfo info = new LoginInfo();
		String account = TwUtils.getStringKeyForValue(context, "eltator_account");
		String password = TwUtils.getStringKeyForValue(context, "eltator_password");
		boolean isSavePsd = TwUtils.getStringKeyForBoolValue(context, "eltator_issave");
		// If either preference is empty, the fallback is the last list item, returned as the same
		// object, or a blank LoginInfo when the list is null or empty.
		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
			if ((parseLoginInfo != null) && (parseLoginInfo.size() > 0)) {
				// 传递最后一次账号信息
				info = parseLoginInfo.get(parseLoginInfo.size() - 1);
			}
		} else {
			info.setU(account);
			if (isSavePsd) {
				info.setP(password);
			} else {
				info.setP("");
			}

			if (parseLoginInfo != null) {
				for (int i = 0; i < parseLoginInfo.size(); i++) {
					if (parseLoginInfo.get(i).getU().equals(account)) {
						// A list entry for the same account overrides the preference password. For
						// example, prefs a/x with issave false and list {"a":"y"} give a/y.
						info.setP(parseLoginInfo.get(i).getP());

						break;
					}
				}
			}
		}

		return info;
	}

	/**
	 * 返回历史登陆账号密码列表
	 * 
	 * @param str
	 *            存储在SDCard 中的账号密码
	 * @return
	 */
	private static List<LoginInfo> getLoginInfo(String str) {
		List<LoginInfo> list = new ArrayList<LoginInfo>();
		try {
			JSONArray array = new JSONArray(str);
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				// Every key of each object becomes its own entry, so an object with two keys
				// yields two LoginInfo items.
				JSONArray jsonArray = jsonObject.names();
				if (jsonArray != null) {
					for (int j = 0; j < jsonArray.length(); j++) {
						LoginInfo loginInfo = new LoginInfo();
						String key = jsonArray.getString(j);
						String value = jsonObject.getString(key);
						loginInfo.setU(key);
						loginInfo.setP(value);
						list.add(loginInfo);
					}

				}
			}
		} catch (JSONException e) {
			// On a parse error, items added before the failure are still returned.
			Log.e("eltator", e.getMessage() + "");
			Log.e("eltator", "get infomap exception , e : " + e);
		}
		return list;
	}

	/**
	 * 从sd卡多获取已登陆的账号密码
	 * 
	 * @return
	 */
	public static List<LoginInfo> getLoginInfoFormSDCard() {
		// 如果没有 sdcard 权限
		if (CheckNeedPermissionStateUtils.checkNeedStoragePermissionState(TWSDK.getInstance().getApplication())) {
			// The same read as getInnerLoginInfo, but for the external file, and skipped entirely
			// when the permission check returns true.
			return new ArrayList<LoginInfo>();
		}

		String dirStr;
		String pathStr;

		dirStr = Environment.getExternalStorageDirectory().getAbsolutePath() + "/eltator/logininfo";
		pathStr = Environment.getExternalStorageDirectory().getAbsolutePath() + "/eltator/logininfo/logininfo.ini";

		File path = new File(dirStr);
		File file = new File(pathStr);
		if (!path.exists()) {
			path.mkdirs();
		}
		String resultString = "";
		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			StringBuffer buffer = new StringBuffer();
			String line = "";
			while ((line = reader.readLine()) != null) {
				buffer.append(line);
			}
			resultString = buffer.toString();
			reader.close();
		} catch (Exception e) {
			Log.e("eltator", e.getMessage() + "");
			Log.e("eltator", pathStr + " is not exists " + "getLoginInfoFormSDCard()");
		}
		if (!TextUtils.isEmpty(resultString)) {
			return getLoginInfo(resultString);
		} else {
			return new ArrayList<LoginInfo>();
		}
	}

	/**
	 * 从包名的 sdcard 多获取已登陆的账号密码
	 * 
	 * @return
	 */
	@Deprecated
	public static List<LoginInfo> getPackageLoginInfoFormSDCard() {
		// 如果没有 sdcard 权限
		if (CheckNeedPermissionStateUtils.checkNeedStoragePermissionState(TWSDK.getInstance().getApplication())) {
			return new ArrayList<LoginInfo>();
		}

		String dirStr;
		String pathStr;

		// The folder is named after the app's package name rather than the fixed folder used by
		// addStrToSDCard.
		dirStr = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + TWSDK.getInstance().getApplication().getApplicationInfo().packageName + "/logininfo";
		pathStr = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + TWSDK.getInstance().getApplication().getApplicationInfo().packageName + "/logininfo/logininfo.ini";

		File path = new File(dirStr);
		File file = new File(pathStr);
		if (!path.exists()) {
			path.mkdirs();
		}
		String resultString = "";
		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			StringBuffer buffer = new StringBuffer();
			String line = "";
			while ((line = reader.readLine()) != null) {
				buffer.append(line);
			}
			resultString = buffer.toString();
			reader.close();
		} catch (Exception e) {
			Log.e("eltator", e.getMessage() + "");
			Log.e("eltator", pathStr + " is not exists " + "getLoginInfoFormSDCard()");
		}
		if (!TextUtils.isEmpty(resultString)) {
			return getLoginInfo(resultString);
		} else {
			return new ArrayList<LoginInfo>();
		}
	}

	/**
	 * 从SDCard 中获取已登陆的账号及密码的字符串
	 * 
	 * @param isInner
	 *            是否从内存中获取
	 * @return
	 */
	private static String getStrFormSDCard(boolean isInner) {
		String fileString = "";
		String pathStr = "";
		if (isInner) {
			pathStr = TWSDK.getInstance().getApplication().getFilesDir().getAbsolutePath() + "/logininfo/logininfo.ini";
		} else {
			pathStr = Environment.getExternalStorageDirectory().getAbsolutePath() + "/eltator/logininfo/logininfo.ini";
		}
		try {
			File file = new File(pathStr);
			BufferedReader reader = new BufferedReader(new FileReader(file));
			StringBuffer buffer = new StringBuffer();
			String line = "";
			while ((line = reader.readLine()) != null) {
				buffer.append(line);
			}
			fileString = buffer.toString();
			reader.close();

		} catch (Exception e) {
			Log.e("eltator", e.getMessage() + "");
			Log.e("eltator", pathStr + " is not exists");
		}
		// Never null: "" when the file is missing or unreadable.
		return fileString;
	}

	/**
	 * 判断账号是否已经存在
	 * 
	 * @param account
	 * @return
	 */
	public static boolean isHaveAccountFormSDCard(String account) {
		Log.i("eltator", "account : " + account);
		// 没有 sdcard 权限返回 false
		if (CheckNeedPermissionStateUtils.checkNeedStoragePermissionState(TWSDK.getInstance().getApplication())) {
			return false;
		}
		String str = getStrFormSDCard(true);
		List<LoginInfo> list = new ArrayList<LoginInfo>();
		if (!TextUtils.isEmpty(str)) {
			list = getLoginInfo(str); // 得到登陆账号密码列表
		}
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getU().equals(account)) { // 找到了该账号
				Log.i("eltator", "for account : " + account);
				return true;
			}
		}
		return false;
	}

	/**
	 * 将集合类型转换为json存入文件中
	 * 
	 * @param list
	 * @return
	 */
	private static String listToJSon(List<LoginInfo> list) {
		JSONArray array = new JSONArray();
		for (int i = 0; i < list.size(); i++) {
			JSONObject jsonObject = new JSONObject();
			try {
				// One single-key object per item. A later item with the same account stays a
				// separate object in the array.
				jsonObject.put(list.get(i).getU(), list.get(i).getP());
			} catch (JSONException e) {
				Log.e("eltator", e.getMessage() + "");
				e.printStackTrace();
			}
			// The object is appended even when put threw, in which case it is empty.
			array.put(jsonObject);

		}
		return array.toString();
	}

	/**
	 * 返回去除重复后的集合
	 * 
	 * @param list
	 * @return
	 */
	public static List<LoginInfo> removeRepartLoginInfo(List<LoginInfo> list) {
		Set<LoginInfo> set = new TreeSet<LoginInfo>(new Comparator<LoginInfo>() {
			@Override
			public int compare(LoginInfo info1, LoginInfo info2) {
				// Accounts are compared by compareTo, so getU must be non-null for every item.
				return info1.getU().compareTo(info2.getU());
			}
		});

		set.addAll(list);
		// The TreeSet keeps the first item of each account and sorts by account, so the original
		// order is lost. For example, [b, a, b'] gives [a, b].
		return new ArrayList<LoginInfo>(set);
	}

	/**
	 * 去除账号重复的账号密码信息
	 * 
	 * @param list
	 * @return
	 */
	public static List<LoginInfo> removeRepartLoginInfoNew(List<LoginInfo> list) {
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				for (int j = i + 1; j < list.size(); j++) {
					// Keeps the first occurrence of each account in its original order. The given
					// list is changed in place, and j-- re-checks the slot shifted into after a
					// removal.
					if (list.get(i).getU().equals(list.get(j).getU())) {
						list.remove(j);
						j--;
					}
				}
			}
			return new ArrayList<LoginInfo>(list);
		}
		// A null or empty input is returned as is.
		return list;
	}

}
