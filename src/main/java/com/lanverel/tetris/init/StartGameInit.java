/*
 * Loads the bitmaps, the background music descriptor and the sound effects a game uses into the
 * static holders GameImages, AssetHolder and FeedbackToasts, then calls TetrisManager.init() and
 * posts message 0. The background, font and music paths come from styleEntity, so setStyleEntity
 * must be called before run() for a chosen style to apply. Sprite sheets are cut into frames with
 * AssetBitmapLoader.scaleBitmap, and each sheet is recycled as soon as its frames are taken. The
 * background is reloaded only when null or recycled. The six control buttons are reloaded
 * together, but only rotateButton is checked. The sound pool is built only when null. Everything
 * else is reloaded on each run.
 */
package com.lanverel.tetris.init;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;

import com.lanverel.tetris.module.entity.StyleEntity;
import com.lanverel.tetris.util.AssetBitmapLoader;
import com.lanverel.tetris.util.BitmapRecycler;
import com.lanverel.tetris.util.TetrisManager;

import java.util.HashMap;

import unnamed.AssetHolder;
import unnamed.AppConfig;
import unnamed.GameImages;
import unnamed.FeedbackToasts;

public class StartGameInit implements Runnable {

	private Context context = null;
	private Handler handler = null;
	/**
	 * When true at the end of run(), the completion message is not sent.
	 */
	private boolean stopped = false;
	private boolean initialized = false;
	private AssetBitmapLoader bitmapLoader = null;
	/**
	 * Supplies the style folders that run() reads; setStyleEntity changes it.
	 */
	private StyleEntity styleEntity = null;

	public StartGameInit(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		this.styleEntity = new StyleEntity();
		this.bitmapLoader = new AssetBitmapLoader(context);
	}

