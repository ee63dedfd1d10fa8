/*
 * Relays a click on an enabled cell of a LevelPairView's left grid to GameLevelActivity's handler
 * as message 11. arg1 is the cell number 1-6 and arg2 is the left level, level*2-1; in pair 2,
 * cell 3 sends 3 and 3.
 */
package com.lanverel.tetris.view.ui;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.lanverel.tetris.GameLevelActivity;

final class LeftGridClickListener implements AdapterView.OnItemClickListener {
	private LevelPairView gameGroup;
	LeftGridClickListener(LevelPairView gameGroup){
		this.gameGroup=gameGroup;
	}
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if(view.isEnabled()) {
        	int leftLevel=this.gameGroup.level*2-1;
	    	Message msg=new Message();
	        msg.what=11;
	        msg.arg1=position+1; 
	        msg.arg2=leftLevel;
	        ((GameLevelActivity)gameGroup.getContext()).handler.sendMessage(msg);
        }
	}
}
