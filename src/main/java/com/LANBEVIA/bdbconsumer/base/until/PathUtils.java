/*
 * Returns the text after the last "/" of a path, the whole string when it has none, or null for
 * null. For example, "a/b/" gives "b" because split drops trailing empty strings.
 */
package com.LANBEVIA.bdbconsumer.base.until;

public class PathUtils {
	public static String getFileName(String path) {
		if (path == null) {
			return null;
		}
		String[] split = path.split("/");
		return split[split.length-1];
	}
}
