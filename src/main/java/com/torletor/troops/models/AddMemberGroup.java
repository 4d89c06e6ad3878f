/*
 * Holds the outcome of adding a member to a group: a boolean result, a text payload and a nested
 * error pair. Fields are stored as given with no checks, and a new instance reports failure until
 * Result is set.
 */
package com.torletor.troops.models;

public class AddMemberGroup {

    private String Data;
    private ErrorDetailBean ErrorDetail;
    /**
     * As a primitive, Result defaults to false rather than null.
     */
    private boolean Result;

    public String getData() {
        return Data;
    }

    public ErrorDetailBean getErrorDetail() {
        return ErrorDetail;
    }

    public boolean isResult() {
        return Result;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public void setErrorDetail(ErrorDetailBean ErrorDetail) {
        this.ErrorDetail = ErrorDetail;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    /**
     * Both error strings stay null until their setters run.
     */
    public static class ErrorDetailBean {

        private String ErrorDetails;
        private String ErrorMessage;

        public String getErrorDetails() {
            return ErrorDetails;
        }

        public String getErrorMessage() {
            return ErrorMessage;
        }

        public void setErrorDetails(String ErrorDetails) {
            this.ErrorDetails = ErrorDetails;
        }

        public void setErrorMessage(String ErrorMessage) {
            this.ErrorMessage = ErrorMessage;
        }
    }
}
