/*
 * Device figure for the "mux" series: eight ASI input circles down the left and two ASI output
 * squares on the right of a fixed 78x67 image. Each port field pairs with the same-named field of
 * Device3000MXNode, and setOwner binds every pair once the owner has that type. Input 1 is at the
 * top, and addFig and bindPort use the same order.
 */
package com.obrinia.topology.view;

import com.obrinia.topology.model.device.Device3000MXNode;
import com.obrinia.topology.model.device.DeviceNode;

import java.awt.Color;

import org.tigris.gef.presentation.FigCircle;
import org.tigris.gef.presentation.FigRect;
import org.tigris.gef.util.ResourceLoader;

public class FigDevice3000MXNode  extends FigDeviceNode{

	
	private static final long serialVersionUID = 1L;
	
	private FigTopologyImage  imagefig;
	
	private FigCircle ASI_IN1;
	private FigCircle ASI_IN2;
	private FigCircle ASI_IN3;
	private FigCircle ASI_IN4;
	private FigCircle ASI_IN5;
	private FigCircle ASI_IN6;
	private FigCircle ASI_IN7;
	private FigCircle ASI_IN8;
	private FigRect ASI_OUT1;
	private FigRect ASI_OUT2;

	public FigDevice3000MXNode() {
		super.setDeviceSeries("mux");
		this.setResizable(false);
		
		imagefig = new FigTopologyImage(1, 1, 78, 67, ResourceLoader.lookupIconResource("DCH3000MX"));
		imagefig.setLineWidth(1);
		imagefig.setLineColor(Color.RED);
		
		// Inputs are 12 pixels apart, from y=-5 to y=79, so the column (-5 to 87) reaches past the
		// image's 1-to-68 height at both ends; moving one port means moving the rest to keep the
		// spacing.
		ASI_IN1 = new FigCircle(-8, -5, 8, 8,Color.BLACK,DeviceNode.ASI_COLOR); 
		ASI_IN2 = new FigCircle(-8, 7, 8, 8,Color.BLACK,DeviceNode.ASI_COLOR); 
		ASI_IN3 = new FigCircle(-8, 19, 8, 8,Color.BLACK,DeviceNode.ASI_COLOR); 
		ASI_IN4 = new FigCircle(-8, 31, 8, 8,Color.BLACK,DeviceNode.ASI_COLOR); 
		ASI_IN5 = new FigCircle(-8, 43, 8, 8,Color.BLACK,DeviceNode.ASI_COLOR); 
		ASI_IN6 = new FigCircle(-8, 55, 8, 8,Color.BLACK,DeviceNode.ASI_COLOR); 
		ASI_IN7 = new FigCircle(-8, 67, 8, 8,Color.BLACK,DeviceNode.ASI_COLOR); 
		ASI_IN8 = new FigCircle(-8, 79, 8, 8,Color.BLACK,DeviceNode.ASI_COLOR); 
		// The outputs use the same positions as the ec series, y=19 and y=55.
		ASI_OUT1 = new FigRect(81, 19, 6, 6,Color.BLACK,DeviceNode.ASI_COLOR);
		ASI_OUT2 = new FigRect(81, 55, 6, 6,Color.BLACK,DeviceNode.ASI_COLOR);


		addFig(imagefig);
		addFig(ASI_IN1);
		addFig(ASI_IN2);
		addFig(ASI_IN3);
		addFig(ASI_IN4);
		addFig(ASI_IN5);
		addFig(ASI_IN6);
		addFig(ASI_IN7);
		addFig(ASI_IN8);
		addFig(ASI_OUT1);
		addFig(ASI_OUT2);
	}

	public void setOwner(Object own) {
		super.setOwner(own);
		
		if(!(own instanceof Device3000MXNode))
			return ;

		
		Device3000MXNode node = (Device3000MXNode)own;
		
		// Each model port is paired with the figure of the same name; any port not listed here
		// stays unbound.
		bindPort(node.ASI_IN1, ASI_IN1);
		bindPort(node.ASI_IN2, ASI_IN2);
		bindPort(node.ASI_IN3, ASI_IN3);
		bindPort(node.ASI_IN4, ASI_IN4);
		bindPort(node.ASI_IN5, ASI_IN5);
		bindPort(node.ASI_IN6, ASI_IN6);
		bindPort(node.ASI_IN7, ASI_IN7);
		bindPort(node.ASI_IN8, ASI_IN8);
		bindPort(node.ASI_OUT1, ASI_OUT1);
		bindPort(node.ASI_OUT2, ASI_OUT2);
	}

}
