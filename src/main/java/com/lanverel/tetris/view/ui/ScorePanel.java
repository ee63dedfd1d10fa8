/*
 * Tracks score, level, stage and the lines still to clear, and keeps two cached digit images, one
 * for the score and one for the remaining lines. The constructor, addScore, setScore and
 * setLineNum redraw these images. drawPanel composes the compact panel from GameImages and those
 * caches. drawFullPanel builds its digit images fresh and adds the cool count and an optional
 * bonus label. digitList is one scratch list shared by every drawing step, so each fill clears it
 * first. scoreBase and linesPerLevel are static and shared by all instances, and updateScale sets
 * them.
 */
package com.lanverel.tetris.view.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import com.lanverel.tetris.util.BitmapRecycler;

import unnamed.AppConfig;
import unnamed.GameImages;

/**
 * Holds score, level and remaining-line counts and renders the numbers with digit cells from
 * GameImages.numberImage.
 */
public class ScorePanel {
	
	private static int scoreBase = 50; //分数增长的基础值
	private static int linesPerLevel = 25; //每级消掉的行数
	private int digitCount; //数字位数
	private int cool; //奖励块
	private Rect[] digitRects={						//表示数字的矩形区域,这些数的顺序应与numberImage中的相对应
			new Rect(3,0,19,24),
			new Rect(27,0,43,24),
			new Rect(51,0,67,24),
			new Rect(75,0,91,24),
			new Rect(99,0,115,24),
			new Rect(3,24,19,48),
			new Rect(27,24,43,48),
			new Rect(51,24,67,48),
			new Rect(75,24,91,48),
			new Rect(99,24,115,48)
	};
	private Rect labelSrcRect =new Rect(0,0,64,23);//等级字样在GameImages.fontImage中的区域
	private Rect labelDestRect=new Rect(10,0,102,32); //等级字样在面板上的显示区域
	private Rect levelSrcRect =new Rect(0,23,64,46);
	private Rect levelDestRect=new Rect(10,84,102,116);
	private Rect lineSrcRect= new Rect(0,46,64,69);
	private Rect lineDestRect=new Rect(10,166,102,198);
	private Rect coolSrcRect= new Rect(0,69,64,91);
	private Rect coolDestRect=new Rect(10,166,102,198);
	private Rect bonusSrcRect= new Rect(0,92,64,115);
	private Rect bonusDestRect=new Rect(10,166,102,198);
	private List digitList = new ArrayList();//存放从GameImages.numberImage中要显示的数字，按照从左到右的顺序
	/**
	 * Horizontal shift applied in drawPanel to both digit images, computed from the score's digit
	 * count only.
	 */
	private int digitOffset = 0;             //数字的偏移量
	private Bitmap scoreBitmap = null;       //分数数字图
	private int lineNum=0;                //当前关卡还需消掉的行数
	private int delLineSum=0;                //已经消掉的行数
	private Bitmap lineNumBitmap=null;       //行数数字图
	private int level=1;                     //小关（1-6）
	private int stage=1;                     //大关
	private int score; //分数
	
	public ScorePanel(){
		// updateScale runs first so lineNum starts from the current linesPerLevel. addScore(0,0)
		// then sets digitOffset and renders both images, and the following lines render them once
		// more.
		updateScale();
		scoreBitmap=Bitmap.createBitmap(120,15,Bitmap.Config.ARGB_4444);
		lineNumBitmap=Bitmap.createBitmap(95,15,Bitmap.Config.ARGB_4444);
		score = 0;
		this.lineNum=ScorePanel.linesPerLevel;
		addScore(score,0);
		digitList.clear();
		appendDigits(score);
		drawDigits(15,scoreBitmap);	
		digitList.clear();
		appendDigits(this.lineNum);
		drawDigits(15,lineNumBitmap);
	}
	
	//把一个整数通过递归分解成代表数字的小矩形
	private void appendDigits(int num){
		// Higher digits are appended first, so 305 recurses to 30 and then 3, and the cells for 3,
		// 0 and 5 are added in that order.
		if(num>=10){
			appendDigits(num/10);
		} 
		// w is num modulo 10. num must be non-negative, because a negative remainder cannot index
		// digitRects.
		int w = num-(num/10)*10;
		digitList.add(digitRects[w]);
	}
	
