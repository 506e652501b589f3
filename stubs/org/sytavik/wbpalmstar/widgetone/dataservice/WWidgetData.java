/*
 * Public fields the plug-in reads.
 */
package org.sytavik.wbpalmstar.widgetone.dataservice;

/**
 * Stand-in for the host engine's widget record, which the engine that loads the plug-in fills:
 * only the fields that the plug-in reads.
 */
public class WWidgetData {
	public String m_appId;
	public String m_appkey;
	public String m_widgetPath;
	public int m_wgtType;
}
