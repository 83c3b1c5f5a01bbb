/*
 * Parses one PMT section from raw bytes into header fields, program-level descriptors and an array
 * of Pmt stream entries, then rewrites program numbers and PIDs and recomputes lengths. A flag
 * taken from bit 16 of the channel argument decides where the parsed program number, PCR PID and
 * elementary PIDs go: the original fields when it is 0, the new_ fields when it is 1. After
 * analyse, callers apply mapping vectors through setNew*, updateProgramInfo or fillMappingInfo,
 * which pass each mapping to every Pmt and to the CA descriptors in program_infomation.
 * setDeleteFlag and the neaten methods drop descriptors and reset section_length from the
 * remaining bytes. clone is shallow, so setNewEcmPids and setNewElementaryPid swap in cloned
 * arrays before they edit anything.
 */
package com.obrinia.tsdump.tables;

import com.obrinia.tsdump.program.AudioPIDMapping;
import com.obrinia.tsdump.program.DvbSubTitlePidInfo;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.program.VideoPIDMapping;
import com.obrinia.tsdump.tables.descriptors.CADescriptor;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tools.Decoder;
import com.obrinia.tsdump.tools.Translate;

import java.util.ArrayList;
import java.util.Vector;

import org.apache.log4j.Logger;

public class PmtAnalysis implements Cloneable {
	private Logger logger = Logger.getLogger(this.getClass());
	private int table_id;
	private int section_syntax_indicator = 1;
	private int section_length;
	private int program_number;
	private int new_program_number;

	private int pcr_pid;
	private int new_pcr_pid;
	private int version_number;
	private int current_next_indicator;
	private int section_number;
	private int last_section_number;
	private int program_info_length;
	private int descriptor_scalar;
	private Descriptor program_infomation[];
	private int pmts_scalar;
	private int ints[];
	private Pmt pmts[];
	private String o_program_id;
	private byte crc[] = new byte[4];
	private int channel = 200;

	private int pmtPid = 0;

	/**
	 * Only the constructors change this from -1. An object built with the no-argument constructor
	 * keeps -1, so analyse then writes neither the original nor the new_ program number, PCR PID
	 * or elementary PIDs.
	 */
	private int flag = -1;
	/**
	 * Holds the raw section bytes passed to the last analyse call that succeeded.
	 */
	private byte[] buffer = null;

