/*
 * Writes one error-level log line under the tag "memory" with the global external allocation
 * count, the Java heap's maximum and free bytes, and the native heap's size, allocated bytes and
 * free bytes.
 */
package unnamed;

import android.os.Debug;
import android.util.Log;

public class MemoryLogger {

	public static void logMemoryUsage() {

		StringBuffer msg = new StringBuffer();

		msg.append("Ext.Alloc.Count=")
				.append(Debug.getGlobalExternalAllocCount()).append(", ")
				.append("MaxMem=").append(Runtime.getRuntime().maxMemory())
				.append(", ").append("FreeMem=")
				.append(Runtime.getRuntime().freeMemory()).append(", ")
				.append("NativeHeapSize=").append(Debug.getNativeHeapSize())
				.append(", ").append("NativeAllocSize=")
				.append(Debug.getNativeHeapAllocatedSize()).append(", ")
				.append("NativeFreeSize=")
				.append(Debug.getNativeHeapFreeSize());

		Log.e("memory", msg.toString());

	}

}
