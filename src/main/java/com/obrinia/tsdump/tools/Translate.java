package com.obrinia.tsdump.tools;

public class Translate {

	/**
	 * Each byte of the buffer as an unsigned int, 0 to 255.
	 */
	public static int[] BuffertoInt(byte buffer[]) {
		int ints[] = new int[buffer.length];
		for (int i = 0; i < buffer.length; i++) {
			ints[i] = buffer[i] & 0xff;
		}
		return ints;
	}
}