	/**
	 * Decodes a complete PMT section into object in two passes per descriptor loop: one pass
	 * counts the entries to size an array, and the next decodes them. Returns 1 on success and 0
	 * if any exception is thrown. In that case the fields set before the failure keep their new
	 * values.
	 */
	public static synchronized int analyse(byte buffer[], PmtAnalysis object) {
		try {
			int ints[] = Translate.BuffertoInt(buffer);
			int i, j;
			object.table_id = ints[0];
			object.section_syntax_indicator = (ints[1] & 0x80) / 128;
			// section_length is 12 bits: the low nibble of byte 1 followed by byte 2. For example,
			// bytes 0xB0 0x17 give syntax indicator 1 and length 0*256+23 = 23.
			object.section_length = (ints[1] & 0x0f) * 256 + ints[2];

			if (object.flag == 0) {
				object.program_number = ints[3] * 256 + ints[4];
			} else if (object.flag == 1) {
				object.new_program_number = ints[3] * 256 + ints[4];
			}

			// Bits 1 to 5 of byte 5 hold the version and bit 0 holds current_next. For example,
			// 0xC3 & 0x3E = 0x02 gives version 1, and 0xC3 & 0x01 gives 1.
			object.version_number = (ints[5] & 0x3E) / 2;
			object.current_next_indicator = (ints[5] & 0x01);
			object.section_number = ints[6];
			object.last_section_number = ints[7];

			if (object.flag == 0) {
				object.pcr_pid = (ints[8] & 0x1f) * 256 + ints[9];
			} else if (object.flag == 1) {
				object.new_pcr_pid = (ints[8] & 0x1f) * 256 + ints[9];
			}

			object.program_info_length = (ints[10] & 0x0f) * 256 + ints[11];

			object.descriptor_scalar = 0;
			int temp = 0;
			// Each descriptor is a tag byte, a length byte and then that many bytes. This pass
			// only counts them so that des can be sized exactly.
			for (i = 12; i < (12 + object.program_info_length); i += 2 + temp) {
				temp = ints[i + 1];
				(object.descriptor_scalar)++;
			}

			Descriptor des[];
			temp = 0;
			des = new Descriptor[object.descriptor_scalar];
			i = 12;
			while (i < (12 + object.program_info_length)) {

				int l = ints[i + 1];
				int content[] = new int[l + 2];
				System.arraycopy(ints, i, content, 0, l + 2);
				des[temp] = Decoder.decodeDescriptor(content, object.flag, 2);
				// Advances by the length the decoded descriptor reports, so it stays in step with
				// the counting pass only when that matches the length byte.
				i += 2 + des[temp].getDescriptor_length();
				temp++;
			}

			object.setprogram_infomation(des);

			int temp1 = 0;
			int temp2 = 0;
			object.pmts_scalar = 0;

			// The whole section is 3 + section_length bytes and its last 4 are the CRC, so stream
			// entries end 4 bytes early. With section_length 23 the loop stops before index 22,
			// and the CRC is in bytes 22 to 25.
			for (i = 12 + object.program_info_length; i < 3
					+ object.section_length - 4; i += 5 + temp1) {
				// Each stream entry has a 5-byte header: stream type, a 13-bit PID across two
				// bytes and a 12-bit ES_info_length. The header is followed by ES_info_length
				// bytes of descriptors.
				temp1 = (ints[i + 3] & 0x0f) * 256 + ints[i + 4];
				(object.pmts_scalar)++;
			}
			object.pmts = new Pmt[object.pmts_scalar];
			temp1 = 0;
			i = 12 + object.program_info_length;
			while (i < 3 + object.section_length - 4) {
				object.pmts[temp1] = new Pmt();
				object.pmts[temp1].setstream_type(ints[i]);

				if (object.flag == 0) {
					object.pmts[temp1]
							.setelementary_PID((ints[i + 1] & 0x1f) * 256
									+ ints[i + 2]);
				} else if (object.flag == 1) {
					object.pmts[temp1]
							.setNew_elementary_PID((ints[i + 1] & 0x1f) * 256
									+ ints[i + 2]);
				}

				object.pmts[temp1].setES_info_length((ints[i + 3] & 0x0f) * 256
						+ ints[i + 4]);
				// Counts this stream's descriptors onto the Pmt's own descriptor_scalar, which the
				// array on the next lines is sized from.
				for (j = i + 5; j < i + 5 + object.pmts[temp1]
						.getES_info_length(); j += (2 + temp2)) {
					temp2 = ints[j + 1];
					object.pmts[temp1].setdescriptor_scalar(object.pmts[temp1]
							.getdescriptor_scalar() + 1);
				}
				temp2 = 0;
				des = new Descriptor[object.pmts[temp1].getdescriptor_scalar()];
				j = i + 5;
				while (j < i + 5 + object.pmts[temp1].getES_info_length()) {
					int s = ints[j + 1];
					int content[] = new int[s + 2];
					System.arraycopy(ints, j, content, 0, s + 2);
					des[temp2] = Decoder.decodeDescriptor(content, object.flag,
							2);
					j += 2 + des[temp2].getDescriptor_length();
					temp2++;
				}
				object.pmts[temp1].setES_infomation(des);
				i += 5 + object.pmts[temp1].getES_info_length();
				temp1++;
			}

			// Copies the four CRC bytes from the raw buffer. i = 0 reads index 3 + section_length
			// - 4, and i = 3 reads the last byte of the section.
			for (i = 0; i < 4; i++) {
				object.crc[i] = buffer[3 + object.section_length - (4 - i)];
			}

			object.buffer = buffer;

		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}

		return 1;
	}

