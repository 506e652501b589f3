/*
 * Immutable holder of the server's start report; EMMDataParser.parseStartReportJsonResult builds
 * it from JSON and returns null when the text is not JSON.
 */
package org.sytavik.wbpalmstar.plugin.uexemm.struct;

/** The start-report answer of the management server. */
public class EMMWidgetStatus {
	/**
	 * Every field keeps the server's value as text; flags such as forceUpdate and needConfirm stay
	 * strings like "true" or "false".
	 */
	private final String status;
	private final String info;
	private final String pushMes;
	private final String widgetStatus;
	private final String reportMethod;
	private final String mySpaceStatus;
	private final String mySpaceMoreApp;
	private final String widgetAdStatus;
	private final String appParam;
	private final String eraseData;
	private final String newAppUrl;
	private final String pkgType;
	private final String authType;
	private final String widgetPlugins;
	private final String widgetWnds;
	/**
	 * When the report has no needConfirm, the parser sets it to "true" only if forceUpdate is
	 * "false" in any case (for example "FALSE"), and to "false" otherwise.
	 */
	private final String needConfirm;
	private final String forceUpdate;
	private final String auditType;
	private final String updateHints;
	private final String closeHints;
	private final String strategyId;

	/**
	 * The arguments are 21 strings given by position, so swapping two of them still compiles. The
	 * parser test gives each key a distinct value and checks every getter to catch such a swap.
	 */
	public EMMWidgetStatus(String status, String info, String pushMes, String widgetStatus,
			String reportMethod, String mySpaceStatus, String mySpaceMoreApp, String widgetAdStatus,
			String appParam, String eraseData, String newAppUrl, String pkgType,
			String authType, String widgetPlugins, String widgetWnds, String needConfirm,
			String forceUpdate, String auditType, String updateHints, String closeHints,
			String strategyId) {
		this.status = status;
		this.info = info;
		this.pushMes = pushMes;
		this.widgetStatus = widgetStatus;
		this.reportMethod = reportMethod;
		this.mySpaceStatus = mySpaceStatus;
		this.mySpaceMoreApp = mySpaceMoreApp;
		this.widgetAdStatus = widgetAdStatus;
		this.appParam = appParam;
		this.eraseData = eraseData;
		this.newAppUrl = newAppUrl;
		this.pkgType = pkgType;
		this.authType = authType;
		this.widgetPlugins = widgetPlugins;
		this.widgetWnds = widgetWnds;
		this.needConfirm = needConfirm;
		this.forceUpdate = forceUpdate;
		this.auditType = auditType;
		this.updateHints = updateHints;
		this.closeHints = closeHints;
		this.strategyId = strategyId;
	}

	public String getStatus() {
		return status;
	}

	public String getInfo() {
		return info;
	}

	public String getPushMes() {
		return pushMes;
	}

	public String getWidgetStatus() {
		return widgetStatus;
	}

	public String getReportMethod() {
		return reportMethod;
	}

	public String getMySpaceStatus() {
		return mySpaceStatus;
	}

	public String getMySpaceMoreApp() {
		return mySpaceMoreApp;
	}

	public String getWidgetAdStatus() {
		return widgetAdStatus;
	}

	public String getAppParam() {
		return appParam;
	}

	public String getEraseData() {
		return eraseData;
	}

	public String getNewAppUrl() {
		return newAppUrl;
	}

	public String getPkgType() {
		return pkgType;
	}

	public String getAuthType() {
		return authType;
	}

	public String getWidgetPlugins() {
		return widgetPlugins;
	}

	public String getWidgetWnds() {
		return widgetWnds;
	}

	public String getNeedConfirm() {
		return needConfirm;
	}

	public String getForceUpdate() {
		return forceUpdate;
	}

	public String getAuditType() {
		return auditType;
	}

	public String getUpdateHints() {
		return updateHints;
	}

	public String getCloseHints() {
		return closeHints;
	}

	public String getStrategyId() {
		return strategyId;
	}
}
