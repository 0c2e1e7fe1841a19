package trex;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This class contains static helper methods for several occasions.
 * <ul>
 * 		<li>Window construction</li>
 * 		<li>Type conversion</li>
 * 		<li>Bit manipulation</li>
 * </ul>
 * 
 */
public class TRexUtil {

	private static final boolean DEBUG = false;
		
	/**
	 * Creates panel with text in it.
	 * 
	 * @param text Text to display on panel.
	 * @return Panel with the given text.
	 */
	public static JPanel makeTextPanel(String text) {
		JPanel panel = new JPanel(false);
		JLabel l = new JLabel(text);
		l.setHorizontalAlignment(JLabel.CENTER);
		panel.setLayout(new GridLayout(1, 1));
		panel.add(l);
		return panel;
	}
	
	/**
	 * Creates panel with image in it.
	 * 
	 * @param icon Graphical icon to display.
	 * @return Panel with given image.
	 */
	public static Component makeImagePanel(ImageIcon icon) {
		JPanel panel = new JPanel(false);
		JLabel l = new JLabel(icon);
		l.setHorizontalAlignment(JLabel.CENTER);
		panel.setLayout(new GridLayout(1, 1));
		panel.add(l);
		return panel;
	}
	
	/**
	 * Creates panel with image in it.
	 * 
	 * @param fileName File containing the image to display.
	 * @return Panel with given image.
	 */
	public static Component makeImagePanel(String fileName) {
		return makeImagePanel(new ImageIcon(fileName));
	}
	
	/**
	 * Creates panel without regarding,
	 * if it should contain text or an image.
	 * Overload for <code>ImageIcon</code> parameter.
	 * 
	 * @param icon Icon to display on the panel (if present)
	 * @param text Text to display on the panel (if image is undefined)
	 * @return Panel with image or text on it.
	 */
	public static Component makePanel(ImageIcon icon, String text) {
		if (icon == null) {
			return makeTextPanel(text);
		}
		else {
			return makeImagePanel(icon);
		}
	}
	
	/**
	 * Creates panel without regarding,
	 * if it should contain text or an image.
	 * Overload for <code>String</code> parameter.
	 * 
	 * @param filename Name of the file containing the image.
	 * @param text Text to display on the panel (if no image given)
	 * @return Panel with image or text on it.
	 */
	public static Component makePanel(String filename, String text) {
		if (filename == null) {
			return makeTextPanel(text);
		}
		else {
			return makeImagePanel(filename);
		}
	}
		
	/**
	 * Retrieve one certain bit from a series of bytes.
	 * 
	 * @param bytes Array to read from.
	 * @param index Index of the desired bit.
	 * @return Desired bit.
	 */
	public static byte getBit(byte bytes[], int index) {
		// Bits are numbered from the most significant bit of each byte. Index 10 reads byte 1 with
		// mask 0x20.
		int load = index / 8;
		byte offset = (byte)(7 - (index % 8));
		byte mask = (byte)(1 << offset);
		
		mask = (byte)(bytes[load] & mask);

		if (mask != 0) {
			return 1;
		}
		else {
			return 0;
		}		
	}
	
	/**
	 * Writes a bit to a desired position in a series of bytes.
	 * 
	 * @param bytes Array to write bit to.
	 * @param index Index of bit to write.
	 * @param bit Value of bit to write. If this is != 0, 1 will be written.
	 */
	public static void setBit(byte bytes[], int index, int bit) {
		// Same numbering as getBit: index 10 touches bit 0x20 of byte 1. Any nonzero bit sets,
		// zero clears, and other bits are kept.
		int load = index / 8;
		byte offset = (byte)(7 - (index % 8));
		byte mask = (byte)(1 << offset);
		
		if (bit == 0) {
			mask = (byte)(~mask);
			
			bytes[load] = (byte)(bytes[load] & mask);
		}
		else {
			bytes[load] = (byte)(bytes[load] | mask);
		}
	}

