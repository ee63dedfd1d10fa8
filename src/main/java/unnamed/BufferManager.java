/*
 * Returns a string from a shared static vector at an index drawn from RandomUtils, or null when
 * that lookup fails.
 */
package unnamed;

import com.calbedor.tools.android.DebugLog;

import java.util.Vector;

public final class BufferManager {

	private static Vector buffers = new Vector();

	public synchronized static String pickBuffer() {
		DebugLog.debug("BufferManager", "getBuffer");
		String buffer;
		synchronized (buffers) {
			// Any exception from the lookup, such as an out-of-range index when the vector is
			// empty, is turned into a null result.
			int index = RandomUtils.random(buffers.size(), 0);
			try {
				buffer = (String) buffers.get(index);
			} catch (Exception e) {
				buffer = null;
			}
			return buffer;
		}
	}

}
