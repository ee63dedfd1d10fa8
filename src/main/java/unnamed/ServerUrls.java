/*
 * Holds server host names and request paths as static strings; only host and keepLivePath are
 * public, so the rest can be used only inside this class.
 */
package unnamed;

public final class ServerUrls {

    public static String host = "music.host.example";
    private static String musicHost = "musicyd.host.example";
    private static String resourceHost = "203.0.113.49/resource/act";
    private static String confPath = "/conf.aspx";
    private static String uploadHeadPath = "/uphead.aspx";
    private static String updatePath = "/update.aspx";
    public static String keepLivePath = "/keeplive.aspx";
    private static String registerPath = "/registeruser.aspx";
    private static String postVotePath = "/postVote.aspx";
    private static String checkPushPath = "/checkpushmsg.aspx";
}
