/*
 * Thin static wrapper that logs standard and custom game events to Firebase Analytics. init must
 * run first, and CoreMain.init does this. Every logging method uses the stored instance, so
 * calling one before init throws NullPointerException.
 */
package com.telsanor.shelln.coren;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FireBaseManager {
    private static FirebaseAnalytics mFirebaseAnalytics=null;

    public static void init(Context ct){
        mFirebaseAnalytics=FirebaseAnalytics.getInstance(ct);
    }

    /**
     * Logs an event named ename whose single parameter, usereventname, is set to uename.
     */
    public static void setUserEvent(String ename,String uename){
        Bundle bun = new Bundle();
        bun.putString("usereventname", uename);
        mFirebaseAnalytics.logEvent(ename, bun);
    }

    public static void RecodeLogin() {
        // Events with no parameters pass a null bundle.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, null);
    }

    public static void RecodeLvUp(int lv, String role) {
        Bundle params = new Bundle();
        params.putInt(FirebaseAnalytics.Param.LEVEL, lv);
        params.putString(FirebaseAnalytics.Param.CHARACTER, role);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LEVEL_UP, params);
    }

    /**
     * price is logged as the standard value parameter of a virtual currency spend.
     */
    public static void RecodeBuyShopItem(String itemName, String cureency, int price) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        params.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, cureency);
        params.putInt(FirebaseAnalytics.Param.VALUE, price);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, params);
    }

    public static void RecodeGuidStart() {
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.TUTORIAL_BEGIN, null);
    }

    public static void RecodeGuidEnd() {
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.TUTORIAL_COMPLETE, null);
    }

    public static void RecodeUnlockAch(String achname) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ACHIEVEMENT_ID, achname);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.UNLOCK_ACHIEVEMENT, params);
    }

    public static void RecodeShopGift(String itemName, String itemCategory, String itemID) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemID);
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PRESENT_OFFER, params);
    }



    /**
     * Custom event showInt. ITEM_ID carries the integer ad type here, and ITEM_NAME carries the ad
     * id.
     */
    public static void RecodeIntAdView(int adtp,String adid){
            Bundle params = new Bundle();
            params.putInt(FirebaseAnalytics.Param.ITEM_ID, adtp);
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, adid);
            mFirebaseAnalytics.logEvent("showInt", params);

    }

    /**
     * Same layout as RecodeIntAdView, under the custom event showRw.
     */
    public static void RecodeRwAdView(int adtp,String adid){
            Bundle params = new Bundle();
            params.putInt(FirebaseAnalytics.Param.ITEM_ID, adtp);
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, adid);
            mFirebaseAnalytics.logEvent("showRw", params);

    }

}
