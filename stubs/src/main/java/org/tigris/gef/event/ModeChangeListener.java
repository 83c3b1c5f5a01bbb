/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it.
 */
package org.tigris.gef.event;

public interface ModeChangeListener {

	void modeChange(ModeChangeEvent mce);
}
