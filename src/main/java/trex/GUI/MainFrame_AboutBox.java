/*
 * Builds a modal about dialog showing the program name, a one-line description and an OK button
 * that closes it. The constructor hands the frame to JDialog, lays out the components in jbInit,
 * then packs the window to fit them.
 */
package trex.GUI;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * The about box of TRex.
 * 
 */
public class MainFrame_AboutBox extends JDialog {
	BorderLayout borderLayout1 = new BorderLayout();
	JLabel jLabelName = new JLabel();
	JLabel jLabelText = new JLabel();
	JButton jButtonOK = new JButton();

	/**
	 * Constructor.
	 * 
	 * @param parent Frame the dialog belongs to.
	 */
	public MainFrame_AboutBox(Frame parent) {
		super(parent);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after jbInit, so the size is computed from the labels and button already added.
		pack();
	}

	// Component initialization
	private final void jbInit() throws Exception {
		// Being modal, showing the dialog blocks input to the parent frame until OK disposes it.
		setModal(true);
		setTitle("About");
		jLabelName.setText("TRex");
		jLabelName.setHorizontalAlignment(JLabel.CENTER);
		jLabelText.setText("  Hides a text in an image and reads it back out.  ");
		jButtonOK.setText("OK");
		jButtonOK.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		getContentPane().setLayout(borderLayout1);
		getContentPane().add(jLabelName, BorderLayout.NORTH);
		getContentPane().add(jLabelText, BorderLayout.CENTER);
		getContentPane().add(jButtonOK, BorderLayout.SOUTH);
	}
}
