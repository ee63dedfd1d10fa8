/*
 * A SurfaceView that draws the Tetris board and turns touch and key input into moves of the
 * falling shape. The shape's position is kept in pixels as cellLeft and cellTop. Each move is
 * checked with Shape.canMove and then stepped by one cellSize. Some input acts at once (swipes,
 * taps, rotation), while other input only sets pendingMove, which processPending applies.
 * gameState is static and shared with HoldRunnable and other classes, and moves are accepted only
 * in state 0. surfaceCreated restores any save and starts a GameRunnable thread; surfaceDestroyed
 * saves the game unless it is over.
 */
package com.lanverel.tetris.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Message;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.VelocityTracker;

import com.lanverel.tetris.TetrisActivity;
import com.lanverel.tetris.effect.anim.GameAnimation;
import com.lanverel.tetris.module.entity.GameEntity;
import com.lanverel.tetris.module.entity.Shape;
import com.lanverel.tetris.thread.GameRunnable;
import com.lanverel.tetris.util.AppLogger;
import com.lanverel.tetris.util.TetrisManager;
import com.lanverel.tetris.view.ui.ScorePanel;

import unnamed.AppConfig;
import unnamed.FeedbackToasts;
import unnamed.GameImages;
import unnamed.GameSaver;

public class GameSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Static and set by each constructor, so the static helpers below work only after a view has
	 * been built.
	 */
	private static TetrisActivity activity = null;
	private SurfaceHolder holder = null;
	private Thread gameThread = null;
	private GameRunnable gameRunnable = null;
	/**
	 * Volatile because the touch thread, the game thread and HoldRunnable threads all read it. The
	 * values set here are 0 (moves allowed), 1 (surface destroyed), 2 (pause), 3 (game over), 4
	 * (reset board in processPending) and 8 (stage up).
	 */
	public static volatile int gameState = 0;
	private Paint bitmapPaint = null;
	private Paint whitePaint = null;
	private Paint blackPaint = null;
	/**
	 * Queued move for processPending: 0 none, 1 left, 2 right, 3 rotate, 4 down.
	 */
	private int pendingMove = 0;
	/**
	 * When true, a queued down move (4) is kept after it runs, so it repeats on each
	 * processPending.
	 */
	private boolean keepMoving = false;
	/**
	 * Set to 5 by showClearEffect while the line-clear animation plays, and to -1 once it ends.
	 */
	private static int effectState;
	private static GameAnimation clearAnim;
	private static GameAnimation countdownAnim;
	private static boolean blasting = false;
	private static GameAnimation blastAnim;
	private float downX, downY, moveX, moveY;
	private VelocityTracker velocityTracker;
	/**
	 * Zones 0–3 are four equal-width strips along the bottom of the play area (left, right,
	 * rotate, down in onTouchZone), 4 is the drop button and 5 is the pause button.
	 */
	private Rect[] touchZones = new Rect[6];
	private int touchZone = -1;
	public static Rect boardRect;
	private int countdownFrame = 0;
	private int tickCount = 0;
	/**
	 * repeatStop, released and holdTimedOut are shared with HoldRunnable to control repeating a
	 * held zone.
	 */
	boolean repeatStop = false;
	boolean released = false;
	boolean holdTimedOut = false;
	private Runnable holdRunnable = new HoldRunnable(this);
	private int extraOffset = 0;
	/**
	 * Used only for the timed wait at the end of onTouchEvent.
	 */
	private Object lock;
	/**
	 * Added to boardLeft wherever the board is drawn or hit-tested.
	 */
	private int boardOffset = 0;
	private int cellSize;
	private int boardLeft;
	private int boardRight;
	private int boardTop;
	private int boardBottom;
	private int cellLeft;
	private int cellTop;
	private Rect playRect;
	private Rect topRect;
	private Rect renovationRect;

	public GameSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (TetrisActivity) context;
		this.holder = getHolder();
		this.holder.addCallback(this);
		setKeepScreenOn(true);
		gameState = 0;
		this.lock = new Object();
		cellSize = AppConfig.cellSize;
		boardLeft = 26;
		// The board spans boardColumns cells across and boardRows cells down from (26, 0). For
		// example, cellSize 20 and boardColumns 10 give boardRight = 26 + 200 = 226.
		boardRight = boardLeft + cellSize * AppConfig.boardColumns;
		boardTop = 0;
		boardBottom = boardTop + cellSize * AppConfig.boardRows;
		// The shape starts at the middle of the board's top edge. For example, boardLeft 26 and a
		// board width of 200 give 200 / 2 + 26 = 126.
		cellLeft = (boardRight - boardLeft) / 2 + boardLeft;
		cellTop = boardTop;
		// Spans the full screen width, inset top and bottom by the ad height.
		playRect = new Rect(0, TetrisActivity.adHeight, AppConfig.screenWidth, AppConfig.screenHeight - TetrisActivity.adHeight);
		topRect = new Rect(playRect.left, boardTop + 10, playRect.right, playRect.bottom + 5);
		renovationRect = new Rect(playRect.left, boardTop + 10, playRect.right, boardBottom + 40);
		boardRect = new Rect(boardLeft + boardOffset, boardTop, boardRight, boardBottom);
		// Each strip is a quarter of the screen. For example, width 480 gives 120 px, and the
		// strips cover the 120 px above playRect.bottom, shifted up by 10.
		int zoneW = AppConfig.screenWidth / 4;
		int zoneTop = playRect.bottom - 120;
		int zoneBottom = playRect.bottom;
		touchZones[0] = new Rect(0, zoneTop - 10, zoneW, zoneBottom - 10);
		touchZones[1] = new Rect(zoneW, zoneTop - 10, zoneW * 2, zoneBottom - 10);
		touchZones[2] = new Rect(zoneW * 2, zoneTop - 10, zoneW * 3, zoneBottom - 10);
		touchZones[3] = new Rect(zoneW * 3, zoneTop - 10, zoneW * 4, zoneBottom - 10);
		// Zones 4 and 5 are sized from the drop and pause button bitmaps, so GameImages must be
		// loaded before this view is inflated.
		touchZones[4] = new Rect(zoneW * 3 - 10, boardBottom - 65, zoneW * 4 - 20, boardBottom + GameImages.dropButton.getHeight() - 100);
		touchZones[5] = new Rect(boardRight + 30, boardTop + 10, boardRight + GameImages.pauseButton.getWidth() + 60, boardTop + GameImages.pauseButton.getHeight() + 20);
		blackPaint = new Paint();
		blackPaint.setAntiAlias(true);
		blackPaint.setColor(Color.BLACK);
		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setFilterBitmap(true);
		this.whitePaint = new Paint();
		this.whitePaint.setAntiAlias(true);
		this.whitePaint.setColor(Color.WHITE);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setLongClickable(true);
		// The animations are static but created here, so showClearEffect and startBlast need a
		// constructed view.
		clearAnim = new GameAnimation(GameImages.deleteEffects1);
		clearAnim.setAnimX(10);
		countdownAnim = new GameAnimation(GameImages.startCountdown);
		blastAnim = new GameAnimation(GameImages.blastEffect);
	}

	/**
	 * idx 1 to 4 picks the matching frame set and raises the animation by one more cell per step,
	 * plus a margin. For example, y 300 with cellSize 20 and idx 3 gives 300 - (40 + 40) = 220.
	 * Any other idx still resets the animation and sets effectState 5, but keeps the previous
	 * frames and Y.
	 */
	public static void showClearEffect(int y, int idx) {
		effectState = 5;
		clearAnim.reset();
		switch (idx) {
		case 1:
			clearAnim.setAnimY(y - 30);
			clearAnim.setMframeBitmap(GameImages.deleteEffects1);
			break;
		case 2:
			clearAnim.setAnimY(y - (AppConfig.cellSize * 1 + 35));
			clearAnim.setMframeBitmap(GameImages.deleteEffects2);
			break;
		case 3:
			clearAnim.setAnimY(y - (AppConfig.cellSize * 2 + 40));
			clearAnim.setMframeBitmap(GameImages.deleteEffects3);
			break;
		case 4:
			clearAnim.setAnimY(y - (AppConfig.cellSize * 3 + 50));
			clearAnim.setMframeBitmap(GameImages.deleteEffects4);
			break;
		}
	}

	/**
	 * Only rectangle r is locked and redrawn. Nothing is drawn when the lock returns no canvas.
	 */
	private void drawRegion(Rect r) {
		Canvas canvas = this.holder.lockCanvas(r);
		if (canvas == null) {
			return;
		}
		try {
			// Drawing holds the holder's monitor, so it cannot interleave with other code
			// synchronized on the same holder.
			synchronized (this.holder) {
				drawGame(canvas);
			}
		} finally {
			if (canvas != null) {
				this.holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	/**
	 * Posts message 6 carrying the text to the activity's handler and vibrates for 80 ms.
	 */
	public static void showMessage(String message) {
		Message msg = new Message();
		msg.what = 6;
		msg.obj = message;
		activity.handler.sendMessage(msg);
		FeedbackToasts.vibrate(activity, 80L, true);
	}

	/**
	 * Returns true only when the shape moved one cell left. Outside state 0 it does nothing. The
	 * move sound plays even when the move is blocked. With fastMove the board is redrawn at once;
	 * otherwise the caller redraws.
	 */
	private boolean moveLeft(boolean fastMove) {
		boolean returnValue = false;
		if (gameState != 0) {
			return returnValue;
		}
		FeedbackToasts.playSound("move");
		if (Shape.canMove(AppConfig.shapeType, AppConfig.shapeState, cellLeft, cellTop, cellSize, 1, boardLeft, boardTop, 2)) {
			cellLeft = Shape.subtract(cellLeft, cellSize);
			returnValue = true;
			if (fastMove) {
				drawRegion(boardRect);
			}
		}
		return returnValue;
	}

	public static void showCombo(int type) {
		Message msg = new Message();
		msg.what = 15;
		msg.arg1 = type;
		activity.handler.sendMessage(msg);
	}

	public static void startBlast(int lineOffset, int line) {
		blastAnim.reset();
		blasting = true;
		blastAnim.setAnimXAndAnimY(AppConfig.cellSize * lineOffset, AppConfig.cellSize * line);
		AppLogger.debug(GameSurfaceView.class.getSimpleName(),
				"爆炸效果startAnimBlast animX =" + (lineOffset + 1) * AppConfig.cellSize + "animY="
						+ AppConfig.cellSize * lineOffset);
		FeedbackToasts.playSound("blast");
	}

	/**
	 * Mirror of moveLeft: returns true only when the shape moved one cell right.
	 */
	private boolean moveRight(boolean fastMove) {
		boolean moved = false;
		if (gameState != 0) {
			return moved;
		}
		FeedbackToasts.playSound("move");
		if (Shape.canMove(AppConfig.shapeType, AppConfig.shapeState, cellLeft, cellTop, cellSize, 2, boardLeft, boardTop, 2)) {
			cellLeft = Shape.add(cellLeft, cellSize);
			moved = true;
			if (fastMove) {
				drawRegion(boardRect);
			}
		}
		return moved;
	}

	/**
	 * The step count scales with swipe speed. For example, velocity 3000 with cellSize 20 gives
	 * 300 / 20 = 15 steps. Any value at or below cellSize gives one step. The loop stops at the
	 * first blocked step.
	 */
	private void fastMoveLeft(int velocity) {
		if (gameState != 0) {
			return;
		}
		int times = velocity / 10;
		if (times > AppConfig.cellSize) {
			times /= AppConfig.cellSize;
		} else {
			times = 1;
		}
		for (int i = 0; i < times; i++) {
			if (!moveLeft(false)) {
				break;
			}
		}
		drawRegion(boardRect);
	}

	/**
	 * Uses the same step count as fastMoveLeft, stepping right instead.
	 */
	private void fastMoveRight(int velocity) {
		if (gameState != 0) {
			return;
		}
		int times = velocity / 10;
		if (times > AppConfig.cellSize) {
			times /= AppConfig.cellSize;
		} else {
			times = 1;
		}
		for (int i = 0; i < times; i++) {
			if (!moveRight(false)) {
				break;
			}
		}
		drawRegion(boardRect);
	}

	/**
	 * Divides by 15 instead of 10, so a drag gives fewer steps than a sideways swipe at the same
	 * speed. For example, 3000 gives 200 / 20 = 10 steps. This method does not redraw.
	 */
	private void fastDrop(int velocity) {
		if (gameState != 0) {
			return;
		}
		int times = velocity / 15;
		if (times > AppConfig.cellSize) {
			times /= AppConfig.cellSize;
		} else {
			times = 1;
		}
		for (int i = 0; i < times; i++) {
			if (!moveDown()) {
				break;
			}
		}
	}

	public static void onLevelUp() {
		activity.handler.sendEmptyMessage(10);
	}

	public static void onStageUp() {
		// State 8 blocks every move until something sets the state back.
		gameState = 8;
		activity.handler.sendEmptyMessage(11);
	}

	/**
	 * Clears all boardRows x boardColumns cells and sets the state back to 0.
	 */
	public static void resetBoard() {
		for (int i = 0; i < AppConfig.boardRows; i++) {
			for (int j = 0; j < AppConfig.boardColumns; j++) {
				Shape.board[i][j] = 0;
			}
		}
		gameState = 0;
	}

	public static void notifyBlocksMoved() {
		activity.handler.sendEmptyMessage(7);
	}

	/**
	 * Returns true only when the shape moved one cell down. It does not redraw.
	 */
	private boolean moveDown() {
		int state = 3;
		boolean moved = false;
		int cellType = 2;
		if (gameState != 0) {
			return moved;
		}
		FeedbackToasts.playSound("move");
		if (Shape.canMove(AppConfig.shapeType, AppConfig.shapeState, cellLeft, cellTop, cellSize, state, boardLeft,
				boardTop, cellType)) {
			cellTop = Shape.plus(cellTop, cellSize);
			moved = true;
		}
		return moved;
	}

	/**
	 * Before the normal rotation check, TetrisManager.shapeState 11 or 13 calls canRotate and 14
	 * calls hardDrop; their results are ignored. Returns true only when AppConfig.shapeState
	 * advanced to the rotated state.
	 */
	private boolean rotate() {
		boolean rotated = false;
		if (gameState != 0) {
			return rotated;
		}
		switch (TetrisManager.shapeState) {
		case 11:
		case 13:
			TetrisManager.canRotate(this);
			break;
		case 14:
			TetrisManager.hardDrop(this);
			break;
		default:
			break;
		}
		FeedbackToasts.playSound("move");
		if (Shape.canMove(AppConfig.shapeType, AppConfig.shapeState, cellLeft, cellTop, cellSize, 3, boardLeft, boardTop, 1)) {
			AppConfig.shapeState = Shape.getRotatedState(AppConfig.shapeType, AppConfig.shapeState);
			rotated = true;
		}
		return rotated;
	}

	/**
	 * The return value tells HoldRunnable whether to keep repeating. Zones 0 and 1 queue a
	 * one-cell move and return true. Zone 3 returns whether the shape moved down. Zones 2, 4 and
	 * 5, and no zone, return false, and 2, 4 and 5 also set repeatStop so a held press acts only
	 * once.
	 */
	final boolean onTouchZone() {
		boolean moved = false;
		switch (touchZone) {
		case 5:
			if (gameState == 2) {
				break;
			}
			gameState = 2;
			repeatStop = true;
			activity.handler.sendEmptyMessage(1);
			break;
		case 0:
			pendingMove = 1;
			moved = true;
			break;
		case 1:
			pendingMove = 2;
			moved = true;
			break;
		case 2:
			rotate();
			repeatStop = true;
			break;
		case 3:
			moved = moveDown();
			break;
		case 4:
			FeedbackToasts.playSound("move");
			boolean isFill = false;
			// Hard drop: steps down one cell at a time until the check fails. When
			// TetrisManager.shapeState is 9, canRotate serves as the check.
			while (isFill == false) {
				boolean canMove = false;
				if (TetrisManager.shapeState == 9) {
					canMove = TetrisManager.canRotate(this);
				} else {
					canMove = Shape.canMove(AppConfig.shapeType, AppConfig.shapeState, cellLeft, cellTop, cellSize, 3, boardLeft, boardTop, 2);
				}
				if (canMove) {
					AppConfig.justSpawned = false;
					cellTop = Shape.plus(cellTop, cellSize);
				} else {
					isFill = true;
				}
			}
			repeatStop = true;
			break;
		}
		return moved;
	}

	/**
	 * Applies the queued move first, then handles game over, then acts on gameState. Every queued
	 * move is cleared after one use, except a down move while keepMoving is set.
	 */
	public final void processPending() {
		switch (pendingMove) {
		case 1:
			FeedbackToasts.playSound("move");
			if (Shape.canMove(AppConfig.shapeType, AppConfig.shapeState, cellLeft, cellTop, cellSize, 1, boardLeft, boardTop, 2)) {
				cellLeft = Shape.subtract(cellLeft, cellSize);
			}
			pendingMove = 0;
			break;
		case 2:
			FeedbackToasts.playSound("move");
			if (Shape.canMove(AppConfig.shapeType, AppConfig.shapeState, cellLeft, cellTop, cellSize, 2, boardLeft, boardTop, 2)) {
				cellLeft = Shape.add(cellLeft, cellSize);
			}
			pendingMove = 0;
			break;
		case 3:
			if (Shape.canMove(AppConfig.shapeType, AppConfig.shapeState, cellLeft, cellTop, cellSize, 3, boardLeft, boardTop, 1)) {
				AppConfig.shapeState = Shape.getRotatedState(AppConfig.shapeType, AppConfig.shapeState);
			}
			pendingMove = 0;
			break;
		case 4:
			FeedbackToasts.playSound("move");
			if (Shape.canMove(AppConfig.shapeType, AppConfig.shapeState, cellLeft, cellTop, cellSize, 3, boardLeft, boardTop, 2)) {
				cellTop = Shape.plus(cellTop, cellSize);
			}
			if (!keepMoving) {
				pendingMove = 0;
			}
			break;
		}
		// When gameOver is set the game enters state 3, stops the runnable and deletes the save.
		// surfaceDestroyed skips saving in state 3.
		if (AppConfig.gameOver) {
			gameState = 3;
			activity.handler.sendEmptyMessage(-1);
			setFlag(false);
			GameSaver.delete();
		}
		switch (gameState) {
		case 1:
			gameRunnable.setFlag(false);
			break;
		case 2:
			activity.handler.sendEmptyMessage(1);
			break;
		case 4:
			// State 4 starts a new game: it clears the board, resets and redraws the score panel,
			// sets shapeCount to 7, returns to state 0 and takes a fresh VelocityTracker.
			for (int i = 0; i < AppConfig.boardRows; i++) {
				for (int j = 0; j < AppConfig.boardColumns; j++) {
					Shape.board[i][j] = 0;
				}
			}
			TetrisManager.scorePanel.reset();
			TetrisManager.scorePanel.drawPanel(TetrisManager.panelBitmap);
			TetrisManager.shapeCount = 7;
			gameState = 0;
			if (velocityTracker != null) {
				velocityTracker.recycle();
			}
			velocityTracker = VelocityTracker.obtain();
			break;
		case 6:
			activity.handler.sendEmptyMessage(20);
			break;
		case 7:
			activity.handler.sendEmptyMessage(21);
			break;
		}
		// While keys are disabled (during the start countdown) the runnable is stopped; drawGame
		// starts it again when the countdown ends.
		if (!TetrisActivity.keyEnabled) {
			gameRunnable.setFlag(false);
		}
	}

	/**
	 * Board, shapes and score panel are drawn between save and restore. Score digits and the
	 * countdown, clear and blast effects are drawn after restore.
	 */
	public final void drawGame(Canvas canvas) {
		canvas.save();
		TetrisManager.drawBorder(canvas, topRect);
		TetrisManager.drawMap(canvas, cellSize, boardTop, boardLeft + boardOffset);
		TetrisManager.drawCurrentShape(canvas, AppConfig.shapeType, AppConfig.shapeState, cellTop, cellSize, cellLeft,
				boardTop, boardLeft + boardOffset);
		TetrisManager.drawNextShape(canvas, AppConfig.nextShapeType, AppConfig.nextShapeState, cellSize, boardTop, boardRight);
		TetrisManager.drawScorePanel(canvas, boardRight);
		canvas.restore();
		TetrisManager.drawScoreDigits(canvas, touchZones, bitmapPaint);
		// Each draw while keys are off counts a tick, and every 20 ticks the next countdown frame
		// is shown with a sound. With 4 frames, frame 4 is reached on the 80th draw and the
		// animation is marked ended. The next draw then enables keys, sends message 4 and restarts
		// the runnable.
		if (!TetrisActivity.keyEnabled && !countdownAnim.ended) {
			this.tickCount += 1;
			if (this.tickCount % 20 == 0) {
				this.countdownFrame += 1;
				FeedbackToasts.playSound("move");
			}
			if (this.countdownFrame < countdownAnim.getFrameCount()) {
				countdownAnim.drawFrame(canvas, bitmapPaint, boardRight / 2, boardBottom / 2, this.countdownFrame);
			} else {
				countdownAnim.setmIsend(true);
			}
		} else if (!TetrisActivity.keyEnabled && countdownAnim.ended) {
			TetrisActivity.keyEnabled = true;
			activity.handler.sendEmptyMessage(4);
			gameRunnable.setFlag(true);
		}
		// effectState 5 comes from showClearEffect and is cleared after the animation ends.
		if ((effectState == 5) && (!clearAnim.ended)) {
			clearAnim.draw(canvas, bitmapPaint);
		} else if ((effectState == 5) && (clearAnim.ended)) {
			effectState = -1;
		}
		if ((blasting) && (!blastAnim.ended)) {
			blastAnim.draw(canvas, bitmapPaint);
		} else if ((blasting) && (blastAnim.ended)) {
			blasting = false;
		}
	}

	/**
	 * Always returns true, so every key is consumed. DPAD_CENTER moves state 0 to 2 and any
	 * other state to 0. The arrow keys only queue a move for processPending, and only in state 0.
	 */
	public final boolean onKeyDown(int keyCode) {
		if (TetrisActivity.keyEnabled) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
				FeedbackToasts.playSound("move");
				if (gameState == 0) {
					gameState = 2;
				} else
					gameState = 0;
			} else {
				if (gameState != 0) {
					return true;
				}
				if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
					pendingMove = 1;
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					pendingMove = 2;
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					pendingMove = 4;
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
					pendingMove = 3;
				}
			}
		}
		return true;
	}

	/**
	 * Includes boardOffset, matching where the board is drawn.
	 */
	public final int getBoardLeft() {
		return boardLeft + boardOffset;
	}

	public final int getBoardRight() {
		return boardRight;
	}

	public final int getBoardTop() {
		return boardTop;
	}

	public final int getCellLeft() {
		return cellLeft;
	}

	public final int getCellTop() {
		return cellTop;
	}

	public final int getCellSize() {
		return cellSize;
	}

	public final void updateRenovationRect() {
		// renovationRect covers the play width from 10 px below the board top to 40 px below the
		// board bottom.
		gameRunnable.toRenovationRect(renovationRect);
	}

	/**
	 * Nothing is handled while keys are disabled.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (TetrisActivity.keyEnabled) {
			float x = event.getX();
			float y = event.getY();
			int touchX, hit;
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				touchX = (int) event.getX();
				int rawY = (int) event.getY();
				int touchY;
				// A press within 20 px above the strips' bottom edge, or anywhere below it, is
				// moved just inside that edge. For example, with bottom 790, rawY 775 gives 775 +
				// 20 ≥ 790, so touchY becomes 789. Zones are checked in index order, so where
				// zones overlap the highest index wins.
				if (rawY + 20 >= touchZones[0].bottom) {
					touchY = touchZones[0].bottom - 1;
				} else
					touchY = rawY;
				hit = 0;
				for (int zone = 0; zone < touchZones.length; zone++) {
					if (zone < 4){
						if (touchY + 20 >= touchZones[0].bottom) {
							touchY = touchZones[0].bottom - 1;
						}
						if (touchZones[zone].contains(touchX, touchY)) {
							touchZone = zone;
							hit = 1;
						}
					}else{
						if (touchZones[zone].contains(touchX, touchY)) {
							touchZone = zone;
								hit = 1;
							}
					}
				}
				if (hit == 0) {
					touchZone = -1;
				}
				// Outside every zone, with touch control on, the press starts a swipe. Inside a
				// zone, it vibrates and starts a HoldRunnable thread, which repeats the zone's
				// action once the press is held for 500 ms.
				if ((touchZone == -1) && (AppConfig.touchControlOn)) {
					if (this.velocityTracker == null) {
						this.velocityTracker = VelocityTracker.obtain();
					} else
						this.velocityTracker.clear();
					this.velocityTracker.addMovement(event);
					downX = x;
					moveX = x;
					downY = y;
					moveY = y;
				} else if (touchZone != -1) {
					FeedbackToasts.vibrate(activity, 20L, AppConfig.vibratorOn);
					repeatStop = false;
					released = false;
					new Thread(this.holdRunnable).start();
				}
				break;
			case MotionEvent.ACTION_UP:
				// Swipe end: movement under 8 px rotates. A mostly horizontal move under 70 px
				// steps one cell, and a downward move under 50 px steps one cell down. Longer
				// swipes were already handled during ACTION_MOVE.
				if ((touchZone == -1) && (AppConfig.touchControlOn)) {
					moveX = event.getX();
					moveY = event.getY();
					float offsetX = moveX - downX;
					float offsetY = moveY - downY;
					if (FloatMath.sqrt(offsetX * offsetX + offsetY
							* offsetY) < 8.0F) {
						rotate();
					} else if (Math.abs(offsetX) > Math.abs(offsetY)) {
						if ((offsetX < 0.0F) && (offsetX > -70.0F)) {
							moveLeft(true);
						} else if ((offsetX > 0.0F)
								&& (offsetX < 70.0F))
							moveRight(true);
					} else if ((offsetY > 0.0F) && (offsetY < 50.0F)) {
						moveDown();
					}
				} else {
					if (touchZone != -1) {
						// A release before the hold timed out counts as one tap, so the zone acts
						// exactly once. Setting released also ends HoldRunnable's loops.
						if (!holdTimedOut) {
							onTouchZone();
						}
						released = true;
						touchZone = -1;
					}
				}
				if (this.velocityTracker != null) {
					this.velocityTracker.recycle();
					this.velocityTracker = null;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				moveX = x;
				moveY = y;
				if ((touchZone == -1) && (AppConfig.touchControlOn)) {
					float offsetX = moveX - downX;
					float offsetY = moveY - downY;
					this.velocityTracker.addMovement(event);
					// Velocity is computed in pixels per second.
					this.velocityTracker.computeCurrentVelocity(1000);
					// Horizontal wins only when it leads by more than 30 px. Past 70 px, a speed
					// over 2000 moves several cells at once; otherwise one move is queued. downX
					// is not updated here, so each further ACTION_MOVE past the threshold acts
					// again.
					if (Math.abs(offsetX) - Math.abs(offsetY) > 30) {
						if (gameState == 0) {
							int velocity = Math.abs((int) this.velocityTracker.getXVelocity());
							if (offsetX < -70.0F) {
								if (velocity > 2000) {
									fastMoveLeft(velocity);
								} else {
									this.pendingMove = 1;
								}
							}
							if (offsetX > 70.0F) {
								if (velocity > 2000) {
									fastMoveRight(velocity);
								} else {
									this.pendingMove = 2;
								}
							}
						}
					} else {
						int velocity = Math.abs((int) this.velocityTracker.getYVelocity());
						if (offsetY > 50.0F) {
							fastDrop(velocity);
						}
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				if (this.velocityTracker != null) {
					this.velocityTracker.recycle();
					this.velocityTracker = null;
				}
				break;
			}
			// After each handled event, this thread waits up to 60 ms on lock, which spaces out
			// how often input is processed.
			synchronized (this.lock) {
				try {
					this.lock.wait(60L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	public void setCellLeft(int cellLeft) {
		this.cellLeft = cellLeft;
	}

	public void setCellTop(int cellTop) {
		this.cellTop = cellTop;
	}

	public void setFlag(boolean flag) {
		gameRunnable.setFlag(flag);
	}

	public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int j, int k) {
		drawRegion(new Rect(boardLeft + boardOffset, boardTop, boardRight, boardBottom));
		AppLogger.debug(GameSurfaceView.class.getSimpleName(),
				"游戏状态：" + "surfaceChanged: " + gameRunnable.isFlag() + " gameState="
						+ gameState);
	}

	/**
	 * Runs each time the surface appears: it builds a new runnable and thread, resets or creates
	 * the score panel, applies a chosen level, then restores any saved game over it.
	 */
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		gameRunnable = new GameRunnable(this, this.holder, activity.handler);
		gameThread = new Thread(this.gameRunnable);
		if (TetrisManager.scorePanel != null) {
			TetrisManager.scorePanel.reset();
			TetrisManager.scorePanel.drawPanel(TetrisManager.panelBitmap);
		} else {
			TetrisManager.scorePanel = new ScorePanel();
			TetrisManager.scorePanel.drawPanel(TetrisManager.panelBitmap);
		}
		if (TetrisActivity.isChooseLevel) {
			TetrisManager.scorePanel.setLevel(TetrisActivity.chooseLevel[1]);
			TetrisManager.scorePanel.setStage(TetrisActivity.chooseLevel[0]);
			TetrisManager.scorePanel.drawPanel(TetrisManager.panelBitmap);
		}
		if (TetrisActivity.isArchive) {
			GameEntity gameEntity = GameSaver.load();
			if (gameEntity != null) {
				Shape.board = gameEntity.getBoard();
				gameState = gameEntity.getGameState();
				cellLeft = gameEntity.getCellLeft();
				cellTop = gameEntity.getCellTop();
				AppConfig.shapeType = gameEntity.getShapeType();
				AppConfig.nextShapeType = gameEntity.getNextShapeType();
				AppConfig.shapeState = gameEntity.getShapeState();
				AppConfig.nextShapeState = gameEntity.getNextShapeState();
				AppConfig.hardMode = gameEntity.isHardMode();
				TetrisManager.scorePanel.setCool(gameEntity.getCool());
				TetrisManager.scorePanel.setLevel(gameEntity.getLevel());
				TetrisManager.scorePanel.setStage(gameEntity.getStage());
				TetrisManager.scorePanel.setScore(gameEntity.getScore());
				TetrisManager.scorePanel.setLineNum(gameEntity.getLineNum());
				TetrisManager.scorePanel.setDelLineSum(gameEntity.getDelLineSum());
				TetrisManager.scorePanel.drawPanel(TetrisManager.panelBitmap);
				ScorePanel.updateScale();
			}
		}
		// processPending runs before the thread starts, so a restored gameState takes effect once
		// (for example, state 2 sends message 1). The runnable flag is then set true.
		processPending();
		gameRunnable.toRenovationGame();
		gameRunnable.setFlag(true);
		if (TetrisActivity.keyEnabled) {
			activity.handler.sendEmptyMessage(4);
		}
		this.gameThread.start();
	}

	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		int cool, level, stage, score;
		// Nothing is saved after game over (state 3), so the save deleted in processPending stays
		// deleted.
		if (gameState != 3) {
			level = TetrisManager.scorePanel.getLevel();
			stage = TetrisManager.scorePanel.getStage();
			cool = TetrisManager.scorePanel.getCool();
			score = TetrisManager.scorePanel.getScore();
			// State 1 is stored as 0, so the restored game accepts moves again.
			if (gameState == 1) {
				gameState = 0;
			}
			// GameEntity takes level, stage, score and cool in that order.
			GameSaver.save(new GameEntity(level, stage, score, cool, TetrisManager.scorePanel.getLineNum(),
					TetrisManager.scorePanel.getDelLineSum(), Shape.board, cellLeft, cellTop, AppConfig.shapeType,
					AppConfig.shapeState, AppConfig.nextShapeType, AppConfig.nextShapeState, gameState, AppConfig.hardMode));
			activity.handler.sendEmptyMessage(3);
			this.gameRunnable.setFlag(false);
			gameState = 1;
			AppLogger.debug(GameSurfaceView.class.getSimpleName(),
					"游戏状态：" + "surfaceDestroyed " + this.gameRunnable.isFlag() + " gameState="
							+ gameState);
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
		}
	}
}
