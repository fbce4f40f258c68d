/*
 * Unchecked exception whose message names the asset that could not be found.
 */
package unnamed;

public class AssetNotFoundException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	
	public AssetNotFoundException(String assetName) {
		super("Can't find asset " + assetName);
	}
}
