package trex;

import trex.GUI.MainFrame;

/**
 * The start of TRex: creates the main frame and shows it.
 * 
 */
public class TRex {

	/**
	 * Starts the program.
	 * 
	 * @param args Optional: image to open, text file to hide in it, algorithm class.
	 */
	public static void main(String[] args) {
		MainFrame frame = new MainFrame(
			args.length > 0 ? args[0] : null,
			args.length > 1 ? args[1] : null,
			args.length > 2 ? args[2] : null);
		frame.setVisible(true);
	}
}
