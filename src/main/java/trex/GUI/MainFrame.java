/*
 * Main window of a steganography tool that shows an uncrypted image, the data to hide, the
 * algorithm's pass phrase or config, the crypted image, a combined view and histograms in six
 * tabs. The constructor builds the menus and toolbar, loads the default algorithm class from the
 * first row of algos, and creates the StegData model that every panel is built from. It then adds
 * the six tabs and fills them through the reset methods, which swap tab contents by fixed index,
 * so the tabs must exist before any reset runs. Menu and toolbar actions open or save images
 * through StegData and rebuild the affected tabs. Algorithm changes all go through algoSelected,
 * which loads a class by name, checks that it is a StegoAlgo and hands it to StegData.
 */
package trex.GUI;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import trex.Algo.StegoAlgo;
import trex.GUI.ImageChooser.ImageFileView;
import trex.GUI.ImageChooser.ImageFilter;
import trex.GUI.ImageChooser.ImagePreview;
import trex.StegData;
import trex.TRexUtil;

public class MainFrame extends JFrame {
	JPanel contentPane;
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu jMenuFile = new JMenu();
	JMenuItem jMenuFileExit = new JMenuItem();
	JMenu jMenuHelp = new JMenu();
	JMenuItem jMenuHelpAbout = new JMenuItem();
	JToolBar jToolBar = new JToolBar();
	JButton jButtonOpenUncrypted = new JButton();
	JButton jButtonSave = new JButton();
	JButton jButtonHelp = new JButton();
	JLabel statusBar = new JLabel();
	BorderLayout borderLayout1 = new BorderLayout();
	JTabbedPane stegoTabbedPane = new JTabbedPane();
	JButton jButtonOpenCrypt = new JButton();
	/**
	 * Row 0 is the default algorithm loaded at startup. The last row is the custom slot that
	 * loadAlgoClass overwrites through index algos.length-1, so it must stay last and keep a
	 * non-null label and class. Rows with a null label or class get no menu item.
	 */
	String[][] algos = {
		{ "LSB",								// The name the class has in the menu
		"trex.Algo.StegoAlgoLSB",				// The class
		"" },									// If null, the menu entry is disabled
		{ "LSB with pass phrase",
		"trex.Algo.StegoAlgoLSBpp",
		"" },
		{ "LSB in frequency domain (Fourier transformed)",
		"trex.Algo.StegoAlgoFFT",
		"" },
		{ "Custom (unloaded)",
		"",																// empty means: no class name specified
		null } };
	ButtonGroup menuAlgoMenuGroup;
	/**
	 * Parallel to algos, so index i belongs to row i; entries for skipped rows stay null.
	 */
	JRadioButtonMenuItem[] algoItems;
	/**
	 * The item whose algorithm StegData last accepted; algoSelected reselects it when a switch
	 * fails, so the radio group keeps showing the algorithm really in use.
	 */
	JRadioButtonMenuItem currentSelectedMenuAlgo = null;
	/**
	 * Set only by initDefaultAlgo and used once, in the constructor, to create StegData.
	 */
	Class currentAlgoClass=null;
	Component uncryptPanel, cryptPanel, combinedPanel, histoPanel;
	JPanel passPanel;
	/**
	 * Shared model holding the images and the current algorithm; every tab panel reads from it, so
	 * panels are rebuilt whenever it changes.
	 */
	StegData myData;
	JMenu jMenuExtra = new JMenu();
	JMenuItem jMenuExtraGC = new JMenuItem();
	JMenu jMenuAlgo = new JMenu();
	JMenuItem jMenuAlgoLoad = new JMenuItem();
	JMenuItem jMenuFileSaveCrypted = new JMenuItem();
	JMenuItem jMenuFileLoadCrypted = new JMenuItem();
	JMenuItem jMenuFileLoadUncrypted = new JMenuItem();
	DataPanel dataPanel;

