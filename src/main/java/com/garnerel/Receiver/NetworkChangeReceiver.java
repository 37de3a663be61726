/*
 * Starts ServiceClass whenever a broadcast arrives while the active network is connected. It stops
 * the service when there is no active network or the network is not connected.
 */
package com.garnerel.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.garnerel.Utils.ServiceClass;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Null when no default network exists, which falls to the outer else and stops the
        // service.
        NetworkInfo wifiInfo = cm.getActiveNetworkInfo();

        if (wifiInfo != null)

        {

            if (wifiInfo.isConnected()) {
                Intent signal_service = new Intent(context, ServiceClass.class);
                try {
                    // startService can throw, for instance IllegalStateException when the app is
                    // in the background on API 26+, so failures are logged instead of crashing the
                    // receiver.
                    context.startService(signal_service);
                } catch (Exception e) {
                    Log.e("service", e.getMessage());
                    e.printStackTrace();
                }


            } else {
                Intent signal_service1 = new Intent(context, ServiceClass.class);
                context.stopService(signal_service1);
            }
        } else {
            Intent signal_service1 = new Intent(context, ServiceClass.class);
            context.stopService(signal_service1);
        }
    }
}
