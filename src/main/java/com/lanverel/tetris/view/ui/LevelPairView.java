/*
 * Shows two consecutive levels side by side, each as a titled six-cell grid: pair number level
 * covers levels level*2-1 and level*2. It derives pageCount and firstLevelExtra from
 * AppConfig.gameLevel, and each LevelAdapter reads them to disable cells. Its grid listeners read
 * level to report clicks.
 */
package com.lanverel.tetris.view.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanverel.tetris.R;

import unnamed.AppConfig;

public final class LevelPairView extends LinearLayout {

	private TextView leftTitle;
	private TextView rightTitle;
	private GridView leftGrid;
	private GridView rightGrid;
	/**
	 * Package-private, like firstLevelExtra and pageCount, for the adapters and click listeners in
	 * this package.
	 */
	int level=0;
	int firstLevelExtra;
	int pageCount;
	private AdapterView.OnItemClickListener leftClickListener=new LeftGridClickListener(this);
	private AdapterView.OnItemClickListener rightClickListener=new RightGridClickListener(this);
	
	public LevelPairView(Context context,int level) {
		super(context);
		this.level=level;
		// With gameLevel 14: firstLevelExtra 2 and pageCount 3. With 12: firstLevelExtra 0 and
		// pageCount 3, so page 3 has no enabled cell.
		this.firstLevelExtra=AppConfig.gameLevel-AppConfig.gameLevel/6*6;
		this.pageCount=AppConfig.gameLevel/6+1;

		View view=View.inflate(this.getContext(), R.layout.helper_item, null);
		this.addView(view,new LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		
		this.leftTitle=(TextView)view.findViewById(R.id.leftTitle);
		this.rightTitle=(TextView)view.findViewById(R.id.rightTitle);
		this.leftGrid=(GridView)view.findViewById(R.id.leftGrid);
		this.rightGrid=(GridView)view.findViewById(R.id.rightGrid);	
		
		ColorDrawable transparent;
		transparent=new ColorDrawable(Color.TRANSPARENT);
		// A transparent selector removes the highlight drawn over a touched cell.
		leftGrid.setSelector(transparent);
		rightGrid.setSelector(transparent);
		
		// Pair 2 gives titles for levels 3 and 4, and those numbers become each adapter's page.
		int leftLevel=this.level*2-1;
		int rightLevel=this.level*2;
		leftTitle.setText("关卡："+leftLevel);
		rightTitle.setText("关卡："+rightLevel);
		
        leftGrid.setAdapter(new LevelAdapter(LevelPairView.this,leftLevel));
        leftGrid.setOnItemClickListener(this.leftClickListener);
		rightGrid.setAdapter(new LevelAdapter(LevelPairView.this,rightLevel));
		rightGrid.setOnItemClickListener(this.rightClickListener);
	}


    /**
     * Only delegates to LinearLayout.onLayout.
     */
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
      super.onLayout(changed, left, top, right, bottom);
    }

}
