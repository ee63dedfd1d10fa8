/*
 * Holds the game's settings and running state as public static fields that other classes read and
 * write directly. buildSearchUrl joins recommendHost and a page number into the address of the
 * recommended-games page. ScreenHelper.setupScreen replaces the default screen size with the
 * display's pixel size.
 */
package unnamed;

import java.util.List;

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

    public static String buildSearchUrl(int pageNo)
    {
    	return "http://" + recommendHost + "/ssid%3D0/from%3D0/bd_page_type%3D1/pu%3Dat%401,gt%40111111_0_0/uid%3Dwiaui_1312595939_8408/app?ext=f%40cindex&action=cate&cid=1&pn="+pageNo;
    }
    
    /**
     * Host of the recommended-games page.
     */
    public static String recommendHost = "m.baidu.com";
    public static String styleName = "style1";
    public static int cellSize = 27;
    public static int boardRows = 21;
    public static int boardColumns = 10;
    public static int screenWidth = 480;
    public static int screenHeight = 800;
    public static boolean hardMode = true;
    public static boolean gameOver = false;
    public static boolean justSpawned = true;
    public static int score = 0;
    public static int shapeType = 0;
    /**
     * Games.place stores the rotation index times four here, so rotation 2 is stored as 8.
     */
    public static int shapeState = 0;
    public static int nextShapeType = 0;
    public static int nextShapeState = 0;
    public static List recommendGames = null;
}
