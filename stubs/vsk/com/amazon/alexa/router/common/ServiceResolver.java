// Stand-in for the Alexa VSK agent client's com.amazon.alexa.router.common.ServiceResolver (written from this project's callers).
package com.amazon.alexa.router.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.List;

public final class ServiceResolver {

    private ServiceResolver() {
    }

    /**
     * The first service that answers the intent, is guarded by bindPermission (when given) and
     * whose package holds permissionHeldByService (when given); null when none does.
     */
    public static ResolveInfo resolveBindIntent(Context context, Intent intent, String bindPermission,
                                                String permissionHeldByService) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> services = pm.queryIntentServices(intent, 0);
        if (services == null) {
            return null;
        }
        for (ResolveInfo info : services) {
            if (info.serviceInfo == null) {
                continue;
            }
            if (!TextUtils.isEmpty(bindPermission) && !bindPermission.equals(info.serviceInfo.permission)) {
                continue;
            }
            if (!TextUtils.isEmpty(permissionHeldByService)
                    && pm.checkPermission(permissionHeldByService, info.serviceInfo.packageName) != PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            return info;
        }
        return null;
    }
}
