/*
 * Reads the current Wi-Fi network's name, security type and connection state through WifiManager
 * and ConnectivityManager. getSSID must run before getWifiSecurityType, because only getSSID fills
 * the wm and winfo fields that the security lookup reads.
 */
package com.talvator.smart.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.List;

public class ConnectionWIFI {

    /**
     * Codes returned by getWifiSecurityType; PSK is also its answer when nothing matches.
     */
    private static final int SECURITY_NONE = 0;
    private static final int SECURITY_WEP = 1;
    private static final int SECURITY_PSK = 2;
    private static final int SECURITY_EAP = 3;
    private WifiInfo winfo;
    private WifiManager wm;
    private Context mContext ;
    public ConnectionWIFI(Context inContext){
        this.mContext = inContext;
    }



    public String getSSID()
    {
        String ssidname = "";
        wm = (WifiManager)mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(wm != null)
        {
            winfo = wm.getConnectionInfo();
            if(winfo != null)
            {
                ssidname = winfo.getSSID();
                // Only a quoted name longer than two characters is unwrapped, e.g. "Home" with
                // quotes gives Home; an unquoted name or a bare pair of quotes returns an empty
                // string.
                if(ssidname.length()>2&&ssidname.charAt(0) == '"'&&ssidname.charAt(ssidname.length()-1) == '"'){
                    return ssidname.substring(1,ssidname.length() - 1);
                }
            }
        }
        return "";
    }

    public int getWifiSecurityType() {

        List<WifiConfiguration> wifiConfiguration = wm.getConfiguredNetworks();
        if(wifiConfiguration==null)
            return SECURITY_PSK;
        // A configured network matches only when its unquoted SSID and its network id both equal
        // the current connection's; the first match decides.
        for (WifiConfiguration config : wifiConfiguration) {
            String d = config.SSID.replace("\"", "");
            if (winfo.getSSID().replace("\"", "").equals(d)
                    && winfo.getNetworkId() == config.networkId) {
                    Log.e("hefeng","当前网络安全性："+getSecurity(config));
                return  getSecurity(config);
            }
        }
        return SECURITY_PSK;
    }




    private int getSecurity(WifiConfiguration config)
    {
        // Checks run in priority order: WPA_PSK, then WPA_EAP or IEEE8021X, and WEP only when
        // neither is set and the first WEP key slot is non-null.
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return SECURITY_PSK;
        }
        else if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)||config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return SECURITY_EAP;
        } else {
            return (config.wepKeys[0] != null) ? SECURITY_WEP : SECURITY_NONE;
        }
    }

    /**
     * @Description: 判断wifi是否打开并已连接
     * @return: boolean
     */
    public boolean isWifiEnabled(){
        if(mContext == null){
            throw new NullPointerException("Global context is null");
        }
        WifiManager wifiMgr = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
        // This reads the given context directly, not its application context; true needs Wi-Fi
        // switched on and the Wi-Fi network reported as connected.
        if (wifiMgr.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            ConnectivityManager cm = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return wifiInfo.isConnected();
        }
        return false;

    }
}
