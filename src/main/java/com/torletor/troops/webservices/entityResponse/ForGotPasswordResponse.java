/*
 * Holds a forgot-password reply: a success flag, an error block, and a data record of a user name
 * and an API key string, with direct getters and setters and no validation.
 */
package com.torletor.troops.webservices.entityResponse;

public class ForGotPasswordResponse{


	private ErrorDetailBean ErrorDetail;
	private boolean Result;
	/**
	 * Null until set, as is each String inside it.
	 */
	private DataBean Data;

	public ErrorDetailBean getErrorDetail() {
		return ErrorDetail;
	}

	public void setErrorDetail(ErrorDetailBean ErrorDetail) {
		this.ErrorDetail = ErrorDetail;
	}

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean Result) {
		this.Result = Result;
	}

	public DataBean getData() {
		return Data;
	}

	public void setData(DataBean Data) {
		this.Data = Data;
	}

	public static class ErrorDetailBean {

		private String ErrorMessage;
		private String ErrorDetails;

		public String getErrorMessage() {
			return ErrorMessage;
		}

		public void setErrorMessage(String ErrorMessage) {
			this.ErrorMessage = ErrorMessage;
		}

		public String getErrorDetails() {
			return ErrorDetails;
		}

		public void setErrorDetails(String ErrorDetails) {
			this.ErrorDetails = ErrorDetails;
		}
	}

	public static class DataBean {

		private String Username;
		/**
		 * Kept as plain text and returned unchanged by getAPIKey.
		 */
		private String APIKey;

		public String getUsername() {
			return Username;
		}

		public void setUsername(String Username) {
			this.Username = Username;
		}

		public String getAPIKey() {
			return APIKey;
		}

		public void setAPIKey(String APIKey) {
			this.APIKey = APIKey;
		}
	}
}
