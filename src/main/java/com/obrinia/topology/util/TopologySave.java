/*
 * Handles the new, open and save actions for the topology canvas, chosen by a mode integer given
 * to the constructor. Modes 1 and 2 first run a mode-3 save prompt, then either reset the canvas
 * through GEFUtil.paint or load a serialized SubNet picked in a file dialog. Modes 3 and 4 ask
 * whether to save unsaved work and check that every plain device figure maps to a known agent by
 * IP. They then store the canvas contents in the subnet's tree entry and write it through
 * ResourceInitial.lock. The static ResourceInitial.filename and isSave fields name the current
 * subnet and mark whether it is saved.
 */
package com.obrinia.topology.util;

import cn.com.pbi.netmgr.local.resource.AgentDelegate;
import cn.com.pbi.netmgr.local.resource.ResourceManager;
import cn.com.pbi.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.topology.ResourceInitial;
import com.obrinia.topology.jtree.DynamicTree;
import com.obrinia.topology.jtree.DynamicTreeDemo;
import com.obrinia.topology.jtree.SubNet;
import com.obrinia.topology.model.device.DeviceNode;
import com.obrinia.topology.view.FigDeviceInputNode;
import com.obrinia.topology.view.FigDeviceNode;
import com.obrinia.topology.view.FigDeviceOutputNode;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.tigris.gef.base.Globals;
import org.tigris.gef.base.LayerManager;
import org.tigris.gef.base.LayerPerspective;
import org.tigris.gef.presentation.Fig;

public class TopologySave {

	/**
	 * Mode: 1 new, 2 open, 3 prompt to save, 4 prompt to save with extra feedback messages; any
	 * other value makes save do nothing.
	 */
	private int new_open;

	public TopologySave(int type) {
		this.new_open = type;
	}

	/**
	 * Modes 1 and 2 hand off to a fresh mode-3 instance, so the user is offered a save before the
	 * canvas is replaced; new_open stays 1 or 2, so the mode-3/4 block below is then skipped.
	 */
	public synchronized void save() {

		if (new_open == 1) { // 左边新
			new TopologySave(3).save();
			GEFUtil.paint();
			// An empty filename makes the next save ask for a new subnet name in makeFilename.
			ResourceInitial.filename = "";
			ResourceInitial.isSave = false;
		}
		if (new_open == 2) { // 左边打开
			new TopologySave(3).save();
			open();
		}
		int rc_init;
		if (new_open == 3 || new_open == 4) {
			// Only an unsaved canvas prompts; answering No or closing the dialog saves nothing and
			// leaves isSave false.
			if (!ResourceInitial.isSave) {
				rc_init = JOptionPane.showConfirmDialog(null,
						"Do you want to save the topology information?",
						"Save File", JOptionPane.YES_NO_OPTION);

				switch (rc_init) {
				case JOptionPane.YES_OPTION:

					// 画布为空（只有一个默认元素）
					if (Globals.curEditor().getLayerManager().getContents()
							.size() == 1) {
						// With no subnets in the tree, the lock is emptied and the filename
						// forgotten; otherwise only a named subnet's entry is cleared. Either way
						// the canvas then counts as saved, without writing a file.
						if (DynamicTree.getInstance().getRootNode()
								.getChildCount() == 0) {
							ResourceInitial.lock.clear();
							ResourceInitial.filename = "";
						} else if (!ResourceInitial.filename.equals("")) {
							// 将删除的删除

							ResourceInitial.lock.clearSubNet(ResourceInitial.filename);
						}
						ResourceInitial.isSave = true;
						JOptionPane.showMessageDialog(null, "successed!!!");
						return;
					}

					// 发现了有一个数据没有ipAddress
					// ，就提醒用户保存失败并返回
					if (!addressIsDefault()) {
						JOptionPane.showMessageDialog(null,
										"Please make sure all deviceImages has been related to the exist device!");
						return;
					}

					// saveFile sets isSave itself; only mode 4 announces success, and a failure
					// shows no message here.
					boolean success = saveFile();
					if (new_open == 4 && success)
						JOptionPane.showMessageDialog(null,
								"Topology info has been saved successfully !!!");
					break;
				}

			} else {
				if (new_open == 4 && ResourceInitial.isSave)
					JOptionPane.showMessageDialog(null, "Has Saved!!!");
			}
		}

	}

