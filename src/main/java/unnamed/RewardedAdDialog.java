/*
 * Shows a confirmation dialog offering a rewarded video. On OK, it picks the network and ad ID
 * from manifest metadata overridden by remote config, starts a load through AdProviderSelector,
 * and dismisses. The constructor casts the context to Activity for remote config, so it must be an
 * Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.support.v7.app.AlertDialog;
import com.alpha.stream.R;

public class RewardedAdDialog {

    private Context context;
    private AlertDialog dialog;

    private RemoteConfigProvider config;

    public RewardedAdDialog(Context context) {
        this.context = context;
        config = new RemoteConfigProvider();
        config.initialize((Activity) context);
        // The dialog is built once here, and show() reuses it.
        buildDialog();
    }

    private void buildDialog() {
        dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.dialog_watch_ads_tip)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String adsType = AppUtils.getMetaDataString(context.getApplicationContext(), "REWARDED_VIDEO_ADS_CONFIG_DEFAULT");
                        if (config != null) {
                            // The remote value replaces the default outright. An empty value or
                            // "fb" picks Facebook, and anything else picks AdMob.
                            adsType = config.getConfig("rewarded_ads_type");
                        }

                        String adsId;
                        String adsSource;
                        if (TextUtils.isEmpty(adsType) || adsType.equalsIgnoreCase("fb")) {
                            adsId = AppUtils.getMetaDataString(context.getApplicationContext(), "REWARDED_VIDEO_FB_ADSID");
                            // As in AdSlot, a differing remote ID wins, even when it is empty.
                            if (config != null && !TextUtils.equals(config.getConfig("rewarded_fb_adsid"), adsId)) {
                                adsId = config.getConfig("rewarded_fb_adsid");
                            }
                            adsSource = "fb";
                        } else {
                            adsId = AppUtils.getMetaDataString(context.getApplicationContext(), "REWARDED_VIDEO_AM_ADSID");
                            if (config != null && !TextUtils.equals(config.getConfig("rewarded_admob_adsid"), adsId)) {
                                adsId = config.getConfig("rewarded_admob_adsid");
                            }
                            adsSource = "admob";
                        }

                        // A new selector is created per tap, with source "fb" or "admob" matching
                        // the chosen ID.
                        AdProviderSelector selector = new AdProviderSelector(context);
                        selector.setAdProvider(adsSource);
                        selector.loadAd(adsId);
                        // Dismissal runs right after loadAd returns, without waiting for the ad.
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

}
