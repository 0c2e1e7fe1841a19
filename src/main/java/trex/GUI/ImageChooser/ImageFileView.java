package trex.GUI.ImageChooser;

import java.io.File;

import javax.swing.filechooser.FileView;

/**
 * File view that describes the type of image files.
 * 
 */
public class ImageFileView extends FileView {

	/**
	 * Extensions of image files and their type descriptions.
	 */
	static final String TYPES[][] = {
		{ ".gif", "GIF Image" },
		{ ".jpg", "JPEG Image" },
		{ ".jpeg", "JPEG Image" },
		{ ".png", "PNG Image" } };

	/**
	 * @param f File to describe.
	 * @return Type description of an image file, <code>null</code> for other files.
	 */
	public String getTypeDescription(File f) {
		String name = f.getName().toLowerCase();
		
		for (int i = 0; i < TYPES.length; i++) {
			if (name.endsWith(TYPES[i][0])) {
				return TYPES[i][1];
			}
		}
		
		return null;
	}
}
