/*
 * Holds the privacy notice reply; privacyContent is markup to render, not plain text.
 */
package com.welmeza.any.anyordergoods.been;

/**
 * 隐私声明内容（HTML）
 */
public class RspPrivacyResult {
	private RspState status;
	private PrivacyData data;

	public RspState getStatus() {
		return status;
	}

	public PrivacyData getData() {
		return data;
	}

	public static class PrivacyData {
		private String privacyContent;

		public String getPrivacyContent() {
			return privacyContent;
		}
	}
}
