/*
 * Checks that PmtAnalysis parses one PMT section and then remaps and prunes it. Each test starts
 * from a fresh parse of SECTION through parsed(), because the remap setters, the neaten methods
 * and the delete flag all change the object in place. The setters fill the New_ fields of the
 * program, its streams and its CA descriptors; removing descriptors shrinks section_length from 35
 * to 29 without the program-level one and to 23 without both.
 */
package com.obrinia.tsdump.tables;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.obrinia.tsdump.program.AudioPIDMapping;
import com.obrinia.tsdump.program.DvbSubTitlePidInfo;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.program.VideoPIDMapping;
import com.obrinia.tsdump.tables.descriptors.CADescriptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class PmtAnalysisTest {

	/**
	 * Program 1, version 1, PCR PID 256, a CA descriptor (PID 512) at program level; an H.264
	 * stream on PID 256 with a CA descriptor (PID 768) and an audio stream on PID 257.
	 */
	private static final int[] SECTION = { 0x02, 0xb0, 0x23, 0x00, 0x01, 0xc3, 0x00, 0x00,
			0xe1, 0x00, 0xf0, 0x06, 0x09, 0x04, 0x0b, 0x00, 0xe2, 0x00, 0x1b, 0xe1, 0x00, 0xf0,
			0x06, 0x09, 0x04, 0x0b, 0x00, 0xe3, 0x00, 0x04, 0xe1, 0x01, 0xf0, 0x00, 0x12, 0x34,
			0x56, 0x78 };

	/**
	 * Copies the first length entries, narrowing each to a byte; a length below the array's 38
	 * entries gives a cut-off section.
	 */
	private static byte[] bytes(int length) {
		byte[] b = new byte[length];
		for (int i = 0; i < length; i++) {
			b[i] = (byte) SECTION[i];
		}
		return b;
	}

	/**
	 * analyse fills the given object and returns 1 when the section parses.
	 */
	private static PmtAnalysis parsed() {
		PmtAnalysis pmt = new PmtAnalysis(0, 0, 32);
		assertEquals(1, PmtAnalysis.analyse(bytes(SECTION.length), pmt));
		return pmt;
	}

	/**
	 * Takes the first descriptor, which is the CA descriptor in both the program and the first
	 * stream.
	 */
	private static CADescriptor ca(Object[] descriptors) {
		return (CADescriptor) descriptors[0];
	}

	@Test
	public void analyseReadsHeaderDescriptorsStreamsAndCrc() {
		PmtAnalysis pmt = parsed();
		assertEquals(2, pmt.gettable_id());
		assertEquals(35, pmt.getsection_length());
		assertEquals(1, pmt.getProgram_number());
		assertEquals(1, pmt.getversion_number());
		assertEquals(256, pmt.getPcr_pid());
		// The program-level CA descriptor takes these 6 bytes, so dropping it gives 35 - 6 = 29.
		assertEquals(6, pmt.getprogram_info_length());
		assertEquals(512, ca(pmt.getprogram_infomation()).getCA_PID());
		assertEquals(0x0b00, ca(pmt.getprogram_infomation()).getCA_system_ID());
		Pmt[] streams = pmt.getpmts();
		assertEquals(2, streams.length);
		assertEquals(0x1b, streams[0].getstream_type());
		assertEquals(256, streams[0].getelementary_PID());
		assertEquals(768, ca(streams[0].getES_infomation()).getCA_PID());
		assertEquals(257, streams[1].getelementary_PID());
		assertEquals(0, streams[1].getES_infomation().length);
		// The CRC is kept as the section's last four raw bytes.
		assertArrayEquals(new byte[] { 0x12, 0x34, 0x56, 0x78 }, pmt.getCrc());
		assertEquals("0&1", pmt.getId());
	}

	@Test
	public void aBrokenSectionGivesZero() {
		// Cut to 30 of its 38 entries, the section fails to parse and analyse returns 0.
		assertEquals(0, PmtAnalysis.analyse(bytes(30), new PmtAnalysis(0, 0, 32)));
	}

	@Test
	public void ecmPidsAreRemappedAndAnEmptyMappingDropsThem() {
		PmtAnalysis pmt = parsed();
		// PID 512 is mapped twice, and the first mapping wins: 600, not 601.
		pmt.setNewEcmPids(new Vector<ECMPIDMapping>(Arrays.asList(new ECMPIDMapping(768, 700),
				new ECMPIDMapping(512, 600), new ECMPIDMapping(512, 601))));
		assertEquals(600, ca(pmt.getprogram_infomation()).getNew_ca_pid());
		assertEquals(700, ca(pmt.getpmts()[0].getES_infomation()).getNew_ca_pid());

		pmt = parsed();
		// With an empty mapping, every CA descriptor without a match gets 8191; neatening then
		// drops the program descriptor (35 to 29) and the stream descriptor (29 to 23).
		pmt.setNewEcmPids(new Vector<ECMPIDMapping>());
		assertEquals(8191, ca(pmt.getpmts()[0].getES_infomation()).getNew_ca_pid());
		pmt.neatenInProgramInfoDescriptors();
		assertEquals(0, pmt.getprogram_infomation().length);
		assertEquals(29, pmt.getsection_length());
		pmt.neatenInESInfoDescriptors();
		assertEquals(0, pmt.getpmts()[0].getES_info_length());
		assertEquals(0, pmt.getpmts()[0].getdescriptor_scalar());
		assertEquals(23, pmt.getsection_length());
	}

	@Test
	public void streamPidsAreRemappedLeavingAnEarlierCloneAlone() {
		PmtAnalysis pmt = parsed();
		pmt.setNewVideoPid(new Vector<VideoPIDMapping>(Arrays.asList(new VideoPIDMapping(256, 1000))));
		pmt.setNewAudioPid(new Vector<AudioPIDMapping>(Arrays.asList(new AudioPIDMapping(257, 1001))));
		assertEquals(1000, pmt.getpmts()[0].getNew_elementary_PID());
		assertEquals(1001, pmt.getpmts()[1].getNew_elementary_PID());
		// A later subtitle mapping for PID 257 overrides the audio mapping 1001.
		pmt.setNewSubTitlePid(new Vector<DvbSubTitlePidInfo>(Arrays.asList(new DvbSubTitlePidInfo(257, 1002))));
		assertEquals(1002, pmt.getpmts()[1].getNew_elementary_PID());

		pmt = parsed();
		// The clone is taken before the remap, and its first stream keeps 0, so remapping the
		// original does not reach it.
		PmtAnalysis before = (PmtAnalysis) pmt.clone();
		pmt.setNewElementaryPid(new Vector<ElementaryPidMapping>(Arrays.asList(new ElementaryPidMapping(256, 2000))));
		assertEquals(2000, pmt.getpmts()[0].getNew_elementary_PID());
		// Stream 257 has no mapping, so it gets 8191.
		assertEquals(8191, pmt.getpmts()[1].getNew_elementary_PID());
		assertEquals(0, before.getpmts()[0].getNew_elementary_PID());
	}

	@Test
	public void theDeleteFlagDropsEveryCaDescriptor() {
		PmtAnalysis pmt = parsed();
		// The delete flag drops both CA descriptors at once: 35 - 6 - 6 = 23.
		pmt.setDeleteFlag(true);
		assertEquals(0, pmt.getprogram_info_length());
		assertEquals(0, pmt.getprogram_infomation().length);
		assertEquals(0, pmt.getpmts()[0].getES_info_length());
		assertEquals(23, pmt.getsection_length());
	}

	/**
	 * Old to new: program 1 to 5, PCR 256 to 300, PMT PID 32 to 64, stream 256 to 1256, ECM 768 to
	 * 868, with version 7.
	 */
	private static ProgramListBean mapping() {
		ProgramListBean bean = new ProgramListBean();
		bean.setOld_programNumber(1);
		bean.setNew_programNumber(5);
		bean.setOld_pcr_pid(256);
		bean.setNew_pcr_pid(300);
		bean.setOld_pmt_pid(32);
		bean.setNew_pmt_pid(64);
		bean.setNewPmtVersionNumber(7);
		bean.setElementaryPids(new Vector<ElementaryPidMapping>(Arrays.asList(new ElementaryPidMapping(256, 1256))));
		bean.setEcmPIDs(new Vector<ECMPIDMapping>(Arrays.asList(new ECMPIDMapping(768, 868))));
		return bean;
	}

	@Test
	public void aProgramMappingAppliesByTypeAndFillsBack() {
		PmtAnalysis pmt = parsed();
		// Mode 1 writes the mapping's new values straight into the current fields.
		pmt.updateProgramInfo(mapping(), 1);
		assertEquals(5, pmt.getProgram_number());
		assertEquals(300, pmt.getPcr_pid());
		assertEquals(64, pmt.getPmtPid());
		assertEquals(1256, pmt.getpmts()[0].getelementary_PID());

		pmt = parsed();
		pmt.setNew_program_number(5);
		pmt.getpmts()[0].setNew_elementary_PID(1256);
		// Mode 2 takes the program number and stream PID from the PMT's own New_ fields, set just
		// before; the PCR stays 256 because no new PCR was set, while the PMT PID still comes from
		// the mapping.
		pmt.updateProgramInfo(mapping(), 2);
		assertEquals(5, pmt.getProgram_number());
		assertEquals(256, pmt.getPcr_pid());
		assertEquals(64, pmt.getPmtPid());
		assertEquals(1256, pmt.getpmts()[0].getelementary_PID());

		pmt = parsed();
		// Mode 3 fills only the New_ fields, version 7 and the CA descriptor's new PID 868.
		pmt.updateProgramInfo(mapping(), 3);
		assertEquals(5, pmt.getNew_program_number());
		assertEquals(7, pmt.getversion_number());
		assertEquals(300, pmt.getNew_pcr_pid());
		assertEquals(1256, pmt.getpmts()[0].getNew_elementary_PID());
		assertEquals(868, ca(pmt.getpmts()[0].getES_infomation()).getNew_ca_pid());

		pmt.getpmts()[0].setelementary_PID(0);
		ca(pmt.getpmts()[0].getES_infomation()).setCA_PID(0);
		pmt.setProgram_number(0);
		// fillMappingInfo writes the mapping's old values back into the fields zeroed just before:
		// program 1, PCR 256, stream 256 and CA PID 768.
		pmt.fillMappingInfo(mapping());
		assertEquals(1, pmt.getProgram_number());
		assertEquals(256, pmt.getPcr_pid());
		assertEquals(256, pmt.getpmts()[0].getelementary_PID());
		assertEquals(768, ca(pmt.getpmts()[0].getES_infomation()).getCA_PID());
	}

	@Test
	public void aPmtBuiltFromStreamsLosesAProgramDescriptor() {
		Pmt video = new Pmt();
		video.setelementary_PID(100);
		ArrayList<Pmt> streams = new ArrayList<Pmt>(Arrays.asList(video, new Pmt()));
		// A PMT built from two bare streams neatens to 23, the same length as the parsed section
		// with both of its CA descriptors dropped.
		PmtAnalysis built = new PmtAnalysis(streams);
		assertEquals(2, built.getpmts_scalar());
		assertEquals(100, built.getpmts()[0].getelementary_PID());
		built.neatenInESInfoDescriptors();
		assertEquals(23, built.getsection_length());

		PmtAnalysis pmt = parsed();
		// Removing the program descriptor by index and neatening gives 29; clearing the delete
		// flag afterwards does not change the length.
		pmt.removeProgramInformation(0);
		pmt.neatenInProgramInfoDescriptors();
		assertEquals(29, pmt.getsection_length());
		assertEquals(0, pmt.getprogram_infomation().length);
		assertEquals(0, pmt.getdescriptor_scalar());
		pmt.setDeleteFlag(false);
		assertEquals(29, pmt.getsection_length());
	}
}
