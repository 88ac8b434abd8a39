/*
 * Returns a device identifier by checking shared preferences, then an internal file, then two
 * external-storage files, and returning the first non-empty value. When none holds one, it hashes
 * brand, hardware and IMEI with a random UUID, writes the result to every store, then calls itself
 * once to read it back. The readCount field carries that recursion depth between the calls.
 */
package com.rich.homeplatformlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.UUID;

public class DeviceIDUtil {
    private int readCount = 0;

    /**
     * Any exception yields "", so a missing or unreadable file is treated as having no stored ID.
     */
    private String readFile(File file) {
        try {
            return FileIOUtils.readFile2String(file, "utf-8");
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * Any exception yields false; getDeviceID ignores the result, so a failed write only means
     * that store stays empty.
     */
    private boolean writeFile(File file, String content) {
        try {
            return FileIOUtils.writeFileFromString(file, content);
        } catch (Exception e) {
        }

        return false;
    }

    public String getDeviceID(Context context) {
        String filename = "temp.mp3";
        // The two external files are read or written only when storage reports MEDIA_MOUNTED.
        boolean isExternalStorageMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        File internalFile = new File(context.getFilesDir(), filename);
        File externalAppFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PODCASTS), filename);
        File externalFile = new File(Environment.getExternalStorageDirectory(), "podcasts/" + filename);

        SharedPreferences preferences = context.getSharedPreferences("temp_jpg_png", Context.MODE_PRIVATE);
        String deviceID = preferences.getString("temp_jpg_png", "");
        if (!TextUtils.isEmpty(deviceID))
            return deviceID;

        deviceID = readFile(internalFile);
        if (!TextUtils.isEmpty(deviceID))
            return deviceID;

        if (isExternalStorageMounted)
            deviceID = readFile(externalAppFile);

        if (!TextUtils.isEmpty(deviceID))
            return deviceID;

        if (isExternalStorageMounted)
            deviceID = readFile(externalFile);

        if (!TextUtils.isEmpty(deviceID))
            return deviceID;

        // Reached only after a generated ID could not be read back from any store; returns ""
        // instead of recursing again. The outer call then keeps the generated ID and resets
        // readCount for later calls.
        if (readCount >= 1)
            return "";

        if (TextUtils.isEmpty(deviceID)) {
            deviceID = "";
            deviceID += Build.BRAND;
            deviceID += Build.HARDWARE;
            deviceID += GetPhoneInfoUtil.getIMEI();
            // The random UUID means two generations on the same device give different IDs, so the
            // value stays stable only through the stored copies.
            deviceID = MD5Tools.MD5(deviceID + UUID.randomUUID().toString().replaceAll("-", ""));// UUID
            boolean bytes = false;
            // Tries commit up to three times, leaving the loop as soon as one succeeds.
            for (int i = 0; i < 3; i++) {
                if (!bytes) {
                    bytes = preferences.edit().putString("temp_jpg_png", deviceID).commit();
                } else {
                    break;
                }
            }

            // The file writes run even if every commit failed, so a file can still supply the ID
            // on the next read.
            writeFile(internalFile, deviceID);
            if (isExternalStorageMounted) {
                writeFile(externalAppFile, deviceID);
            }

            if (isExternalStorageMounted) {
                writeFile(externalFile, deviceID);
            }
        }

        readCount++;
        // Re-reads through the same order, so the returned ID is the stored one when it can be read back.
        String storedID = getDeviceID(context);
        readCount = 0;
        return TextUtils.isEmpty(storedID) ? deviceID : storedID;
    }
}
