package com.obrinia.tsdump.program;

/**
 * A video stream's old PID and the PID it is remapped to.
 */
public class VideoPIDMapping extends ElementaryPidMapping {

	public VideoPIDMapping(int old_pid, int new_pid) {
		super(old_pid, new_pid);
	}
}
