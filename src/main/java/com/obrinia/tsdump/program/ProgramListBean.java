/*
 * Holds one program's values before and after remapping: program number, PCR PID and PMT PID as
 * old/new pairs, a version number for the rewritten PMT, and vectors of elementary-stream and ECM
 * PID mappings. No setter checks its value, and both vectors stay null until they are set.
 */
package com.obrinia.tsdump.program;

import java.util.Vector;

/**
 * One program's mapping: old and new program number, PCR PID and PMT PID, the new PMT version
 * number, and its elementary and ECM PID mappings.
 */
public class ProgramListBean {
	private int old_programNumber;
	private int new_programNumber;
	private int old_pcr_pid;
	private int new_pcr_pid;
	private int old_pmt_pid;
	private int new_pmt_pid;
	/**
	 * Only the version to write is kept; no old version number is held.
	 */
	private int newPmtVersionNumber;
	/**
	 * May mix VideoPIDMapping, AudioPIDMapping and DvbSubTitlePidInfo, since all three extend
	 * ElementaryPidMapping; Pmt.setNewElementaryPid applies one when its old PID equals the
	 * stream's PID.
	 */
	private Vector<ElementaryPidMapping> elementaryPids;
	/**
	 * Pmt.setNewEcmPids takes the first entry whose old PID matches a CA descriptor, and an empty
	 * vector sends every CA PID to 8191.
	 */
	private Vector<ECMPIDMapping> ecmPIDs;

	public int getOld_programNumber() {
		return old_programNumber;
	}

	public void setOld_programNumber(int old_programNumber) {
		this.old_programNumber = old_programNumber;
	}

	public int getNew_programNumber() {
		return new_programNumber;
	}

	public void setNew_programNumber(int new_programNumber) {
		this.new_programNumber = new_programNumber;
	}

	public int getOld_pcr_pid() {
		return old_pcr_pid;
	}

	public void setOld_pcr_pid(int old_pcr_pid) {
		this.old_pcr_pid = old_pcr_pid;
	}

	public int getNew_pcr_pid() {
		return new_pcr_pid;
	}

	public void setNew_pcr_pid(int new_pcr_pid) {
		this.new_pcr_pid = new_pcr_pid;
	}

	public int getOld_pmt_pid() {
		return old_pmt_pid;
	}

	public void setOld_pmt_pid(int old_pmt_pid) {
		this.old_pmt_pid = old_pmt_pid;
	}

	public int getNew_pmt_pid() {
		return new_pmt_pid;
	}

	public void setNew_pmt_pid(int new_pmt_pid) {
		this.new_pmt_pid = new_pmt_pid;
	}

	public int getNewPmtVersionNumber() {
		return newPmtVersionNumber;
	}

	public void setNewPmtVersionNumber(int newPmtVersionNumber) {
		this.newPmtVersionNumber = newPmtVersionNumber;
	}

	public Vector<ElementaryPidMapping> getElementaryPids() {
		return elementaryPids;
	}

	/**
	 * The vector itself is stored, so later changes made through the caller's reference show here.
	 */
	public void setElementaryPids(Vector<ElementaryPidMapping> elementaryPids) {
		this.elementaryPids = elementaryPids;
	}

	public Vector<ECMPIDMapping> getEcmPIDs() {
		return ecmPIDs;
	}

	public void setEcmPIDs(Vector<ECMPIDMapping> ecmPIDs) {
		this.ecmPIDs = ecmPIDs;
	}
}
