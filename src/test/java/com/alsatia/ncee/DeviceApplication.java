package com.alsatia.ncee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

/**
 * The manifest's Application on a host that does for the app what a device does, for the start runner
 * (AppRunner.Device) and the tests (robolectric.properties) alike: the active network is a connected Wi-Fi
 * reported with its type name, external storage is mounted, and a Service of the app's manifest is created on
 * its first bind and its binder handed to the binding connection. Robolectric by itself reports a network with
 * no type name, no storage and creates no bound Service.
 */
public class DeviceApplication extends CeeApplication {

    private final Set<String> createdServices = new HashSet<>();

    @Override
    public void onCreate() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        super.onCreate();
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ResolveInfo own = getPackageManager().resolveService(intent, 0);
        if (own != null && getPackageName().equals(own.serviceInfo.packageName) && createdServices.add(own.serviceInfo.name)) {
            try {
                Service service = Robolectric.buildService(Class.forName(own.serviceInfo.name).asSubclass(Service.class), intent).get();
                service.onCreate(); // as Android calls it: no main looper run in the middle of the caller's work
                shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, own.serviceInfo.name), service.onBind(intent));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return super.bindService(intent, connection, flags);
    }
}
