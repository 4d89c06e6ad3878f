/*
 * Holds a password-change reply: a success flag, an error block, and a data record with user name,
 * auth token, user id, and old, new and confirm password values. Accessors store and return
 * exactly what they are given. There is no hashing, trimming or comparison of the passwords.
 */
package com.torletor.troops.webservices.entityResponse;

public class ChangePasswordResponse {

	private ErrorDetailBean ErrorDetail;
	private boolean Result;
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

		/**
		 * Typed as Object rather than String, unlike the other two password fields, so reading it
		 * as text needs a cast.
		 */
		private Object ConfirmPassword;
		private String Username;
		/**
		 * A plain String that nothing here clears after use, so it lives as long as this object
		 * does.
		 */
		private String OldPassword;
		private String AuthToken;
		private int LoggedInUserId;
		/**
		 * No check here that NewPassword differs from OldPassword or equals ConfirmPassword.
		 */
		private String NewPassword;

		public Object getConfirmPassword() {
			return ConfirmPassword;
		}

		public void setConfirmPassword(Object ConfirmPassword) {
			this.ConfirmPassword = ConfirmPassword;
		}

		public String getUsername() {
			return Username;
		}

		public void setUsername(String Username) {
			this.Username = Username;
		}

		public String getOldPassword() {
			return OldPassword;
		}

		public void setOldPassword(String OldPassword) {
			this.OldPassword = OldPassword;
		}

		public String getAuthToken() {
			return AuthToken;
		}

		public void setAuthToken(String AuthToken) {
			this.AuthToken = AuthToken;
		}

		public int getLoggedInUserId() {
			return LoggedInUserId;
		}

		public void setLoggedInUserId(int LoggedInUserId) {
			this.LoggedInUserId = LoggedInUserId;
		}

		public String getNewPassword() {
			return NewPassword;
		}

		public void setNewPassword(String NewPassword) {
			this.NewPassword = NewPassword;
		}
	}
}
