package trex.Algo;

import java.util.Arrays;
import java.util.Random;

/**
 * LSB with pass phrase: the pass phrase decides which least significant bits
 * carry the text and in what order, so only the same pass phrase reads it back.
 * 
 */
public class StegoAlgoLSBpp extends StegoAlgoLSB {

	/**
	 * Holds the pass phrase.
	 */
	String passPhrase = null;

	/**
	 * @return Name of the algorithm.
	 */
	public String getInfo() {
		return "LSB with pass phrase";
	}

	/**
	 * @return True if a pass phrase is set.
	 */
	public boolean validConfig() {
		return passPhrase != null && passPhrase.length() > 0;
	}

	/**
	 * @return True: this algorithm uses a pass phrase.
	 */
	public boolean hasPassPhrase() {
		return true;
	}

	/**
	 * Sets the pass phrase.
	 * 
	 * @param pass Phrase to set.
	 */
	public void setPassPhrase(String pass) {
		passPhrase = pass;
	}

	/**
	 * Gives the places of the stream's first bits, shuffled by the pass phrase.
	 */
	protected int[] positions(int capacity, int amount) {
		int all[] = super.positions(capacity, capacity);
		Random random = new Random(passPhrase.hashCode());
		
		for (int i = 0; i < amount; i++) {
			int j = i + random.nextInt(capacity - i);
			int swap = all[i];
			all[i] = all[j];
			all[j] = swap;
		}
		
		return Arrays.copyOf(all, amount);
	}
}
