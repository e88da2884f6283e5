// Stand-in for the permission library (served nowhere here): runs before permissions are asked
// for (to explain why) and hears the answer.
package com.hjq.permissions;

import android.content.Context;
import java.util.List;

public interface IPermissionInterceptor {
    default void launchPermissionRequest(Context context, List<String> permissions) {
    }
}
