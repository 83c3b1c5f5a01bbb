/*
 * Reads one PMT section as hex from the command line and lets PmtAnalysis parse it. It then prints
 * the program fields and the CA PIDs found in the program-level descriptors and in each elementary
 * stream's descriptors.
 */
package com.obrinia.tsdump;

import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.descriptors.CADescriptor;
import com.obrinia.tsdump.tables.descriptors.Descriptor;

/**
 * Parses one PMT section given in hex (spaces allowed) and prints it.
 */
public class PmtExample {

	public static void main(String[] args) {
		// All arguments are joined and their whitespace removed, so the single argument "02 B0" or
		// the two arguments "02" and "B0" both give the bytes 0x02 and 0xB0.
		String hex = String.join("", args).replaceAll("\\s", "");
		// Integer division drops a trailing odd digit.
		byte section[] = new byte[hex.length() / 2];
		for (int i = 0; i < section.length; i++) {
			section[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		PmtAnalysis pmt = new PmtAnalysis(0, 0, 0);
		// A zero result from analyse is taken as a failed parse and ends the program with exit
		// status 1.
		if (PmtAnalysis.analyse(section, pmt) == 0) {
			System.out.println("broken PMT section");
			System.exit(1);
		}
		System.out.println("program_number " + pmt.getProgram_number() + ", PCR PID "
				+ pmt.getPcr_pid() + ", version " + pmt.getversion_number());
		System.out.println("program CA PIDs" + caPids(pmt.getprogram_infomation()));
		for (Pmt stream : pmt.getpmts()) {
			System.out.println("stream type " + stream.getstream_type() + ", PID "
					+ stream.getelementary_PID() + ", CA PIDs" + caPids(stream.getES_infomation()));
		}
	}

	/**
	 * Each CA descriptor adds a space and its CA_PID, so a list with no CA descriptor gives an
	 * empty string after the label.
	 */
	private static String caPids(Descriptor descriptors[]) {
		StringBuilder pids = new StringBuilder();
		for (Descriptor des : descriptors) {
			if (des instanceof CADescriptor) {
				pids.append(' ').append(((CADescriptor) des).getCA_PID());
			}
		}
		return pids.toString();
	}
}
