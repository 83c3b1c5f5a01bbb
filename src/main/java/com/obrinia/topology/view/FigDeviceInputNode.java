/*
 * Input device figure: on top of the base node's frame and label, it adds a fixed-size icon with a
 * red border and a 6x6 rectangle that acts as the connection port. When a DeviceInputNode owner is
 * set, that rectangle is bound to the owner's BLANK_OUT port.
 */
package com.obrinia.topology.view;

import com.obrinia.topology.model.device.DeviceInputNode;

import java.awt.Color;

import org.tigris.gef.presentation.FigRect;
import org.tigris.gef.util.ResourceLoader;

public class FigDeviceInputNode extends FigDeviceNode {

	private static final long serialVersionUID = 1L;

	private FigTopologyImage imagefig;

	private FigRect BLANK_OUT;

	public FigDeviceInputNode() {
		this.setResizable(false);

		imagefig = new FigTopologyImage(1, 1, 78, 67,
				ResourceLoader.lookupIconResource("DCHInput"));
		imagefig.setLineWidth(1);
		imagefig.setLineColor(Color.RED);
		// Spans x 81 to 87, just right of the 80-wide base frame, and is centered on y 40.
		BLANK_OUT = new FigRect(81, 37, 6, 6);

		addFig(imagefig);
        addFig(BLANK_OUT);

	}

	/**
	 * 设置连接点
	 */
	@Override
	public void setOwner(Object own) {
		super.setOwner(own);
		if (!(own instanceof DeviceInputNode))
			return;
		DeviceInputNode node = (DeviceInputNode) own;
		super.bindPort(node.BLANK_OUT, BLANK_OUT);
	}

	public void setImageLineWidth(int lineWidth) {
		imagefig.setLineWidth(lineWidth);
	}

}
