/*
 * Storage kinds, of which PERSISTENCE is the single constant.
 */
package unnamed;

public enum StorageType {
	PERSISTENCE
}
