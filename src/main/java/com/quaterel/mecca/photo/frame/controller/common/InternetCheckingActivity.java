/*
 * Base activity that reports connectivity changes to subclasses while it is started. A receiver
 * made in onCreate is registered for connectivity broadcasts in onStart and removed in onStop, and
 * each broadcast is turned into a connected flag passed to onNetworkStateChanged.
 */
package com.quaterel.mecca.photo.frame.controller.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

public abstract class InternetCheckingActivity extends BaseActivity{
    private NetworkChangeReceiver mNetworkChangeReceiver;

    @Override
    protected void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);

        // Created here, before onStart, so the receiver exists whenever registerNetworkReceiver
        // runs.
        mNetworkChangeReceiver = new NetworkChangeReceiver();
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerNetworkReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterNetworkReceiver();
    }

    private void registerNetworkReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            this.registerReceiver(mNetworkChangeReceiver, intentFilter);
        } catch(Exception ignored) {}
    }

    /**
     * Errors are swallowed, for example the IllegalArgumentException Android throws when the
     * receiver is not currently registered.
     */
    private void unregisterNetworkReceiver() {
        try {
            this.unregisterReceiver(mNetworkChangeReceiver);
        } catch(Exception ignored) {}
    }

    /**
     * Package-private, so only subclasses in this package can implement it; called on each
     * connectivity broadcast while the receiver is registered.
     */
    abstract void onNetworkStateChanged(boolean isConnected);

    private class  NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkStateChanged(checkInternet(context));
        }

        boolean checkInternet(Context context){
            ServiceManager serviceManager = new ServiceManager(context);
            if(serviceManager.isNetworkAvailable()){
                return true;
            }else return false;
        }

        private class ServiceManager {

            Context context;
            public ServiceManager(Context context){
                this.context = context;
            }

            public boolean isNetworkAvailable() {
                ConnectivityManager connectivityManager
                        = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // No active network gives null, which counts as not connected; otherwise the
                // result is whether that network is connected.
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if(activeNetworkInfo!=null){
                    return activeNetworkInfo.isConnected();
                }else return false;
            }
        }
    }
}