	private void drawDigits(int w,Bitmap b){
		// Draws each listed digit as a w-by-w square at x = i*w. At w=15 the 120-wide score image
		// holds 8 digits and the 95-wide line image holds 6. The erase keeps a shorter number from
		// leaving old digits behind.
		Canvas newCanvas=new Canvas(b);
		Paint p=new Paint();
		p.setAntiAlias(true);
		p.setFilterBitmap(true);
		
		b.eraseColor(Color.TRANSPARENT);
	
		for(int i=0;i<digitList.size();i++){
			Rect r=(Rect)digitList.get(i);
			newCanvas.drawBitmap(GameImages.numberImage, new Rect(r.left, r.top, r.right, r.bottom),new Rect(i*w, 0, (i+1)*w,w),p);
		}
	}
	
	
	//根据配置选择分数基础值和每级行数
	public static void updateScale(){
		// In hard mode, each line scores less and a level needs fewer lines. lineNum picks this up
		// only when a level starts or on reset.
		if(!AppConfig.hardMode){
			ScorePanel.scoreBase = 50;  //分数增长的基础值
			ScorePanel.linesPerLevel = 25; //每级消掉的行数
		}else{
			ScorePanel.scoreBase = 25;  //分数增长的基础值
			ScorePanel.linesPerLevel = 18; //每级消掉的行数
		}
	}
	
	//---------------------------------------------------------------准备分数、行数
	/*传入消掉的行数和奖励的行数，更新分数和行数
	 * 返回值:当前小关
	 */
	public final int addScore(float lineNum,int bonusLines){
		// The count arrives as a float; the compound assignments cast back to int and truncate the
		// running totals.
		delLineSum+=lineNum;  //已经消掉的行
		this.lineNum-=lineNum; //当前关卡还需消掉的行
		// Positive when the clear covers more than is left afterwards. With 3 lines remaining,
		// clearing 2 leaves 1, so restOfBonus is 1 and the score gets a 1.2 multiplier.
		int restOfBonus=(int)(lineNum-this.lineNum); //消掉的行数-还需消掉的行数
		if(restOfBonus<=0){
			restOfBonus=0;
		}
		
		// In normal mode, one line with no bonus adds (int)(1*50*1.15*1) = 57. Bonus lines count
		// toward both the base and the 0.15 per-line growth.
		this.score+=(int)((lineNum+bonusLines) *ScorePanel.scoreBase *(1+0.15d*(lineNum+bonusLines)) * (1+0.20d*restOfBonus));  //计算分数  
		
		//以下处理分数、等级的进级
		digitList.clear();
		appendDigits(score);
		digitCount=digitList.size(); //数字的位数
		// Three digits give 70-(33+10) = 27 and one digit gives 49, so shorter scores shift right.
		digitOffset=70-(digitCount*11+10); //偏移量
		
		// Overshoot is discarded: with 2 lines left, clearing 4 gives -2, and lineNum then resets
		// to the full linesPerLevel instead of carrying the difference over.
		if(this.lineNum<=0){
			this.level++; //下一关卡
			this.lineNum=ScorePanel.linesPerLevel;                      //下一关卡要求消掉的行数     
		}
		
		// level runs 1-6, then wraps to 1 and raises stage. Each call advances at most one level.
		if(this.level>6){ //有6小关
			this.stage++; 
			this.level=1; 
		}
		drawDigits(15,scoreBitmap);	
		digitList.clear();
		appendDigits(this.lineNum);
		drawDigits(15,lineNumBitmap);
		
		// Completing the sixth level returns 1, with stage already raised.
		return level;
	}
	
	//----------------------------------------------------------------画面板
	/*在给定的Bitmap上画面板
	 * @b:画布的图Bitmap
	 */
	public final Bitmap drawPanel(Bitmap b){
		Canvas newCanvas=new Canvas(b);
		b.eraseColor(Color.TRANSPARENT);
		// Turns on antialiasing and bitmap filtering for the draws below, which pass a null Paint.
		newCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		newCanvas.drawBitmap(GameImages.fontImage,labelSrcRect,labelDestRect, null); //画等级标签	
		newCanvas.drawBitmap(GameImages.fontImage,levelSrcRect,levelDestRect,null);//画分数标签	
		newCanvas.drawBitmap(GameImages.fontImage,lineSrcRect, lineDestRect,null); //画行数标签
		newCanvas.drawBitmap(GameImages.comboNumberBackground, null, new Rect(8,37,120,79), null);        //画方格背景
		newCanvas.drawBitmap(GameImages.comboNumberBackground, null, new Rect(8,121,120,163), null);      //画方格背景
		newCanvas.drawBitmap(GameImages.comboNumberBackground, null, new Rect(8,203,120,245), null);    //画方格背景
		// stage and level index digitRects directly, so only 0-9 can be drawn.
		newCanvas.drawBitmap(GameImages.numberImage,new Rect(digitRects[stage].left, digitRects[stage].top, digitRects[stage].right, digitRects[stage].bottom),new Rect(30,45,47,70),null); //画level数字
		// A fixed 24x24 cell of numberImage sits between the two level digits.
		newCanvas.drawBitmap(GameImages.numberImage, new Rect(0,48,24,72), new Rect(45,45,62,70), null);
		newCanvas.drawBitmap(GameImages.numberImage,new Rect(digitRects[level].left, digitRects[level].top, digitRects[level].right, digitRects[level].bottom),new Rect(63,45,80,70),null); //画level数字
	
		//分数数字图
		newCanvas.drawBitmap(scoreBitmap, null,new Rect(30+digitOffset, 130, 30+digitOffset+scoreBitmap.getWidth(), 155), null);
		//要消的行数数字图
		newCanvas.drawBitmap(lineNumBitmap, null,new Rect(20+digitOffset, 210, 20+digitOffset+lineNumBitmap.getWidth(), 235), null);
		return b;
	}

