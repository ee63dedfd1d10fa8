/*
 * While TetrisActivity reports itself alive, every broadcast sets GameSurfaceView.gameState to 6.
 * For any action other than a new outgoing call, it also registers a CallStateListener, so a later
 * idle call state sets gameState to 7.
 */
package com.lanverel.tetris.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.lanverel.tetris.TetrisActivity;
import com.lanverel.tetris.view.GameSurfaceView;

public class PhoneReceiver extends BroadcastReceiver {
    /**
     * There is one listener per receiver, so each qualifying broadcast passes this same instance
     * to listen.
     */
    private PhoneStateListener listener = new CallStateListener(this);
    
	@Override
	public void onReceive(Context context, Intent intent) {
		if (TetrisActivity.activityAlive) {
			if(!intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")){
				TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		        telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);  
			}
	        
	        GameSurfaceView.gameState = 6;
		}
	}
	
}
