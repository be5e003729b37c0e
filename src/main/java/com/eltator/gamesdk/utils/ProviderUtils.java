/*
 * Runs one content query on the authority given in meta-data and keeps the site id from the first
 * row. A missing authority, no rows or an empty value leaves SPUtils unchanged.
 */
package com.eltator.gamesdk.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Reads the media site id from the media provider named in meta-data ELTATOR_MEDIA_PROVIDER and
 * keeps it under SPUtils.MEDIA_SITE_ID, which every request sends.
 */
public class ProviderUtils {
    private static final String COLUMN = "media_site_id";

    public static void getProviderReg(Context context) {
        Object authority = FromMateDataUtils.getObjectFromMateData(context, "ELTATOR_MEDIA_PROVIDER");
        if (authority == null || TextUtils.isEmpty(authority.toString())) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse("content://" + authority), null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(COLUMN);
                // Falls back to column 0 when no column is named media_site_id.
                String siteId = cursor.getString(index < 0 ? 0 : index);
                if (!TextUtils.isEmpty(siteId)) {
                    SPUtils.put(context, SPUtils.MEDIA_SITE_ID, siteId);
                }
            }
        } catch (Exception e) {
            // Any query failure is logged and swallowed, so the caller sees no exception.
            LogUtil.e("getProviderReg fail: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
