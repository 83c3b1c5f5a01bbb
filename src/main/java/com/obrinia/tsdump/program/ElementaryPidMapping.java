package com.obrinia.tsdump.program;

/**
 * An elementary stream's old PID and the PID it is remapped to.
 */
public class ElementaryPidMapping {
	private int old_pid;
	private int new_pid;

	public ElementaryPidMapping(int old_pid, int new_pid) {
		this.old_pid = old_pid;
		this.new_pid = new_pid;
	}

	public int getOld_pid() {
		return old_pid;
	}

	public int getNew_pid() {
		return new_pid;
	}
}
