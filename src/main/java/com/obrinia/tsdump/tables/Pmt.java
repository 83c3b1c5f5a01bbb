package com.obrinia.tsdump.tables;

import com.obrinia.tsdump.program.AudioPIDMapping;
import com.obrinia.tsdump.program.DvbSubTitlePidInfo;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.VideoPIDMapping;
import com.obrinia.tsdump.tables.descriptors.CADescriptor;
import com.obrinia.tsdump.tables.descriptors.Descriptor;

import java.util.ArrayList;
import java.util.Vector;

/**
 * One elementary stream of a PMT section: 5 bytes of stream type, PID and ES_info_length, then
 * its descriptors. Its members do for one stream what PmtAnalysis does for the program.
 */
public class Pmt implements Cloneable {
	private int stream_type;
	private int elementary_PID;
	private int new_elementary_PID;
	private int ES_info_length;
	private int descriptor_scalar;
	private Descriptor ES_infomation[];

	/**
	 * Sets new CA PIDs on the stream's CA descriptors; the first mapping whose old PID matches
	 * wins, and an empty mapping list sends them all to 8191.
	 */
	public void setNewEcmPids(Vector<ECMPIDMapping> ecmPIDs) {
		if (ES_infomation == null) {
			return;
		}
		for (Descriptor des : ES_infomation) {
			if (des instanceof CADescriptor) {
				CADescriptor caDes = (CADescriptor) des;
				if (ecmPIDs.size() == 0) {
					caDes.setNew_ca_pid(8191);
				}
				for (ECMPIDMapping ecmPid : ecmPIDs) {
					if (caDes.getCA_PID() == ecmPid.getOld_ecm_pid()) {
						caDes.setNew_ca_pid(ecmPid.getNew_ecm_pid());
						break;
					}
				}
			}
		}
	}

	public void updateEcmPids(Vector<ECMPIDMapping> ecmPIDs) {
		setNewEcmPids(ecmPIDs);
	}

	/**
	 * Reverse of setNewEcmPids: matches on the new CA PID and writes back the old one.
	 */
	public void fillEcmPidMappingInfo(Vector<ECMPIDMapping> ecmPIDs) {
		if (ES_infomation == null) {
			return;
		}
		for (Descriptor des : ES_infomation) {
			if (des instanceof CADescriptor) {
				CADescriptor caDes = (CADescriptor) des;
				for (ECMPIDMapping ecmPid : ecmPIDs) {
					if (caDes.getNew_ca_pid() == ecmPid.getNew_ecm_pid()) {
						caDes.setCA_PID(ecmPid.getOld_ecm_pid());
						break;
					}
				}
			}
		}
	}

	public void setNewVideoPid(VideoPIDMapping videoPid) {
		setNewElementaryPid(videoPid);
	}

	public void setNewAudioPid(AudioPIDMapping audioPid) {
		setNewElementaryPid(audioPid);
	}

	public void setNewSubTitlePid(DvbSubTitlePidInfo subTitlePid) {
		setNewElementaryPid(subTitlePid);
	}

	public void setNewElementaryPid(ElementaryPidMapping elementaryPid) {
		if (elementary_PID == elementaryPid.getOld_pid()) {
			new_elementary_PID = elementaryPid.getNew_pid();
		}
	}

	/**
	 * type 1 replaces elementary_PID where it matches the old PID; type 2 takes the new PID where
	 * new_elementary_PID already matches it.
	 */
	public void setOldElementaryPid(ElementaryPidMapping elementaryPid, int type) {
		if (type == 1 && elementary_PID == elementaryPid.getOld_pid()) {
			elementary_PID = elementaryPid.getNew_pid();
		} else if (type == 2 && new_elementary_PID == elementaryPid.getNew_pid()) {
			elementary_PID = elementaryPid.getNew_pid();
		}
	}

	/**
	 * Reverse mapping: puts back the old PID where new_elementary_PID is the mapping's new one.
	 */
	public void fillElementaryPidMappingInfo(ElementaryPidMapping elementaryPid) {
		if (new_elementary_PID == elementaryPid.getNew_pid()) {
			elementary_PID = elementaryPid.getOld_pid();
		}
	}

	public void setDeleteFlag(boolean flag) {
		if (ES_infomation == null) {
			return;
		}
		for (Descriptor des : ES_infomation) {
			if (des instanceof CADescriptor) {
				((CADescriptor) des).setDelete(flag);
			}
		}
	}

	/**
	 * Drops the CA descriptors flagged for deletion and returns the stream's new length.
	 */
	public int countLength() {
		dropCaDescriptors(true);
		return getOneStreamLength();
	}

	/**
	 * Drops the CA descriptors whose new CA PID is 8191, the null-packet PID.
	 */
	public void neatenInESInfoDescriptors() {
		dropCaDescriptors(false);
	}

	/**
	 * Keeps every descriptor but the CA descriptors that are flagged (flagged true) or sent to
	 * 8191 (flagged false), and recomputes ES_info_length and descriptor_scalar.
	 */
	private void dropCaDescriptors(boolean flagged) {
		if (ES_infomation == null) {
			return;
		}
		ArrayList<Descriptor> kept = new ArrayList<Descriptor>();
		int length = 0;
		for (Descriptor des : ES_infomation) {
			if (des instanceof CADescriptor) {
				CADescriptor caDes = (CADescriptor) des;
				if (flagged ? caDes.isDelete() : caDes.getNew_ca_pid() == 8191) {
					continue;
				}
			}
			kept.add(des);
			length += des.getDescriptor_length() + 2;
		}
		ES_infomation = kept.toArray(new Descriptor[kept.size()]);
		descriptor_scalar = kept.size();
		ES_info_length = length;
	}

	/**
	 * 5 bytes of stream type, PID and ES_info_length, then the descriptors.
	 */
	public int getOneStreamLength() {
		return 5 + ES_info_length;
	}

	@Override
	public Object clone() {
		Pmt another = null;
		try {
			another = (Pmt) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return another;
	}

	public int getstream_type() {
		return stream_type;
	}

	public void setstream_type(int stream_type) {
		this.stream_type = stream_type;
	}

	public int getelementary_PID() {
		return elementary_PID;
	}

	public void setelementary_PID(int elementary_PID) {
		this.elementary_PID = elementary_PID;
	}

	public int getNew_elementary_PID() {
		return new_elementary_PID;
	}

	public void setNew_elementary_PID(int new_elementary_PID) {
		this.new_elementary_PID = new_elementary_PID;
	}

	public int getES_info_length() {
		return ES_info_length;
	}

	public void setES_info_length(int ES_info_length) {
		this.ES_info_length = ES_info_length;
	}

	public int getdescriptor_scalar() {
		return descriptor_scalar;
	}

	public void setdescriptor_scalar(int descriptor_scalar) {
		this.descriptor_scalar = descriptor_scalar;
	}

	public Descriptor[] getES_infomation() {
		return ES_infomation;
	}

	public void setES_infomation(Descriptor[] ES_infomation) {
		this.ES_infomation = ES_infomation;
	}
}
