package trex.Algo;

import java.awt.Component;

import javax.swing.ImageIcon;

import trex.DecryptImpossibleException;

/**
 * Base class of all stego algorithms.
 * An algorithm hides a text in a picture and reads it back out.
 * Subclasses need a public constructor without arguments,
 * as they are created by <code>Class.newInstance()</code>.
 * 
 */
public abstract class StegoAlgo {

	/**
	 * @return Name of the algorithm.
	 */
	public abstract String getInfo();

	/**
	 * @return True if the algorithm is set up to work.
	 */
	public boolean validConfig() {
		return true;
	}

	/**
	 * Tells whether the picture can hold the data.
	 * 
	 * @param img Picture to hide the data in.
	 * @param data Text to hide.
	 * @return True if the data fit in the picture.
	 */
	public abstract boolean pictureLargeEnough(ImageIcon img, String data);

	/**
	 * Hides the data in a copy of the picture.
	 * 
	 * @param data Text to hide.
	 * @param img Picture to hide the text in; it stays unchanged.
	 * @return The picture holding the text.
	 */
	public abstract ImageIcon getEncrypted(String data, ImageIcon img);

	/**
	 * Reads the hidden data out of a picture.
	 * 
	 * @param img Picture holding the text.
	 * @return The hidden text.
	 * @throws DecryptImpossibleException If the picture holds no text for this algorithm.
	 */
	public abstract String getDecrypted(ImageIcon img) throws DecryptImpossibleException;

	/**
	 * @return True if the algorithm uses a pass phrase.
	 */
	public boolean hasPassPhrase() {
		return false;
	}

	/**
	 * Sets the pass phrase; ignored by algorithms without one.
	 * 
	 * @param pass Phrase to set.
	 */
	public void setPassPhrase(String pass) {
	}

	/**
	 * @return True if the algorithm has a configuration dialog.
	 */
	public boolean hasConfigDialog() {
		return false;
	}

	/**
	 * @return Configuration dialog, <code>null</code> if there is none.
	 */
	public Component getConfigDialog() {
		return null;
	}

	/**
	 * @return Factor by which the changes are amplified in the combined view.
	 */
	public abstract int defaultAmplification();
}
