/*
 * Opens the score dialog for a tapped ranking row, except when that row's score is 0.
 */
package com.lanverel.tetris;

import android.view.View;
import android.widget.AdapterView;

import com.lanverel.tetris.module.entity.Score;

final class RankingItemClickListener implements AdapterView.OnItemClickListener {

	private RankingActivity rankingActivity;

	RankingItemClickListener(RankingActivity rankingActivity) {
		this.rankingActivity = rankingActivity;
	}

	public final void onItemClick(AdapterView<?> adapterView, View view,
			int index, long arg3) {
		Score score = rankingActivity.scores[index];
		if (score.getScore() != 0) {
			// Row positions start at 0 and ranks at 1, so row 0 is rank 1; index must be a valid
			// position in scores.
			score.setRankingNum(index + 1);
			rankingActivity.scoreDialog.showScore(score);
		}

	}

}
