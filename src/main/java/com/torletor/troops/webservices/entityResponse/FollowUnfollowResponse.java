/*
 * Holds a follow or unfollow reply: a success flag, an error block, and a data record. The record
 * holds user name, auth token, constituency and sub-constituency names and ids, and an Id. Each
 * accessor touches one field and nothing else. Names and their ids are therefore stored
 * separately, and nothing keeps them consistent.
 */
package com.torletor.troops.webservices.entityResponse;

public class FollowUnfollowResponse {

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

	/**
	 * Pairs each name with an int id, and the ids read zero when never set.
	 */
	public static class DataBean {

		private String Username;
		private String AuthToken;
		private String Constituency;
		private String SubConstituency;
		/**
		 * SubConstituencyId and ConstituencyId have independent setters, so a caller can change
		 * one without the other.
		 */
		private int SubConstituencyId;
		private int ConstituencyId;
		private int Id;

		public String getUsername() {
			return Username;
		}

		public void setUsername(String Username) {
			this.Username = Username;
		}

		public String getAuthToken() {
			return AuthToken;
		}

		public void setAuthToken(String AuthToken) {
			this.AuthToken = AuthToken;
		}

		public String getConstituency() {
			return Constituency;
		}

		public void setConstituency(String Constituency) {
			this.Constituency = Constituency;
		}

		public String getSubConstituency() {
			return SubConstituency;
		}

		public void setSubConstituency(String SubConstituency) {
			this.SubConstituency = SubConstituency;
		}

		public int getSubConstituencyId() {
			return SubConstituencyId;
		}

		public void setSubConstituencyId(int SubConstituencyId) {
			this.SubConstituencyId = SubConstituencyId;
		}

		public int getConstituencyId() {
			return ConstituencyId;
		}

		public void setConstituencyId(int ConstituencyId) {
			this.ConstituencyId = ConstituencyId;
		}

		public int getId() {
			return Id;
		}

		public void setId(int Id) {
			this.Id = Id;
		}
	}
}
