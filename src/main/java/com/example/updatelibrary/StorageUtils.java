package com.example.updatelibrary;

import android.os.Environment;

/**
 * Where the downloaded package can be kept.
 */
public class StorageUtils {

	private StorageUtils() {
	}

	/** Whether the external storage is mounted for writing. */
	public static boolean isSdCardWritable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
