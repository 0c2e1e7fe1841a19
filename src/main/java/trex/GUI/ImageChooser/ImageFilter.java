package trex.GUI.ImageChooser;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File filter that accepts directories and image files.
 * 
 */
public class ImageFilter extends FileFilter {

	/**
	 * @param f File to check.
	 * @return True for directories and gif, jpg, jpeg and png files.
	 */
	public boolean accept(File f) {
		return f.isDirectory() || new ImageFileView().getTypeDescription(f) != null;
	}

	/**
	 * @return Description of the filter.
	 */
	public String getDescription() {
		return "Images (gif, jpg, jpeg, png)";
	}
}
