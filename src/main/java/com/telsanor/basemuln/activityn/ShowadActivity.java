package com.telsanor.basemuln.activityn;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Window;

import com.mglib.ad.lib.R;

/**
 * Transient screen that finishes itself 800 ms after it is created, whether or not its layout
 * could be inflated.
 */
public class ShowadActivity extends Activity {
    public boolean m_isclose=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            setContentView(R.layout.emactivity_showad);
        } catch ( Throwable e) {
            e.printStackTrace();
        }
        // Armed even when the layout failed to inflate, so the activity still closes.
        close();
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // Back finishes the activity here only after the timer has fired; before that the key
            // goes to the default handling below.
            if(m_isclose)
                finish();
        }
        else if((keyCode == KeyEvent.KEYCODE_HOME) && (event.getRepeatCount() == 0))
        {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    public void close(){
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override public void run() {
                m_isclose=true;
                try{
                    finish();
                }catch (Throwable e){}
            }
        },800);
    }
}
