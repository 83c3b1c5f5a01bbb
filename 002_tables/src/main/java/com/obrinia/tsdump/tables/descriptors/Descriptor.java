package com.obrinia.tsdump.tables.descriptors;

/**
 * One descriptor of a table: tag, length byte and the whole descriptor's bytes.
 */
public class Descriptor implements Cloneable {
	private int descriptor_tag;
	private int descriptor_length;
	private int content[];

	public Descriptor(int content[]) {
		this.descriptor_tag = content[0];
		this.descriptor_length = content[1];
		this.content = content;
	}

	public int getDescriptor_tag() {
		return descriptor_tag;
	}

	public int getDescriptor_length() {
		return descriptor_length;
	}

	public int[] getContent() {
		return content;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
