/*
 * Holds the outcome of an accept-or-reject request: a boolean result, a text payload and a nested
 * error pair. Nothing is checked or derived, and a fresh instance reads as a failure because
 * Result starts false.
 */
package com.torletor.troops.models;

public class AcceptRejectPostResponse {

    private String Data;
    private ErrorDetailBean ErrorDetail;
    /**
     * Result is a primitive, so it is never null; it stays false until setResult(true) is called.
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
     * The error pair is two independent strings, and either one may be null when unset.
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
