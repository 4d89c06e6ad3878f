/*
 * Holds a create-group reply whose data is a single String, next to the usual success flag and
 * two-string error block, each field set and read directly.
 */
package com.torletor.troops.webservices.entityResponse;

public class CreateGroupResponse {


	private ErrorDetailBean ErrorDetail;
	private boolean Result;
	/**
	 * Null until set, and its content is not parsed here.
	 */
	private String Data;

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

	public String getData() {
		return Data;
	}

	public void setData(String Data) {
		this.Data = Data;
	}

	/**
	 * Both strings stay null until set.
	 */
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
}
