// Stand-in for the permission library (served nowhere here): checks the asked permissions with
// the system and answers the callback; those not held are asked for from an activity and reported
// refused (the system's own answer arrives at the activity).
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor = new IPermissionInterceptor() {};

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireContext());
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            (ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED ? granted : denied).add(p);
        }
        if (!denied.isEmpty()) {
            interceptor.launchPermissionRequest(context, denied);
            Activity activity = activity(context);
            if (activity != null) ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), 0);
        }
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        // Refused permissions are reported at once, with doNotAskAgain always false and before the
        // user answers; XXPermissions waits for the system's answer and reports what the user
        // chose.
        if (!denied.isEmpty()) callback.onDenied(denied, false);
    }

    /** Opens the app's settings page, where the user can grant what was refused. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
