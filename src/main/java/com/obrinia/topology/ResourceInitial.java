/*
 * Holds shared topology state and the file operations on the topology folder under the application
 * context path. Each subnet is stored as one serialized SubNet in a file named after it with a
 * .top suffix. Reading loads every such file, the checked writer asks before overwriting, and the
 * clear methods delete files. The static isSave flag lets that writer skip work when nothing
 * changed, and the instance methods synchronize on the instance they are called on.
 */
package com.obrinia.topology;

import cn.com.pbi.netmgr.local.SnmpManager;

import com.obrinia.topology.jtree.SubNet;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

import org.tigris.gef.base.Globals;
import org.tigris.gef.util.Localizer;
import org.tigris.gef.util.ResourceLoader;

public class ResourceInitial {

	/**
	 * Shared instance; its synchronized methods serialize the folder writes and deletes made
	 * through it.
	 */
	public static final ResourceInitial lock = new ResourceInitial();
	/**
	 * Name of the current topology; CmdDelete rebuilds the device tree from it.
	 */
	public static volatile String filename = "";
	/**
	 * True when nothing is unsaved. While it is true, writeLayerFigsToFile returns true at once,
	 * and that method never changes the flag.
	 */
	public static volatile boolean isSave = true;
	/**
	 * 初始化资源文件
	 */
	public static final void init() {
		// Registers the GEF text bundles and adds the default locale before switching to it. It
		// then makes gif images under the images path loadable.
		Localizer
				.addResource("GefBase",
						"org.tigris.gef.base.BaseResourceBundle");
		Localizer.addResource("GefPres",
				"org.tigris.gef.presentation.PresentationResourceBundle");

		Localizer.addLocale(Locale.getDefault());
		Localizer.switchCurrentLocale(Locale.getDefault());
		ResourceLoader.addResourceExtension("gif");
		ResourceLoader.addResourceLocation("/com/obrinia/topology/images");
	}

	/**
	 * 上下文路径
	 */
	public final static String APP_CONTEXT_PATH = SnmpManager.CONTEXT_PATH;

	/**
	 * Returns null when the folder is missing (it is then created) or empty; unreadable .top files
	 * are skipped, and closed, so the list may be shorter than the file count.
	 */
	@SuppressWarnings("unchecked")
	public static List<SubNet> getSubNetsFromFile() {

		File f = new File(APP_CONTEXT_PATH + "topology/");
		if (f.exists() && f.isDirectory()) {// 如果文件夹拓扑图
			File[] subs = f.listFiles();
			// listFiles returns null on an I/O error. Both that case and an empty folder yield
			// null rather than an empty list.
			if (subs == null || subs.length == 0)
				return null;
			List<SubNet> list = new ArrayList<SubNet>();
			String temp = "";
			for (int i = 0; i < subs.length; i++) {
				temp = subs[i].getName();
				if (temp.endsWith(".top")) {
					try (FileInputStream in = new FileInputStream(subs[i])) {
						ObjectInputStream ins = new ObjectInputStream(
								new BufferedInputStream(in));
						SubNet subnet = (SubNet) ins.readObject();
						// The file is closed by the try as well when readObject throws.
						if (ins != null) {
							ins.close();
							ins = null;
						}
						list.add(subnet);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return list;
		}
		// This line is also reached when the path exists as a plain file; mkdir then fails and
		// null is returned. mkdir creates only the last folder, so the context path itself must
		// exist.
		f.mkdir();// 不存在目录，则创建目录
		return null;
	}

	/**
	 * 当保存文件的时候出现文件名相同的时候采取覆盖的方案
	 * 
	 * @param filename
	 * @param subnet
	 */
	@SuppressWarnings("static-access")
	public  synchronized boolean writeLayerFigsToFile(String filename,
			SubNet subnet) {
		// 已经保存过则不再写入
		if(isSave){
			return true;
		}
		try {
			// The filename parameter hides the static field of the same name, so the file is named
			// by the argument.
			File f = new File(APP_CONTEXT_PATH + "topology/" + filename
					+ ".top");
			if (f.exists()) {// 文件是否存在
				 int show=JOptionPane.showConfirmDialog(null,"The file  has exist,Do you want to overwrite it?", "Save File",JOptionPane.YES_NO_OPTION);
				// Any answer other than Yes, including closing the dialog, cancels the save and
				// returns false.
				if(show!=JOptionPane.YES_OPTION){
					return false;
				}
			}
			/**
			 * 进行一次保存之前的处理，主要是控制当前正显示的内容
			 */
			Globals.curEditor().preSave();
			try (FileOutputStream fout = new FileOutputStream(f)) {
				ObjectOutput out = new ObjectOutputStream(
						new BufferedOutputStream(fout));
				out.writeObject(subnet);
				if (out != null) {
					out.close();
					out = null;
				}
			}
			/**
			 * 进行一次保存之后的处理，主要是为了显示当前内容
			 */
			Globals.curEditor().postSave();
		} catch (Exception e) {
			// When writing fails, postSave is skipped and the method returns false.
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 清空所有拓扑文件
	 * 
	 */
	public synchronized void clear() {
		File[] currentFiles;
		File root = new File(APP_CONTEXT_PATH + "topology/");
		currentFiles = new File[1];
		currentFiles[0] = root;
		// The array holds only the root, so this loop runs once.
		for (int i = 0; i < currentFiles.length; i++) {
			if (!currentFiles[i].exists() || !currentFiles[i].isDirectory()) {
				currentFiles[i].mkdir();// 不存在目录，则创建目录
				continue;
			}
			File files[] = currentFiles[i].listFiles();
			if (files == null || files.length == 0) {
				continue;
			}
			for (File file : files) {
				// Deletes every entry, not just .top files. delete fails without an error on a
				// non-empty subfolder.
				file.delete();
			}
		}

	}

	/**
	 * 清除某个拓扑子网的文件
	 * 
	 * @param sub_net
	 */

	public synchronized void clearSubNet(String sub_net) {
		File[] currentFiles;
		File root = new File(APP_CONTEXT_PATH + "topology/");
		currentFiles = new File[1];
		currentFiles[0] = root;
		for (int i = 0; i < currentFiles.length; i++) {
			if (!currentFiles[i].exists() || !currentFiles[i].isDirectory()) {
				currentFiles[i].mkdir();// 不存在目录，则创建目录
				continue;
			}
			File files[] = currentFiles[i].listFiles();
			if (files == null || files.length == 0) {
				continue;
			}
			for (File file : files) {
				if (file.getName().endsWith(".top")) {
					// Compares the text before the first .top, so core.top matches the subnet
					// core.
					if (file.getName().split("\\.top")[0].equals(sub_net)) {
						file.delete();
					}
				}
			}
		}
	}

	/**
	 * Writes under the subnet's current name, without asking, then deletes the file under the old
	 * name, so a rename does not leave the old file behind. A failed write keeps the old file and
	 * returns false.
	 */
	public synchronized boolean forceWriteSubnet(String oldFilename,SubNet subnet){
		File old = new File(APP_CONTEXT_PATH + "topology/" + oldFilename + ".top");
		File f = new File(APP_CONTEXT_PATH + "topology/" + subnet.getName() + ".top");
		try (FileOutputStream fout = new FileOutputStream(f)) {
			ObjectOutput out = new ObjectOutputStream(new BufferedOutputStream(
					fout));
			out.writeObject(subnet);
			if (out != null) {
				out.close();
				out = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		// Equal paths mean the name did not change, so the file just written is kept.
		if (old.exists() && !old.equals(f)) {
			old.delete();
		}
		return true;
	}
}
