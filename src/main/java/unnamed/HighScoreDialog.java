/*
 * Builds the end-of-game score dialog once per instance. On the first show() it reads level,
 * stage, score and combo from TetrisManager.scorePanel, raises and stores the best overall level,
 * turns combos per level into zero to five stars, and prepares a Score that saveScore() later
 * names and inserts through ScoreManager. Each show() renders the full panel into an offscreen
 * bitmap for the image view.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.lanverel.tetris.R;
import com.lanverel.tetris.module.entity.Score;
import com.lanverel.tetris.util.SharePreferenceHelper;
import com.lanverel.tetris.util.TetrisManager;
import com.lanverel.tetris.view.ui.LevelDialogBuilder;

public final class HighScoreDialog 
		extends BaseDialog {
	
	private ImageView scoreImage;
	EditText nameInput;
	private float starRating;
	
	private View.OnClickListener saveClickListener 
		= new NameSubmitListener(this);
	
	private DialogInterface.OnDismissListener dismissListener = new ExitDismissListener(this);
	Score score;
	Bitmap scoreBitmap;
	
	public HighScoreDialog(final Context context) {
		super(context);
		// One 260x200 bitmap is made per dialog. Every show() redraws the board into it, so
		// reopening does not allocate again until a dismissal has recycled it.
		scoreBitmap = Bitmap.createBitmap(260, 200, Bitmap.Config.ARGB_4444);
	}

	/**
	 * Stores the entered player name on the score and saves it.
	 */
	static void saveScore(final HighScoreDialog highScoreDialog, final String name) {
		highScoreDialog.score.setName(name);
		new ScoreManager().insertScore(highScoreDialog.score);
	}

	public final void dismiss() {
		// Requires a prior show(), because the dialog is created there.
		this.dialog.dismiss();
	}

	public final void show() {
		if(this.dialog == null) {
			this.dialog = new LevelDialogBuilder(this.context).setAlertTheme().create();
			this.dialog.show();
			// Not cancelable, so back presses and outside touches don't close it.
			this.dialog.setCancelable(false);
			this.dialog.setContentView(R.layout.name_score_dialog);
			this.dialog.setOnDismissListener(this.dismissListener);
			
			this.scoreImage = (ImageView) this.dialog.findViewById(R.id.scoreImage);
			this.nameInput = (EditText) this.dialog.findViewById(R.id.namescoredialog_nameInput);
			Button saveButton = (Button) this.dialog.findViewById(R.id.namescoredialog_save);
			RatingBar ratingBar =(RatingBar) this.dialog.findViewById(R.id.ratingBar);
			saveButton.setOnClickListener(this.saveClickListener);
			
			// overall level: stage within the difficulty plus six stages per difficulty
			int level = TetrisManager.scorePanel.getLevel();
			// Example: level 3 at stage 2 gives 3-1 + (2-1)*6 = 8. At stage 1, level 1 and level 2
			// both give 1.
			if(level > 1) {
				level --;
			}
			int diffLevel = (TetrisManager.scorePanel.getStage() - 1) * 6;
			level += diffLevel;
			// Only a new best overall level is written to AppConfig and to the shared preferences
			// file.
			if(AppConfig.gameLevel < level) {
				AppConfig.gameLevel = level;
				SharePreferenceHelper.setSharepreferenceInt(this.context, 
						"com.lanverel.tetris_preferences", 
						"gameLevel", 
						AppConfig.gameLevel);
			}
			
			int score = TetrisManager.scorePanel.getScore();
			int combo = TetrisManager.scorePanel.getCool();
			// Integer division, then thresholds. Example: 130 combos at level 8 give 16, which is
			// above 15, so 4 stars. Fewer combos than the level give 0 and no stars.
			int comboLevel = combo / level;
			float starNum = 0F;
			if(comboLevel > 20) {
				starNum = 5.0F;
			} else if(comboLevel > 15) {
				starNum = 4.0F;
			} else if(comboLevel > 10) {
				starNum = 3.0F;
			} else if(comboLevel > 5) {
				starNum = 2.0F;
			} else if(comboLevel > 0) {
				starNum = 1.0F;
			}
			starRating = starNum;
			ratingBar.setRating(starNum);
			
			// The Score is built only on the first show; later shows reuse it, so saveScore() on a
			// reopened dialog saves these first values.
			this.score = new Score();
			this.score.setScore(score);
			this.score.setLevel(level);
			this.score.setCombo(combo);
			this.score.setStarNum(starNum);
		} else {
			this.dialog.show();
		}
		
		// The dismiss listener recycles the bitmap, so a show after a dismissal makes a new one.
		if (scoreBitmap.isRecycled()) {
			scoreBitmap = Bitmap.createBitmap(260, 200, Bitmap.Config.ARGB_4444);
		}
		TetrisManager.scorePanel.drawFullPanel(scoreBitmap, true);
		scoreImage.setImageBitmap(scoreBitmap);
	}

}