	/**
	 * Reset the picture panels in the tabbed pane.
	 * Essentially useful, when a new image is opened, the algorithm is changed,
	 * or something like that.
	 */
	public void resetPicPanels() {
		// Each call builds new panels from the images StegData holds now instead of updating the
		// old ones; the second argument is the text shown when there is no image.
		uncryptPanel = TRexUtil.makePanel(myData.getUncrypted(), "No uncrypted image available.");
		cryptPanel = TRexUtil.makePanel(myData.getCrypted(), "No encrypted image available.");
		combinedPanel = new CombinedPanel(myData.getUncrypted(), myData.getCrypted(), this, myData.defaultAmplification());
		histoPanel = new HistoPanel(this,myData.getUncrypted(), myData.getCrypted(), Color.blue,
			Color.yellow, "Blue: uncrypted image - Yellow: crypted image - White: both",
			200, 0);
		// The indices 0, 3, 4 and 5 must match the order of addTab in the constructor;
		// setComponentAt fails on an index that does not exist yet.
		stegoTabbedPane.setComponentAt(0, uncryptPanel); // "Uncrypted image" (tab0)
		stegoTabbedPane.setComponentAt(3, cryptPanel); // "Crypted image" (tab3)
		stegoTabbedPane.setComponentAt(4, combinedPanel); // "Combined view" (tab4)
		stegoTabbedPane.setComponentAt(5, histoPanel); // "Histograms" (tab5)
	}

	/**
	 * Reset the data panel in the tabbed pane.
	 * Essentially useful if the algorithm capable to hold data is exchanged.
	 */
	public void resetDataPanel() {
		// Replacing the field as well as the tab means later calls such as loadData reach the
		// panel actually on screen.
		dataPanel = new DataPanel(this, myData);
		stegoTabbedPane.setComponentAt(1, dataPanel); // "Data" (tab1)
	}

	/**
	 * The method, deciding with this configuration-component to put into
	 * the pass-phrase/config tab depenging on the used algorithm (and the capabilities
	 * it offers...)
	 */
	private final void resetConfigPassPane() {
		// A config dialog takes precedence over a pass phrase; with neither, a text panel fills
		// the tab so the tab is never empty.
		if(myData != null && myData.hasConfigDialog()) {
			passPanel = new JPanel(new BorderLayout());
			JButton okButton = new JButton("Restart algorithm with this setup!");
			passPanel.add(myData.getConfigDialog(), BorderLayout.CENTER);
			passPanel.add(okButton, BorderLayout.SOUTH);
			// The button applies the edited parameters and rebuilds the image and data tabs, but
			// not this tab, so the dialog keeps its current values.
			okButton.addActionListener(new ActionListener() {
				public final void actionPerformed(ActionEvent e) {
					if(myData != null) myData.paramsChanged();
					resetPicPanels();
					resetDataPanel();
				}
			});
		} else if(myData != null && myData.hasPassPhrase()) {
			passPanel = new PassPhrasePanel(myData, "");
		} else	passPanel = null;
		if(passPanel == null) passPanel = TRexUtil.makeTextPanel("No pass phrase or config available.");
		stegoTabbedPane.setComponentAt(2, passPanel);
	}

	/**
	 * if the user selects a new stego algorithm to be used, this function is called
	 */
	private final void algoSelected(ActionEvent ae) {
		boolean error = false;
		Class newAlgoClass = null;
		try {
			// The action command holds the fully qualified class name, set in initAlgoMenu or
			// loadAlgoClass.
			newAlgoClass = ClassLoader.getSystemClassLoader().loadClass(ae.getActionCommand());
		} catch(Exception ue) {
			JOptionPane.showMessageDialog(this, "The selected Algorithm could not be loaded!", "Error", JOptionPane.ERROR_MESSAGE);
			error = true;
		}
		// Skipped after a load error, so the null class is never tested.
		if(!error && !StegoAlgo.class.isAssignableFrom(newAlgoClass)) {
			JOptionPane.showMessageDialog(this, "The selected class is not a valid algorithm class.", "Error", JOptionPane.ERROR_MESSAGE);
			error = true;
		}
		// StegData can still refuse the class; a false return counts as an error.
		if(!error) error=!myData.setAlgo(newAlgoClass);
		// Swing has already moved the radio selection to the clicked item before this listener
		// runs; selecting the previous item again undoes that.
		if(error && currentSelectedMenuAlgo != null) currentSelectedMenuAlgo.setSelected(true);
		if(!error) {
			// Order matters: parameters are reset first, then the clicked item is remembered, then
			// every tab that depends on the algorithm is rebuilt.
			myData.paramsChanged();
			currentSelectedMenuAlgo = (JRadioButtonMenuItem)ae.getSource();
			resetPicPanels();
			resetDataPanel();
			resetConfigPassPane();
		}
	}

