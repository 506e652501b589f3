package org.sytavik.wbpalmstar.base;

import java.io.File;

/** Stand-in for the host engine's utility class: only the path resolution that the plug-in calls. */
public class BUtility {

	/** "wgt://x" becomes x under widgetPath, whatever the widget type; other paths stay. */
	public static String makeRealPath(String path, String widgetPath, int wgtType) {
		if (path.startsWith("wgt://")) {
			return new File(widgetPath, path.substring("wgt://".length())).getPath();
		}
		return path;
	}
}
