package unnamed;

/**
 * 游戏设置与数据状态。各开关在TetrisActivity.onResume中从设置读取，之前都为开。
 */
public final class AppConfig {

	public static boolean bgMusicOn = true;
	public static boolean effectMusicOn = true;
	public static boolean vibratorOn = true;
	public static boolean touchControlOn = true;
	public static boolean shadowOn = true;

	/**
	 * 存档和排行榜所在目录，以"/"结尾
	 */
	public static String gameDataPath;

	/**
	 * 已到达的最高关卡
	 */
	public static int gameLevel = 0;

	public static boolean dataReady = true;
}
