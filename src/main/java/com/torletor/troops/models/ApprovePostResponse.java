/*
 * Holds the outcome of approving a post: a boolean result, a text payload and a nested error pair.
 * Values pass through the accessors unchanged, and a fresh instance reports failure because Result
 * starts false.
 */
package com.torletor.troops.models;

public class ApprovePostResponse {

    private String Data;
    private ErrorDetailBean ErrorDetail;
    /**
     * Result is primitive, so it can only be true or false and never null.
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
     * The error pair is two separate strings with no link between them, and both start null.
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
