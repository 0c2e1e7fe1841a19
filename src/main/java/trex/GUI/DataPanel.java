package trex.GUI;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import trex.StegData;

/**
 * Shows the data hidden in the picture and lets the user edit them.
 * 
 */
public class DataPanel extends JPanel {
	BorderLayout borderLayout1 = new BorderLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea jTextArea = new JTextArea();
	JButton jButtonEdit = new JButton();
	MainFrame parent;
	StegData myData;

	/**
	 * Constructor: shows the current data.
	 * 
	 * @param parent Reference to the main frame.
	 * @param myData The program's data.
	 */
	public DataPanel(MainFrame parent, StegData myData) {
		this.parent = parent;
		this.myData = myData;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		showData();
	}

	// Component initialization
	private final void jbInit() throws Exception {
		setLayout(borderLayout1);
		jTextArea.setEditable(false);
		jButtonEdit.setText("Edit...");
		jButtonEdit.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				jButtonEdit_actionPerformed(e);
			}
		});
		add(jScrollPane1, BorderLayout.CENTER);
		add(jButtonEdit, BorderLayout.SOUTH);
		jScrollPane1.getViewport().add(jTextArea, null);
	}

	// Edit button action performed.
	void jButtonEdit_actionPerformed(ActionEvent e) {
		String old = myData.getData() == null ? "" : myData.getData();
		String changed = SimpleTextEditor.modifyText(parent, old);
		if (!changed.equals(old)) {
			setData(changed);
		}
	}

	/**
	 * Reads a text file and hides its content.
	 * 
	 * @param file The text file.
	 */
	public void loadData(File file) {
		try {
			setData(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		} catch (IOException e) {
			JOptionPane.showMessageDialog(parent, "File could not be read", "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	private void setData(String text) {
		myData.setData(text);
		showData();
	}

	private void showData() {
		jTextArea.setText(myData.getData() == null ? "No data available." : myData.getData());
	}
}
