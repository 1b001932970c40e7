/*
 * Keeps interstitial slots sorted by position id and loads them one slot at a time across the
 * Facebook and AdMob services. catchAd(ind) requests slot ind and clears the load-allowed flag,
 * passing the index along with the slot. catchError resumes the chain at the index it is given,
 * and reCatchSetAd restarts it at 0. At show time, whichever cached network reports the smaller
 * getIntVal wins, with Facebook taking ties.
 */
package com.telsanor.shelln.coren;

import android.os.Handler;

import com.telsanor.admobmuln.proto.AmLaunchService;
import com.telsanor.fbmuln.proto.FbLaunchService;

import java.util.ArrayList;

public class IntAdManager {

private static IntAdManager m_this=null;

    public static IntAdManager getInstance(){
        if(m_this==null){
            m_this=new IntAdManager();
        }
        return m_this;
    }

    public Handler.Callback m_callBack=null;

    private ArrayList<AdInfos> m_adInfoList=new ArrayList<AdInfos>();

    //是否可以加载下一轮的广告
    static boolean m_canCatchAd=true;
    /**
     * Returns true when either network has an interstitial cached. Otherwise, if no load is
     * running, it starts a round from slot 0 and still returns false.
     */
    public boolean isCatchIntAd(){
        if(FbLaunchService.getInstance().isCatchIntAd()){
            return true;
        }

        if(AmLaunchService.getInstance().isCatchIntAd()){
            return true;
        }
        if(m_canCatchAd) {
            catchAd(0);
        }
        return false;
    }

    /**
     * Checks AdMob only.
     */
    public boolean isCatchOpenAd(){
        if(AmLaunchService.getInstance().isCatchIntAd()){
            return true;
        }
        return false;
    }

    /**
     * Discards both networks' cached interstitials and reloads from the first slot; errors are
     * swallowed.
     */
    public void InitCatchIntAdPri(){
        try{
            AmLaunchService.getInstance().clearIntAd();
            FbLaunchService.getInstance().clearIntAd();
            catchAd(0);
        }catch (Throwable t){}
    }

    public void catchError(int ind){
        catchAd(ind);
    }

    public void reCatchSetAd(){
        m_canCatchAd=true;
        catchAd(0);
    }

    private void catchAd(int ind){
        if(ind<m_adInfoList.size()){
            // Cleared while a round runs so isCatchIntAd does not start a second one. This class
            // sets it back to true only when an index past the end arrives or reCatchSetAd runs.
            m_canCatchAd=false;
            AdInfos info=m_adInfoList.get(ind);
            // A slot with any other provider code requests nothing and leaves the flag false.
            if(info.m_AdPTp.equals("1")) {
                FbLaunchService.getInstance().CacheInterAdByInfo(info,ind);
            }else if(info.m_AdPTp.equals("2")) {
                AmLaunchService.getInstance().CacheInterAdByInfo(info,ind);
            }
        }else{
            m_canCatchAd=true;
        }
    }


    /**
     * Inserts before the first entry whose position id is equal or larger, keeping ascending
     * order, so a duplicate id goes ahead of the existing ones. Example: ids [1, 3] plus a new 3
     * gives [1, 3 new, 3], and plus 5 appends.
     */
    public void addAdInfo(AdInfos info){
        if(m_adInfoList.size()>0) {
            boolean isAdd = false;
            for (int i = 0; i < m_adInfoList.size(); i++) {
                if (info.m_PosId <= m_adInfoList.get(i).m_PosId) {
                    m_adInfoList.add(i, info);
                    isAdd = true;
                    break;
                }
            }
            if(!isAdd){
                m_adInfoList.add(info);
            }
        }else{
            m_adInfoList.add(info);
        }
    }

    public void showIntAd(final Handler.Callback callBack,final boolean isMask){
        m_callBack=callBack;
        int tp1=-1;
        int tp2=-1;
        if(FbLaunchService.getInstance().isCatchIntAd()){
            tp1=FbLaunchService.getInstance().getIntVal();
        }
        if(AmLaunchService.getInstance().isCatchIntAd()){
            tp2=AmLaunchService.getInstance().getIntVal();
        }


        // The lower value wins, with Facebook taking ties. Example: Facebook 2 and AdMob 5 shows
        // Facebook. If neither network has one cached, nothing is shown, though the callback stays
        // stored.
        if(tp1>=0){
            if(tp2>=0){
                if(tp1<=tp2){
                    FbLaunchService.getInstance().showIntAd(isMask);
                }else{
                    AmLaunchService.getInstance().showIntAd(isMask);
                }
            }else{
                FbLaunchService.getInstance().showIntAd(isMask);
            }
        }else if(tp2>=0){
            AmLaunchService.getInstance().showIntAd(isMask);
        }
    }

    /**
     * Shows only an AdMob interstitial, always with the mask flag true.
     */
    public void showOpenAd(final Handler.Callback callBack){
        m_callBack=callBack;
        int tp2=-1;
        if(AmLaunchService.getInstance().isCatchIntAd()){
            tp2=AmLaunchService.getInstance().getIntVal();
        }
        if(tp2>=0){
            AmLaunchService.getInstance().showIntAd(true);
        }
    }

}
