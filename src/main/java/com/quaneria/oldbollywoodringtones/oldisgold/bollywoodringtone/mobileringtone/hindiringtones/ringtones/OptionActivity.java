/*
 * Serves as the home menu. Five text views lead to sharing, rating, the publisher's store listing,
 * the privacy link and the ringtone list in MainActivity. onCreate inflates the layout and binds
 * the views through OptionHolder, with this activity as the click listener. It then requests an
 * interstitial ad that is shown as soon as it loads. Back presses do not leave directly: they open
 * a yes/no dialog, and yes stops any preview still running in the shared player before finishing.
 */
package com.quaneria.oldbollywoodringtones.oldisgold.bollywoodringtone.mobileringtone.hindiringtones.ringtones;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenvanix.utility.dialogutil.okdialog.DialogOkCancelFragment;

public class OptionActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created and loaded in setAds; displayInterstitial reads it once the load callback fires.
     */
    InterstitialAd interstitial;
    private OptionHolder mOptionHolder;
    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.option_activity);
        controlInitialization();
        setAds();
    }

    private void controlInitialization() {
        mContext = OptionActivity.this;
        mOptionHolder = new OptionHolder(findViewById(R.id.top_container_rl), this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_app_tv:
                try {
                    // Shares a plain-text recommendation with a store link through the system
                    // chooser, so the user picks the target app.
                    Intent i = new Intent(android.content.Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Bollywood Ringtones");
                    String sAux = "\nLet me recommend you this application\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=com.quaneria.oldbollywoodringtones.oldisgold.bollywoodringtones.ringtones.sms.oldhit.topmobileringtones.notificationringtones" + "\n\n";
                    i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                    // Sharing failures are ignored
                }
                break;
            case R.id.rate_us_tv:
                // The market: scheme opens the store app. If no activity handles it,
                // ActivityNotFoundException sends the same listing to a browser over http. The
                // flags open the store in a new task of its own and keep it out of history, so
                // going back lands on this menu.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
            case R.id.more_apps_tv:
                // Uses the same fallback as rating: a publisher search through the market: scheme
                // first, then the developer page in a browser.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + "Sample Publisher")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=" + "Sample Publisher")));
                }
                break;
            case R.id.privacy_tv:
                // Opens the privacy_link string resource in whichever app handles the view action
                // for it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.privacy_link)));
                startActivity(browserIntent);

                break;
            case R.id.ringtones_tv:
                startActivity(new Intent(OptionActivity.this, MainActivity.class));
                break;
        }

    }

    @Override
    public void onBackPressed() {

        // Replaces the default back behaviour, so leaving this screen by back always goes through
        // the exit dialog.
        showExitDialog();
    }

    private void showExitDialog() {
        DialogOkCancelFragment okFrag = DialogOkCancelFragment.newInstance(getResources().getString(R.string.app_name), "Are you sure you want to exit from the app?", true, true);
        okFrag.show(getSupportFragmentManager(), "");
        okFrag.setOnDialogClickedListener(new DialogOkCancelFragment.OnDialogClickedListener() {
            @Override
            public void onDialogYes() {
                // Stops and resets the preview only when one is playing, then clears the shared
                // field so any later getPlayerInstance call creates a new player. With nothing
                // playing, it just finishes.
                if (MPlayerSingleTon.getPlayerInstance().isPlaying()) {
                    MPlayerSingleTon.getPlayerInstance().stop();
                    MPlayerSingleTon.getPlayerInstance().reset();
                    MPlayerSingleTon.mMediaPlayer = null;

                }
                finish();

            }

            @Override
            public void onDialogNo() {

            }

        });
    }

    /**
     * Builds one interstitial request from the full_ad_unit resource and adds the test device when
     * GlobalUtil.isTestAd is set. The listener calls displayInterstitial from onAdLoaded, so the
     * ad appears over this screen as soon as it is ready.
     */
    private void setAds() {
        interstitial = new InterstitialAd(OptionActivity.this);
        interstitial.setAdUnitId(getResources().getString(
                R.string.full_ad_unit));

        AdRequest.Builder adRe = new AdRequest.Builder();
        if (GlobalUtil.isTestAd)
            adRe.addTestDevice(GlobalUtil.device_id);
        interstitial.loadAd(adRe.build());

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }

        });
    }

    /**
     * The isLoaded check keeps show from running before an ad is ready.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Binds the five menu entries to the shared click listener. It underlines the privacy entry by
     * adding UNDERLINE_TEXT_FLAG to that entry's existing paint flags.
     */
    class OptionHolder {
        private TextView mShareAppTv;
        private TextView mRingtonesTv;
        private TextView mRateUsTv;
        private TextView mPrivacyTv;
        private TextView mMoreAppsTv;

        private OptionHolder(View view, View.OnClickListener listener) {
            mShareAppTv = (TextView) view.findViewById(R.id.share_app_tv);
            mRingtonesTv = (TextView) view.findViewById(R.id.ringtones_tv);
            mRateUsTv = (TextView) view.findViewById(R.id.rate_us_tv);
            mPrivacyTv = (TextView) view.findViewById(R.id.privacy_tv);
            mMoreAppsTv = (TextView) view.findViewById(R.id.more_apps_tv);

            mPrivacyTv.setOnClickListener(listener);
            mShareAppTv.setOnClickListener(listener);
            mRingtonesTv.setOnClickListener(listener);
            mRateUsTv.setOnClickListener(listener);
            mMoreAppsTv.setOnClickListener(listener);
            mPrivacyTv.setPaintFlags(mPrivacyTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }
}