	/**
	 * Program-level CA descriptors are replaced by their clones before editing, so the new CA PIDs
	 * go to those clones and not to the objects the old array held, which a shallow clone of this
	 * object may share.
	 */
	public void setNewEcmPids(Vector<ECMPIDMapping> ecmPIDs) {

		if (program_infomation != null) {
			Descriptor tempDes[] = new Descriptor[program_infomation.length];
			for (int i = 0; i < program_infomation.length; i++) {

				try {
					tempDes[i] = (Descriptor) program_infomation[i].clone();
				} catch (CloneNotSupportedException e) {

					e.printStackTrace();
				}
			}
			program_infomation = tempDes;
		}

		// An empty mapping list sends every program-level CA descriptor to PID 8191. A non-empty
		// list changes only the descriptors it matches.
		if (ecmPIDs.size() == 0) {
			setNullPackage4EcmPid();
		} else {

			if (program_infomation != null) {
				for (int i = 0; i < program_infomation.length; i++) {
					if (program_infomation[i] instanceof CADescriptor) {
						CADescriptor des = (CADescriptor) program_infomation[i];
						for (ECMPIDMapping ecmPid : ecmPIDs) {
							// The first mapping whose old ECM PID equals the descriptor's CA PID
							// wins. Later duplicates for the same PID are ignored.
							if (des.getCA_PID() == ecmPid.getOld_ecm_pid()) {
								des.setNew_ca_pid(ecmPid.getNew_ecm_pid());
								break;
							}
						}
					}
				}
			}
		}

		// pmts must be non-null by now. Each stream receives the whole list and applies it to its
		// own descriptors.
		for (int i = 0; i < pmts.length; i++) {
			pmts[i].setNewEcmPids(ecmPIDs);
		}

	}

	/**
	 * Sets 8191 (0x1FFF, the MPEG-TS null-packet PID) as the new CA PID of every program-level CA
	 * descriptor. neatenInProgramInfoDescriptors later removes descriptors marked this way.
	 */
	private void setNullPackage4EcmPid() {
		if (program_infomation != null) {
			for (int i = 0; i < program_infomation.length; i++) {
				if (program_infomation[i] instanceof CADescriptor) {
					CADescriptor caDes = (CADescriptor) program_infomation[i];
					caDes.setNew_ca_pid(8191);
				}
			}

		}
	}

	/**
	 * Every mapping is offered to every stream, and the Pmt decides which ones match it.
	 * setNewAudioPid and setNewSubTitlePid below work the same way.
	 */
	public void setNewVideoPid(Vector<VideoPIDMapping> videoPids) {
		for (int i = 0; i < pmts.length; i++) {
			for (int j = 0; j < videoPids.size(); j++) {
				pmts[i].setNewVideoPid(videoPids.get(j));
			}
		}

	}

	public void setNewAudioPid(Vector<AudioPIDMapping> audioPIDs) {
		for (int i = 0; i < pmts.length; i++) {
			for (int j = 0; j < audioPIDs.size(); j++) {
				pmts[i].setNewAudioPid(audioPIDs.get(j));
			}
		}

	}

	public void setNewSubTitlePid(Vector<DvbSubTitlePidInfo> subTitlePids) {
		for (int i = 0; i < pmts.length; i++) {
			for (int j = 0; j < subTitlePids.size(); j++) {
				pmts[i].setNewSubTitlePid(subTitlePids.get(j));
			}
		}

	}

	public void setNewElementaryPid(Vector<ElementaryPidMapping> elementaryPids) {

		if (pmts != null) {
			// Replaces the stream array with clones so that remapping does not touch Pmt objects
			// shared with a shallow copy of this object.
			Pmt tempPmts[] = new Pmt[pmts.length];
			for (int i = 0; i < pmts.length; i++) {

				tempPmts[i] = (Pmt) pmts[i].clone();

			}
			pmts = tempPmts;
		}

		for (int i = 0; i < pmts.length; i++) {
			for (int j = 0; j < elementaryPids.size(); j++) {
				pmts[i].setNewElementaryPid(elementaryPids.get(j));
			}
		}

		// A stream whose new PID is still 0 after all mappings matched nothing, and it is sent to
		// 8191.
		for (int i = 0; i < pmts.length; i++) {
			if (pmts[i].getNew_elementary_PID() == 0) {
				pmts[i].setNew_elementary_PID(8191);
			}
		}
	}

	/**
	 * The order matters here: the delete marks must be set at both levels before countLength drops
	 * the marked descriptors and rebuilds the lengths.
	 */
	public void setDeleteFlag(boolean flag) {
		this.setDeleteFlagInProgramInf(flag);
		this.setDeleteFlagInEsInf(flag);
		this.countLength();
	}

