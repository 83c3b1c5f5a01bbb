package com.obrinia.tsdump.program;

/**
 * A audio stream's old PID and the PID it is remapped to.
 */
public class AudioPIDMapping extends ElementaryPidMapping {

	public AudioPIDMapping(int old_pid, int new_pid) {
		super(old_pid, new_pid);
	}
}
