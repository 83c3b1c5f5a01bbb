/*
 * Checks that TopologyCalculate lays out devices in layers, writing each input's layer into x and
 * its place within the layer into y. With one multiplexer fed by two satellites, the satellites
 * take layer 1 and the satellites' own inputs take layer 2, each in input order.
 */
package com.obrinia.topology.layout;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

public class TopologyCalculateTest {

	/**
	 * Builds a device of the given type whose input list keeps the order of the arguments, and
	 * that order decides y.
	 */
	private static TopologyDeviceInfo device(String type, TopologyDeviceInfo... inputs) {
		TopologyDeviceInfo info = new TopologyDeviceInfo();
		info.setDevice_type(type);
		Vector<TopologyDeviceInfo> in = new Vector<TopologyDeviceInfo>();
		for (TopologyDeviceInfo input : inputs) {
			in.add(input);
		}
		info.setInputdevice(in);
		return info;
	}

	@Test
	public void satelliteInputsTakeLayerOneAndTheirInputsTheNext() {
		TopologyDeviceInfo encoder = device("encoder");
		TopologyDeviceInfo receiver = device("receiver");
		TopologyDeviceInfo sat1 = device("satellite", encoder);
		TopologyDeviceInfo sat2 = device("satellite", receiver);
		// more satellite inputs than devices
		Vector<TopologyDeviceInfo> devices = new Vector<TopologyDeviceInfo>();
		devices.add(device("mux", sat1, sat2));
		// Only the constructor is needed; it writes the positions into the device infos
		// themselves.
		new TopologyCalculate(devices);
		// Each pair is {x, y}; for example sat2 is the second input of layer 1, so {1, 2}.
		int[][] expected = { { 1, 1 }, { 1, 2 }, { 2, 1 }, { 2, 2 } };
		TopologyDeviceInfo[] placed = { sat1, sat2, encoder, receiver };
		for (int i = 0; i < placed.length; i++) {
			assertEquals(expected[i][0], placed[i].getX());
			assertEquals(expected[i][1], placed[i].getY());
		}
	}
}
