/*
 * Static helpers that check Android runtime permissions for an Activity and, when some are
 * missing, ask the system for them under a per-feature request code. Each request method returns
 * true only when nothing needs asking. A false result means a system dialog was started, and the
 * answer arrives later in the Activity's permission-result callback with that code, where
 * checkGrantedPermission can judge the grant array.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.READ_PHONE_STATE;

public class PermissionUtils {

    /**
     * Request codes tell the permission-result callback which request method started the dialog,
     * so each code must differ from the others.
     */
    public static final int LOCATION_REQUEST_CODE = 48;
    public static final int CAMERA_REQUEST_CODE = 12;
    public static final int STORAGE_REQUEST_CODE = 33;
    public static final int MICROPHONE_REQUEST_CODE = 80;
    public static final int GCM_REQUEST_CODE = 537;

    /**
     * Checks phone-state access only and requests it under GCM_REQUEST_CODE when it is missing.
     * Returns true when it is already granted.
     */
    public static boolean requestGCMPermissions(Activity activity){
        List<String> listPermissionsNeeded = new ArrayList<>(2);

        if (ActivityCompat.checkSelfPermission(activity, READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(READ_PHONE_STATE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(activity,
                listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), GCM_REQUEST_CODE);
            return false;
        }
        return true;
    }

    /**
     * Collects whichever of camera and external-storage write are missing and requests just those
     * in one dialog, so a user who already granted one is asked only for the other. Both answers
     * come back under CAMERA_REQUEST_CODE.
     */
    public static boolean requestStorageAndCameraPermission(Activity activity) {
        List<String> listPermissionsNeeded = new ArrayList<>(2);

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(activity,
                listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), CAMERA_REQUEST_CODE);
            return false;
        }
        return true;
    }

    public static boolean requestLocationPermission(Activity activity){
        // The request fires only when neither fine nor coarse location is granted, so holding
        // coarse alone makes the method return true. When it does fire, it asks for both
        // permissions.
        if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,android.Manifest.permission.ACCESS_COARSE_LOCATION},
                    LOCATION_REQUEST_CODE);
            return false;
        }
        return true;
    }

    public static boolean requestMicrophonePermission(Activity activity){
        // Single-permission form: when audio recording is missing it is requested under
        // MICROPHONE_REQUEST_CODE and the method returns false.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO},
                    MICROPHONE_REQUEST_CODE);
            return false;
        }
        return true;
    }

    /**
     * Works like the camera request but with the storage permission only, and reports under
     * STORAGE_REQUEST_CODE.
     */
    public static boolean requestStoragePermission(Activity activity) {
        List<String> listPermissionsNeeded = new ArrayList<>(2);
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(activity,
                listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), STORAGE_REQUEST_CODE);
            return false;
        }
        return true;
    }

    /**
     * Returns true only when every entry is PERMISSION_GRANTED. An empty array, which is what a
     * cancelled request delivers, counts as refused.
     */
    public static boolean checkGrantedPermission(int[] grantResults) {
        if (grantResults.length != 0) {
            for (int g : grantResults) {
                if (g != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }
}
