/*
 * Stand-in for the youmi ad SDK, which can't be had here: the callback an AdView calls each time it
 * shows an ad.
 */
package net.youmi.android;

public interface ah {
	void a();
}
