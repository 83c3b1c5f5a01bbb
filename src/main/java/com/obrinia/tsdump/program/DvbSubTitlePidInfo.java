package com.obrinia.tsdump.program;

/**
 * A DVB subtitle stream's old PID and the PID it is remapped to.
 */
public class DvbSubTitlePidInfo extends ElementaryPidMapping {

	public DvbSubTitlePidInfo(int old_pid, int new_pid) {
		super(old_pid, new_pid);
	}
}
