package com.obrinia.tsdump.tools;

import com.obrinia.tsdump.tables.descriptors.CADescriptor;
import com.obrinia.tsdump.tables.descriptors.Descriptor;

public class Decoder {

	/**
	 * content holds tag, length and payload. Tag 0x09 gives a CADescriptor whose PID fills CA_PID
	 * for flag 0 and new_ca_pid for flag 1; any other tag a plain Descriptor. table names the
	 * table the descriptor comes from (2 for the PMT).
	 */
	public static Descriptor decodeDescriptor(int content[], int flag, int table) {
		if (content[0] == CADescriptor.TAG) {
			return new CADescriptor(content, flag);
		}
		return new Descriptor(content);
	}
}
