package com.obrinia.tsdump.program;

/**
 * An ECM stream's old PID and the PID it is remapped to.
 */
public class ECMPIDMapping {
	private int old_ecm_pid;
	private int new_ecm_pid;

	public ECMPIDMapping(int old_ecm_pid, int new_ecm_pid) {
		this.old_ecm_pid = old_ecm_pid;
		this.new_ecm_pid = new_ecm_pid;
	}

	public int getOld_ecm_pid() {
		return old_ecm_pid;
	}

	public int getNew_ecm_pid() {
		return new_ecm_pid;
	}
}
