package trex.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import trex.StegData;

/**
 * Lets the user set the pass phrase of the algorithm.
 * 
 */
public class PassPhrasePanel extends JPanel {
	JLabel jLabelPass = new JLabel();
	JTextField jTextFieldPass = new JTextField(20);
	JButton jButtonSet = new JButton();
	StegData myData;

	/**
	 * Constructor.
	 * 
	 * @param myData The program's data.
	 * @param initial Initial text of the pass phrase field.
	 */
	public PassPhrasePanel(StegData myData, String initial) {
		this.myData = myData;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		jTextFieldPass.setText(initial);
	}

	// Component initialization
	private final void jbInit() throws Exception {
		jLabelPass.setText("Pass phrase:");
		jButtonSet.setText("Set pass phrase");
		jButtonSet.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				jButtonSet_actionPerformed(e);
			}
		});
		add(jLabelPass);
		add(jTextFieldPass);
		add(jButtonSet);
	}

	// Set button action performed.
	void jButtonSet_actionPerformed(ActionEvent e) {
		myData.setPassPhrase(jTextFieldPass.getText());
	}
}
