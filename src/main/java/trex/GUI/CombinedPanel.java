package trex.GUI;

import java.awt.GridLayout;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import trex.TRexUtil;

/**
 * Shows the difference of the uncrypted and the crypted image,
 * amplified so that the changes show.
 * 
 */
public class CombinedPanel extends JPanel {

	/**
	 * Constructor.
	 * 
	 * @param one Uncrypted image.
	 * @param two Crypted image.
	 * @param parent Reference to the main frame.
	 * @param amplification Factor for the differences.
	 */
	public CombinedPanel(ImageIcon one, ImageIcon two, MainFrame parent, int amplification) {
		super(new GridLayout(1, 1));
		// Either image missing shows only the text.
		if (one == null || two == null) {
			add(TRexUtil.makeTextPanel("Combined view needs the uncrypted and the crypted image."));
			return;
		}
		
		BufferedImage a = TRexUtil.imageIconToBufferedImage(one, parent);
		BufferedImage b = TRexUtil.imageIconToBufferedImage(two, parent);
		// The size comes from the first image; the second must be at least as large.
		BufferedImage diff = new BufferedImage(a.getWidth(), a.getHeight(), BufferedImage.TYPE_INT_RGB);
		
		for (int y = 0; y < a.getHeight(); y++) {
			for (int x = 0; x < a.getWidth(); x++) {
				int p = a.getRGB(x, y);
				int q = b.getRGB(x, y);
				int r = 0;
				for (int shift = 0; shift < 24; shift += 8) {
					// Blue, green and red in turn, alpha left out. The difference is clamped to
					// 255 so it cannot spill into the next channel. An LSB change of 1 times 255
					// gives 255.
					r |= Math.min(255, Math.abs((p >> shift & 0xFF) - (q >> shift & 0xFF)) * amplification) << shift;
				}
				diff.setRGB(x, y, r);
			}
		}
		
		add(TRexUtil.makeImagePanel(new ImageIcon(diff)));
	}
}