	private boolean addressIsDefault() {
		List<?> list = Globals.curEditor().getLayerManager().getContents();
		if (list.size() == 1) { // 1为空项目
			return true;
		}

		FigDeviceNode node = null;
		for (Object obj : list) {
			// Input and output figures are left out of the check, as in read_open, where they get
			// no agent lookup.
			if (obj instanceof FigDeviceNode
					&& !(obj instanceof FigDeviceInputNode
							|| obj instanceof FigDeviceOutputNode)) {
				node = (FigDeviceNode) obj;
				if ("0.0.0.0".equals(node.getIpaddress())) {
					return false;
				} else {
					String ip = node.getIpaddress();

					ResourceManager resourceMgr = AgentsMgrUIFrame2.runTime.getResourceMgr();

					AgentDelegate agent = resourceMgr
							.getAgentDelegateByIP(ip);
					if (agent == null) {
						return false;
					}
				}

			}
		}
		return true;

	}

	/**
	 * Shows a file chooser rooted at ./topology, reads the chosen file as a SubNet, adds it to the
	 * tree and draws its contents. A same-named subnet is replaced only if the user agrees. Any
	 * exception, including a file that is not a SubNet, is printed and reported in one dialog.
	 */
	private void open() {
		try {
			JFileChooser fd = new JFileChooser(
					new File("./topology"));
			int returnVal = fd.showOpenDialog(AgentsMgrUIFrame2.mainFrame);

			if (returnVal == JFileChooser.APPROVE_OPTION) {
				// save the chosen file name
				File file = fd.getSelectedFile();
				Globals.setLastDirectory(file.getAbsolutePath());
				// 读取来的name
				String filename = file.getName().split("\\.top")[0];

				// 过滤空名称
				if (filename == null || "".equals(filename)) {
					return;
				}
				
				// The file is read first, and closed: one that fails to read leaves the tree as it was.
				SubNet subNet;
				try (FileInputStream in = new FileInputStream(file.getAbsoluteFile())) {
					ObjectInput s = new ObjectInputStream(in);

					subNet = (SubNet) s.readObject();

					if (s != null) {
						s.close();
						s = null;
					}
				}
				// The name is the file name up to the first ".top", e.g. "core.top" gives "core";
				// an index of -1 is taken to mean no subnet of that name is in the tree.
				int index = DynamicTree.getInstance().getExistSubnetIndex(file.getName().split("\\.top")[0]);
				
				// 判断是否存在这个元素
				if (index != -1) {
					int rc = JOptionPane.showConfirmDialog(null,
							"The sub-net info has exist,Do you want to overwrite it?",
							"Save File", JOptionPane.YES_NO_OPTION);
					if (rc == JOptionPane.YES_OPTION) {
						// The old entry is removed before the loaded one is added, so the name is
						// not added next to it.
						DynamicTree.getInstance().getRootNode().remove(index);
					}else{
						return;
					}
				}
				DynamicTree.getInstance().addObject(subNet);
				DynamicTree.getInstance().getTreeModel().reload();
				
				// Set before read_open, which looks up the tree node for ResourceInitial.filename.
				ResourceInitial.filename = filename;
				read_open(subNet.getDevicesAndDiagram());
			}
		}

		catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Failed to open the topology file!");
		}
	}

	/**
	 * Replaces the active layer's figures with a saved list. Each DeviceNode entry is turned back
	 * into its figure and given its owner again. Plain device figures take their status from the
	 * agent found by IP, and that agent is added to FigDeviceNode.agents; when no agent is found
	 * the status is 1. Other entries are added as Figs.
	 */
	public static void read_open(List figs) {
		LayerManager lm = Globals.curEditor().getLayerManager();

		LayerPerspective lay = (LayerPerspective) lm.getActiveLayer();
		lay.removeAll();
		GEFUtil.repaint();

		for (Object obj : figs) {
			if (obj instanceof DeviceNode) {

				DeviceNode owner = (DeviceNode) obj;
				FigDeviceNode fig = owner.getFigDeviceNode();
				if (fig instanceof FigDeviceInputNode
						|| fig instanceof FigDeviceOutputNode) {
					// setOwner runs again after loading so each subclass rebinds its port figures
					// to the owner's ports.
					fig.setOwner(owner);
					lay.add(fig);
					continue;
				}
				String ip = fig.getIpaddress();
				ResourceManager resourceMgr = AgentsMgrUIFrame2.runTime.getResourceMgr();
				AgentDelegate agent = resourceMgr.getAgentDelegateByIP(ip);

				if (agent != null) {
					FigDeviceNode.agents.add(agent);
					fig.setStatus(agent.getStatus());
				} else {
					fig.setStatus(1);
				}
				fig.setOwner(owner);
				lay.add(fig);
				
				// The tree's device list is rebuilt from the whole layer after each device is
				// added, so with n devices it runs n times.
				DynamicTreeDemo.getInstance().addDevice(DynamicTreeDemo.getInstance().populateTree(ResourceInitial.filename),
							Globals.curEditor().getLayerManager().getContents(),true);
				fig.upDateUiStatus();
				continue;
			}
			lay.add((Fig) obj);
		}
	}

	/**
	 * Gets or asks for the subnet name, stores the converted layer contents in that subnet's tree
	 * entry, writes it through the lock and records the name and outcome. A cancelled name prompt
	 * or any exception returns false and leaves isSave unchanged.
	 */
	private boolean saveFile() {

		try {
			// 得到新或者旧的filename
			String filename = makeFilename();
			if (filename == null) {
				return false;
			}

			List<?> list = Globals.curEditor().getLayerManager().getContents();
			// makeFilename has already added a new subnet to the tree, so this lookup works for
			// both new and existing names.
			SubNet subNet = 
				(SubNet)DynamicTree.getInstance().getExistSubnet(filename).getUserObject();
			
			// Figures are replaced by their owner nodes before writing; read_open reverses this.
			subNet.setDevicesAndDiagram(convert(list));
			//将文件写到文件
			boolean  success = ResourceInitial.lock.writeLayerFigsToFile(filename,subNet);
			ResourceInitial.filename = filename;
			DynamicTreeDemo.getInstance().addDevice(DynamicTreeDemo.getInstance().populateTree(ResourceInitial.filename),
					Globals.curEditor().getLayerManager().getContents(),true);
			
			ResourceInitial.isSave = success;
			return success;
		} catch (Exception e) {
			
			e.printStackTrace();
			return false;
		}
	}

	// 得到文件名字 没有或者改的
	private String makeFilename() {

		// An empty filename means the canvas has no subnet yet, so the user is asked in a loop
		// until a usable name is entered or the dialog is cancelled.
		if (ResourceInitial.filename.equals("")) {
			String name = "";
			while (true) {
				name = JOptionPane
						.showInputDialog(null, "Please enter a subnet name :");
				// Cancel returns null, which saveFile treats as failure.
				if (name == null) {
					return name;
				}
				name = name.trim();
				// A blank or all-space entry asks again without a message.
				if ("".equals(name)) {
					continue;
				}

				// subnet命名时，不允许包含特殊字符(: ;)
				if (name.indexOf(";") != -1 || name.indexOf(":") != -1) {
					// After this message the loop asks again.
					JOptionPane
							.showMessageDialog(
									null,
									"Subnet name can not contain special characters, such as ':' , ';' ");
				} else {
					//已经存在，让用户改
					if(DynamicTree.getInstance().populateTree(name) !=null) {
						// A non-null result from populateTree is taken to mean the name already
						// exists.
						JOptionPane.showMessageDialog(null,"Subnet do not repeat the name Please re-enter!");
						continue;
					}
					// 添加到树上
					DynamicTree.getInstance().addObject(new SubNet(name));
					
					// The subnet was added to the tree just above, before anything is written, so
					// saveFile's lookup finds it.
					return name;
				}
			}
		}

		return ResourceInitial.filename;
	}

	/**
	 * 转换，将设备图形替换为其所属的设备节点
	 */
	public List convert(List figs) {
		List temp = new ArrayList();
		Object obj = null;
		FigDeviceNode fig = null;
		for (int i = 0; i < figs.size(); i++) {
			obj = figs.get(i);
			// Every FigDeviceNode, including input and output figures, is replaced by its owner;
			// any other entry is kept as it is.
			if (obj instanceof FigDeviceNode) {
				fig = (FigDeviceNode) obj;
				temp.add(fig.getOwner());

			} else {
				temp.add(obj);
			}
		}

		return temp;
	}

	 
}