	/**
	 * Load the class of the default algorithm.
	 * It is the class with number 0 in the array 'algos'.
	 * This is where the first value of the algorithm menu is set.
	 */
	private final void initDefaultAlgo() {
		try {
			// Without this class StegData cannot be created, so a failure ends the process with
			// status -1.
			currentAlgoClass = ClassLoader.getSystemClassLoader().loadClass(algos[0][1]);
		} catch(Exception e) {
			JOptionPane.showMessageDialog(this, "The default algorithm could not be loaded!\n"+
				"Exiting...", "Error", JOptionPane.ERROR_MESSAGE);
			System.exit(-1);
		}
	}

	/**
	 * Construct the Algorithm menu, including the needed ActionListeners
	 */
	private final void initAlgoMenu() {
		// Removing the old items first lets this method run again without duplicating entries; the
		// load item and separator added in jbInit stay.
		if(algoItems != null) {
			for(int i=0; i<algoItems.length; i++) {
				if(algoItems[i] != null) jMenuAlgo.remove(algoItems[i]);
			}
		}
		algoItems = new JRadioButtonMenuItem[algos.length];
		// A fresh group each call, so stale items from a previous build are not part of the mutual
		// exclusion.
		menuAlgoMenuGroup = new ButtonGroup();
		for(int i=0; i<algos.length; i++) {
			if(algos[i][0]==null || algos[i][1]==null) continue;
			boolean selected = (i==0);	// Only the first one is initially selected.
			JRadioButtonMenuItem curMenuItem;
			curMenuItem = new JRadioButtonMenuItem(algos[i][0], selected);
				// setActionCommand() is used to store the new algorithm class name
			curMenuItem.setActionCommand(algos[i][1]);
			if(algos[i][2] == null)
				curMenuItem.setEnabled(false);
			if(selected) currentSelectedMenuAlgo = curMenuItem;
			algoItems[i] = curMenuItem;
			// Every item routes through algoSelected, which reads the class name back from the
			// action command.
			algoItems[i].addActionListener(new ActionListener() {
				public final void actionPerformed(ActionEvent ae) {
					algoSelected(ae);
				}
			});
			jMenuAlgo.add(curMenuItem);
			menuAlgoMenuGroup.add(curMenuItem);
		}
	}

