package trex.GUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trex.TRexUtil;

/**
 * Shows the histograms of one colour channel of two images in one picture.
 * 
 */
public class HistoPanel extends JPanel {
	BorderLayout borderLayout1 = new BorderLayout();
	JLabel jLabelCaption = new JLabel();

	/**
	 * Constructor.
	 * 
	 * @param parent Reference to the main frame.
	 * @param one First image, may be <code>null</code>.
	 * @param two Second image, may be <code>null</code>.
	 * @param colorOne Colour of the first image's bars.
	 * @param colorTwo Colour of the second image's bars.
	 * @param caption Text below the histograms.
	 * @param height Height of the highest bar.
	 * @param channel Colour channel: the byte at bit shift 8 * channel (0 is blue).
	 */
	public HistoPanel(MainFrame parent, ImageIcon one, ImageIcon two, Color colorOne,
			Color colorTwo, String caption, int height, int channel) {
		if (one == null && two == null) {
			setLayout(new GridLayout(1, 1));
			add(TRexUtil.makeTextPanel("No image available."));
			return;
		}
		
		int histOne[] = histogram(parent, one, channel);
		int histTwo[] = histogram(parent, two, channel);
		// Both histograms share one scale. At least one image is present, so max counts its pixels
		// and is at least 1; draw divides by it.
		int max = Math.max(TRexUtil.maxArray(histOne), TRexUtil.maxArray(histTwo));
		BufferedImage joined = TRexUtil.simpleAddImages(parent, draw(histOne, max, colorOne, height),
			draw(histTwo, max, colorTwo, height), 256, height);
		
		setLayout(borderLayout1);
		jLabelCaption.setText(caption);
		jLabelCaption.setHorizontalAlignment(JLabel.CENTER);
		add(TRexUtil.makeImagePanel(new ImageIcon(joined)), BorderLayout.CENTER);
		add(jLabelCaption, BorderLayout.SOUTH);
	}

	/**
	 * A missing image gives all zeros, so it draws no bars.
	 */
	private static int[] histogram(MainFrame parent, ImageIcon icon, int channel) {
		int result[] = new int[256];
		if (icon == null) {
			return result;
		}
		
		BufferedImage bi = TRexUtil.imageIconToBufferedImage(icon, parent);
		int rgb[] = bi.getRGB(0, 0, bi.getWidth(), bi.getHeight(), null, 0, bi.getWidth());
		for (int i = 0; i < rgb.length; i++) {
			// The shift binds before &, so the index is always 0 to 255.
			result[rgb[i] >> 8 * channel & 0xFF]++;
		}
		
		return result;
	}

	private static BufferedImage draw(int hist[], int max, Color color, int height) {
		BufferedImage result = new BufferedImage(256, height, BufferedImage.TYPE_INT_RGB);
		Graphics g = result.getGraphics();
		g.setColor(color);
		
		for (int v = 0; v < 256; v++) {
			// The long keeps hist * height from overflowing. With max 4 and height 8, a count of 4
			// gives a full bar of 8 and a count of 2 gives 4.
			int bar = (int)((long)hist[v] * height / max);
			// Bars grow up from the bottom; a bar of 0 draws nothing.
			g.fillRect(v, height - bar, 1, bar);
		}
		
		return result;
	}
}
