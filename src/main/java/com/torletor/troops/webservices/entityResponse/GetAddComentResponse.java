/*
 * Holds an add-comment reply: a success flag, an error block, and a data record of user name, auth
 * token, comment text, and the comment and post ids. Accessors store and return each value as
 * given. Nothing checks the text length or that the ids are set.
 */
package com.torletor.troops.webservices.entityResponse;

public class GetAddComentResponse {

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

		private String Username;
		private String AuthToken;
		private String Comment;
		/**
		 * Reads zero both when unset and when set to zero, so a caller cannot tell the two apart
		 * from this field.
		 */
		private int CommentId;
		/**
		 * Links the comment to its post by id only; no post object is held here.
		 */
		private int PostId;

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

		public String getComment() {
			return Comment;
		}

		public void setComment(String Comment) {
			this.Comment = Comment;
		}

		public int getCommentId() {
			return CommentId;
		}

		public void setCommentId(int CommentId) {
			this.CommentId = CommentId;
		}

		public int getPostId() {
			return PostId;
		}

		public void setPostId(int PostId) {
			this.PostId = PostId;
		}
	}
}
