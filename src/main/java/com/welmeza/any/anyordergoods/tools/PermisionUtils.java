/*
 * Static helpers that check Android runtime permissions for an Activity and, when one is missing,
 * mostly ask the user via ActivityCompat.requestPermissions. The boolean helpers return true only
 * when the permission they check is already granted. A false result from any of them except
 * verifyStoragePermissions means a request dialog was started, and the user's answer arrives later
 * through the Activity's permission-result callback. Every request uses the same request code, 1,
 * so that callback cannot tell from the code alone which helper asked.
 */
package com.welmeza.any.anyordergoods.tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermisionUtils {
    /**
     * Request code passed with every request in this class, including those for the camera,
     * contacts, phone and location.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * verifyPermissions requests this whole group at once.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE};


    private static String[] PERMISSIONS_STORAGE2 = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};

    private static String BACKGROUND_LOCATION_PERMISSION =
            "android.permission.ACCESS_BACKGROUND_LOCATION";

    public static void verifyPermissions(Activity activity) {

        // Only write storage is checked. If it is missing, all five permissions are requested,
        // location and phone call included; if it is granted, nothing is requested, even if
        // location or calling is still denied.
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    //判断是否有存储权限
    public static boolean verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Check only: this never shows a prompt.
        return permission == PackageManager.PERMISSION_GRANTED;
    }

    //判断是否有存储权限
    public static boolean verifyStoragePermissions2(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // This local array shadows the static field of the same name, so only the two storage
        // permissions are requested here.
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user

            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
            return false;
        }
        return true;
    }

    //判断是否有相机权限
    public static boolean verifyCamraPermissions(Activity activity) {
        // Check if we have camera and write permission
        int camraPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        String[] camraPermissions =
                {Manifest.permission.CAMERA, "android.hardware.camera", "android.hardware.camera.autofocus",
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        int storagePermission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Both camera and write storage must be granted for true; if either one is missing, the
        // whole list is requested.
        if (camraPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    camraPermissions,
                    REQUEST_EXTERNAL_STORAGE
            );
            return false;
        }
    }

    public static boolean verifyContactPermissions(Activity activity) {
        int contactPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS);
        String[] contactPermissions =
                {Manifest.permission.READ_CONTACTS};
        // Returns true at once when contacts are readable; otherwise only READ_CONTACTS is
        // requested.
        if (contactPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    contactPermissions,
                    REQUEST_EXTERNAL_STORAGE
            );
            return false;
        }
    }

    public static boolean verifyCallPermissions(Activity activity) {
        int callPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
        String[] callPermissions =
                {Manifest.permission.CALL_PHONE};
        // Returns true at once when calling is allowed; otherwise only CALL_PHONE is requested.
        if (callPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    callPermissions,
                    REQUEST_EXTERNAL_STORAGE
            );
            return false;
        }
    }


    public static boolean verifyLocationPermissions(Activity activity) {
        // Only coarse location is checked, so a user who granted coarse but not fine location
        // still gets true and no prompt.
        int locationPermission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        // If the check fails, fine and coarse location are requested together.
        String[] locationPermissions =
                {Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION};

        if (locationPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    locationPermissions,
                    REQUEST_EXTERNAL_STORAGE
            );
            return false;
        }
    }
}