	/**
	 * Converts a standard Java <code>int</code>
	 * to an always 4-byte-long series of bytes in big-endian order.
	 * 
	 * @param i <code>int</code> to convert.
	 * @return Series of bytes.
	 */
	public static byte[] intToBytes(int i) {
		// The shifts are arithmetic, but & 0xFF keeps one byte each. -1 gives four 0xFF bytes, and
		// 0x01020304 gives {1,2,3,4}.
		byte result[] = new byte[4];

		result[0] = (byte)((i >>	24) & 0xFF);
		result[1] = (byte)((i >>	16) & 0xFF);
		result[2] = (byte)((i >>	 8) & 0xFF);
		result[3] = (byte)( i 			& 0xFF);
		
		return result;
	}
	
	/**
	 * Converts a standard Java <code>int</code>
	 * represented by a series of bytes in big endian order
	 * back to an integer value.
	 * 
	 * @param ia Series of bytes to convert
	 * @return Integer value represented.
	 */
	public static int bytesToInt(byte[] ia) {
		// Needs at least four bytes, and only indices 0 to 3 are read. {1,2,3,4} gives 0x01020304.
		int ints[] = new int[4];
		
		// The masks are needed because bytes sign-extend. (byte)0x80 << 16 gives 0xFF800000, and
		// the mask leaves 0x00800000.
		ints[0] = (ia[0] << 24) & 0xFF000000;
		ints[1] = (ia[1] << 16) & 0x00FF0000;
		ints[2] = (ia[2] <<  8) & 0x0000FF00;
		ints[3] = ia[3] 	 & 0x000000FF;
		
		return 	ints[0] | ints[1] | ints[2] | ints[3];
	}
	
	/**
	 * Bind two series of bytes.
	 * 
	 * @param ia1 First series.
	 * @param ia2 Second series.
	 * @return Byte array containing both arrays in a row.
	 */
	public static byte[] concatByteArrays(byte ia1[], byte ia2[]) {
		// {1,2} and {3} give {1,2,3}. Either array may be empty.
		byte result[] = new byte[ia1.length + ia2.length];
		
		for (int i = 0; i < ia1.length; i++) {
			result[i] = ia1[i];
		}

		for (int i = 0; i < ia2.length; i++) {
			result[i + ia1.length] = ia2[i];
		}
		
		return result;
	}
	
	/**
	 * Get a specific range from a byte array.
	 * 
	 * @param bytes Array to get subarray from.
	 * @param start Start of the desired range.
	 * @param amount Amount of desired values.
	 * @return Desired subarray.
	 */
	public static byte[] subArray(byte bytes[], int start, int amount) {
		// start + amount must not exceed bytes.length, or an ArrayIndexOutOfBoundsException is
		// thrown. amount 0 gives an empty array.
		byte result[] = new byte[amount];
		int index;
		
		for (int i = start; i < start + amount; i++) {
			index = i - start;
			result[index] = bytes[i];
		}
		
		return result;
	}
	
	/**
	 * Get <code>String</code> representation of a byte array.
	 * 
	 * @param ba Array to convert.
	 * @return <code>String</code> representation of <code>ba</code>.
	 */
	public static String bytesToString(byte ba[]) {
		// Every element is followed by ", ", including the last. An empty array gives "".
		String result = "";
		
		for (int i = 0; i < ba.length; i++) {
			result += ba[i] + ", ";
		}
		
		return result;
	}

	/**
	 * Get <code>String</code> representation of an integer array.
	 * 
	 * @param ia Array to convert.
	 * @return <code>String</code> representation of <code>ia</code>.
	 */
	public static String intsToString(int ia[]) {
		String result = "";
		
		for (int i = 0; i < ia.length; i++) {
			result += ia[i] + ", ";
		}
		
		return result;
	}
	
