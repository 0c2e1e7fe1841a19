/*
 * Runs the program's jobs through MainFrame and StegData. Each test builds a PNG and a UTF-8 text
 * file in a temporary folder and passes their paths to MainFrame, as the command line does.
 * Pictures are hidden, saved, reopened in a second frame and read back with each algorithm, and
 * the combined view, histograms and file chooser filter are checked. Both frames are disposed
 * after each test.
 */
package trex.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import trex.Algo.StegoAlgoLSBpp;
import trex.GUI.ImageChooser.ImageFilter;

/**
 * The jobs of TRex, run through MainFrame and StegData as the program joins them.
 * Needs a display (Xvfb); opens no dialog.
 */
public class MainFrameTest {
	/**
	 * The umlauts, the euro sign and the line break check that the text goes through UTF-8 bytes
	 * and back unchanged.
	 */
	static final String TEXT = "Hidden by TRex: äöü €\nsecond line";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	MainFrame first, second;

	@After
	public void dispose() {
		if (first != null) first.dispose();
		if (second != null) second.dispose();
	}

	/** A picture with a white, a black and a noisy third, and the text as a file. */
	String[] pictureAndText() throws Exception {
		BufferedImage bi = new BufferedImage(128, 64, BufferedImage.TYPE_INT_RGB);
		Random random = new Random(7);
		for (int y = 0; y < 64; y++)
			for (int x = 0; x < 128; x++)
				bi.setRGB(x, y, x < 40 ? 0xFFFFFF : x < 80 ? 0 : random.nextInt(1 << 24));
		File png = tmp.newFile("plain.png");
		ImageIO.write(bi, "png", png);
		File txt = tmp.newFile("text.txt");
		Files.write(txt.toPath(), TEXT.getBytes(StandardCharsets.UTF_8));
		return new String[] { png.getPath(), txt.getPath() };
	}

	/** True while this process holds the file open (Linux). */
	static boolean heldOpen(String path) throws Exception {
		// On Linux each entry of /proc/self/fd links to a file the process has open. The canonical
		// path resolves that link for the comparison.
		for (File fd : new File("/proc/self/fd").listFiles())
			if (fd.getCanonicalPath().equals(new File(path).getCanonicalPath()))
				return true;
		return false;
	}

	static BufferedImage shown(Container panel) {
		// Expects the panel's first child to hold a JLabel whose icon wraps a BufferedImage, and
		// fails with a cast error otherwise.
		JLabel label = (JLabel)((Container)panel.getComponent(0)).getComponent(0);
		return (BufferedImage)((ImageIcon)label.getIcon()).getImage();
	}

	@Test
	public void startHidesTextFileAndSavedPictureReadsBack() throws Exception {
		String args[] = pictureAndText();
		first = new MainFrame(args[0], args[1], null);
		assertEquals(6, first.stegoTabbedPane.getTabCount());
		assertEquals(TEXT, first.dataPanel.jTextArea.getText());
		assertNotNull(first.myData.getCrypted());
		// the count's leading zero bits change the white corner by 1, amplified; the rest stays
		BufferedImage combined = shown((Container)first.combinedPanel);
		// A change of 1 per channel, amplified to 255 or more, shows as white. The last pixel lies
		// past the 42 bytes of count and text, so it stays black.
		assertEquals(0xFFFFFF, combined.getRGB(0, 0) & 0xFFFFFF);
		assertEquals(0, combined.getRGB(127, 63) & 0xFFFFFF);

		String saved = tmp.getRoot() + "/crypted.png";
		second = new MainFrame(null, null, null);
		// Nothing is saved yet, so opening fails before the save succeeds.
		assertFalse(second.myData.openCrypted(saved));
		assertTrue(first.myData.saveCrypted(saved));
		assertFalse(heldOpen(saved));
		assertTrue(second.myData.openCrypted(saved));
		assertEquals(TEXT, second.myData.getData());
	}

	@Test
	public void passPhraseHidesAndReadsBack() throws Exception {
		String args[] = pictureAndText();
		first = new MainFrame(args[0], args[1], null);
		assertTrue(first.myData.setAlgo(StegoAlgoLSBpp.class));
		// Clicking the button sets the phrase through StegData, as the user would.
		new PassPhrasePanel(first.myData, "tyrannosaurus").jButtonSet.doClick();
		String saved = tmp.getRoot() + "/pp.png";
		assertTrue(first.myData.saveCrypted(saved));

		second = new MainFrame(null, null, null);
		second.myData.setAlgo(StegoAlgoLSBpp.class);
		second.myData.setPassPhrase("tyrannosaurus");
		second.myData.openCrypted(saved);
		assertEquals(TEXT, second.myData.getData());
	}

	@Test
	public void frequencyDomainFromMenuReadsBackFromWhiteAndBlack() throws Exception {
		String args[] = pictureAndText();
		first = new MainFrame(args[0], args[1], null);
		// The 384 block bits of 128 x 64 are filled row by row of blocks. The 336 bits needed
		// cover the white and black blocks of the first seven block rows.
		first.algoItems[2].doClick();
		assertSame(first.myData.getConfigDialog(), first.passPanel.getComponent(0));
		String saved = tmp.getRoot() + "/fft.png";
		assertTrue(first.myData.saveCrypted(saved));

		second = new MainFrame(null, null, null);
		second.algoItems[2].doClick();
		second.myData.openCrypted(saved);
		assertEquals(TEXT, second.myData.getData());
	}

	@Test
	public void customAlgorithmBecomesLastMenuEntry() {
		first = new MainFrame(null, null, "trex.Algo.StegoAlgoFFT");
		assertEquals("LSB in frequency domain (Fourier transformed)", first.algoItems[3].getText());
		assertTrue(first.algoItems[3].isSelected() && first.algoItems[3].isEnabled());
	}

	@Test
	public void histogramsShowBothImagesAndTheirOverlap() {
		BufferedImage one = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
		BufferedImage two = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 4; i++) {
			one.setRGB(i % 2, i / 2, 10);
			two.setRGB(i % 2, i / 2, i < 2 ? 10 : 30);
		}
		BufferedImage h = shown(new HistoPanel(null, new ImageIcon(one), new ImageIcon(two),
			Color.blue, Color.yellow, "caption", 8, 0));
		// Blue channel values: the first image has 4 pixels at 10, the second 2 at 10 and 2 at 30.
		// At height 8 the bars are 8, 4 and 4 high. Where blue and yellow overlap the test expects
		// white; above the yellow bar it expects blue or black.
		assertEquals(0xFFFFFF, h.getRGB(10, 7) & 0xFFFFFF);
		assertEquals(0x0000FF, h.getRGB(10, 0) & 0xFFFFFF);
		assertEquals(0xFFFF00, h.getRGB(30, 4) & 0xFFFFFF);
		assertEquals(0, h.getRGB(30, 3) & 0xFFFFFF);
	}

	@Test
	public void chooserFilterTakesImagesAndDirectories() {
		ImageFilter filter = new ImageFilter();
		// The name is lowercased before matching, so "JPG" counts. Directories pass so the chooser
		// can browse them.
		assertTrue(filter.accept(new File("photo.JPG")) && filter.accept(tmp.getRoot()));
		assertFalse(filter.accept(new File("text.txt")));
	}
}
