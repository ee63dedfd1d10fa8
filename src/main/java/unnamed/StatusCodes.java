/*
 * Integer state codes; CheckThread compares a downloader's state with STATUS_DONE.
 */
package unnamed;

public final class StatusCodes {

    public static int STATUS_IDLE = 0;
    public static int STATUS_ACTIVE = 1;
    public static int STATUS_DONE = 2;

}
