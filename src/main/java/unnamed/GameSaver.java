/*
 * Stores one serialized GameEntity in a single file under the game data directory, and load, save
 * and delete all share that path.
 */
package unnamed;

import com.lanverel.tetris.module.entity.GameEntity;
import com.lanverel.tetris.util.ObjectFileUtil;

import java.io.IOException;

public final class GameSaver {
	//保存的全路径
	private static String path = AppConfig.gameDataPath + "/tetris.tet";
	
	/**
	 * 加载保存的数据，如果数据不存在或读取失败，返回null
	 */
	public static GameEntity load() {
		GameEntity gameEntity = null;
		if (ObjectFileUtil.fileExists(path)) {
			try {
				gameEntity = (GameEntity) ObjectFileUtil.readObject(path);
			} catch (Exception e) {
				// A file that cannot be read back is deleted, so the next load returns null
				// instead of failing again.
				ObjectFileUtil.deleteFile(path);
			}
		}
		return gameEntity;
	}
	
	/**
	 * 保存游戏数据
	 * @param gameEntity 要保存的GameEntity
	 * @return 保存成功返回true
	 */
	public static boolean save(GameEntity gameEntity) {
		boolean saved = false;
		try {
			ObjectFileUtil.writeObject(path, gameEntity);
			saved = true;
		} catch (IOException e) {
			// Removes whatever the failed write left, so a later load returns null.
			ObjectFileUtil.deleteFile(path);
		}
		return saved;
	}
	
	/**
	 * 移除保存的数据，调用load()后将会返回null
	 */
	public static boolean delete() {
		return ObjectFileUtil.deleteFile(path);
	}
}
