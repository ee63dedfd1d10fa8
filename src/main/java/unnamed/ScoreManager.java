/*
 * Keeps a local leaderboard through ScoreStorage. loadScores returns the stored board, or builds
 * and saves ten placeholder entries when loading fails or yields fewer than ten. insertScore loads
 * the board, replaces the tenth entry when the new score beats it, reorders the board from high to
 * low and saves it back.
 */
package unnamed;

import com.lanverel.tetris.module.entity.Score;
import com.lanverel.tetris.util.AppLogger;

import java.io.IOException;

/**
 * 积分服务类，封装了获取本地排行榜信息和插入排行榜信息功能
 * 
 * 若排行榜不存在，则在载入排行榜时生成默认排行榜，存入文件
 * 
 */
public final class ScoreManager {
	// 记录器Tag
	private String logTag;

	public ScoreManager() {
		logTag = "ScoreService";
	}

	/**
	 * 加载本地保存的排行榜信息
	 * 
	 * @return 本地排行榜文件存在，则返回从文件中载入的排行榜信息，否则返回默认的排行榜信息
	 */
	public static Score[] loadScores() {
		Score[] scores = null;

		try {
			scores = ScoreStorage.loadScores();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		// A board with fewer than ten entries would put insertScore's scores[9] out of range, so
		// it is replaced by the defaults.
		if (scores == null || scores.length < 10) {
			scores = createDefaultScores();
		}

		return scores;
	}

	/**
	 * 生成默认的10条分数数据并保存
	 */
	private static Score[] createDefaultScores() {
		Score[] scores = { new Score("---"), new Score("---"),
				new Score("---"), new Score("---"), new Score("---"),
				new Score("---"), new Score("---"), new Score("---"),
				new Score("---"), new Score("---") };

		try {
			// A failed save is only printed and the defaults are still returned, so the next load
			// builds them again.
			ScoreStorage.saveScores(scores);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return scores;
	}

	/**
	 * 向本地记录中插入排行榜信息
	 */
	public final void insertScore(Score score) {
		// 得到原始数据
		Score[] scores = loadScores();

		// 如果score大于排行榜中最后一名的分数则可以插入到排行榜中
		if (score.getScore() > scores[9].getScore()) {
			// The tenth place is overwritten before reordering, so the old tenth drops out. A
			// score equal to it does not enter.
			scores[9] = score;

			// 按分数从高到低排序
			for (int i = scores.length - 1; i > 0; i--) {
				// For each slot i from the bottom up, any slot j at or above it holding a lower
				// score is swapped with it. For example, 50, 30, 40 becomes 50, 40, 30 when i = 2
				// swaps with j = 1.
				for (int j = i; j >= 0; j--) {
					if (scores[j].getScore() < scores[i].getScore()) {
						Score tempScore = scores[i];
						scores[i] = scores[j];
						scores[j] = tempScore;
					}
				}
			}

			try {
				// 保存排序后的信息
				ScoreStorage.saveScores(scores);
			} catch (IOException e) {
				// The reordered board is only logged as a write failure, so the new score does not
				// reach storage.
				AppLogger.error(logTag, "insertScore: 写入失败！IO异常");
			}
		}
	}
}
