/*
 * Pairs a file with a display name, flagging it as video when its name ends with ".mp4".
 */
package app.media.model;

import java.io.File;

public class MediaFile 
{
	
public MediaFile( File file, String name, String thumbnailUri) {
		super();
		this.file = file;
		this.name = name;
		this.isVideo = file.getName().endsWith(".mp4");
	}

public File file;
public String name;
public boolean isVideo;

}
