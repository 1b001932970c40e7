/*
 * Shows a banner by walking an ordered list of ad slots and asking each network in turn until one
 * delivers a view. showBannerAd or showTopBannerAd inflates a container once, pins it to the
 * bottom or top of the given layout and restarts the walk at index 0. onCatchError then requests
 * the slot at the current index and advances it. The shared callback adds the delivered view on
 * message 1, tries the next slot on -1 and starts over from the first slot on 2.
 */
package com.telsanor.shelln.coren;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.mglib.ad.lib.R;
import com.telsanor.admobmuln.proto.AmLaunchService;
import com.telsanor.fbmuln.proto.FbLaunchService;

import java.util.ArrayList;
import java.util.List;

public class BannerAdManager {
    private static BannerAdManager m_this=null;


    /**
     * Slots stay in the order they were added; nothing here sorts them by position id.
     */
    private List<AdInfos> m_adList=new ArrayList<AdInfos>();
    /**
     * Index of the next slot to try. Reaching the list size ends the chain.
     */
    private int m_adInd=0;


    public static BannerAdManager getInstance(){
        if(m_this==null){
            m_this=new BannerAdManager();
        }
        return m_this;
    }

    /**
     * The container is created only by the first show call, so whichever show method runs first
     * fixes its position. Later calls reuse it and ignore their lay argument.
     */
    FrameLayout m_BannerLayout=null;
    View m_BannerChildView=null;
    public void showBannerAd(FrameLayout lay){
        m_adInd=0;
        if(m_BannerLayout==null) {
            // Inflated with no parent, so its layout params are set by hand below.
            m_BannerLayout = (FrameLayout) LayoutInflater.from(CoreMain.getContext()).inflate(R.layout.ad_fbbanner1,null);
            FrameLayout.LayoutParams adp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            adp.gravity= Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
            m_BannerLayout.setLayoutParams(adp);
            lay.addView(m_BannerLayout);
        }
        // Starts the request chain at the first slot.
        onCatchError();
    }

    public void showTopBannerAd(FrameLayout lay){
        m_adInd=0;
        if(m_BannerLayout==null) {
            m_BannerLayout = (FrameLayout) LayoutInflater.from(CoreMain.getContext()).inflate(R.layout.ad_fbbanner2,null);
            FrameLayout.LayoutParams adp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            adp.gravity= Gravity.TOP|Gravity.CENTER_HORIZONTAL;
            m_BannerLayout.setLayoutParams(adp);
            lay.addView(m_BannerLayout);
        }
        onCatchError();
    }

    public void addAd(AdInfos adfo){
        m_adList.add(adfo);
    }

    public void onCatchError(){
        // With an empty list, or once every slot has been tried, it stops with nothing shown.
        if(m_adInd>=m_adList.size()){
            return;
        }
        AdInfos adfo=m_adList.get(m_adInd);
        // Advanced before the request, so a -1 from this slot moves on to the next slot instead of
        // repeating this one.
        m_adInd++;
        if(adfo==null)
            return;
        try {
        if(adfo.m_AdPTp.equals("1")){
            FbLaunchService.getInstance().getAdObj(adfo, m_BannerCallBack);
        }else if(adfo.m_AdPTp.equals("2")) {
            // Set only for the AdMob request; 1 is the only size value this class assigns.
            adfo.sizeTp=1;
            AmLaunchService.getInstance().getAdObj(adfo, m_BannerCallBack);
        }
        } catch (Throwable t) {
            // A synchronous throw is treated like a failed load and moves on to the next slot. The
            // recursion ends when the index reaches the list size.
            onCatchError();
        }
    }


    /**
     * Message codes: 0 is ignored, 1 carries a loaded ad in obj, 2 restarts the chain from slot 0,
     * and -1 tries the next slot.
     */
    Handler.Callback m_BannerCallBack=new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 0:
                        break;
                    case 1:
                        if (m_BannerLayout != null) {
                            try{
                                // Drops any previous banner so only the new one is shown.
                                m_BannerLayout.removeAllViews();
                            }catch (Throwable t){}

                            // Facebook's native formats arrive as ad objects and are rendered
                            // with the network's own templates.
                            Object adObj = msg.obj;
                            if (adObj instanceof NativeAd) {
                                adObj = NativeAdView.render(CoreMain.getContext(), (NativeAd) adObj);
                            } else if (adObj instanceof NativeBannerAd) {
                                adObj = NativeBannerAdView.render(CoreMain.getContext(), (NativeBannerAd) adObj, NativeBannerAdView.Type.HEIGHT_50);
                            }
                            // Any obj that is neither native type must already be a View.
                            // Otherwise the cast throws and the outer catch only prints it,
                            // leaving the container empty.
                            m_BannerChildView = (View) adObj;
                            m_BannerChildView.setVisibility(View.VISIBLE);
                            m_BannerLayout.addView(m_BannerChildView);
                            m_BannerLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        try {
                            // Resetting to 0 before loading makes the chain start over from the
                            // first slot.
                            m_adInd = 0;
                            onCatchError();
                        }catch (Throwable t){}
                        break;
                    case -1:
                        onCatchError();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // Returns false in every case.
            return false;
        }
    };



}