	private void setDeleteFlagInProgramInf(boolean flag) {
		if (program_infomation == null) {
			return;
		}
		for (Descriptor des : program_infomation) {
			if (des instanceof CADescriptor) {
				CADescriptor caDes = (CADescriptor) des;
				caDes.setDelete(flag);
			}
		}
	}

	private void setDeleteFlagInEsInf(boolean flag) {
		if (pmts == null) {
			return;
		}
		for (Pmt pmt : pmts) {
			pmt.setDeleteFlag(flag);
		}

	}

	/**
	 * Recomputes program_info_length from the descriptors that are kept, each counting 2 + its
	 * length. CA descriptors marked deleted are left out of both the count and the new array. For
	 * example, kept descriptors of length 4 and 6 give 6 + 8 = 14.
	 */
	private int countLength() {
		int scalar = 0;
		int program_info_length = 0;
		int pmtsLength = 0;

		if (program_infomation != null) {
			for (Descriptor des : program_infomation) {
				int onelength = des.getDescriptor_length() + 2;
				if (des instanceof CADescriptor) {
					CADescriptor caDes = (CADescriptor) des;
					if (!caDes.isDelete()) {
						program_info_length = program_info_length + onelength;
						scalar++;
					}
				} else {
					program_info_length = program_info_length + onelength;
					scalar++;
				}

			}
		}

		// Each stream's countLength is expected to apply its own delete marks and return its total
		// byte size.
		for (int i = 0; i < this.getpmts_scalar(); i++) {
			pmtsLength = pmtsLength + pmts[i].countLength();
		}
		descriptor_scalar = scalar;
		Descriptor tempProgramInfoDes[] = new Descriptor[descriptor_scalar];
		if (program_infomation != null) {
			for (int i = 0, j = 0; i < program_infomation.length; i++) {
				if (program_infomation[i] instanceof CADescriptor) {
					CADescriptor caDes = (CADescriptor) program_infomation[i];
					if (!caDes.isDelete()) {
						tempProgramInfoDes[j] = program_infomation[i];
						j++;
					}
				} else {
					tempProgramInfoDes[j] = program_infomation[i];
					j++;
				}
			}
		}
		program_infomation = tempProgramInfoDes;

		this.program_info_length = program_info_length;
		// 13 is the fixed part of a PMT after the section_length field: 9 header bytes (program
		// number through program_info_length) plus the 4-byte CRC.
		section_length = 13 + this.program_info_length + pmtsLength;
		return section_length;
	}

	/***
	 * 去除program info部分中新CA PID为8191的conditional access descriptor，
	 * 重新计算program_info_length和表的长度section_length
	 ***/
	public void neatenInProgramInfoDescriptors() {
		if (program_infomation != null) {
			for (Descriptor des : program_infomation) {
				int oneDesLength = des.getDescriptor_length() + 2;
				if (des instanceof CADescriptor) {
					CADescriptor caDes = (CADescriptor) des;
					int newCaPid = caDes.getNew_ca_pid();
					if (newCaPid == 8191) {
						// Subtracts from the current program_info_length rather than recomputing
						// it, so that field must match the array on entry.
						program_info_length = program_info_length
								- oneDesLength;
						descriptor_scalar--;
					}
				}
			}
			// descriptor_scalar must equal program_infomation.length on entry, because this array
			// is sized from it after the decrements.
			Descriptor tempProgramInfoDes[] = new Descriptor[descriptor_scalar];
			for (int i = 0, j = 0; i < program_infomation.length; i++) {
				if (program_infomation[i] instanceof CADescriptor) {
					CADescriptor caDes = (CADescriptor) program_infomation[i];
					int newCaPid = caDes.getNew_ca_pid();
					if (newCaPid != 8191) {
						tempProgramInfoDes[j] = program_infomation[i];
						j++;
					}
				} else {

					tempProgramInfoDes[j] = program_infomation[i];
					j++;
				}
			}
			program_infomation = tempProgramInfoDes;

			int streamLength = 0;
			for (int i = 0; i < this.getpmts_scalar(); i++) {
				streamLength = streamLength + pmts[i].getOneStreamLength();
			}

			section_length = 13 + program_info_length + streamLength;
		}
	}

