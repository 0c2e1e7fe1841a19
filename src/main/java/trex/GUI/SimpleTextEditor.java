package trex.GUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Simple Text Editor.
 * Especially suited to be used for editing small portions of text, i.e. a comment
 * which is embedded into an image.
 */
public class SimpleTextEditor extends JDialog {
  BorderLayout borderLayout1 = new BorderLayout();
  JButton jButtonOK = new JButton();
  String data = new String();
  boolean okPressed;
  JScrollPane jScrollPane1 = new JScrollPane();
  JTextArea jTextArea = new JTextArea();

  /**
   * Open a dialog, in the given Frame instance called 'frame' initialized by
   * the Text 'initialText'.
   * The function blocks until the dialog closes.
   * If the dialog closes with "OK" the String with the new content of the text window
   * will be returned, otherwhise the 'initialText' argument passed is returned.
   */
  public static String modifyText(JFrame frame, String initialText) {
    SimpleTextEditor ste = new SimpleTextEditor();
    ste.jTextArea.setText(initialText);
    Dimension dlgSize = new Dimension(600, 300);
    Dimension frmSize = frame.getSize();
    Point loc = frame.getLocation();
    ste.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
      (frmSize.height - dlgSize.height) / 2 + loc.y);
    ste.setSize(dlgSize);
    ste.show();
    if(ste.okPressed) return ste.data;
    return initialText;
  }

  // Component initialization
  private final void jbInit() throws Exception  {
    setModal(true);
    setTitle("Edit...");
    jButtonOK.setText("OK");
    jButtonOK.addActionListener(new java.awt.event.ActionListener() {

      public final void actionPerformed(ActionEvent e) {
        jButtonOK_actionPerformed(e);
      }
    });
    getContentPane().setLayout(borderLayout1);
    getContentPane().add(jButtonOK, BorderLayout.SOUTH);
    getContentPane().add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(jTextArea, null);
  }

  // Ok Button action performed.
  void jButtonOK_actionPerformed(ActionEvent e) {
    okPressed = true;
    data = jTextArea.getText();
    this.dispose();
  }

   private SimpleTextEditor() {
    okPressed = false;
    try {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  } /* constructor */
 } /* class SimpleTextEditor */
