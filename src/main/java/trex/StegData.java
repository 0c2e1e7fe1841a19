package trex;

import java.awt.Component;
import java.awt.Toolkit;
import java.io.File;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import trex.Algo.StegoAlgo;
import trex.GUI.MainFrame;

/**
 * This class holds all paramaters of
 * the current program configuration:
 * plain text, image, which algorithm is used, how the pic might be (de-)crypted
 * and makes accessible the information they hold.
 * 
 */
 
public class StegData {
	
	/**
	 * Holds the plain text contained in the picture.
	 */
	String containedData;
	
	/**
	 * Holds the unencrypted image.
	 */
	ImageIcon uncryptedImg = null;
	
	/**
	 * Holds the encrypted image.
	 */
	ImageIcon cryptedImg = null;
	
	/**
	 * Holds the stego algorithm in use.
	 */
	StegoAlgo algo;
	
	/**
	 * Reference to the main frame.
	 */
	MainFrame parent;
	
	/**
	 * Sets the stego algorithm.
	 * 
	 * @param algoClass Class of the algorithm.
	 * @return True if the algorithm could be set, false otherwise.
	 */
	public boolean setAlgo(Class algoClass) {
		StegoAlgo algo = null;
		boolean fail = false;
		try {
			// The class needs an accessible no-argument constructor. Any exception, including a
			// failed cast, only marks the load as failed.
			algo = (StegoAlgo)algoClass.newInstance();
		} catch (Exception e) {
			fail = true;
			e.printStackTrace();
		}
		
		if (algo == null || !(algo instanceof StegoAlgo)) {
			fail = true;
		}
		
		if (fail) {
			JOptionPane.showMessageDialog(parent, "Algorithm could not be loaded! Switching back.", "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		// The algorithm is replaced only on success, so a failed load keeps the previous one in
		// place.
		this.algo = algo;
		return true;
	}
	
	/**
	 * Retrieve the unencrypted picture currently held in this class.
	 * 
	 * @return The unencrypted picture.
	 */
	public ImageIcon getUncrypted() {
		return uncryptedImg;
	}
	
	/**
	 * Retrieve the encrypted picture currently held in this class.
	 * 
	 * @return The encrypted picture.
	 */
	public ImageIcon getCrypted() {
		return cryptedImg;
	}
	
	/**
	 * Try to encrypt the uncrypted initialize picture with the current
	 * algorithm and contained data.
	 * 
	 * @return True if the encryption was successfull.
	 */
	private final boolean tryCrypt() {
		// A missing input or an invalid config clears the stego image, so no result from earlier
		// parameters stays visible.
		if (uncryptedImg == null
			|| containedData == null
			|| algo == null
			|| !algo.validConfig()) {
			cryptedImg = null;
			return false;
		}
		
		// cryptedImg is not touched here. When reached through paramsChanged() it has already been
		// cleared.
		if (!algo.pictureLargeEnough(uncryptedImg, containedData)) {
			JOptionPane.showMessageDialog(
				parent,
				"Picture too small for these data!",
				"Error",
				JOptionPane.ERROR_MESSAGE);
			return false;
		}

		cryptedImg = algo.getEncrypted(containedData, uncryptedImg);

		return true;
	}
	
	/**
	 * Try to extract the hidden data from the encrypted picture.
	 * 
	 * @return True if the decryption was successful.
	 */
	private final boolean tryDecrypt() {
		if (!(cryptedImg == null)
			&& algo.validConfig()) {
			// Clearing the cover image makes the next paramsChanged() take the decrypt branch
			// again. Otherwise the decrypted text plus the old cover would trigger re-encryption.
			uncryptedImg = null;
			
			try {
				// On failure containedData keeps its previous value.
				containedData = this.algo
					.getDecrypted(cryptedImg);
			} catch (DecryptImpossibleException e) {
				JOptionPane.showMessageDialog(
					parent,
					"Decryption failed. The algorithm was not able to handle the input data.\n"
						+ "The picture possibly was not created with this algorithm "
						+ "or it's configuration or pass phrase is invalid.",
					"Decryption failed",
					JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			return true;
		}
		return false;
	}
	
	/**
	 * This method is called when algorithm data or
	 * the algorithm itself changes, to cause reencryption
	 * or redecryption of ciphertexts.
	 * 
	 * @return True if the new params are valid.
	 */
	public boolean paramsChanged() {
		// Here we can't decide, whether we want to encrypt
		// some new text in our old picture
		// or want to decrypt a new picture.
		// This decision is already made by an action function.
		
		if (containedData != null
			&& uncryptedImg != null) {
			
			// encrypt
			
			cryptedImg = null;
		}
		else if (cryptedImg != null) {
			
			// decrypt
			
			uncryptedImg = null;
		}

		// algo must be non-null here. Stale output was cleared above, so an invalid config leaves
		// no result from the old parameters.
		if (!algo.validConfig()) {
			JOptionPane.showMessageDialog(
				parent,
				"Config is not yet valid!\nPlease check the config dialog.",
				"Error",
				JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// Which branch runs depends on the field state left by openUncrypted, openCrypted or
		// tryDecrypt. The return value reflects only config validity, not whether encryption or
		// decryption succeeded.
		if (containedData != null
			&& uncryptedImg != null) {
				
			// encrypt
			tryCrypt();
			
		}
		else if (cryptedImg != null) {
			
			// decrypt
			tryDecrypt(); 
			
		}
		
		return true;
	}
	
	/**
	 * Open a picture for later use.
	 * 
	 * @param filename Path and filename of the picture.
	 * @return True if the file could be loaded.
	 */
	public boolean openUncrypted(String filename) {
		ImageIcon opened;
		opened = new ImageIcon(Toolkit.getDefaultToolkit().createImage(filename));
		
		// A width of 0 or less means the file could not be read as an image. Both fields then stay
		// unchanged.
		if (opened.getIconWidth() > 0) {
			this.uncryptedImg = opened;
			// If containedData is still null, paramsChanged() runs neither branch and the picture
			// just waits for text.
			cryptedImg = null;
			
			// actual encryption begins:
			paramsChanged();
			
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Opens an encrypted picture.
	 * 
	 * @param filename Path and filename of the picture.
	 * @return True if the file could be opened.
	 */
	public boolean openCrypted(String filename) {
		ImageIcon opened;
		opened = new ImageIcon(Toolkit.getDefaultToolkit().createImage(filename));
		
		if (opened.getIconWidth() > 0) {
			cryptedImg = opened;
			// Clearing the cover image forces the decrypt branch even when text is already set.
			uncryptedImg = null;
			
			// actual decryption begins:
			paramsChanged();
			
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Saves the encrypted picture to a file.
	 * 
	 * @param filename Path and filename of the file to write to.
	 * @return True if the save was successful.
	 */
	public boolean saveCrypted(String filename) {
		int i = filename.lastIndexOf('.');
		String end = null;
		ImageWriter writer = null;
		
		// A dot at index 0 or at the end gives no usable suffix, e.g. ".png" or "out.". "out.PNG"
		// yields "png".
		if (i > 0 &&  i < filename.length() - 1)
			end = filename.substring(i + 1).toLowerCase();
		else {
			JOptionPane.showMessageDialog(
				parent,
				"File needs an extension. \"png\" is preferred.",
				"Error",
				JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		// The first writer registered for the suffix is used.
		Iterator iter = ImageIO.getImageWritersBySuffix(end);
		if (iter.hasNext()) {
			writer = (ImageWriter)iter.next();
		}
		if (writer == null) {
			JOptionPane.showMessageDialog(
				parent,
				"An unknown error occured during writing the file.",
				"Error writing file",
				JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		// The stream is closed by try-with-resources, and the writer is disposed in the finally
		// block on every path.
		try (ImageOutputStream out = ImageIO.createImageOutputStream(new File(filename))) {
			writer.setOutput(out);
			// The conversion writes TYPE_INT_RGB, so alpha is not saved.
			writer.write(TRexUtil.imageIconToBufferedImage(cryptedImg, parent));
		} catch (Exception e) {
			JOptionPane.showMessageDialog(
				parent,
				"An unknown error occured during writing the file.",
				"Error writing file",
				JOptionPane.ERROR_MESSAGE);
			return false;
		} finally {
			writer.dispose();
		}
		return true;
	}
	
	/**
	 * Sets data to be spread afterwards.
	 * 
	 * @param containedData The text to hide.
	 */
	public void setData(String containedData) {
		this.containedData = containedData;
		// Recompute before resetting panels so they show the new result.
		paramsChanged();
		parent.resetPicPanels();
	}
	
	/**
	 * Retrieve currently set data.
	 * 
	 * @return The data.
	 */
	public String getData() {
		return containedData;
	}
	
	/**
	 * Sets a pass phrase.
	 * 
	 * @param pass Phrase to set.
	 * @return False, if the algorithm does not support pass phrases.
	 */
	public boolean setPassPhrase(String pass) {
		// This might seem a bit complicated,
		// but we cannot be sure about we have
		// an algorithm with a password or not.
		if (algo == null || !algo.hasPassPhrase()) {
			return false;
		}
		
		// The phrase is set before paramsChanged(), so the re-run uses it.
		algo.setPassPhrase(pass);
		paramsChanged();
		parent.resetPicPanels();
		parent.resetDataPanel();
		return true;
	}
	
	/**
	 * @return True if algorithm supports pass phrases.
	 */
	public boolean hasPassPhrase() {
		if (algo != null) {
			return algo.hasPassPhrase();
		}
		else {
			return false;
		}
	}
	
	/**
	 * @return True if algorithm has configuration dialog.
	 */
	public boolean hasConfigDialog() {
		if (algo != null) {
			return algo.hasConfigDialog();
		}
		else {
			return false;
		}
	}
	
	/**
	 * Ask for configuration dialog.
	 * 
	 * @return Config dialog if algorithm has one, <code>null</code> otherwise.
	 */
	public Component getConfigDialog() {
		if (algo != null) {
			return algo.getConfigDialog();
		}
		else {
			return null;
		}
	}
	
	/**
	 * @return Default amplification factor for algorithm.
	 */
	public int defaultAmplification() {
		if (algo != null) {
			return algo.defaultAmplification();
		}
		else {
			// 0 is returned when no algorithm is loaded.
			return 0;
		}
	}
	
	/**
	 * Constructor: Just loads the initial algorithm.
	 * 
	 * @param parent Reference to the main frame.
	 * @param initialAlgo Standard algorithm class to load.
	 */
	public StegData(MainFrame parent, Class initialAlgo) {
		containedData = null;
		
		this.parent = parent;
		boolean fail = false;
		try {
			algo = (StegoAlgo)initialAlgo.newInstance();
		} catch (Exception e) {
			fail = true;
		}
		
		if (algo == null || !(algo instanceof StegoAlgo)) {
			fail = true;
		}
		
		if (fail) {
			JOptionPane.showMessageDialog(parent, "Initial algorithm could not be loaded! Desperately exiting.", "Error", JOptionPane.ERROR_MESSAGE);
			// Without a usable algorithm no later call can work, so the program ends.
			System.exit(-1);
		}
	}
}
