/*
 * Stand-in for the Play Store's install-referrer service (package com.android.vending, service
 * com.google.android.finsky.externalreferrer.GetInstallReferrerService), which the real Install
 * Referrer library binds to. {@link #install(String)} puts a Play Store package on the Robolectric
 * device and makes binding to that service reach this object, which answers with the given
 * referrer. The library looks for the service when the app starts, so install it before the
 * application is created: in a test annotated {@code @LazyApplication(LazyLoad.ON)}, before the
 * first {@code RuntimeEnvironment.getApplication()}.
 */
package stubs;

import android.app.ActivityThread;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;

import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

public final class PlayStoreReferrer extends IGetInstallReferrerService.Stub {
    private static final String PACKAGE = "com.android.vending";
    private static final String SERVICE = "com.google.android.finsky.externalreferrer.GetInstallReferrerService";
    private static final String ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";

    private final String referrer;

    private PlayStoreReferrer(String referrer) {
        this.referrer = referrer;
    }

    /** The referrer details the library asks for with the calling app's package name. */
    @Override
    public Bundle c(Bundle request) {
        // Only the referrer is set, and the request's package name is ignored. The real service
        // also returns the click and install-begin timestamps, which are missing here.
        Bundle details = new Bundle();
        details.putString("install_referrer", referrer);
        return details;
    }

    /** Installs a Play Store whose referrer service answers with this referrer. */
    public static void install(String referrer) {
        ComponentName component = new ComponentName(PACKAGE, SERVICE);
        ServiceInfo service = new ServiceInfo();
        service.packageName = PACKAGE;
        service.name = SERVICE;
        service.exported = true;
        PackageInfo store = new PackageInfo();
        store.packageName = PACKAGE;
        store.versionCode = 83000000; // the library needs Play Store 8.3.73 (80837300) or later
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = PACKAGE;
        service.applicationInfo = store.applicationInfo;
        store.services = new ServiceInfo[]{service};
        // Through the system context, which exists before the application does.
        Context system = ActivityThread.currentActivityThread().getSystemContext();
        shadowOf(system.getPackageManager()).installPackage(store);
        try {
            // ShadowApplication's public setter reaches this through an application; the
            // instrumentation behind it exists before the application does.
            Method setService = ShadowInstrumentation.class.getDeclaredMethod(
                    "setComponentNameAndServiceForBindServiceForIntent", Intent.class, ComponentName.class, IBinder.class);
            setService.setAccessible(true);
            setService.invoke(Shadow.extract(ShadowInstrumentation.getInstrumentation()),
                    new Intent(ACTION).setComponent(component), component, new PlayStoreReferrer(referrer));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
