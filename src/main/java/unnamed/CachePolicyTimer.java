/*
 * Decides whether a cache identified by a key has outlived its interval, keeping the last load
 * time in the default SharedPreferences under "pref_adpolicy_loadtime" plus that key so it
 * survives restarts. Callers poll isExpired and, after reloading, call updateLoadTime to restart
 * the interval.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Simple Time for check expired
 *
 */
public class CachePolicyTimer {

    private int intervalMillis = 60 * 1000 * 20;
    private long lastLoadTime = 0;
    private Context context = null;
    private String policyKey = "";

    /**
     * 广告本地缓存策略（控制刷新ad的缓存时间）
     *
     * @param identityKey 用于区分广告缓存
     * @param intervalMin 缓存时间（毫秒）
     */
    public CachePolicyTimer(Context context, String identityKey, int intervalMin) {
        this.policyKey = identityKey;
        this.context = context;
        this.intervalMillis = intervalMin;
        // With nothing saved, readTime returns a time two intervals back, so a new key reads as
        // expired at once: for a 1,200,000 ms interval the gap is 2,400,000, which is over the
        // limit.
        lastLoadTime = readTime("pref_adpolicy_loadtime" + identityKey);
    }


    /**
     * 更新刷新时间
     */
    public void updateLoadTime() {
        lastLoadTime = System.currentTimeMillis();
        saveTime(lastLoadTime, "pref_adpolicy_loadtime" + policyKey);
    }

    /**
     * check whether is expired;
     */
    public boolean isExpired() {
        long interval = Math.abs(lastLoadTime - System.currentTimeMillis());
        if (interval > intervalMillis) {
            // The stored time is re-read rather than reset, so this keeps returning true until
            // updateLoadTime saves a new time.
            lastLoadTime = readTime("pref_adpolicy_loadtime" + policyKey);
            return true;
        }
        return false;
    }

    private void saveTime(long timeMillis, String prefId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(prefId, timeMillis).commit();
    }

    private long readTime(String prefId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if(!sp.contains(prefId)){
            return sp.getLong(prefId, System.currentTimeMillis() - intervalMillis * 2);
        }
        return sp.getLong(prefId, System.currentTimeMillis());
    }
}
