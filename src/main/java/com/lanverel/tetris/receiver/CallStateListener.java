/*
 * While TetrisActivity reports itself alive, a return to the idle call state sets the shared
 * GameSurfaceView.gameState to 7. Other call states leave gameState unchanged.
 */
package com.lanverel.tetris.receiver;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.lanverel.tetris.TetrisActivity;
import com.lanverel.tetris.view.GameSurfaceView;

final class CallStateListener extends PhoneStateListener {  
	 private PhoneReceiver phoneReceiver;
     
	 /**
	  * Keeps the receiver that creates it, but onCallStateChanged never reads it.
	  */
	 CallStateListener(PhoneReceiver phoneReceiver) {
		super();
		this.phoneReceiver = phoneReceiver;
	}

     @Override  
     public final void onCallStateChanged(int state, String incomingNumber) {  
         super.onCallStateChanged(state, incomingNumber);  
         if (TetrisActivity.activityAlive) {
             switch(state){   
             case TelephonyManager.CALL_STATE_IDLE:  
                 GameSurfaceView.gameState = 7;
                 break;  
             }  
		}
     }  
     
 }
