/*
 * Shows one preloaded native ad full screen, taken from the NativeManager singleton. A Facebook ad
 * is tried first, then an AdMob unified native ad, and the activity finishes at once when neither
 * is queued. onCreate looks up the background container, close button and loading cover, then
 * showAd inflates the matching layout, fills it through setFbNativeAd or setNativeAd, and adds it
 * to the container. The loading cover is hidden one second later. Taking an ad from the manager
 * removes it from its queue and schedules a reload there.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏广告界面
 */
public class FullAdActivity extends Activity {
    /**
     * Container that showAd adds the inflated ad layout to.
     */
    private FrameLayout m_adBg = null;
    /**
     * Close button whose click finishes the activity; it is the user's way out, since
     * onBackPressed does nothing.
     */
    private View m_close = null;
    //广告缓冲期背景
    private View m_adBuffBg = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The three views must be looked up before showAd runs, because it uses m_adBg directly
        // and m_adBuffBg in its delayed task.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_ad);
        m_adBg = findViewById(R.id.ad_bg);
        m_close = findViewById(R.id.mg_fulladclosebtn);
        m_adBuffBg = findViewById(R.id.loadbg);
        m_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showAd();
    }

    /**
     * Overridden without calling super, so the back key is ignored and the ad stays until the
     * close button is pressed.
     */
    @Override
    public void onBackPressed() {

    }
    private void showAd() {
        //fb全屏广告
        NativeAd na = NativeManager.getInstance().getFbNa();
        // getFbNa removes the ad from the manager's queue, so it is fetched once here and passed
        // along rather than fetched again.
        if(na != null) {
            FrameLayout parent = (FrameLayout) getLayoutInflater().inflate(R.layout.fb_full_view, null);
            setFbNativeAd(na, parent.findViewById(R.id.native_ad_container));
            m_adBg.addView(parent);
            // The loading cover stays over the ad for 1000 ms and is then hidden on the main
            // thread; any Throwable from hiding it is swallowed.
            Handler handler = new Handler(getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try{
                        m_adBuffBg.setVisibility(View.GONE);
                    }catch (Throwable e) {}
                }
            }, 1000);
        } else {
            // Reached only when no Facebook ad is queued; getAdmNa removes the AdMob ad from its
            // queue in the same way.
            UnifiedNativeAd admNa = NativeManager.getInstance().getAdmNa();
            if(admNa != null) {
                FrameLayout parent = (FrameLayout)getLayoutInflater().inflate(R.layout.adm_full_view, null);
                setNativeAd(admNa, parent.findViewById(R.id.native_ad_view));
                m_adBg.addView(parent);
                Handler handler = new Handler(getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            m_adBuffBg.setVisibility(View.GONE);
                        }catch (Throwable e) {}
                    }
                }, 1000);
            } else {
                // With neither kind of ad available, the activity closes at once without showing
                // anything.
                finish();
            }
        }
    }

    /**
     * Looks up each asset view by id, registers the views on adView, fills in the text and icon,
     * and calls adView.setNativeAd last so that the SDK sees every view registered beforehand.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        TextView headlineView = adView.findViewById(R.id.primary);
        TextView secondaryView = adView.findViewById(R.id.secondary);
        TextView bodyView = adView.findViewById(R.id.body);
        Button callToActionView = adView.findViewById(R.id.cta);
        ImageView iconView = adView.findViewById(R.id.icon);
        MediaView mediaView = adView.findViewById(R.id.media_view);

        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String cta = nativeAd.getCallToAction();
        Double starRating = nativeAd.getStarRating();
        com.google.android.gms.ads.formats.NativeAd.Image icon = nativeAd.getIcon();

        adView.setCallToActionView(callToActionView);
        adView.setHeadlineView(headlineView);
        adView.setMediaView(mediaView);
        adView.setVisibility(View.VISIBLE);
        // The secondary line gets the store name when only a store is set, otherwise the
        // advertiser name; e.g. store "Play", advertiser null registers it as the store view with
        // text "Play", and when both are empty the text is empty.
        if (adHasOnlyStore(nativeAd)) {
            adView.setStoreView(secondaryView);
            advertiser = store;
        } else if (!TextUtils.isEmpty(advertiser)) {
            adView.setAdvertiserView(secondaryView);
            store = advertiser;
        }
        else{
            advertiser = "";
        }

        headlineView.setText(headline);
        callToActionView.setText(cta);

        // Hide the secondary view when a star rating is available.
        if (starRating != null && starRating > 0) {
            secondaryView.setVisibility(View.GONE);
        } else {
            // Reached for a null or zero rating, so zero counts as no rating; advertiser here
            // holds the store name, the advertiser name or empty text from the branch above.
            secondaryView.setText(advertiser);
            secondaryView.setVisibility(View.VISIBLE);
        }

        // Without an icon the view is set to GONE, so it takes no space instead of leaving a blank
        // area.
        if (icon != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(icon.getDrawable());
        } else {
            iconView.setVisibility(View.GONE);
        }

        // This is the only view that is null-checked; when it is absent, the body text is neither
        // set nor registered.
        if (bodyView != null) {
            bodyView.setText(body);
            adView.setBodyView(bodyView);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * 设置原生广告
     */
    public void setFbNativeAd(NativeAd ad, NativeAdLayout adView) {
        // Unregister last ad
        ad.unregisterView();

        // Ad choices container
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The container is cleared before the options view built for this ad is added, so a single
        // options view is left at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, adView);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);

        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the text
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // Without a call to action the button becomes INVISIBLE rather than GONE, so it keeps its
        // space in the layout.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button go in the click list; the sponsored label,
        // media and icon views are passed to the SDK separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        try {
            // A Throwable from registration is swallowed, so the filled-in ad is still shown even
            // if registration fails.
            ad.registerViewForInteraction(
                    sponsoredLabel,
                    nativeAdMedia,
                    nativeAdIcon,
                    clickableViews);
        } catch (Throwable e) {
        }
    }
    /**
     * True only when the store text is non-empty and the advertiser is null or empty; e.g. store
     * "X" with advertiser null gives true, and store "X" with advertiser "Y" gives false.
     */
    private boolean adHasOnlyStore(UnifiedNativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }
}
