/*
 * Device figure for the "tm" series: four input circles (ASI, QPSK_S, SPI, DS3) on the left and
 * three output squares (ASI, DS3, QPSK_C) on the right of a fixed 78x67 image. Each port is filled
 * with its signal type's DeviceNode color. setOwner binds them to the same-named ports of a
 * Device3000TMNode owner.
 */
package com.obrinia.topology.view;

import com.obrinia.topology.model.device.Device3000TMNode;
import com.obrinia.topology.model.device.DeviceNode;

import java.awt.Color;

import org.tigris.gef.presentation.FigCircle;
import org.tigris.gef.presentation.FigRect;
import org.tigris.gef.util.ResourceLoader;

public class FigDevice3000TMNode extends FigDeviceNode {

	private static final long serialVersionUID = 1L;

	private FigTopologyImage imagefig;
	private FigCircle ASI_IN;
	private FigCircle QPSK_S_IN;
	private FigCircle SPI_IN;
	private FigCircle DS3_IN;
	private FigRect ASI_OUT;
	private FigRect DS3_OUT;
	private FigRect QPSK_C_OUT;

	public FigDevice3000TMNode() {
		super.setDeviceSeries("tm");
		this.setResizable(false);

		imagefig = new FigTopologyImage(1, 1, 78, 67, ResourceLoader
				.lookupIconResource("DCH3000TM"));
		imagefig.setLineWidth(1);
		imagefig.setLineColor(Color.RED);

		// Inputs are 16 pixels apart, from y=11 to 59; outputs are 20 apart, from y=16 to 56.
		ASI_IN = new FigCircle(-8, 11, 8, 8, Color.BLACK, DeviceNode.ASI_COLOR);
		QPSK_S_IN = new FigCircle(-8, 27, 8, 8, Color.BLACK,
				DeviceNode.QPSK_s_COLOR);
		SPI_IN = new FigCircle(-8, 43, 8, 8, Color.BLACK,
				DeviceNode.SPI_COLOR);
		DS3_IN = new FigCircle(-8, 59, 8, 8, Color.BLACK,
				DeviceNode.DS3_COLOR);

		ASI_OUT = new FigRect(81, 16, 6, 6, Color.BLACK, DeviceNode.ASI_COLOR);
		DS3_OUT = new FigRect(81, 36, 6, 6, Color.BLACK, DeviceNode.DS3_COLOR);
		QPSK_C_OUT = new FigRect(81, 56, 6, 6, Color.BLACK,
				DeviceNode.QPSK_c_COLOR);

		addFig(imagefig);
		addFig(ASI_IN);
		addFig(QPSK_S_IN);
		addFig(SPI_IN);
		addFig(DS3_IN);

		addFig(ASI_OUT);
		addFig(DS3_OUT);
		addFig(QPSK_C_OUT);
	}

	public void setOwner(Object own) {
		super.setOwner(own);

		if (!(own instanceof Device3000TMNode))
			return;

		Device3000TMNode node = (Device3000TMNode) own;

		bindPort(node.ASI_IN, ASI_IN);
		bindPort(node.QPSK_S_IN, QPSK_S_IN);
		bindPort(node.SPI_IN, SPI_IN);
		bindPort(node.DS3_IN, DS3_IN);

		bindPort(node.ASI_OUT, ASI_OUT);
		bindPort(node.DS3_OUT, DS3_OUT);
		bindPort(node.QPSK_C_OUT, QPSK_C_OUT);
	}

	/**
	 * Only the image's border changes; the constructor sets it to 1, and the port figures keep
	 * their own lines.
	 */
	public void setImageLineWidth(int i) {

		 imagefig.setLineWidth(i);

	}

}