	@Override
	public void run() {
		// The screen size is set to 480 x 800 whatever the device display is.
		AppConfig.screenWidth = 480;
		AppConfig.screenHeight = 800;
		// The current style's music folder plus bgMusic.mid is opened as an asset file descriptor
		// and stored in AssetHolder.descriptor.
		AssetHolder.descriptor = bitmapLoader.openFd(styleEntity.getMusicPath()
				+ "bgMusic.mid");

		// 试着加载游戏背景图
		if(GameImages.gameBackground ==null || GameImages.gameBackground.isRecycled()){
			// RGB_565 stores no alpha and takes 2 bytes per pixel.
			GameImages.gameBackground = bitmapLoader.loadBitmap(styleEntity.getBgPath()
					+ "bg_game.jpg", Bitmap.Config.RGB_565);
		}

		// The font strip, number strip and combo-number background follow the current style's font
		// and background folders.
		GameImages.fontImage = bitmapLoader.loadBitmapArgb4444(styleEntity
				.getFontPath() + "font_image.png");
		GameImages.numberImage = bitmapLoader.loadBitmapArgb4444(styleEntity
				.getFontPath() + "num_image.png");

		// 往上动画的图片
		GameImages.comboNumberBackground = bitmapLoader.loadBitmapArgb4444(styleEntity.getBgPath()
				+ "cobom_num_bg.png");
		/**
		 * 加载游戏相关的图片
		 * */
		if (GameImages.rotateButton == null || GameImages.rotateButton.isRecycled()) {
			// 旋转
			GameImages.rotateButton = bitmapLoader
					.loadBitmapArgb4444("other/control_rotate.png");
			// 向下
			GameImages.downButton = bitmapLoader
					.loadBitmapArgb4444("other/control_down.png");
			// 快速下降
			GameImages.dropButton = bitmapLoader
					.loadBitmapArgb4444("other/control_drop.png");
			// 向左
			GameImages.leftButton = bitmapLoader
					.loadBitmapArgb4444("other/control_left.png");
			// 向右
			GameImages.rightButton = bitmapLoader
					.loadBitmapArgb4444("other/control_right.png");
			// 暂停/重玩
			GameImages.pauseButton = bitmapLoader
					.loadBitmapArgb4444("other/control_pause.png");
		}
		
		// 方块的图片
		GameImages.shapes = new Bitmap[] {
				bitmapLoader.loadBitmap("other/shape/shape1.png",Bitmap.Config.RGB_565),
				bitmapLoader.loadBitmap("other/shape/shape2.png",Bitmap.Config.RGB_565),
				bitmapLoader.loadBitmap("other/shape/shape3.png",Bitmap.Config.RGB_565),
				bitmapLoader.loadBitmap("other/shape/shape4.png",Bitmap.Config.RGB_565),
				bitmapLoader.loadBitmap("other/shape/shape5.png",Bitmap.Config.RGB_565),
				bitmapLoader.loadBitmap("other/shape/shape6.png",Bitmap.Config.RGB_565),
				bitmapLoader.loadBitmap("other/shape/shape7.png",Bitmap.Config.RGB_565),
				bitmapLoader.loadBitmap("other/shape/shape8.png",Bitmap.Config.RGB_565),
				bitmapLoader.loadBitmap("other/shape/shape9.png",Bitmap.Config.RGB_565)};
		
		// 方块底部的阴影
		GameImages.shapeShadows = new Bitmap[] {
				bitmapLoader.loadBitmapArgb4444("other/shape/shape_shadow1.png"),
				bitmapLoader.loadBitmapArgb4444("other/shape/shape_shadow2.png"),
				bitmapLoader.loadBitmapArgb4444("other/shape/shape_shadow3.png"),
				bitmapLoader.loadBitmapArgb4444("other/shape/shape_shadow4.png"),
				bitmapLoader.loadBitmapArgb4444("other/shape/shape_shadow5.png"),
				bitmapLoader.loadBitmapArgb4444("other/shape/shape_shadow6.png"),
				bitmapLoader.loadBitmapArgb4444("other/shape/shape_shadow7.png"),
				bitmapLoader.loadBitmapArgb4444("other/shape/shape_shadow8.png"),
				bitmapLoader.loadBitmapArgb4444("other/shape/shape_shadow9.png") };

		// 连续消除的图片
		Bitmap bigNumBitmap = bitmapLoader.loadBitmapArgb4444("effect/effect_big_num.png");
		// effect_big_num.png holds ten 28 x 43 cells side by side. Cell i spans x = 28*i to
		// 28*(i+1), so cell 3 covers 84 to 112, and bigNumbers[3] holds that cell. The destination
		// rect is the same 28 x 43 size as a cell.
		Rect rectDst = new Rect(0, 0, 28, 43);
		GameImages.bigNumbers = new Bitmap[] {
				 AssetBitmapLoader.scaleBitmap(bigNumBitmap, new Rect(
								0, 0, 28, 43), rectDst), AssetBitmapLoader.scaleBitmap(bigNumBitmap,
										new Rect(28, 0, 56, 43), rectDst), AssetBitmapLoader.scaleBitmap(bigNumBitmap,
												new Rect(56, 0, 84, 43), rectDst),
				AssetBitmapLoader.scaleBitmap(bigNumBitmap, new Rect(
										84, 0, 112, 43), rectDst),AssetBitmapLoader.scaleBitmap(bigNumBitmap,
														new Rect(112, 0, 140, 43), rectDst), AssetBitmapLoader.scaleBitmap(bigNumBitmap,
																new Rect(140, 0, 168, 43), rectDst),
				AssetBitmapLoader.scaleBitmap(bigNumBitmap, new Rect(
						168, 0, 196, 43), rectDst),AssetBitmapLoader.scaleBitmap(bigNumBitmap,
								new Rect(196, 0, 224, 43), rectDst), AssetBitmapLoader.scaleBitmap(bigNumBitmap,
										new Rect(224, 0, 252, 43), rectDst),
				AssetBitmapLoader.scaleBitmap(bigNumBitmap, new Rect(
								252, 0, 280, 43), rectDst)};
		// Only the ten slices are kept; the strip they came from is recycled once all of them are
		// cut.
		BitmapRecycler.recycle(bigNumBitmap);
		// 消失时的效果图
		// 左右各50的白边
		Bitmap bitmapTemp = bitmapLoader.loadBitmap("effect/effect_delete1.png",
				Bitmap.Config.ARGB_8888);
		// Each delete-effect sheet uses frames 201 px wide, five per row across x = 0 to 1005.
		// This sheet gives five 201 x 71 frames, each mapped to 301 x 106, about 1.5 times larger.
		Rect targetBitmapRect = new Rect(0, 0, 301, 106);
		GameImages.deleteEffects1 = new Bitmap[] {
				AssetBitmapLoader.scaleBitmap(bitmapTemp,
						new Rect(0, 0, 201, 71), targetBitmapRect),
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(201, 0, 402,
						71), targetBitmapRect),
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(402, 0, 603,
						71), targetBitmapRect),
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(603, 0, 804,
						71), targetBitmapRect),
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(804, 0,
						1005, 71), targetBitmapRect)
		};
		BitmapRecycler.recycle(bitmapTemp);

		// 左右各50的白边
		bitmapTemp = bitmapLoader.loadBitmap("effect/effect_delete2.png",
				Bitmap.Config.ARGB_8888);
		// Five first-row frames of 201 x 91, plus a sixth from the second row at y = 91 to 182.
		// All six are mapped to 301 x 141.
		targetBitmapRect = new Rect(0, 0, 301, 141);
		GameImages.deleteEffects2 = new Bitmap[] {
				AssetBitmapLoader.scaleBitmap(bitmapTemp,
						new Rect(0, 0, 201, 91), targetBitmapRect),
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(201, 0, 402,
						91), targetBitmapRect),
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(402, 0, 603,
						91), targetBitmapRect),
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(603, 0, 804,
						91), targetBitmapRect),
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(804, 0,
						1005, 91), targetBitmapRect),
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(0, 91, 201,
						182), targetBitmapRect) };
		BitmapRecycler.recycle(bitmapTemp);

		// 左右各50的白边
		bitmapTemp = bitmapLoader.loadBitmap("effect/effect_delete3.png",
				Bitmap.Config.ARGB_8888);
		// Seven frames of 201 x 117: the five in the first row, then two from the second row
		// starting at y = 117. All are mapped to 301 x 175.
		targetBitmapRect = new Rect(0, 0, 301, 175);
		GameImages.deleteEffects3 = new Bitmap[] {
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(0,
						0, 201, 117), targetBitmapRect),
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(
						201, 0, 402, 117), targetBitmapRect),
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(
						402, 0, 603, 117), targetBitmapRect),
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(
						603, 0, 804, 117), targetBitmapRect),
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(
						804, 0, 1005, 117), targetBitmapRect),
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(
						0, 117, 201, 234), targetBitmapRect),
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(
						201, 117, 402, 234), targetBitmapRect) };
		BitmapRecycler.recycle(bitmapTemp);

		// 左右各50的白边
		bitmapTemp = bitmapLoader.loadBitmap("effect/effect_delete4.png",
				Bitmap.Config.ARGB_8888);
		// Eight frames of 201 x 149: five in the first row and three from the second row at y =
		// 149, mapped to 301 x 205. Each delete sheet gives one more frame than the one before,
		// from 5 up to 8.
		targetBitmapRect = new Rect(0, 0, 301, 205);
		GameImages.deleteEffects4 = new Bitmap[] {
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(0,
						0, 201, 149), targetBitmapRect),
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(
						201, 0, 402, 149), targetBitmapRect),
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(
						402, 0, 603, 149), targetBitmapRect),
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(
						603, 0, 804, 149), targetBitmapRect),
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(
						804, 0, 1005, 149), targetBitmapRect),
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(
						0, 149, 201, 298), targetBitmapRect),
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(
						201, 149, 402, 298), targetBitmapRect),
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(
						402, 149, 603, 298), targetBitmapRect) };
		BitmapRecycler.recycle(bitmapTemp);

		// The files are listed 3, 2, 1, so index 0 holds effect_start_3 and index 2 holds
		// effect_start_1.
		GameImages.startCountdown = new Bitmap[] {
				bitmapLoader
						.loadBitmapArgb4444("effect/effect_start_3.png"),
				bitmapLoader
						.loadBitmapArgb4444("effect/effect_start_2.png"),
				bitmapLoader
						.loadBitmapArgb4444("effect/effect_start_1.png"), };

		// The combo and level-up effects hold one frame each but are stored as arrays, in the same
		// form as the multi-frame effects.
		GameImages.comboEffect = new Bitmap[]{
				bitmapLoader.loadBitmapArgb4444("effect/effect_combo.png")
		};
		
		GameImages.levelUpEffect = new Bitmap[]{
				bitmapLoader.loadBitmapArgb4444("effect/effect_levelup.png")
		};
		
		bitmapTemp = bitmapLoader.loadBitmap("effect/effect_blast.png", Bitmap.Config.ARGB_8888);
		// Five 96 x 96 blast frames sit in one row (x = 0 to 480), and each is mapped to 120 x
		// 120, a factor of 1.25.
		targetBitmapRect = new Rect(0, 0, 120, 120);
		GameImages.blastEffect = new Bitmap[]{
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(0, 0, 96, 96), targetBitmapRect),
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(96, 0, 192, 96), targetBitmapRect),
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(192, 0, 288, 96), targetBitmapRect),
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(288, 0, 384, 96), targetBitmapRect),
				AssetBitmapLoader.scaleBitmap(bitmapTemp, new Rect(384, 0, 480, 96), targetBitmapRect),
		};
		BitmapRecycler.recycle(bitmapTemp);
		
		// 回收垃圾图片
		System.gc();

		/**
		 * 加载游戏相关的声音，只需要加载一次即可。
		 * */
		//反馈提示相关资源初始化
		if (FeedbackToasts.soundPool == null) {
			// At most 5 streams can play at once, on the music stream, with srcQuality 0.
			FeedbackToasts.soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
			// context must be an Activity, or the cast on the next call throws ClassCastException.
			// That call binds the volume keys to the music stream.
			AudioManager audioManager = (AudioManager) context
			.getSystemService(Context.AUDIO_SERVICE);
			((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
			// The volume is scaled to 0 to 10 with integer division. For example, 7 of a maximum
			// 15 gives 70 / 15 = 4, and the maximum gives 10.
			FeedbackToasts.volume = (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 10)
					/ audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Each key maps to the sample ID that SoundPool.load returns for soundIds[0] through
			// soundIds[4]. load works asynchronously, so a sample may not be ready the moment it
			// is mapped.
			FeedbackToasts.soundMap = new HashMap<String, Integer>();
			FeedbackToasts.soundMap.put("down", FeedbackToasts.soundPool.load(context, FeedbackToasts.soundIds[0], 0));
			FeedbackToasts.soundMap.put("getScore",FeedbackToasts.soundPool.load(context, FeedbackToasts.soundIds[1],0));
			FeedbackToasts.soundMap.put("move", FeedbackToasts.soundPool.load(context, FeedbackToasts.soundIds[2], 0));
			FeedbackToasts.soundMap.put("lastDown",FeedbackToasts.soundPool.load(context, FeedbackToasts.soundIds[3], 0));
			FeedbackToasts.soundMap.put("blast",FeedbackToasts.soundPool.load(context, FeedbackToasts.soundIds[4], 0));
		}
		
		//统计信息初始化
		TetrisManager.init();
		
		// Message 0 goes out only after every image, sound and TetrisManager.init() has been
		// handled.
		if (!stopped) {
			handler.sendEmptyMessage(0);
		}
	}
	
	/**
	 * Changes which style's folders run() reads. It only affects loads that start after this call.
	 */
	public void setStyleEntity(String styleName){
		this.styleEntity.setStyle(styleName);
	}

}