	/**
	 * Lets each stream drop its own marked descriptors, then rebuilds section_length from the
	 * current program_info_length. Any program-level change must therefore already be reflected in
	 * that field.
	 */
	public void neatenInESInfoDescriptors() {
		int streamLength = 0;
		for (int i = 0; i < this.getpmts_scalar(); i++) {
			pmts[i].neatenInESInfoDescriptors();
			streamLength = streamLength + pmts[i].getOneStreamLength();
		}
		section_length = 13 + program_info_length + streamLength;
	}

	public PmtAnalysis(int channel, int program_number, int pmt_pid) {

		// Bit 16 of channel selects the mode and the low 16 bits are the channel itself. For
		// example, 0x10005 gives flag 1 and channel 5, so program_number goes into
		// new_program_number.
		this.flag = (channel & 0x10000) >> 16;
		this.channel = channel & 0x0FFFF;

		if (this.flag == 0) {
			this.program_number = program_number;
		} else if (this.flag == 1) {
			this.new_program_number = program_number;
		}

		this.pmtPid = pmt_pid;
	}

	public PmtAnalysis() {
		// Table id 2 and section_length 13 describe a PMT with no descriptors and no streams.
		table_id = 2;
		section_length = 13;
		pcr_pid = 8190;
	}

	/*** 由PMT生成PMT表 ***/
	public PmtAnalysis(ArrayList<Pmt> pmts) {
		this();
		// Mode 0 makes later analyse calls and getId use the original program number and PIDs.
		flag = 0;
		Pmt[] pmtArrays = new Pmt[pmts.size()];
		this.setpmts(pmts.toArray(pmtArrays));
		this.setpmts_scalar(pmts.size());
	}

