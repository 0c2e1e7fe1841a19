package trex.GUI.ImageChooser;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * Accessory of a file chooser: shows a small copy of the selected image.
 * 
 */
public class ImagePreview extends JComponent implements PropertyChangeListener {
	ImageIcon thumbnail = null;

	/**
	 * Constructor: follows the chooser's selection.
	 * 
	 * @param chooser The file chooser.
	 */
	public ImagePreview(JFileChooser chooser) {
		setPreferredSize(new Dimension(100, 50));
		chooser.addPropertyChangeListener(this);
	}

	/**
	 * Loads the newly selected file.
	 * 
	 * @param e Change of the chooser.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		// The chooser fires many properties; only a change of selection matters here.
		if (!JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(e.getPropertyName())) {
			return;
		}
		
		File file = (File)e.getNewValue();
		// Cleared first, so a null selection leaves the preview empty.
		thumbnail = null;
		if (file != null) {
			// ImageIcon waits for the image to load, so its width is known on the next line.
			ImageIcon icon = new ImageIcon(Toolkit.getDefaultToolkit().createImage(file.getPath()));
			// Pictures wider than 90 are scaled to 90 wide. Height -1 keeps the aspect ratio.
			thumbnail = icon.getIconWidth() > 90
				? new ImageIcon(icon.getImage().getScaledInstance(90, -1, Image.SCALE_DEFAULT))
				: icon;
		}
		repaint();
	}

	/**
	 * Draws the small copy in the middle.
	 * 
	 * @param g Graphics to draw on.
	 */
	protected void paintComponent(Graphics g) {
		if (thumbnail != null) {
			// Centred. Math.max keeps a larger icon at the top left rather than at a negative
			// offset.
			thumbnail.paintIcon(this, g, Math.max(0, (getWidth() - thumbnail.getIconWidth()) / 2),
				Math.max(0, (getHeight() - thumbnail.getIconHeight()) / 2));
		}
	}
}
