/*
 * Image helpers for the photo flow: a cache folder for compressed output, Base64 encoding of a
 * file, and turning a picked image's Uri into a file path. Both handleImage methods share the
 * private getImagePath query. The KitKat variant handles document Uris itself and hands every
 * other Uri to the older variant.
 */
package com.jd360.jd360;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Utils {

    /**
     * The folder that compressed images go to, made when missing.
     */
    public static String getPath(Context context) {
        File dir = new File(context.getCacheDir(), "compress");
        // The result of mkdirs is not checked, so an existing folder still yields the same path.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * The image file's bytes as Base64, or null when it can't be read.
     */
    public static String bitmapToString(String filePath) {
        File file = new File(filePath);
        // The array is sized from file.length(), which is 0 for a missing file; the open below
        // then fails and the method returns null.
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        } catch (IOException e) {
            return null;
        }
        // NO_WRAP keeps the Base64 text on one line with no newline characters.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * The file path of a picked image, from a document, content or file uri.
     */
    public static String handleImageOnKitKat(Intent data, Context context) {
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Media document ids look like "image:42"; the part after the colon is the MediaStore
            // _ID that the query matches.
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                return getImagePath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{docId.split(":")[1]});
            }
            // Any other document is read as a Downloads entry, so its document id must parse as a
            // long.
            return getImagePath(context, ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
        }
        return handleImageBeforeKitKat(data, context);
    }

    /**
     * The file path of a picked image, from a content or file uri.
     */
    public static String handleImageBeforeKitKat(Intent data, Context context) {
        Uri uri = data.getData();
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return getImagePath(context, uri, null, null);
    }

    /**
     * Returns the DATA column of the first matching row, or null when the query gives no cursor or
     * no rows.
     */
    private static String getImagePath(Context context, Uri uri, String selection, String[] args) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, null, selection, args, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
