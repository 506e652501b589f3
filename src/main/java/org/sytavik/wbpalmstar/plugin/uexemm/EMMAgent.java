/*
 * Holds a login's user name; EMMDataParser.parseLoginInfoJson fills it from the JSON key
 * loginName.
 */
package org.sytavik.wbpalmstar.plugin.uexemm;

public class EMMAgent {

	public static class LoginInfo {
		private String userName;

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}
	}
}
