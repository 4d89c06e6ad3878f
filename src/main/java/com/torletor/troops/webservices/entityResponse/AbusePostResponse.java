/*
 * Holds a reply to an abuse report as mutable state: a success flag, a two-string error block, and
 * one data record of auth, user, post and paging fields. Each accessor reads or writes a single
 * field with no checks, so values come back exactly as set. Fields never touched keep Java
 * defaults: false, zero or null.
 */
package com.torletor.troops.webservices.entityResponse;

public class AbusePostResponse{

	private ErrorDetailBean ErrorDetail;
	private boolean Result;
	/**
	 * A single object rather than a list as in the search reply; null until set.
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

	/**
	 * Several fields are typed Object, so readers must cast them, and the int fields read zero
	 * when never set.
	 */
	public static class DataBean {

		private String AuthToken;
		private Object VideoURL;
		private boolean IsAnonymous;
		private Object Heading;
		private Object ImageBase64;
		private int LoggedInUserId;
		private int PostId;
		private Object ImageName;
		/**
		 * RecordCount and StartNumber are plain ints with no range check, so negative values are
		 * kept as given.
		 */
		private int RecordCount;
		private int SubConst_Id;
		private String Username;
		private Object ImageURL;
		private int StartNumber;

		public String getAuthToken() {
			return AuthToken;
		}

		public void setAuthToken(String AuthToken) {
			this.AuthToken = AuthToken;
		}

		public Object getVideoURL() {
			return VideoURL;
		}

		public void setVideoURL(Object VideoURL) {
			this.VideoURL = VideoURL;
		}

		/**
		 * The getter doubles the is prefix because the field name already starts with Is.
		 */
		public boolean isIsAnonymous() {
			return IsAnonymous;
		}

		public void setIsAnonymous(boolean IsAnonymous) {
			this.IsAnonymous = IsAnonymous;
		}

		public Object getHeading() {
			return Heading;
		}

		public void setHeading(Object Heading) {
			this.Heading = Heading;
		}

		public Object getImageBase64() {
			return ImageBase64;
		}

		public void setImageBase64(Object ImageBase64) {
			this.ImageBase64 = ImageBase64;
		}

		public int getLoggedInUserId() {
			return LoggedInUserId;
		}

		public void setLoggedInUserId(int LoggedInUserId) {
			this.LoggedInUserId = LoggedInUserId;
		}

		public int getPostId() {
			return PostId;
		}

		public void setPostId(int PostId) {
			this.PostId = PostId;
		}

		public Object getImageName() {
			return ImageName;
		}

		public void setImageName(Object ImageName) {
			this.ImageName = ImageName;
		}

		public int getRecordCount() {
			return RecordCount;
		}

		public void setRecordCount(int RecordCount) {
			this.RecordCount = RecordCount;
		}

		public int getSubConst_Id() {
			return SubConst_Id;
		}

		public void setSubConst_Id(int SubConst_Id) {
			this.SubConst_Id = SubConst_Id;
		}

		public String getUsername() {
			return Username;
		}

		public void setUsername(String Username) {
			this.Username = Username;
		}

		public Object getImageURL() {
			return ImageURL;
		}

		public void setImageURL(Object ImageURL) {
			this.ImageURL = ImageURL;
		}

		public int getStartNumber() {
			return StartNumber;
		}

		public void setStartNumber(int StartNumber) {
			this.StartNumber = StartNumber;
		}
	}
}
