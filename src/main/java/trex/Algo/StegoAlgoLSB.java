package trex.Algo;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;

import javax.swing.ImageIcon;

import trex.DecryptImpossibleException;
import trex.TRexUtil;

/**
 * Hides the text in the least significant bit of each colour channel
 * (red, green, blue) of each pixel, in order.
 * The text's bytes are preceded by their count as 4 bytes.
 * 
 */
public class StegoAlgoLSB extends StegoAlgo {

	/**
	 * @return Name of the algorithm.
	 */
	public String getInfo() {
		return "LSB";
	}

	/**
	 * Tells whether the picture can hold the count and the text.
	 * 
	 * @param img Picture to hide the data in.
	 * @param data Text to hide.
	 * @return True if the data fit in the picture.
	 */
	public boolean pictureLargeEnough(ImageIcon img, String data) {
		// The long literal keeps the sum from overflowing int. The 4 count bytes take 32 bits. For
		// "ab", (4 + 2) * 8 = 48 bits, which just fits a 4 x 4 picture (4 * 4 * 3 = 48).
		return (4L + data.getBytes(StandardCharsets.UTF_8).length) * 8
			<= capacity(img.getIconWidth(), img.getIconHeight());
	}

	/**
	 * Hides the data in a copy of the picture.
	 * 
	 * @param data Text to hide.
	 * @param img Picture to hide the text in; it stays unchanged.
	 * @return The picture holding the text.
	 */
	public ImageIcon getEncrypted(String data, ImageIcon img) {
		byte text[] = data.getBytes(StandardCharsets.UTF_8);
		byte stream[] = TRexUtil.concatByteArrays(TRexUtil.intToBytes(text.length), text);
		BufferedImage bi = TRexUtil.imageIconToBufferedImage(img, null);
		int w = bi.getWidth();
		int h = bi.getHeight();
		int rgb[] = bi.getRGB(0, 0, w, h, null, 0, w);
		// The stream must fit the picture, as pictureLargeEnough checks. Any place at or past the
		// capacity indexes beyond rgb.
		int pos[] = positions(capacity(w, h), stream.length * 8);
		
		for (int i = 0; i < pos.length; i++) {
			writeBit(rgb, w, pos[i], TRexUtil.getBit(stream, i));
		}
		
		bi.setRGB(0, 0, w, h, rgb, 0, w);
		return new ImageIcon(bi);
	}

	/**
	 * Reads the hidden data out of a picture.
	 * 
	 * @param img Picture holding the text.
	 * @return The hidden text.
	 * @throws DecryptImpossibleException If the count read is out of range.
	 */
	public String getDecrypted(ImageIcon img) throws DecryptImpossibleException {
		int w = img.getIconWidth();
		int h = img.getIconHeight();
		int cap = capacity(w, h);
		// A picture holding fewer than 32 bits cannot even hold the count.
		if (cap < 32) {
			throw new DecryptImpossibleException();
		}
		
		int rgb[] = TRexUtil.imageIconToBufferedImage(img, null).getRGB(0, 0, w, h, null, 0, w);
		int count = TRexUtil.bytesToInt(readBytes(rgb, w, cap, 4));
		// The count must leave room for itself. For 8 x 8, cap is 192 bits, so at most 192 / 8 - 4
		// = 20 text bytes. Negative counts come from a set top bit.
		if (count < 0 || count > cap / 8 - 4) {
			throw new DecryptImpossibleException();
		}
		
		// readBytes always starts at the stream's first bit, so the count is read again with the
		// text and its 4 bytes are dropped.
		return new String(TRexUtil.subArray(readBytes(rgb, w, cap, 4 + count), 4, count),
			StandardCharsets.UTF_8);
	}

	/**
	 * Reads the first bytes of the hidden stream.
	 */
	private byte[] readBytes(int rgb[], int w, int cap, int amount) {
		byte result[] = new byte[amount];
		int pos[] = positions(cap, amount * 8);
		
		for (int i = 0; i < pos.length; i++) {
			TRexUtil.setBit(result, i, readBit(rgb, w, pos[i]));
		}
		
		return result;
	}

	/**
	 * @return Number of bits a picture of this size can hold.
	 */
	protected int capacity(int w, int h) {
		return w * h * 3;
	}

	/**
	 * Gives the places of the stream's first bits: here they are in order.
	 * 
	 * @param capacity Number of places in the picture.
	 * @param amount Number of bits.
	 * @return Place of each bit.
	 */
	protected int[] positions(int capacity, int amount) {
		int result[] = new int[amount];
		
		for (int i = 0; i < amount; i++) {
			result[i] = i;
		}
		
		return result;
	}

	/**
	 * Writes one bit to a place: the least significant bit of one colour channel.
	 */
	protected void writeBit(int rgb[], int w, int pos, int bit) {
		// Clears the channel's lowest bit, then sets it to bit. bit must be 0 or 1, or other bits
		// change. & binds before |.
		rgb[pos / 3] = rgb[pos / 3] & ~(1 << shift(pos)) | bit << shift(pos);
	}

	/**
	 * Reads one bit from a place.
	 */
	protected int readBit(int rgb[], int w, int pos) {
		// The shift binds before &, so this yields 0 or 1.
		return rgb[pos / 3] >> shift(pos) & 1;
	}

	/**
	 * Bit shift of the colour channel of a place: red, green, blue in turn.
	 */
	static int shift(int pos) {
		// pos % 3 of 0, 1, 2 gives 16 (red), 8 (green), 0 (blue). For example, place 4 is pixel 1,
		// green.
		return 16 - 8 * (pos % 3);
	}

	/**
	 * @return Factor by which changes of 1 become visible.
	 */
	public int defaultAmplification() {
		// A change of 1 times 255 gives a full 255.
		return 255;
	}
}
