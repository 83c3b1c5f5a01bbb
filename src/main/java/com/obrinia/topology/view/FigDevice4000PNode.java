/*
 * Device figure for the "p" series: an ASI input circle and an unfilled BLANK input circle on the
 * left, and ASI and AV output squares on the right of a fixed 78x67 image. setOwner binds the four
 * port figures to the same-named ports of a Device4000PNode owner. setImageLineWidth changes only
 * the image border.
 */
package com.obrinia.topology.view;

import com.obrinia.topology.model.device.Device4000PNode;
import com.obrinia.topology.model.device.DeviceNode;

import java.awt.Color;

import org.tigris.gef.presentation.FigCircle;
import org.tigris.gef.presentation.FigRect;
import org.tigris.gef.util.ResourceLoader;

public class FigDevice4000PNode extends FigDeviceNode {


	private static final long serialVersionUID = 1L;

	private FigTopologyImage  imagefig;
	private FigCircle ASI_IN; 
	private FigCircle BLANK_IN;
	private FigRect ASI_OUT;
	private FigRect AV_OUT;
	
	public FigDevice4000PNode() {
		super.setDeviceSeries("p");
		this.setResizable(false);
		
		imagefig = new FigTopologyImage(1, 1, 78, 67, ResourceLoader.lookupIconResource("DCH4000P"));
		imagefig.setLineWidth(1);
		imagefig.setLineColor(Color.RED);

		ASI_IN = new FigCircle(-8, 22, 8, 8,Color.BLACK,DeviceNode.ASI_COLOR); 
		// Built with the position-only FigCircle constructor, so unlike the other ports it gets no
		// explicit line or fill color.
		BLANK_IN = new FigCircle(-8, 48, 8, 8);
		ASI_OUT = new FigRect(81, 22, 6, 6,Color.BLACK,DeviceNode.ASI_COLOR);
		AV_OUT = new FigRect(81, 48, 6, 6,Color.BLACK, DeviceNode.AV_COLOR);
		
		addFig(imagefig);
		addFig(ASI_IN);
		addFig(BLANK_IN);
		addFig(ASI_OUT);
		addFig(AV_OUT);
	}

	public void setOwner(Object own) {
		super.setOwner(own);
	
		if(!(own instanceof Device4000PNode))
			return ;

		
		Device4000PNode node = (Device4000PNode)own;
		
		super.bindPort(node.ASI_IN, ASI_IN);
		super.bindPort(node.BLANK_IN, BLANK_IN);
		super.bindPort(node.ASI_OUT, ASI_OUT);
		super.bindPort(node.AV_OUT, AV_OUT);
		
	}
	
	public void setImageLineWidth(int i ){
		
		imagefig.setLineWidth(i);
	}
	
}
