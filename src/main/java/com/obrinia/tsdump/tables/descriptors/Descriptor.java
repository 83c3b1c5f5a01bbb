/*
 * Reads a descriptor's tag and length from the first two entries of its content; the length counts
 * the payload only, so Pmt adds 2 to get the whole descriptor.
 */
package com.obrinia.tsdump.tables.descriptors;

/**
 * One descriptor of a table: its tag and length byte.
 */
public class Descriptor implements Cloneable {
	private int descriptor_tag;
	private int descriptor_length;

	public Descriptor(int content[]) {
		this.descriptor_tag = content[0];
		this.descriptor_length = content[1];
	}

	public int getDescriptor_tag() {
		return descriptor_tag;
	}

	public int getDescriptor_length() {
		return descriptor_length;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
