/*
 * Saves and loads the whole score array as a single serialized object in score.tet under
 * AppConfig.gameDataPath, using ObjectFileUtil.
 */
package unnamed;

import com.lanverel.tetris.module.entity.Score;
import com.lanverel.tetris.util.ObjectFileUtil;

import java.io.IOException;

/**
 * 对记录信息进行读写的处理器
 * 
 */
public final class ScoreStorage {

	/**
	 * The path is built once when the class initializes, so later changes to gameDataPath do not
	 * affect it.
	 */
	private static String scoreFilePath = AppConfig.gameDataPath + "score.tet";

	public static boolean saveScores(Score[] ss) throws IOException {
		ObjectFileUtil.writeObject(scoreFilePath, ss);
		// True whenever the write returns normally; write failures reach the caller as
		// IOException.
		return true;
	}

	public static Score[] loadScores() throws IOException, ClassNotFoundException {
		return (Score[]) ObjectFileUtil.readObject(scoreFilePath);
	}
}
