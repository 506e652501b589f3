/*
 * One domain entry that parseDomainInfosJson reads from info.domains, with every value kept as
 * text.
 */
package org.sytavik.wbpalmstar.plugin.uexemm.struct;

public class DomainInfo {
	private String domainId;
	private String domainName;
	/**
	 * Kept as the text "true" or "false", not as a boolean.
	 */
	private String canReg;

	public String getDomainId() {
		return domainId;
	}

	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getCanReg() {
		return canReg;
	}

	public void setCanReg(String canReg) {
		this.canReg = canReg;
	}
}
