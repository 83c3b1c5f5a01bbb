package com.obrinia.tsdump.tables.descriptors;

/**
 * Conditional access descriptor (tag 0x09): CA system id, the PID of the ECM stream and the PID it
 * is remapped to.
 */
public class CADescriptor extends Descriptor {
	public static final int TAG = 0x09;

	private int CA_system_ID;
	private int CA_PID;
	private int new_ca_pid;
	private boolean delete = false;

	/**
	 * flag 0 fills CA_PID, flag 1 fills new_ca_pid, any other value neither.
	 */
	public CADescriptor(int content[], int flag) {
		super(content);
		CA_system_ID = content[2] * 256 + content[3];
		int pid = (content[4] & 0x1f) * 256 + content[5];
		if (flag == 0) {
			CA_PID = pid;
		} else if (flag == 1) {
			new_ca_pid = pid;
		}
	}

	public int getCA_system_ID() {
		return CA_system_ID;
	}

	public int getCA_PID() {
		return CA_PID;
	}

	public void setCA_PID(int CA_PID) {
		this.CA_PID = CA_PID;
	}

	public int getNew_ca_pid() {
		return new_ca_pid;
	}

	public void setNew_ca_pid(int new_ca_pid) {
		this.new_ca_pid = new_ca_pid;
	}

	public boolean isDelete() {
		return delete;
	}

	public void setDelete(boolean delete) {
		this.delete = delete;
	}
}
