/*
 * A GEF node figure for a network device on the topology diagram, shown as a green frame with an
 * editable label made of the device name and IP. A left click pushes the node into the shared
 * table model. A plain left double-click opens a modal agent content view for the agent found by
 * IP. Plain device nodes get a popup with four actions; input and output subclasses get an empty
 * popup. The static agents list records which agents are already related to some node, so
 * candidate lists exclude them. The name and IP setters, node creation and drags mark the diagram
 * unsaved through ResourceInitial.isSave. The content view drives the shared
 * AgentsCntUIModel.status, which is set up on open and torn down on close.
 */
package com.obrinia.topology.view;

import cn.com.pbi.netmgr.alarm.logging.LogManager;
import cn.com.pbi.netmgr.app.AgentContentUI;
import cn.com.pbi.netmgr.app.AgentsCntUIModel;
import cn.com.pbi.netmgr.app.content.AgentContentUIModel;
import cn.com.pbi.netmgr.app.content.agent.content.interfaces.DataGeneratorListeners;
import cn.com.pbi.netmgr.app.content.agent.contentui.DataGenerator;
import cn.com.pbi.netmgr.app.ui.TopoLogyUI;
import cn.com.pbi.netmgr.local.resource.AgentDelegate;
import cn.com.pbi.netmgr.local.resource.ResourceManager;
import cn.com.pbi.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.topology.ResourceInitial;
import com.obrinia.topology.jtable.TopologyTableModel;
import com.obrinia.topology.jtree.DynamicTree;
import com.obrinia.topology.jtree.DynamicTreeDemo;
import com.obrinia.topology.util.HighLight;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

import org.tigris.gef.base.Globals;
import org.tigris.gef.presentation.Fig;
import org.tigris.gef.presentation.FigNode;
import org.tigris.gef.presentation.FigRect;
import org.tigris.gef.presentation.FigText;

/**
 * 自定的拓扑图中的节点
 * 
 */
public class FigDeviceNode extends FigNode implements Serializable,MouseListener,MouseMotionListener {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 显示设备名和 IP 的文本
	 */
	private FigText devicefig;
	/**
	 * 保存显示名字
	 */
	private String devname = "unknow";
	/**
	 * 保存 IP
	 */
	private String ipaddress = "";
	/*
	 * 0--在线   1--离线   2--采集数据中
	 */
	private transient int status = 1;

	/**
	 * Read and written only through its accessors; upDateUiStatus writes its own fixed strings to
	 * the tree instead of this field.
	 */
	private String descriptor = "device online";
	/**
	 * 设备子系列
	 */
	private String deviceSeries ="";
	/*
	 * 设备内容窗口是否已打开
	 */
	private transient boolean dialogExist = false;