	/**
	 * Get largest value from an integer array.
	 * 
	 * @param ia Array to search.
	 * @return Largest value.
	 */
	public static int maxArray(int ia[]) {
		// An empty array returns Integer.MIN_VALUE.
		int result = Integer.MIN_VALUE;
		
		for (int i = 0; i < ia.length; i++) {
			if (ia[i] > result) {
				result = ia[i];
			}
		}
		
		return result;
	}
	
	/**
	 * Transform an <code>ImageIcon</code> into a
	 * <code>BufferedImage</code> instance.
	 * 
	 * @param icon Drawable <code>ImageIcon</code> instance.
	 * @param parent Reference to mainframe, to display dialogs.
	 * @return <code>BufferedImage</code> containing data of <code>icon</code>.
	 */
	public static BufferedImage imageIconToBufferedImage(ImageIcon icon, Frame parent) {
		int w = icon.getIconWidth();
		int h = icon.getIconHeight();
		// PixelGrabber fills pa with default ARGB ints, row by row with scansize w.
		int pa[] = new int[w * h];
		PixelGrabber pg = new PixelGrabber(icon.getImage(),
				0, 0, w, h, pa, 0, w);
		try {
			// An interrupted grab shows a dialog and returns null, so callers must handle null.
			pg.grabPixels();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(
				parent,
				"An unknown error occured transforming image data. Sorry.",
				"Error converting data",
				JOptionPane.ERROR_MESSAGE);
			return null;
		}
		
		// TYPE_INT_RGB discards the alpha byte of each pixel.
		BufferedImage result = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		result.setRGB(0, 0, w, h, pa, 0, w);
		
		return result;
	}
	
	/**
	 * Simply add two images - just applies a logical OR on them.
	 * 
	 * @param parent Reference to mainframe, to display dialogs.
	 * @param one <code>Image</code> one.
	 * @param two <code>Image</code> two.
	 * @param w Width of <code>one</code> and <code>two</code>.
	 * @param h Height of <code>one</code> and <code>two</code>.
	 * @return Result of merging, i.e. logical OR, of both images.
	 */
	public static BufferedImage simpleAddImages(Frame parent, java.awt.Image one, java.awt.Image two, int w, int h) {
		int pa[] = new int[w * h];
		int pb[] = new int[w * h];
		int pc[] = new int[w * h];
		
		PixelGrabber pga = new PixelGrabber(one,
				0, 0, w, h, pa, 0, w);
		
		PixelGrabber pgb = new PixelGrabber(two,
				0, 0, w, h, pb, 0, w);

		try {
			pga.grabPixels();
			pgb.grabPixels();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(
					parent,
					"An unknown error occured transforming image data. Sorry.",
					"Error converting data",
					JOptionPane.ERROR_MESSAGE);
				return null;
		}
		
		for (int i = 0; i < pa.length; i++) {
			// The OR also covers the alpha byte. A pixel is opaque if it is opaque in either
			// image.
			pc[i] = pa[i] | pb[i];
		}
		
		// ARGB keeps the merged alpha.
		BufferedImage result = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		result.setRGB(0, 0, w, h, pc, 0, w);
		
		return result;
	}
	
	/**
	 * Simply add two images - just applies a logical OR on them.
	 * 
	 * @param parent Reference to mainframe, to display dialogs.
	 * @param one <code>ImageIcon</code> one.
	 * @param two <code>ImageIcon</code> two.
	 * @return Result of merging, i.e. logical OR, of both images.
	 */
	public static BufferedImage simpleAddImages(Frame parent, ImageIcon one, ImageIcon two) {
		// Both images are read with the size of one. The second is grabbed over the same w by h
		// area.
		return TRexUtil.simpleAddImages(parent, one.getImage(), two.getImage(), one.getIconWidth(), one.getIconHeight());
	}
	
	/**
	 * Central switch for debug output; output is disabled here.
	 * 
	 * @param debugOutput Debug message to print out.
	 */
	public static void printDebug(String debugOutput) {
		// Output is always suppressed while DEBUG is false. No newline is added.
		if(DEBUG) System.out.print(debugOutput);
	}
}