	//-----------------------------------------------------------------------------------初始化
	public final void reset(){
		// Reset starts stage at 1.
		this.updateScale();
		this.score=0;
		this.level=1;
		this.stage=1;
		this.lineNum=ScorePanel.linesPerLevel;
		this.delLineSum=0;
		this.cool=0;
		// addScore(0,0) rerenders both cached images and digitOffset for the zeroed values, using
		// the linesPerLevel that updateScale has just refreshed.
		addScore(this.score,0);
	}
	
	/* 画完整的分数面板（等级、分数、COOL数）
	 */
	public final void drawFullPanel(Bitmap b,boolean isOnFrenzy){
		// Draws the full panel into b from scratch, including the cool count; isOnFrenzy adds the
		// bonus label below.
		Canvas newCanvas=new Canvas(b);
		b.eraseColor(Color.TRANSPARENT);
		Paint p=new Paint();
		p.setAntiAlias(true);
		p.setFilterBitmap(true);
		
		newCanvas.drawBitmap(GameImages.fontImage, labelSrcRect,new Rect(0,0,102,32),p);                    	//画等级标签
		newCanvas.drawBitmap(GameImages.numberImage,new Rect(digitRects[stage].left, digitRects[stage].top, digitRects[stage].right, digitRects[stage].bottom),new Rect(103,5,123,25),p); //画level数字
		newCanvas.drawBitmap(GameImages.numberImage, new Rect(0,48,24,72), new Rect(121,5,141,25), p);
		newCanvas.drawBitmap(GameImages.numberImage,new Rect(digitRects[level].left, digitRects[level].top, digitRects[level].right, digitRects[level].bottom),new Rect(142,5,162,25),p); //画level数字
		
		newCanvas.drawBitmap(GameImages.fontImage, coolSrcRect,new Rect(0,80,102,112),p);                    	//画"COOL:" 
		digitList.clear();
		appendDigits(cool);
		// digitOffset is zeroed here and stays zero for drawPanel until addScore or setScore
		// recomputes it.
		digitOffset=0;
		// A fresh 95-wide image with 20-pixel cells has room for 4 cool digits.
		Bitmap iB=Bitmap.createBitmap(95,20,Bitmap.Config.ARGB_4444);
		drawDigits(20,iB);
		newCanvas.drawBitmap(iB, 103,80, p);
		
		newCanvas.drawBitmap(GameImages.fontImage, levelSrcRect,new Rect(0,40,102,72),p);                    	//画分数标签
		digitList.clear();
		appendDigits(score);
		digitOffset=0;
		// 180 wide with 20-pixel cells gives room for 9 score digits.
		Bitmap iB2=Bitmap.createBitmap(180,20,Bitmap.Config.ARGB_4444);
		drawDigits(20,iB2);
		newCanvas.drawBitmap(iB2, 103,40, p);
		if(isOnFrenzy){
			newCanvas.drawBitmap(GameImages.fontImage, bonusSrcRect, new Rect(0,120,102,152),p);
		}
		// Both temporary images go to BitmapRecycler once their pixels have been drawn into b.
		BitmapRecycler.recycle(iB2);
		BitmapRecycler.recycle(iB);
	}
	
	//-------------------------------------------------------------------------get And Set
	public final int getScore() {
		return score;
	}
	public final int getLevel() {
		return level;
	}
	public final int getStage() {
		return stage;
	}
	public final int getCool() {
		return cool;
	} 
	public final void incrementCool(){
		cool++;
	}
	public final int getLineNum(){
		return lineNum;
	}
	public final int getDelLineSum(){
		return delLineSum;
	}
	
	/**
	 * Level, stage and cool need no redraw when set, because both panel methods read these fields
	 * directly.
	 */
	public void setCool(int cool) {
		this.cool = cool;
	}
	public void setDelLineSum(int delLineSum) {
		this.delLineSum = delLineSum;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setStage(int stage) {
		this.stage = stage;
	}
	public void setLineNum(int lineNum) {
		// Rerenders the line image but leaves digitOffset alone, since it follows the score.
		this.lineNum = lineNum;
		digitList.clear();
		appendDigits(lineNum);
		drawDigits(15,lineNumBitmap);
	}
	public void setScore(int score) {
		// Same rendering as in addScore, without touching lines, level or stage.
		this.score = score;
		digitList.clear();
		appendDigits(score);
		digitCount=digitList.size(); //数字的位数
		digitOffset=70-(digitCount*11+10); //偏移量
		drawDigits(15,scoreBitmap);
	}

}
