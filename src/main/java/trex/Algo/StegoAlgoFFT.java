package trex.Algo;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * LSB in frequency domain: the picture is cut into 8x8 blocks per colour channel;
 * each block carries one bit as the parity of the quantized magnitude
 * of one mid-frequency coefficient (2, 2) of its discrete Fourier transform
 * (changed together with its conjugate (6, 6), so the block stays real).
 * 
 */
public class StegoAlgoFFT extends StegoAlgoLSB {

	/**
	 * Largest strength that works in pure white and pure black blocks too.
	 */
	static final int MAX_STRENGTH = 255;

	/**
	 * Values of cos and sin of the coefficient's wave at (x + y) % 4.
	 */
	static final int COS[] = { 1, 0, -1, 0 };
	static final int SIN[] = { 0, 1, 0, -1 };

	/**
	 * Quantization step of the magnitude, taken from the config dialog.
	 */
	int strength = 32;

	JPanel configPanel = new JPanel();
	JLabel jLabelStrength = new JLabel();
	JTextField jTextFieldStrength = new JTextField(6);

	/**
	 * Constructor: builds the config dialog.
	 */
	public StegoAlgoFFT() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Component initialization
	private final void jbInit() throws Exception {
		configPanel.setLayout(new FlowLayout());
		jLabelStrength.setText("Strength (whole number from 1 to " + MAX_STRENGTH + "):");
		jTextFieldStrength.setText("" + strength);
		configPanel.add(jLabelStrength);
		configPanel.add(jTextFieldStrength);
	}

	/**
	 * @return Name of the algorithm.
	 */
	public String getInfo() {
		return "LSB in frequency domain (Fourier transformed)";
	}

	/**
	 * Takes the strength from the config dialog.
	 * 
	 * @return True if it is a whole number from 1 to MAX_STRENGTH.
	 */
	public boolean validConfig() {
		int value;
		try {
			value = Integer.parseInt(jTextFieldStrength.getText().trim());
		} catch (NumberFormatException e) {
			return false;
		}
		if (value < 1 || value > MAX_STRENGTH) {
			return false;
		}
		strength = value;
		return true;
	}

	/**
	 * @return True: the strength is set in a config dialog.
	 */
	public boolean hasConfigDialog() {
		return true;
	}

	/**
	 * @return Panel with the strength.
	 */
	public Component getConfigDialog() {
		return configPanel;
	}

	/**
	 * @return Factor by which the changes become visible.
	 */
	public int defaultAmplification() {
		return 64;
	}

	/**
	 * @return One bit per block and colour channel.
	 */
	protected int capacity(int w, int h) {
		return (w / 8) * (h / 8) * 3;
	}

	/**
	 * Writes one bit to a block: tries the nearest magnitudes of the right parity,
	 * each in eight phases, until the block holds the bit after rounding and clamping.
	 */
	protected void writeBit(int rgb[], int w, int pos, int bit) {
		int values[] = channel(rgb, w, pos);
		int c[] = coefficient(values);
		long q = quotient(c);
		int changed[] = values;
		
		for (int n = 0; parity(changed) != bit && n / 8 * strength <= 64 * 256; n++) {
			// magnitudes q - 1, q + 1, q - 3, q + 3, ...
			long target = (q + (n / 8 % 2 == 0 ? -n / 8 - 1 : n / 8)) * strength;
			if (target < 0) {
				continue;
			}
			double phase = Math.atan2(c[1], c[0]) + n % 8 * Math.PI / 4;
			double dRe = target * Math.cos(phase) - c[0];
			double dIm = target * Math.sin(phase) - c[1];
			changed = new int[64];
			for (int i = 0; i < 64; i++) {
				int k = (i / 8 + i % 8) % 4;
				long v = Math.round(values[i] + (dRe * COS[k] - dIm * SIN[k]) / 32);
				changed[i] = (int)Math.max(0, Math.min(255, v));
			}
		}
		
		for (int i = 0; i < 64; i++) {
			int p = pixel(w, pos, i);
			rgb[p] = rgb[p] & ~(0xFF << shift(pos)) | changed[i] << shift(pos);
		}
	}

	/**
	 * Reads one bit from a block.
	 */
	protected int readBit(int rgb[], int w, int pos) {
		return parity(channel(rgb, w, pos));
	}

	/**
	 * Parity of the coefficient's magnitude divided by the strength, rounded.
	 */
	private int parity(int values[]) {
		return (int)(quotient(coefficient(values)) % 2);
	}

	/**
	 * The coefficient's magnitude divided by the strength, rounded.
	 */
	private long quotient(int c[]) {
		return Math.round(Math.sqrt((double)c[0] * c[0] + (double)c[1] * c[1]) / strength);
	}

	/**
	 * The coefficient (2, 2) of a block's discrete Fourier transform:
	 * real and imaginary part.
	 */
	private static int[] coefficient(int values[]) {
		int result[] = new int[2];
		
		for (int i = 0; i < 64; i++) {
			int k = (i / 8 + i % 8) % 4;
			result[0] += values[i] * COS[k];
			result[1] -= values[i] * SIN[k];
		}
		
		return result;
	}

	/**
	 * The 64 values of the block and colour channel of a place.
	 */
	private static int[] channel(int rgb[], int w, int pos) {
		int values[] = new int[64];
		
		for (int i = 0; i < 64; i++) {
			values[i] = rgb[pixel(w, pos, i)] >> shift(pos) & 0xFF;
		}
		
		return values;
	}

	/**
	 * Index in the pixel array of pixel i (0..63) of the block of a place.
	 */
	private static int pixel(int w, int pos, int i) {
		int block = pos / 3;
		return (block / (w / 8) * 8 + i / 8) * w + block % (w / 8) * 8 + i % 8;
	}
}
