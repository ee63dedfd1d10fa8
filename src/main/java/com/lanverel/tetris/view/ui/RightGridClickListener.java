/*
 * Relays a click on an enabled cell of a LevelPairView's right grid to GameLevelActivity's handler
 * as message 11. arg1 is the cell number 1-6 and arg2 is the right level, level*2; in pair 2, cell
 * 3 sends 3 and 4.
 */
package com.lanverel.tetris.view.ui;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.lanverel.tetris.GameLevelActivity;

final class RightGridClickListener implements AdapterView.OnItemClickListener {
	private LevelPairView gameGroup;
	RightGridClickListener(LevelPairView gameGroup){
		this.gameGroup=gameGroup;
	}
	public final void onItemClick(AdapterView parent, View view, int position,long id) {
        if(view.isEnabled()) {
        	int rightLevel=this.gameGroup.level*2;
        	Message msg=new Message();
			msg.what=11;
			msg.arg1=position+1; 
			msg.arg2=rightLevel;
			((GameLevelActivity)gameGroup.getContext()).handler.sendMessage(msg);	
        }
	}
}
