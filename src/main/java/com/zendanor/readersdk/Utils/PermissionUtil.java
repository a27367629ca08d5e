/*
 * Checks storage read and write permissions, requesting both when either is missing, and
 * interprets the grant results the system hands back.
 */
package com.zendanor.readersdk.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil
{
    public static final int STORAGE_PERMISSION=101;

    public static boolean checkStoragePermission(Context currentActivity) {
        // Below API 21 the method reports true without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int readPermissionCheck = ContextCompat.checkSelfPermission(currentActivity, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermissionCheck = ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (readPermissionCheck != PackageManager.PERMISSION_GRANTED || writePermissionCheck != PackageManager.PERMISSION_GRANTED) {
                // The request is asynchronous, and its answer arrives in the Activity's
                // onRequestPermissionsResult with request code 101. The cast requires the context
                // to be an Activity.
                ActivityCompat.requestPermissions((Activity) currentActivity, new String[]{
                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PermissionUtil.STORAGE_PERMISSION);
                return false;
            }
        }
        return true;
    }

    /**
     * True unless some entry is PERMISSION_DENIED, so an empty array counts as granted.
     */
    public static boolean isPermissionGranted(int[] grantResults) {
        boolean permissionGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                permissionGranted = false;
                break;
            }
        }
        return permissionGranted;
    }
}
