/*
 * Stand-in for the analytics, update and feedback SDK that the first commit holds pieces of: its
 * debug switch.
 */
package unnamed;

final class LogConfig {
	static boolean debug = false;
}