	/**
	 * super.clone copies fields one by one, so the copy shares the descriptor, stream, ints, crc
	 * and buffer arrays with this object.
	 */
	@Override
	public Object clone() {
		PmtAnalysis another = null;

		try {
			another = (PmtAnalysis) super.clone();

		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		return another;
	}

	public void settable_id(int table_id) {
		this.table_id = table_id;
	}

	public int gettable_id() {
		return table_id;
	}

	public void setsection_syntax_indicator(int section_syntax_indicator) {
		this.section_syntax_indicator = section_syntax_indicator;
	}

	public int getsection_syntax_indicator() {
		return section_syntax_indicator;
	}

	public void setsection_length(int section_length) {
		this.section_length = section_length;
	}

	public int getsection_length() {
		return section_length;
	}

	public void setProgram_number(int Program_Number) {
		this.program_number = Program_Number;
	}

	public int getProgram_number() {
		return program_number;
	}

	public void setversion_number(int version_number) {
		this.version_number = version_number;
	}

	public int getversion_number() {
		return version_number;
	}

	public void setcurrent_next_indicator(int current_next_indicator) {
		this.current_next_indicator = current_next_indicator;
	}

	public int getcurrent_next_indicator() {
		return current_next_indicator;
	}

	public void setsection_number(int section_number) {
		this.section_number = section_number;
	}

	public int getsection_number() {
		return section_number;
	}

	public void setlast_section_number(int last_section_number) {
		this.last_section_number = last_section_number;
	}

	public int getlast_section_number() {
		return last_section_number;
	}

	public void setPcr_pid(int PCR_PID) {
		this.pcr_pid = PCR_PID;
	}

	public int getPcr_pid() {
		return pcr_pid;
	}

	public void setprogram_info_length(int program_info_length) {
		this.program_info_length = program_info_length;
	}

	public int getprogram_info_length() {
		return program_info_length;
	}

	public void setdescriptor_scalar(int descriptor_scalar) {
		this.descriptor_scalar = descriptor_scalar;
	}

	public int getdescriptor_scalar() {
		return descriptor_scalar;
	}

	public void setprogram_infomation(Descriptor[] program_infomation) {
		this.program_infomation = program_infomation;
	}

	public Descriptor[] getprogram_infomation() {
		return program_infomation;
	}

	/**
	 * Takes the descriptor out of a new array, so the lengths can be recomputed from it, and
	 * drops program_info_length by its bytes and descriptor_scalar by one.
	 */
	public void removeProgramInformation(int index) {
		program_info_length = program_info_length
				- (program_infomation[index].getDescriptor_length() + 2);
		Descriptor tempProgramInfoDes[] = new Descriptor[program_infomation.length - 1];
		System.arraycopy(program_infomation, 0, tempProgramInfoDes, 0, index);
		// Copies the entries after index down by one. Removing index 1 of three keeps entry 0 and
		// moves entry 2 into slot 1.
		System.arraycopy(program_infomation, index + 1, tempProgramInfoDes, index,
				tempProgramInfoDes.length - index);
		program_infomation = tempProgramInfoDes;
		descriptor_scalar--;
	}

	public void setpmts_scalar(int pmts_scalar) {
		this.pmts_scalar = pmts_scalar;
	}

	public int getpmts_scalar() {
		return pmts_scalar;
	}

	public void setints(int[] ints) {
		this.ints = ints;
	}

	public int[] getints() {
		return ints;
	}

	public void setpmts(Pmt[] pmts) {
		this.pmts = pmts;
	}

	public Pmt[] getpmts() {
		return pmts;
	}

	public void setCrc(byte[] CRC) {
		this.crc = CRC;
	}

	public byte[] getCrc() {
		return crc;
	}

	/**
	 * Joins the channel and the program number chosen by flag. For example, channel 5 with program
	 * 101 gives "5&101". If flag is neither 0 nor 1, the second part is "null".
	 */
	public String getId() {
		String channelMapping = String.valueOf(channel);
		String pnMapping = null;
		if (this.flag == 0) {
			pnMapping = String.valueOf(program_number);
		} else if (this.flag == 1) {
			pnMapping = String.valueOf(new_program_number);
		}
		o_program_id = channelMapping + "&" + pnMapping;
		return o_program_id;
	}

	public void setO_program_id(String o_program_id) {
		this.o_program_id = o_program_id;
	}

	public int getNew_program_number() {
		return new_program_number;
	}

	public void setNew_program_number(int new_program_number) {
		this.new_program_number = new_program_number;
	}

	public int getNew_pcr_pid() {
		return new_pcr_pid;
	}

	public void setNew_pcr_pid(int new_pcr_pid) {
		this.new_pcr_pid = new_pcr_pid;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public void setPmt_pid(int pmt_pid) {
		this.pmtPid = pmt_pid;
	}

	/**
	 * type 1 replaces the original values that match the old ones in programInfo. type 2 copies
	 * the new values into the original fields when they match the new_ fields. type 3 stores the
	 * new values into the new_ fields and the version number.
	 */
	public void updateProgramInfo(ProgramListBean programInfo, int type) {
		int oldPn = programInfo.getOld_programNumber();
		int newPn = programInfo.getNew_programNumber();
		int oldPcrPid = programInfo.getOld_pcr_pid();
		int newPcrPid = programInfo.getNew_pcr_pid();
		int oldPmtPid = programInfo.getOld_pmt_pid();
		int newPmtPid = programInfo.getNew_pmt_pid();
		if (type == 1) {
			if (oldPn == program_number) {
				program_number = newPn;
			}
			if (oldPcrPid == pcr_pid) {
				pcr_pid = newPcrPid;
			}
			if (oldPmtPid == pmtPid) {
				pmtPid = newPmtPid;
			}
		} else if (type == 2) {
			if (newPn == new_program_number) {
				program_number = newPn;
			}
			if (newPcrPid == new_pcr_pid) {
				pcr_pid = newPcrPid;
			}
			// Under type 2 the PMT PID is always replaced, whatever its current value.
			pmtPid = newPmtPid;
		} else if (type == 3) {
			// Each check under type 3 ends in the same value as a plain assignment, so the new_
			// fields and version always take programInfo's values.
			if (newPn != new_program_number) {
				new_program_number = newPn;
			}
			int newPmtVn = programInfo.getNewPmtVersionNumber();
			if (newPmtVn != version_number) {
				this.version_number = newPmtVn;
			}

			if (newPcrPid != new_pcr_pid) {
				new_pcr_pid = newPcrPid;
			}
		}

		// Elementary PIDs are updated for every type, but ECM PIDs only for type 3.
		updateElementaryPids(programInfo, type);
		if (type == 3) {
			updateEcmPids(programInfo);
		}

	}

	private void updateElementaryPids(ProgramListBean programInfo, int type) {
		Vector<ElementaryPidMapping> elementaryPids = programInfo
				.getElementaryPids();
		if (elementaryPids == null) {
			return;
		}

		if (pmts == null) {
			return;
		}
		for (Pmt pmt : pmts) {
			for (ElementaryPidMapping elementaryPid : elementaryPids) {
				// type 3 writes the new elementary PIDs, while types 1 and 2 pass type on so the
				// Pmt can update its original PIDs.
				if (type == 3) {
					pmt.setNewElementaryPid(elementaryPid);
				} else if (type == 1 || type == 2) {
					pmt.setOldElementaryPid(elementaryPid, type);
				}
			}
		}
	}

	private void updateEcmPids(ProgramListBean programInfo) {

		Vector<ECMPIDMapping> ecmPids = programInfo.getEcmPIDs();
		// A null list leaves CA PIDs unchanged, while an empty list sends every program-level CA
		// PID to 8191.
		if (ecmPids == null) {
			return;
		}
		if (ecmPids.size() == 0) {
			setNullPackage4EcmPid();
		} else {

			if (program_infomation != null) {
				for (int i = 0; i < program_infomation.length; i++) {
					if (program_infomation[i] instanceof CADescriptor) {
						CADescriptor des = (CADescriptor) program_infomation[i];
						for (ECMPIDMapping ecmPid : ecmPids) {
							if (des.getCA_PID() == ecmPid.getOld_ecm_pid()) {
								des.setNew_ca_pid(ecmPid.getNew_ecm_pid());
								break;
							}
						}
					}
				}
			}
		}
		if (pmts == null) {
			return;
		}
		for (int i = 0; i < pmts.length; i++) {
			pmts[i].updateEcmPids(ecmPids);
		}

	}

	/**
	 * Works in the reverse direction to the setNew* methods: it writes the original program
	 * number, PCR PID, elementary PIDs and CA PIDs back from the mapping, so their new values must
	 * already be in place.
	 */
	public void fillMappingInfo(ProgramListBean programInfo) {
		int oldPn = programInfo.getOld_programNumber();
		this.program_number = oldPn;
		int oldPcrPid = programInfo.getOld_pcr_pid();
		this.pcr_pid = oldPcrPid;

		fillElementaryPidMappingInfo(programInfo);

		fillEcmPidMappingInfo(programInfo);

	}

	public byte[] getBuffer() {

		return buffer;
	}

	public void setBuffer(byte buffer[]) {
		this.buffer = buffer;
	}

	public int getPmtPid() {
		return pmtPid;
	}

	private void fillElementaryPidMappingInfo(ProgramListBean programInfo) {
		Vector<ElementaryPidMapping> elementaryPids = programInfo
				.getElementaryPids();
		if (elementaryPids == null) {
			return;
		}

		if (pmts == null) {
			return;
		}
		for (Pmt pmt : pmts) {
			for (ElementaryPidMapping elementaryPid : elementaryPids) {
				pmt.fillElementaryPidMappingInfo(elementaryPid);
			}
		}

	}

	private void fillEcmPidMappingInfo(ProgramListBean programInfo) {
		Vector<ECMPIDMapping> ecmPids = programInfo.getEcmPIDs();
		if (ecmPids == null) {
			return;
		}

		if (program_infomation != null) {
			for (Descriptor des : program_infomation) {
				if (des instanceof CADescriptor) {
					CADescriptor caDes = (CADescriptor) des;
					for (ECMPIDMapping ecmPid : ecmPids) {
						// Matches on the new ECM PID and restores the old one into CA_PID. The
						// first match wins.
						if (caDes.getNew_ca_pid() == ecmPid.getNew_ecm_pid()) {
							caDes.setCA_PID(ecmPid.getOld_ecm_pid());
							break;
						}
					}
				}
			}
		}

		if (pmts == null) {
			return;
		}
		for (Pmt pmt : pmts) {
			pmt.fillEcmPidMappingInfo(ecmPids);
		}

	}

}
