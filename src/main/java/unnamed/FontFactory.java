/*
 * Loads bitmap fonts from internal files. It picks the HD folder when GameSettings.isHdScale is
 * true and then also scales the font by GameSettings.scale. The texture filters configured here
 * are applied to each font's texture after loading.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.io.File;

public class FontFactory {
	
	private String folder = "fonts";
	private String hdFolder = "fonts-hd";	
	private String extension = "png";
	private TextureFilter minFilter = TextureFilter.Linear;
	private TextureFilter magFilter = TextureFilter.Linear;
	
	/**
	 * Outside HD mode, filename arial reads fonts/arial.fnt and fonts/arial.png, joined with the
	 * platform separator. The false argument leaves the font unflipped.
	 */
	public BitmapFont loadFont(String filename){
		final BitmapFont font = new BitmapFont(
				Gdx.files.internal(getFolder() + File.separator + filename + ".fnt"),
				Gdx.files.internal(getFolder() + File.separator  + filename + "." + extension),
				false
			);
		font.getRegion().getTexture().setFilter(minFilter, magFilter);
		if (GameSettings.isHdScale()) font.setScale(GameSettings.scale);		
		return font;
	}

	public String getFolder() {
		if (GameSettings.isHdScale()){
			return hdFolder;
		}
		return folder;
	}

	/**
	 * Changes only the non-HD folder; in HD mode getFolder still returns the fixed HD folder.
	 */
	public void setFolder(String folder) {
		this.folder = folder;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
	public TextureFilter getMinFilter() {
		return minFilter;
	}

	public void setMinFilter(TextureFilter minFilter) {
		this.minFilter = minFilter;
	}

	public TextureFilter getMagFilter() {
		return magFilter;
	}

	public void setMagFilter(TextureFilter magFilter) {
		this.magFilter = magFilter;
	}
}
