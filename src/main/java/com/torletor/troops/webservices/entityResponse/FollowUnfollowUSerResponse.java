/*
 * Holds a reply to following or unfollowing a person: a success flag, an error block, and a data
 * record of user name, auth token and the followed person's id. Each value is stored and returned
 * unchanged.
 */
package com.torletor.troops.webservices.entityResponse;

public class FollowUnfollowUSerResponse {


	private ErrorDetailBean ErrorDetail;
	private boolean Result;
	/**
	 * Null until setData runs, so getData().getFollowing_PersonId() throws a NullPointerException
	 * on an unfilled reply.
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
		 * Zero when never set, and no check here requires it to be positive.
		 */
		private int Following_PersonId;
		private String AuthToken;

		public String getUsername() {
			return Username;
		}

		public void setUsername(String Username) {
			this.Username = Username;
		}

		public int getFollowing_PersonId() {
			return Following_PersonId;
		}

		public void setFollowing_PersonId(int Following_PersonId) {
			this.Following_PersonId = Following_PersonId;
		}

		public String getAuthToken() {
			return AuthToken;
		}

		public void setAuthToken(String AuthToken) {
			this.AuthToken = AuthToken;
		}
	}
}
