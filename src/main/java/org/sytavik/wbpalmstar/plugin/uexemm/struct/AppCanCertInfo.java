/*
 * Mutable certificate settings that EMMDataParser.parseCertInfoJson fills; when the text is not
 * JSON the defaults remain (false and null).
 */
package org.sytavik.wbpalmstar.plugin.uexemm.struct;

public class AppCanCertInfo {
	/**
	 * Read from the JSON key isCertificate; the other fields come from certPwd, caurl and
	 * cerCheckCode.
	 */
	private boolean isCaAuth;
	private String certPwd;
	private String caUrl;
	private String checkCode;

	public boolean isCaAuth() {
		return isCaAuth;
	}

	public void setIsCaAuth(boolean isCaAuth) {
		this.isCaAuth = isCaAuth;
	}

	public String getCertPwd() {
		return certPwd;
	}

	public void setCertPwd(String certPwd) {
		this.certPwd = certPwd;
	}

	public String getCaUrl() {
		return caUrl;
	}

	public void setCaUrl(String caUrl) {
		this.caUrl = caUrl;
	}

	public String getCheckCode() {
		return checkCode;
	}

	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}
}
