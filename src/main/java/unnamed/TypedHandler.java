package unnamed;

/**
 * Handler for asset group data of the class that getDataClass reports.
 */
public interface TypedHandler<T extends AssetGroup> {

	public void process(AssetGroup data);
	
	public Class<T> getDataClass();
	
}
