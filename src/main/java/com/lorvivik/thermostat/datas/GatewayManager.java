/*
 * Finds and joins a Wi-Fi access point whose SSID begins with GATEWAY_, then talks to the device
 * behind it over HTTP through a Retrofit GatewayInterface. getWifiList first asks the gateway
 * which access points it sees and falls back to the phone's own scan. sendGatewayInfo joins the
 * gateway and then sends the chosen SSID and password. Joining is a chain of Completables: scan,
 * request the network, then bind the process to it. A network callback registered at construction
 * keeps that binding in step with Wi-Fi availability.
 */
package com.lorvivik.thermostat.datas;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.PatternMatcher;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvivik.thermostat.api.GatewayInterface;
import com.lorvivik.thermostat.models.GatewayRequest;
import com.lorvivik.thermostat.models.Wifi;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class GatewayManager {
    private final WifiManager wifiManager;
    private final GatewayInterface gatewayInterface;
    private final ConnectivityManager connectivityManager;
    /**
     * Raised when neither the gateway nor the local scan yields a usable access point.
     */
    public static class NoWifiException extends Exception {
        NoWifiException() {
        }
    }

    /**
     * Raised when the gateway network cannot be seen or joined. The form that takes a cause wraps
     * a scan timeout.
     */
    public static class GatewayNotFoundException extends Exception {
        GatewayNotFoundException() {
            super();
        }

        public GatewayNotFoundException(Throwable throwable) {
            super(throwable);
        }
    }

    public GatewayManager(Context context) {
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        this.gatewayInterface = createGatewayInterface();
        // The callback stays registered from construction onward, so every Wi-Fi network that
        // becomes available rebinds or unbinds the whole process.
        registerCallback();
    }

    /**
     * Android throws IllegalArgumentException for a receiver that is not registered. It is
     * swallowed because the receiver in waitForWifiConnection unregisters itself before the
     * cancellable tries again.
     */
    private static void unregisterStateReceiver(Activity activity, BroadcastReceiver receiver) {
        try {
            activity.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void registerCallback() {
        final ConnectivityManager.NetworkCallback networkCallback =
                new ConnectivityManager.NetworkCallback() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onAvailable(Network network) {
                        // WifiInfo reports the SSID in double quotes when it decodes as UTF-8,
                        // which is why the prefix includes the quote.
                        String ssid = wifiManager.getConnectionInfo().getSSID();
                        boolean ok = !TextUtils.isEmpty(ssid) && ssid.startsWith("\"GATEWAY_");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Binding routes the process's sockets over this network. A
                            // non-gateway Wi-Fi network gets null, which clears any earlier
                            // binding.
                            connectivityManager.bindProcessToNetwork(ok ? network : null);
                        } else {
                            // This method was deprecated in API level 23
                            try {
                                ConnectivityManager.setProcessDefaultNetwork(ok ? network : null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onLost(Network network) {
                        super.onLost(network);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            connectivityManager.bindProcessToNetwork(null);
                        } else {
                            // This method was deprecated in API level 23
                            try {
                                ConnectivityManager.setProcessDefaultNetwork(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };

        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        connectivityManager.registerNetworkCallback(builder.build(), networkCallback);
    }

    private GatewayInterface createGatewayInterface() {
        return createRetrofit().create(GatewayInterface.class);
    }

    private Retrofit createRetrofit() {
        // Calls are subscribed on the io scheduler. The base URL can be overridden with the
        // thermostat.gateway.url system property, and the built-in address is used otherwise.
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .baseUrl(System.getProperty("thermostat.gateway.url", "http://192.168.4.1/"))
                .client(createHttpClient())
                .build();
    }

    private OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder().build();
    }

    private Gson createGson() {
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .excludeFieldsWithoutExposeAnnotation()
                .create();
    }

    private Single<List<Wifi>> fetchWifiList() {
        return gatewayInterface.getWifiAccessPoints()
                .flatMap(GatewayManager::toWifiSingle);
    }

    /**
     * An empty access point list becomes a NoWifiException, so getWifiList's fallback scan takes
     * over; a non-empty list passes through unchanged.
     */
    private static SingleSource toWifiSingle(Wifi.List wifiList) {
        if (wifiList.getAps().size() == 0) {
            return Single.error(new NoWifiException());
        }
        return Single.just(wifiList.getAps());
    }

    public boolean isConnectedToGateway() {
        WifiInfo info = getCurrentWifiInfo();
        // Relies on getCurrentWifiInfo turning missing info or a blank SSID into null, so getSSID
        // is only read from real connection info.
        return info != null && info.getSSID().startsWith("\"GATEWAY_");
    }

    public WifiInfo getCurrentWifiInfo() {
        WifiInfo info = wifiManager.getConnectionInfo();
        return (info == null || TextUtils.isEmpty(info.getSSID())) ? null : info;
    }

    private Single<List<Wifi>> scanWifiNetworks(Activity activity) {
        // Waits until a scan has finished, or until the gateway is already listed, and only then
        // reads the scan results.
        return scanForGateway(activity)
                .andThen(Single.create(this::emitWifiScanResults));
    }

    private Completable scanForGateway(Activity activity) {
        // This check runs when the Completable is built, not when it is subscribed. A gateway
        // already in the cached scan results skips the new scan.
        if (isGatewayNetworkVisible()) {
            return Completable.complete();
        }
        // Completion means some scan finished, not that the gateway was found. A scan that never
        // reports within 10 seconds becomes a TimeoutException, which mapScanError turns into
        // GatewayNotFoundException.
        return
                Completable.create(emitter -> waitForScanResults(activity, emitter))
                        .timeout(10, TimeUnit.SECONDS)
                        .onErrorResumeNext(GatewayManager::mapScanError);
    }

    private static CompletableSource mapScanError(Throwable throwable) {
        if (throwable instanceof TimeoutException) {
            return Completable.error(new GatewayNotFoundException(throwable));
        } else
            return Completable.error(throwable);
    }

    private void waitForScanResults(Activity activity, CompletableEmitter emitter) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                    emitter.onComplete();
                }
            }
        };
        // Set before the receiver is registered, so the receiver is removed when the Completable
        // completes, fails, times out or is disposed.
        emitter.setCancellable(() -> unregisterScanReceiver(activity, receiver));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        activity.registerReceiver(receiver, intentFilter);
        // Wi-Fi is switched on before startScan so the scan can run.
        setWifiEnabled(true);
        wifiManager.startScan();
    }

    private static void unregisterScanReceiver(Activity activity, BroadcastReceiver receiver) {
        try {
            activity.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private boolean isGatewayNetworkVisible() {
        for (ScanResult scanResult : wifiManager.getScanResults()) {
            // ScanResult.SSID has no quotes, unlike WifiInfo and WifiConfiguration, so the bare
            // prefix is used here.
            if (!TextUtils.isEmpty(scanResult.SSID) && scanResult.SSID.startsWith("GATEWAY_")) {
                return true;
            }
        }
        return false;
    }

    private void emitWifiScanResults(SingleEmitter<List<Wifi>> emitter) {
        List<Wifi> aps = new ArrayList<>();
        for (ScanResult result : wifiManager.getScanResults()) {
            // Blank SSIDs and gateway access points are dropped, so the list offers only other
            // networks. The third and fourth Wifi arguments are fixed at 0 and false.
            if (TextUtils.isEmpty(result.SSID.trim()) || result.SSID.trim().startsWith("GATEWAY_")) {
                continue;
            }
            aps.add(new Wifi(result.SSID, result.level, 0, false));
        }
        if (aps.size() == 0) {
            emitter.onError(new NoWifiException());
        } else {
            emitter.onSuccess(aps);
        }
    }

    public Completable connectToGateway(final Activity activity) {
        // Already being on the gateway means success without a scan. This check, like
        // scanForGateway's, runs when the chain is built.
        if (isConnectedToGateway()) {
            return Completable.complete();
        }
        // Steps run in order. The scan comes first. requestGatewayConnection is deferred, so its
        // version branch and receivers start only after the scan. The last step waits for an
        // available Wi-Fi network and binds the process to it.
        return scanForGateway(activity)
                .andThen(Completable.defer(() -> requestGatewayConnection(activity)))
                .andThen(connectToGatewayNetwork())
                .onErrorResumeNext(GatewayManager::mapConnectionError);
    }

    /**
     * Scan timeouts were already mapped, so only the join timeouts still arrive here as
     * TimeoutException. Both end as GatewayNotFoundException, this one without a cause.
     */
    private static CompletableSource mapConnectionError(Throwable throwable) {
        if (throwable instanceof TimeoutException) {
            return Completable.error(new GatewayNotFoundException());
        } else {
            return Completable.error(throwable);
        }
    }

    /**
     * Path for versions before Android 10. It enables the saved gateway network and completes once
     * a network state broadcast shows a gateway SSID.
     */
    private void waitForWifiConnection(Activity activity, CompletableEmitter emitter) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                    Timber.d("onReceive: %s", wifiManager.getConnectionInfo().getSSID());
                    if (isConnectedToGateway()) {
                        // Unregisters itself so that later broadcasts cannot complete twice. The
                        // cancellable then tries again, and its exception is swallowed.
                        context.unregisterReceiver(this);
                        emitter.onComplete();
                    }
                }
            }
        };
        emitter.setCancellable(() -> unregisterStateReceiver(activity, receiver));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        activity.registerReceiver(receiver, intentFilter);
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }

        int networkId = getGatewayNetworkId();
        // If enableNetwork returns false, as it can for the -1 from getGatewayNetworkId, the join
        // fails at once instead of waiting for the timeout. The isDisposed check skips signalling
        // a chain that has already ended.
        if (!wifiManager.enableNetwork(networkId, true) && !emitter.isDisposed()) {
            emitter.onError(new GatewayNotFoundException());
        }
    }

    /**
     * Returns the id of the first saved network whose quoted SSID starts with GATEWAY_. It returns
     * -1 when no network matches or the system throws a SecurityException.
     */
    private int getGatewayNetworkId() {
        try {
            List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
            for (WifiConfiguration config : configuredNetworks) {
                if (config.SSID != null && config.SSID.startsWith("\"GATEWAY_")) {
                    return config.networkId;
                }
            }
        }
        catch (SecurityException e){
            e.printStackTrace();
        }
        return -1;
    }

    private CompletableSource requestGatewayConnection(Activity activity) {
        // Android 10 and later use a WifiNetworkSpecifier request with a 30-second limit. Earlier
        // versions enable the saved configuration with a 10-second limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Completable.create(emitter -> requestGatewayNetwork(emitter))
                    .timeout(30, TimeUnit.SECONDS);
        } else {
            return Completable.create(emitter -> waitForWifiConnection(activity, emitter))
                    .timeout(10, TimeUnit.SECONDS);
        }
    }

    private void requestGatewayNetwork(CompletableEmitter emitter) {
        WifiNetworkSpecifier specifier =
                new WifiNetworkSpecifier.Builder()
                        .setSsidPattern(new PatternMatcher("GATEWAY_", PatternMatcher.PATTERN_PREFIX))
                        .build();

        NetworkRequest request = new  NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .setNetworkSpecifier(specifier)
                .build();

        ConnectivityManager.NetworkCallback networkCallback =
                new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        emitter.onComplete();
                    }
                    @Override
                    public void onUnavailable() {
                        emitter.tryOnError(new GatewayNotFoundException());
                    }
                };

        // The system gives up after 30,000 ms and calls onUnavailable, matching the Rx timeout.
        // tryOnError keeps a failure that comes after disposal from being delivered as an
        // undeliverable error.
        connectivityManager.requestNetwork(request, networkCallback, 30 * 1000 /* 30 seconds */);
    }

    private Completable connectToGatewayNetwork() {
       // Completes on the first Wi-Fi network reported available. Before completing, it binds the
       // process to that network if the current SSID is a gateway, and clears the binding
       // otherwise.
       return Completable.create(emitter -> {
           ConnectivityManager.NetworkCallback networkCallback =
                   new ConnectivityManager.NetworkCallback() {
                       @Override
                       public void onAvailable(Network network) {
                           String ssid = wifiManager.getConnectionInfo().getSSID();
                           boolean ok = !TextUtils.isEmpty(ssid) && ssid.startsWith("\"GATEWAY_");
                           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                               connectivityManager.bindProcessToNetwork(ok ? network : null);
                           } else {
                               // This method was deprecated in API level 23
                               try {
                                   ConnectivityManager.setProcessDefaultNetwork(ok ? network : null);
                               } catch (Exception e) {
                                   e.printStackTrace();
                               }
                           }
                           emitter.onComplete();
                       }
                    };

           // Completion and disposal both run this, so the callback is removed once the first
           // network has been handled.
           emitter.setCancellable(() -> unregisterCallback(networkCallback));
           NetworkRequest.Builder builder = new NetworkRequest.Builder();
           builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
           connectivityManager.registerNetworkCallback(builder.build(), networkCallback);
       });
    }

    /**
     * Unregistering a callback that is not registered throws IllegalArgumentException, which is
     * logged and ignored.
     */
    private void unregisterCallback(ConnectivityManager.NetworkCallback callback) {
        try {
            connectivityManager.unregisterNetworkCallback(callback);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public boolean setWifiEnabled(boolean enabled) {
        return wifiManager.setWifiEnabled(enabled);
    }

    public Completable sendGatewayInfo(Activity activity, String ssid, String password) {
        // Only the SSID is logged; the password goes into the request alone.
        Timber.d("sendGatewayInfo: " + ssid);
        return sendRequest(activity, new GatewayRequest(ssid, password));
    }

    private Completable sendRequest(Activity activity, GatewayRequest gatewayRequest) {
        // The configure request runs only after connectToGateway has completed and, on a gateway
        // SSID, has bound the process to that network.
        return connectToGateway(activity).andThen(gatewayInterface.configureWifi(gatewayRequest));
    }

    public Single<List<Wifi>> getWifiList(Activity activity) {
        // scanWifiNetworks is built here as the fallback, but its scan starts only if the gateway
        // call fails, including with NoWifiException for an empty list.
        return fetchWifiList()
                .onErrorResumeNext(scanWifiNetworks(activity));
    }

    public void openWifiSettings(Activity activity) {
        // Sends the user to the system Wi-Fi settings screen instead of changing networks in code.
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
