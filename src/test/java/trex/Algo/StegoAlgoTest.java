/*
 * Tests the ways the algorithms refuse work: too small pictures, counts out of range, missing or
 * wrong pass phrases and invalid or mismatched strengths. Pictures come from picture(), whose
 * fixed random seed makes each run build the same pixels, so the outcome of reading with the wrong
 * key or strength repeats.
 */
package trex.Algo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import java.awt.image.BufferedImage;
import java.util.Random;

import javax.swing.ImageIcon;

import org.junit.Test;

import trex.DecryptImpossibleException;

/**
 * Error paths and rules of the algorithms.
 */
public class StegoAlgoTest {

	/** A picture of one colour, or with rgb -1 rows of 8 x 8 blocks: noisy, white, black, ... */
	static ImageIcon picture(int w, int h, int rgb) {
		BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Random random = new Random(3);
		int rows[] = { -1, 0xFFFFFF, 0 };
		for (int i = 0; i < w * h; i++) {
			// For rgb -1, the band of 8 pixel rows y / 8 % 3 picks noise, white or black. So 8 x 8
			// blocks of all three kinds are present.
			int c = rgb >= 0 ? rgb : rows[i / w / 8 % 3];
			bi.setRGB(i % w, i / w, c >= 0 ? c : random.nextInt(1 << 24));
		}
		return new ImageIcon(bi);
	}

	@Test
	public void lsbRefusesTooSmallAndPicturesWithNothingHidden() {
		StegoAlgoLSB lsb = new StegoAlgoLSB();
		// 4 x 4 pixels hold 48 bits: the count and 2 bytes
		assertTrue(lsb.pictureLargeEnough(picture(4, 4, 0), "ab"));
		assertFalse(lsb.pictureLargeEnough(picture(4, 4, 0), "abc"));
		// white: count -1; all but the first bit set: count larger than the picture
		assertThrows(DecryptImpossibleException.class, () -> lsb.getDecrypted(picture(8, 8, 0xFFFFFF)));
		BufferedImage big = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		// The pixel's red least significant bit is 0 and its green and blue bits are 1; the other
		// pixels are 0. The test expects the count read to fall outside 0 to 192 / 8 - 4 = 20.
		big.setRGB(0, 0, 0xFEFFFF);
		assertThrows(DecryptImpossibleException.class, () -> lsb.getDecrypted(new ImageIcon(big)));
	}

	@Test
	public void passPhraseOnlyReadsWithTheSamePhrase() {
		StegoAlgoLSBpp pp = new StegoAlgoLSBpp();
		assertFalse(pp.validConfig());
		pp.setPassPhrase("");
		assertFalse(pp.validConfig());
		pp.setPassPhrase("secret");
		ImageIcon crypted = pp.getEncrypted("text", picture(32, 32, -1));
		pp.setPassPhrase("other");
		// The other phrase seeds another shuffle, so the count comes from other places. For these
		// phrases and this picture, the test expects it out of range.
		assertThrows(DecryptImpossibleException.class, () -> pp.getDecrypted(crypted));
	}

	@Test
	public void frequencyDomainStrengthMustBeValidAndTheSame() throws Exception {
		StegoAlgoFFT fft = new StegoAlgoFFT();
		fft.jTextFieldStrength.setText("abc");
		assertFalse(fft.validConfig());
		fft.jTextFieldStrength.setText("0");
		assertFalse(fft.validConfig());
		fft.jTextFieldStrength.setText("1");
		fft.validConfig();
		// At strength 1, 64 x 64 gives 8 * 8 * 3 = 192 bits, enough for the 64 bits of count and
		// text.
		ImageIcon crypted = fft.getEncrypted("text", picture(64, 64, -1));
		assertEquals("text", fft.getDecrypted(crypted));
		fft.jTextFieldStrength.setText("20");
		fft.validConfig();
		// With step 20 the rounded magnitudes have other parities, so the count read is expected
		// out of range.
		assertThrows(DecryptImpossibleException.class, () -> fft.getDecrypted(crypted));
	}
}