	/**
	 * Subclass constructors run this first, so creating any node, including input and output
	 * nodes, marks the diagram unsaved.
	 */
	public FigDeviceNode() {
		ResourceInitial.isSave = false;
		this.setResizable(false);
		
		Fig rectfig = new FigRect(0, 0, 80, 80);
		rectfig.setLineWidth(1);
		rectfig.setLineColor(Color.GREEN);
		
		// The label starts at zero height at y 61, below the icon area, and setCenter then moves
		// its center to (20, 70).
		devicefig = new FigText(0, 61, 78, 0);
		devicefig.setLineWidth(0);
		devicefig.setFilled(false);
		devicefig.setFontSize(12);
		devicefig.setCenter(new Point(20, 70));
		devicefig.setJustification(FigText.JUSTIFY_CENTER);
		devicefig.setEditable(true);
		
		this.addFig(rectfig);
		this.addFig(devicefig);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 * 单击在表格中显示数据，双击打开设备内容视图
	 */
	@Override
	public void mouseClicked(MouseEvent me) {
		// Runs on every left-button click, including each click of a double-click, so a
		// double-click also refreshes the table.
		if (me.getButton() == MouseEvent.BUTTON1 ) {
			// 在表格里显示数据
			TopologyTableModel.getInstance().setTableValue(this);
		}
		
		// The modifiers must equal BUTTON1_MASK exactly, so a double-click with Shift or Ctrl held
		// opens nothing. dialogExist stops a second view while this node's view is open.
		if (me.getClickCount() == 2 && me.getModifiers() == MouseEvent.BUTTON1_MASK  && !dialogExist) {
			
			
			ResourceManager resourceMgr = AgentsMgrUIFrame2.runTime.getResourceMgr();
			// This may be null when no delegate has this IP; openAgentContentView returns without
			// action in that case.
			AgentDelegate agent =  resourceMgr.getAgentDelegateByIP(ipaddress);
			
			openAgentContentView(agent);
			
			
		}
	}

	/**
	 * The argument must not be null because equals is called on it. Only a non-empty name that
	 * differs from the current one marks the diagram unsaved, but the name is stored and the label
	 * rebuilt as name, newline, IP in every case. The tree is then rebuilt from
	 * ResourceInitial.filename with the current editor's layer contents, so a current editor must
	 * exist.
	 */
	public void setDevname(String devname) {
		if(!devname.equals("")){
			if (!this.devname.equals(devname)) {
				ResourceInitial.isSave = false;
			}
		}
		this.devname = devname;
		devicefig.setText(this.devname + "\n" + ipaddress);
		this.devicefig.redraw();
		DynamicTreeDemo.getInstance().addDevice(
				DynamicTreeDemo.getInstance().populateTree(ResourceInitial.filename),
				Globals.curEditor().getLayerManager().getContents(), true);
	}

	/**
	 * Same rules as setDevname: a non-null argument, unsaved only on a non-empty change, and the
	 * label and tree are always rebuilt.
	 */
	public void setIpaddress(String ipaddress) {
		if(!ipaddress.equals("")){
			if (!this.ipaddress.equals(ipaddress)) {
				ResourceInitial.isSave = false;
			}
		}
		this.ipaddress = ipaddress;
		devicefig.setText(devname + "\n" + this.ipaddress);
		this.devicefig.redraw();
		DynamicTreeDemo.getInstance().addDevice(
				DynamicTreeDemo.getInstance().populateTree(ResourceInitial.filename),
				Globals.curEditor().getLayerManager().getContents(), true);
	}

	public String getDevname() {
		return devname;
	}

	public String getIpaddress() {
		return ipaddress;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Stores the code only; the tree shows it after upDateUiStatus is called.
	 */
	public void setStatus(int status) {
		this.status = status;
	}


	/**
	 * The tree is refreshed first. Status codes other than 0, 1 or 2 change no tree entry.
	 */
	public void upDateUiStatus(){
		DynamicTree.getInstance().getTree().updateUI();// 树的更新
		if (this.status == 0) {
			DynamicTree.getInstance().changeTopology(ipaddress,"device online");
		}
		if (this.status == 1) {
			DynamicTree.getInstance().changeTopology(ipaddress,"has not signal");
		}
		if (this.status == 2) {
			DynamicTree.getInstance().changeTopology(ipaddress, "taking data");
		}
	}
	
	/**
	 * Transient and only stored and returned here, so it is not kept when the figure is
	 * serialized.
	 */
	private transient HighLight high;

	public HighLight getHigh() {
		return high;
	}

	public void setHigh(HighLight high) {
		this.high = high;
	}

	public String getDescriptor() {
		return descriptor;
	}

	public void setDescriptor(String descriptor) {
		this.descriptor = descriptor;
	}
	
	
	
	/**
	 * A new menu is built on every popup. The agent is looked up by IP once, here, and captured by
	 * the Notes and Open handlers, so a later IP change through "Related to the device" only takes
	 * effect in the next popup.
	 */
	public Vector getPopUpActions(MouseEvent me) {
		Vector popUpActions = new Vector();

		// 创建一个菜单
		if (this instanceof FigDeviceNode && !(this instanceof FigDeviceInputNode)&& !(this instanceof FigDeviceOutputNode)) {
		
			
			final JMenuItem notesItem = new JMenuItem("Notes");
			
		
			ResourceManager resourceMgr = AgentsMgrUIFrame2.runTime.getResourceMgr();
			final AgentDelegate agent =  resourceMgr.getAgentDelegateByIP(ipaddress);
			// With no agent the item is disabled, which lets the Notes handler call agent methods
			// without a null check.
			if(agent != null){
				notesItem.setEnabled(true);
			}else{
				notesItem.setEnabled(false);
			}
			
			notesItem.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					
					
					
					// The dialog is modal, so setVisible at the end blocks until ok, cancel or the
					// window close disposes it.
					final JDialog dialog = new JDialog(
							AgentsMgrUIFrame2.mainFrame, "Notes Info", true);

					JPanel panel = new JPanel(new BorderLayout());

					final JTextArea textarea = new JTextArea(10, 50);
					textarea.setText(agent.getDeviceRemark());// 设置Notes

					JScrollPane scrol = new JScrollPane(textarea);
					scrol.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
					panel.add(scrol);

					JPanel buttons = new JPanel();

					JButton ok = new JButton("ok");
					ok.addActionListener(new ActionListener() {

						@Override
						public void actionPerformed(ActionEvent e) {
							// Only ok writes the text back to the agent; cancel and the window
							// close discard the edits.
							String tempNotes = textarea.getText();
							agent.setDeviceRemark(tempNotes);
							dialog.dispose();
						}
					});

					JButton cancel = new JButton("cancel");
					cancel.addActionListener(new ActionListener() {

						@Override
						public void actionPerformed(ActionEvent e) {
							dialog.dispose();
						}
					});

					buttons.add(ok);
					buttons.add(cancel);

					// 将按钮添加到 JDialog 的南端
					panel.add(buttons, BorderLayout.SOUTH);

					// 添加面板到 JDialog
					dialog.add(panel);

					// 缩紧窗口到合适的尺寸大小
					dialog.pack();
					dialog.setLocationRelativeTo(notesItem);
					dialog.setResizable(false);
					dialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
					dialog.setVisible(true);
				}
			});
			

		
			 
			
			
			JMenuItem trapInfo = new JMenuItem("Trap Info");

			
			
			trapInfo.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
								
					
					// The history window is shown before its fields are filled. The name field is
					// set only when an agent has this IP, so otherwise it keeps its previous text.
					LogManager.getInstance().showHistoryInfoGUI();
					
					((LogManager)LogManager.getInstance()).getHistoryInfoUI().getJtDeviceIP().setText(ipaddress);
					
					ResourceManager resourceMgr = AgentsMgrUIFrame2.runTime.getResourceMgr();
					final AgentDelegate agent =  resourceMgr.getAgentDelegateByIP(ipaddress);
					
					if(agent != null){
						((LogManager)LogManager.getInstance()).getHistoryInfoUI().getJtDeviceName().setText(agent.getName());
					}
				}
			});

			
		
			
			final JMenuItem toAgent = new JMenuItem("Related to the device");
			
			toAgent.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					
					
					
					
					// The candidates are agents of this node's series that no node has claimed
					// yet. If there are none, a message is shown and no dialog opens.
					Vector<AgentDelegate> dataModel = agentsFilter();
					if (dataModel == null||dataModel.size()==0) {
						JOptionPane.showMessageDialog(null, "No optional devcie");
						return;
					}
					
					final JDialog dialog = new JDialog(
							AgentsMgrUIFrame2.mainFrame, "Related to the device", true);
					JList list = new JList();
					list.setCellRenderer(new MyListCellRenderer());
					list.setBackground(new Color(199, 237, 204));
					list.setBorder(BorderFactory.createTitledBorder("Device List"));

					// selectedDevice
					list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
					list.setLayoutOrientation(JList.VERTICAL);
					list.setVisibleRowCount(-1);
					list.setListData(dataModel);
					
					JScrollPane listScroller = new JScrollPane(list);
					listScroller.setPreferredSize(new Dimension(250, 400));
					
					
					
					dialog.add(listScroller);

					JPanel btsPane = new JPanel();

					JButton ok = new JButton("ok");
					ok.addActionListener(new ActionListener() {

						@Override
						public void actionPerformed(ActionEvent e) {
							//选中的节点为空的时候
							if(list.getSelectedValue() == null){
								JOptionPane.showMessageDialog(null, "Please select the corresponding device!!!");
								return;
							}
							// The dialog closes before the relation is applied, so the list is
							// read only through the selection already checked.
							dialog.dispose();
							
							
							/**
							 * 删除已经存在的设备 
							 */
							ResourceManager resourceMgr = AgentsMgrUIFrame2.runTime.getResourceMgr();
							// Releases this node's current agent from the shared claimed list. The
							// loop repeats because Vector.remove drops only the first equal entry.
							final AgentDelegate tempAgent =  resourceMgr.getAgentDelegateByIP(ipaddress);
							if(tempAgent != null){
								while(agents.remove(tempAgent));
							}
			
							
							
							//list.getSelectedValue()  AgentDelegate类型的一个数据
							
							AgentDelegate selectAgent = (AgentDelegate)list.getSelectedValue();
							// Each setter marks the diagram unsaved when its value changes and
							// rebuilds the label and the tree. The name is set before the IP.
							setDevname(selectAgent.getName());
							setIpaddress(selectAgent.getIP());
							
							//添加到已关联设备列表中
							agents.add(selectAgent);
							//设置状态
							setStatus(selectAgent.getStatus());
							
							upDateUiStatus();
							
							
						
						}

					});
					btsPane.add(ok);

					JButton cancel = new JButton("cancel");
					cancel.addActionListener(new ActionListener() {

						@Override
						public void actionPerformed(ActionEvent e) {
							dialog.dispose();
						}

					});

					btsPane.add(cancel);

					dialog.add(btsPane, BorderLayout.SOUTH);
					dialog.pack();

					dialog.setLocationRelativeTo(notesItem);
					dialog.setResizable(false);
					dialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
					dialog.setVisible(true);
				}
			});
			
			JMenuItem open = new JMenuItem("Open agent content view");
			
			// Liveness is checked when the menu is built. The handler still passes through
			// openAgentContentView, which checks null and liveness again.
			if(agent != null && agent.isAlive()){
				open.setEnabled(true);
			}else{
				open.setEnabled(false);
			}
			
			open.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					
					openAgentContentView(agent);
					
				}
			});

			
			// The menu order is Open, Related, Trap Info, Notes.
			popUpActions.addElement(open);
			popUpActions.addElement(toAgent);
			popUpActions.addElement(trapInfo);
			popUpActions.addElement(notesItem);
		
		}
		return popUpActions;
	}
	
	
	/**
	 * Static, so it is shared by every node in every diagram. Entries are added when a device is
	 * related and removed when a node is re-related.
	 */
	public static Vector<AgentDelegate> agents = new Vector<AgentDelegate>();
	
	/**
	 * 过滤数据：当前子系列中尚未关联的设备
	 */
	private Vector<AgentDelegate> agentsFilter() {
		
		// Example: with series "mux", only agents of type 2222, 2333 or 2301 that are absent from
		// agents are returned. An unknown or empty series gives an empty result.
		Vector<AgentDelegate> all = new Vector<AgentDelegate>();
		
		all.addAll(ResourceManager.agentDelegates.values());
		
		all.removeAll(agents);
		
		ArrayList<Integer> types = getSeriesDeviceTypes(deviceSeries);
		
		Vector<AgentDelegate> result = new Vector<AgentDelegate>();
		
		for(AgentDelegate temp : all){
			if(types.contains(temp.getDeviceType())){
				result.add(temp);
			}
		}
		
		return result;
	}

	
	/**
	 * 以及设备子系列！获得设备的子类型
	 * @param series
	 * @return
	 */
	public ArrayList<Integer> getSeriesDeviceTypes(String series){
		// The series name is matched exactly and is case-sensitive. null matches nothing because
		// each literal is the receiver of equals. Each call returns a new list.
		ArrayList<Integer> types = new ArrayList<Integer>();
		if("mux".equals(series)){
			types.add(2222);
			types.add(2333);
			types.add(2301);
			
		}
		if("tm".equals(series)){
			types.add(1111);
			types.add(1112);
			types.add(1113);
			types.add(1114);
			types.add(1120);
			types.add(1121);
			types.add(1122);
			types.add(1201);
			types.add(1211);
			
			types.add(1520);
			types.add(1530);
			types.add(1620);
			types.add(1630);
			
			types.add(1700);
			types.add(1701);
			types.add(1702);
			types.add(1750);
			types.add(1751);
			types.add(1752);
			types.add(1753);
			types.add(1754);
			types.add(1801);
			types.add(1811);
			types.add(1812);
			
			
		}
		if("p".equals(series)){
			types.add(4001);
			types.add(4002);
			types.add(4444);
			types.add(4445);
			types.add(4500);
			types.add(4510);
			types.add(5000);
			types.add(5001);
			types.add(5002);
			types.add(5003);
			types.add(5004);
			types.add(3500);
		}
		if("ec".equals(series)){
			types.add(5551);
			types.add(5552);
			types.add(5553);
			types.add(7771);
			types.add(7772);
			types.add(7773);
			types.add(7776);
		}
		if("2008".equals(series)){
			types.add(6501);
			types.add(6521);
			types.add(6522);
		}
		return types;
	}
	
	
	/*
	 * 打开设备内容信息 
	 */
	public void openAgentContentView(final AgentDelegate agent){
		
		// Returns for null or non-alive agents, so callers need no check of their own.
		if(agent == null ||(!agent.isAlive())){
			return;
		}
		// 打开数据显示窗口
		final JDialog dialog = new JDialog(
				AgentsMgrUIFrame2.mainFrame,
				"The Agent Content View", true);
		
		
		AgentContentUI contentView = new AgentContentUI(agent);
		
		
		
		AgentContentUIModel cntUiModel = new AgentContentUIModel(contentView);
		
		cntUiModel.initAgentContentPanels(agent);
		// Auto query starts before the dialog shows and stops only in windowClosed.
		agent.getContentProducer().startAutoQuery();//开启自动查询

		//开启定时查询
		for (ActionListener listener : AgentsCntUIModel.status
				.getActionListeners()) {
			// AgentsCntUIModel.status is shared program-wide. Removing every listener first means
			// it only drives this view's generators.
			AgentsCntUIModel.status.removeActionListener(listener);
		}
		
		
		List<DataGenerator> listeners = new ArrayList<DataGenerator>();
		
		// Only panes that implement DataGeneratorListeners contribute generators.
		for(JPanel tempPane : cntUiModel.getContentPanes()){
			if(tempPane instanceof DataGeneratorListeners){
				listeners.addAll(((DataGeneratorListeners)tempPane).getDataGeneratorListeners());
			}
		}
		
		// With no generators, status is stopped rather than left running with nothing to notify.
		if(listeners.size() != 0){
			for (DataGenerator listener  : listeners) {
				AgentsCntUIModel.status.addActionListener(listener);
			}
			AgentsCntUIModel.status.start();
		}else{
			AgentsCntUIModel.status.stop();
		}

		dialog.add(contentView);
		
		dialog.setSize(1000, 700);
		
		dialog.setLocationRelativeTo(AgentsMgrUIFrame2.mainFrame);
		dialog.setResizable(false);
		dialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				// Undoes the setup in reverse: it clears the open flag, stops the auto query, and
				// empties and stops status, so the next view starts from a clean state.
				dialogExist = false;
				agent.getContentProducer().stopAutoQuery();//关闭自动查询
				
				for (ActionListener listener : AgentsCntUIModel.status
						.getActionListeners()) {
					AgentsCntUIModel.status.removeActionListener(listener);
				}
				
				AgentsCntUIModel.status.stop();
			}
		});
		//用于在主面板关闭是进行清除
		((TopoLogyUI) AgentsMgrUIFrame2.mainFrame
				.getCurrentContentPane()).addAgentCntDialog(dialog);
		// 模态窗口，须在显示前设置
		dialogExist = true;
		// The flag must be set before setVisible because the modal call blocks until close.
		// Setting it afterwards would leave it true after windowClosed had already cleared it.
		dialog.setVisible(true);
	}

	public String getDeviceSeries() {
		return deviceSeries;
	}

	public void setDeviceSeries(String deviceSeries) {
		this.deviceSeries = deviceSeries;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		// Marks the diagram unsaved only when the drag point lies in the box around the node's
		// center. Example: an 80x80 node centered at (100, 100) accepts x and y from 60 to 140.
		if(Math.abs(e.getPoint().x - this.getCenter().x) <=this.getWidth()/2 && Math.abs(e.getPoint().y - this.getCenter().y)<=this.getHeight()/2){
			ResourceInitial.isSave = false;
		}
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		
	}
}