	//Component initialization
	private final void jbInit() throws Exception  {
		// The cast relies on JFrame's default content pane being a JPanel.
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(borderLayout1);
		this.setSize(new Dimension(700, 500));
		this.setTitle("TRex");
		statusBar.setText(" ");
		jMenuFile.setMnemonic('F');
		jMenuFile.setText("File");
		jMenuFileExit.setMnemonic('x');
		jMenuFileExit.setText("Exit");
		// Ctrl+Q triggers the same exit as the menu item.
		jMenuFileExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK, false));
		jMenuFileExit.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				jMenuFileExit_actionPerformed(e);
			}
		});
		jMenuHelp.setMnemonic('H');
		jMenuHelp.setText("Help");
		jMenuHelpAbout.setMnemonic('A');
		jMenuHelpAbout.setText("About");
		jMenuHelpAbout.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				jMenuHelpAbout_actionPerformed(e);
			}
		});
		// Icons are looked up relative to the package of MainFrame.
		jButtonOpenUncrypted.setIcon(new ImageIcon(MainFrame.class.getResource("openFile.gif")));
		jButtonOpenUncrypted.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				jButtonOpenUncrypted_actionPerformed(e);
			}
		});
		jButtonOpenUncrypted.setToolTipText("Open Uncrypted");
		jButtonSave.setIcon(new ImageIcon(MainFrame.class.getResource("closeFile.gif")));
		jButtonSave.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				jButtonSave_actionPerformed(e);
			}
		});
		jButtonSave.setToolTipText("Save Crypted");
		jButtonHelp.setIcon(new ImageIcon(MainFrame.class.getResource("help.gif")));
		jButtonHelp.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				jButtonHelp_actionPerformed(e);
			}
		});
		jButtonHelp.setToolTipText("Help");
		jButtonOpenCrypt.setToolTipText("Open Crypted");
		jButtonOpenCrypt.setIcon(new ImageIcon(MainFrame.class.getResource("openCrypt.gif")));
		jButtonOpenCrypt.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				jButtonOpenCrypt_actionPerformed(e);
			}
		});
		jMenuExtra.setMnemonic('E');
		jMenuExtra.setText("Extra");
		jMenuExtraGC.setMnemonic('G');
		jMenuExtraGC.setText("Start Garbage Collection");
		jMenuExtraGC.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent ae) {
				jMenuExtraGC_actionPerformed(ae);
			}
		});
		jMenuAlgo.setMnemonic('A');
		jMenuAlgo.setText("Algorithm");
		jMenuAlgoLoad.setMnemonic('L');
		jMenuAlgoLoad.setText("Load custom algorithm");
		jMenuAlgoLoad.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent ae) {
				jMenuAlgoLoad_actionPerformed(ae);
			}
		});
		jMenuFileLoadUncrypted.setMnemonic('L');
		jMenuFileLoadUncrypted.setText("Load Uncrypted...");
		jMenuFileLoadUncrypted.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent ae) {
				jMenuFileLoadUncrypted_actionPerformed(ae);
			}
		});
		jMenuFileLoadCrypted.setToolTipText("");
		jMenuFileLoadCrypted.setMnemonic('C');
		jMenuFileLoadCrypted.setText("Load Crypted...");
		jMenuFileLoadCrypted.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent ae) {
				jMenuFileLoadCrypted_actionPerformed(ae);
			}
		});
		jMenuFileSaveCrypted.setMnemonic('S');
		jMenuFileSaveCrypted.setText("Save Crypted...");
		jMenuFileSaveCrypted.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent ae) {
				jMenuFileSaveCrypted_actionPerformed(ae);
			}
		});

		jToolBar.add(jButtonOpenUncrypted);
		jToolBar.add(jButtonOpenCrypt, null);
		jToolBar.add(jButtonSave);
		jToolBar.add(jButtonHelp);
		jMenuFile.add(jMenuFileLoadUncrypted);
		jMenuFile.add(jMenuFileLoadCrypted);
		jMenuFile.add(jMenuFileSaveCrypted);
		jMenuFile.addSeparator();
		jMenuFile.add(jMenuFileExit);
		jMenuHelp.add(jMenuHelpAbout);
		jMenuBar1.add(jMenuFile);
		jMenuBar1.add(jMenuAlgo);
		jMenuBar1.add(jMenuExtra);
		jMenuBar1.add(jMenuHelp);
		this.setJMenuBar(jMenuBar1);
		contentPane.add(jToolBar, BorderLayout.NORTH);
		contentPane.add(statusBar, BorderLayout.SOUTH);
		contentPane.add(stegoTabbedPane, BorderLayout.CENTER);
		jMenuExtra.add(jMenuExtraGC);
		// Added before initAlgoMenu so the load entry and separator sit above the algorithm items.
		jMenuAlgo.add(jMenuAlgoLoad);
		jMenuAlgo.addSeparator();
		initAlgoMenu();
	}
	//File | Exit action performed
	protected void jMenuFileExit_actionPerformed(ActionEvent e)	{
		// Ends the JVM at once with status 0; nothing is saved or confirmed.
		System.exit(0);
	}
	//Help | About action performed
	protected void jMenuHelpAbout_actionPerformed(ActionEvent e) {
		MainFrame_AboutBox dlg = new MainFrame_AboutBox(this);
		Dimension dlgSize = dlg.getPreferredSize();
		Dimension frmSize = this.getSize();
		Point loc = this.getLocation();
		// Centres the dialog over the frame; for a 700x500 frame at (100, 50) and a 300x200 dialog
		// the location is ((700-300)/2+100, (500-200)/2+50) = (300, 200).
		dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
			(frmSize.height - dlgSize.height) / 2 + loc.y);
		// Modal, so show blocks until the about box is closed.
		dlg.setModal(true);
		dlg.show();
	}
	//Overridden so we can exit when window is closed
	protected void processWindowEvent(WindowEvent e) {
		// Delivered only because the constructor enables window events; closing the window exits
		// the program the same way as the menu.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			jMenuFileExit_actionPerformed(null);
		}
	}

	void jButtonHelp_actionPerformed(ActionEvent e) {
		jMenuHelpAbout_actionPerformed(null);
	}

	/**
	 * Returns the chosen path, or null if the user cancels or, when read is true, the file cannot
	 * be read. The title is also the label of the approve button.
	 */
	String fileDialog(String title, boolean read) {
		JFileChooser f=new JFileChooser();
		f.addChoosableFileFilter(new ImageFilter());
		f.setFileView(new ImageFileView());
		f.setAccessory(new ImagePreview(f));
		if(f.showDialog(this, title) != JFileChooser.APPROVE_OPTION) return null;
		// Readability is checked only for opening; saving may name a file that does not exist yet.
		if(read && !f.getSelectedFile().canRead()) {
			JOptionPane.showMessageDialog(this, "File could not be read", "Error", JOptionPane.ERROR_MESSAGE);
			return null; }
		return f.getSelectedFile().toString();
	}

	/**
	 * A new uncrypted image only changes the image tabs, so the data tab is left as it is.
	 */
	void jButtonOpenUncrypted_actionPerformed(ActionEvent e) {
		String n;
		if((n=fileDialog("Open uncrypted...", true))!=null) {
			if(!myData.openUncrypted(n))
				JOptionPane.showMessageDialog(this, "File could not be read", "Error", JOptionPane.ERROR_MESSAGE);
			else resetPicPanels();
		}
	}

	/**
	 * Opening a crypted image also rebuilds the data tab so it shows what StegData now holds.
	 */
	void jButtonOpenCrypt_actionPerformed(ActionEvent e) {
		String n;
		if((n=fileDialog("Open crypted...", true))!=null) {
			if(!myData.openCrypted(n))
				JOptionPane.showMessageDialog(this, "File could not be read", "Error", JOptionPane.ERROR_MESSAGE);
			else {
				resetPicPanels();
				resetDataPanel();
			}
		}
	}

	void jButtonSave_actionPerformed(ActionEvent e) {
		String n;
		// Guards the save, since there is nothing to write before a crypted image exists.
		if(myData.getCrypted() == null)
			JOptionPane.showMessageDialog(this, "Crypted Image currently unset.\nNothing to save.", "Error", JOptionPane.ERROR_MESSAGE);
		else {
			// Short-circuit: on cancel saveCrypted is never called and no error appears.
			if((n=fileDialog("Save...", false))!=null && !myData.saveCrypted(n))
				JOptionPane.showMessageDialog(this, "File could not be written.", "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	protected void jMenuExtraGC_actionPerformed(ActionEvent ae) {
		System.gc();
	}

	/**
	 * Loads and checks the class, creates one instance only to read its info text for the menu
	 * label, then installs it in the custom slot and switches to it through algoSelected. Any
	 * failure shows an error and leaves the menu and the current algorithm unchanged.
	 */
	protected void loadAlgoClass(String className) {
		Class newAlgoClass = null;
		try {
			newAlgoClass = ClassLoader.getSystemClassLoader().loadClass(className);
		} catch(Exception ue) {
			JOptionPane.showMessageDialog(this, "The selected Algorithm could not be loaded!", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		if(!StegoAlgo.class.isAssignableFrom(newAlgoClass)) {
			JOptionPane.showMessageDialog(this, "The selected class is not a valid algorithm class.", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		StegoAlgo tmpAlgo = null;
		String newInfo = null;
		try {
			// Needs an accessible no-argument constructor; the instance is used only for getInfo
			// and then dropped.
			tmpAlgo = (StegoAlgo)newAlgoClass.newInstance();
			newInfo = tmpAlgo.getInfo();
		} catch(InstantiationException ie) {
			JOptionPane.showMessageDialog(this, "An unknown Error occured"+
				" loading the class.", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		} catch(Exception tde) {
			JOptionPane.showMessageDialog(this, "An unknown Error occured"+
				" loading the class.", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
			// Writes into the last menu slot; this needs the last algos row to have produced a
			// menu item.
			algoItems[algos.length-1].setActionCommand(className);
			algoItems[algos.length-1].setText(newInfo);
			algoItems[algos.length-1].setEnabled(true);
			// Selected before the switch so algoSelected can put the selection back on the
			// previous item if StegData refuses the class.
			algoItems[algos.length-1].setSelected(true);
			// The synthetic event carries this item as source and the class name as command, which
			// is all algoSelected reads.
			algoSelected(new ActionEvent(algoItems[algos.length-1], 1, className));
	}

	protected void jMenuAlgoLoad_actionPerformed(ActionEvent ae) {
		// The text is passed unchanged and must be a fully qualified name the system class loader
		// can find.
		String newAlgoClassName = JOptionPane.showInputDialog("Enter a class name to load:");
		loadAlgoClass(newAlgoClassName);
	}

	protected void jMenuFileLoadUncrypted_actionPerformed(ActionEvent ae) {
		jButtonOpenUncrypted_actionPerformed(ae);
	}

	protected void jMenuFileLoadCrypted_actionPerformed(ActionEvent ae) {
		jButtonOpenCrypt_actionPerformed(ae);
	}

	protected void jMenuFileSaveCrypted_actionPerformed(ActionEvent ae) {
		jButtonSave_actionPerformed(ae);
	}

	/**Construct the frame
	 *@param openPath Optional filename to be opened
	 *@param dataPath Optional path of the file to be inserted into the image
	 *@param algoName Optional class for an algorithm to be used
	 */
	public MainFrame(String openPath, String dataPath, String algoName)  {
		// Required for processWindowEvent to receive the closing event.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			// A failure here is only printed; construction continues with whatever jbInit managed
			// to build.
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
		initDefaultAlgo();
		// StegData receives this frame and the default class from initDefaultAlgo.
		if(myData == null)
			myData = new StegData(this, currentAlgoClass);
		dataPanel=new DataPanel(this, myData);
		// The image and pass phrase tabs get their real contents from resetPicPanels and
		// resetConfigPassPane at the end; adding them here fixes the indices those methods use.
		stegoTabbedPane.addTab("Uncrypted Image", uncryptPanel);	// (tab 0)
		stegoTabbedPane.addTab("Data", dataPanel);					// (tab 1)
		stegoTabbedPane.addTab("Pass phrase/Config", passPanel);	// (tab 2)
		stegoTabbedPane.addTab("Crypted Image", cryptPanel);		// (tab 3)
		stegoTabbedPane.addTab("Combined View", combinedPanel);		// (tab 4)
		stegoTabbedPane.addTab("Histograms", histoPanel);			// (tab 5)
		stegoTabbedPane.setSelectedIndex(0);						// "Uncrypted Image" (tab 0)
		// A file that cannot be opened only produces a message; the window still opens.
		if(openPath != null && !myData.openUncrypted(openPath))
			JOptionPane.showMessageDialog(this, "File could not be read", "Error", JOptionPane.ERROR_MESSAGE);

		if(dataPath != null) {
			File file = new File(dataPath);
			dataPanel.loadData(file);
		}
		// A custom algorithm from the arguments goes through the same path as the menu entry, so
		// it is checked and installed in the custom slot.
		if(algoName != null) loadAlgoClass(algoName);
		// Runs even if loadAlgoClass already rebuilt the tabs, so the image and config tabs are
		// always filled on startup.
		resetPicPanels();
		resetConfigPassPane();
	} /* constructor */
} /* class MainFrame */
