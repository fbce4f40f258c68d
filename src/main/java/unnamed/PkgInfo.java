/*
 * Mutable pair of an application name and its package name, as stored by PackageRegistry. Fields
 * start as empty strings, but the constructor may replace them with null.
 */
package unnamed;

class PkgInfo {
	private String appName="";
	private String packageName="";
	
	public PkgInfo(String appName, String packageName) {
		super();
		this.appName = appName;
		this.packageName = packageName;
	}
	
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	@Override
	public String toString() {
		return "PkgInfo [appname=" + appName + ", pname=" + packageName
				+ "]";
	}
}
