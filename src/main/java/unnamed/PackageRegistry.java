/*
 * Keeps a static, process-wide map of installed applications keyed by package name. init must run
 * before isInstalled, which checks the initialized flag and otherwise throws
 * IllegalStateException.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageRegistry {
	protected static boolean initialized = false;
	protected static Map<String, PkgInfo> installedPackages;
	
	
	/**
	 * Snapshot of installed apps keyed by package name. Apps installed later are missing until
	 * init runs again.
	 */
	public static void init(Context ctx){
		PackageManager pm = ctx.getPackageManager();
		// A fresh map replaces the old one on each call, so apps removed since the last call
		// disappear as well.
		installedPackages = new HashMap<String, PkgInfo>();
		List<ApplicationInfo> packs = pm.getInstalledApplications(0);
		for(ApplicationInfo appInfo : packs) {
            String appName = appInfo.name;
            String packageName = appInfo.packageName;
            // appInfo.name comes from the manifest's android:name attribute, which is often unset,
            // so appName can be null.
            PkgInfo i=new PkgInfo(appName, packageName);
            installedPackages.put(appInfo.packageName, i);
        }
		initialized = true;
	}
	
	/**
	 * Throws IllegalStateException until init has run.
	 */
	public static boolean isInstalled(String pkgName){
		checkInitialized();
		return installedPackages.containsKey(pkgName);
	}

	protected static final void checkInitialized(){
		if(!initialized){
		throw new IllegalStateException(
				PackageRegistry.class.getSimpleName() + " has not been initialized. you need to first call the init() method");
		}		
	}	
}
