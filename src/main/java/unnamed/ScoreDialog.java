/*
 * Displays one ranking entry in a cancelable dialog built from the score_dialog layout on the
 * first showScore call and reused afterwards. Ranks 1 to 3 use dedicated asset images. Lower ranks
 * cut a 120x72 tile out of RankingActivity.numberBackground. bindScore then fills the name, score,
 * stage-level text, line count and rating into views looked up once when the dialog is built.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanverel.tetris.RankingActivity;
import com.lanverel.tetris.module.entity.Score;
import com.lanverel.tetris.util.AssetBitmapLoader;
import com.lanverel.tetris.R;

/**
 * 排行榜对话框
 *
 */
public final class ScoreDialog extends BaseDialog {

	private ImageView rankIcon;

	private TextView nameView;

	private TextView scoreView;

	private TextView levelView;

	private TextView linesView;

	private RatingBar ratingBar;

	/**
	 * Seven 120x72 tiles stacked vertically, one for each rank from 4 to 10.
	 */
	private Rect[] rects = {
	                        new Rect(0, 0, 120, 72),
							new Rect(0, 72, 120, 144),
							new Rect(0, 144, 120, 216),
							new Rect(0, 216, 120, 288),
							new Rect(0, 288, 120, 360),
							new Rect(0, 360, 120, 432),
							new Rect(0, 432, 120, 504) };

	public ScoreDialog(Context context) {
		super(context);
	}

	private void bindScore(Score score) {
		int ranking = score.getRank();

		Bitmap rankingBitmap = null;
		switch (ranking) {
			case 1:
				rankingBitmap = AssetBitmapLoader.loadBitmap(context, "other/ranking_top1.png");
				break;
			case 2:
				rankingBitmap = AssetBitmapLoader.loadBitmap(context, "other/ranking_top2.png");
				break;
			case 3:
				rankingBitmap = AssetBitmapLoader.loadBitmap(context, "other/ranking_top3.png");
				break;
			default:
				// 第4名起从数字背景图中截取对应的区域
				rankingBitmap = AssetBitmapLoader.scaleBitmap(RankingActivity.numberBackground, rects[ranking - 4], new Rect(0, 0, 120, 72));
				break;
		}
		// If loading fails, the icon keeps whatever image it showed before.
		if (rankingBitmap != null) {
			rankIcon.setImageBitmap(rankingBitmap);
		}

		nameView.setText(score.getName());
		scoreView.setText(score.getScore() + "");

		// The stored level is split into six levels per stage. For example, level 13 gives stage 3
		// and level 1, shown as "3 - 1", and level 6 shows "2 - 0".
		int lv=score.getLevel()%6;
		int stage=score.getLevel()
				/6+1;

		levelView.setText(stage + " - " + lv);
		linesView.setText(score.getLines() + "");
		ratingBar.setRating(score.getRating());
	}

	public final void showScore(Score score) {

		if (dialog == null) {
			dialog = new AlertDialog.Builder(context).create();
			dialog.show();

			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);

			dialog.setContentView(R.layout.score_dialog);

			rankIcon = (ImageView) dialog.findViewById(R.id.rankIcon);
			nameView = (TextView) dialog.findViewById(R.id.name);
			scoreView = (TextView) dialog.findViewById(R.id.score);
			levelView = (TextView) dialog.findViewById(R.id.level);
			linesView = (TextView) dialog.findViewById(R.id.lines);
			ratingBar = (RatingBar) dialog.findViewById(R.id.ratingBar);

			bindScore(score);

		} else {

			// On reuse the views are refilled before the dialog is shown again, so a new score
			// replaces the old one.
			bindScore(score);
			dialog.show();
		}
	}
}
