/*
 * Stand-in for the analytics, update and feedback SDK that the first commit holds pieces of: a
 * random number from min up to, not including, max; min when the two are equal.
 */
package unnamed;

import java.util.Random;

final class RandomUtils {

	private static final Random random = new Random();

	static int random(int max, int min) {
		return min + (int) (random.nextDouble() * (max - min));
	}
}
