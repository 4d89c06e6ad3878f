/*
 * Keeps a Result flag, a String Data and an ErrorDetailBean, passed in and out through plain
 * accessors with no checks. Anything left unset reads as null or false, and the three parts are
 * not kept consistent with one another.
 */
package com.torletor.troops.webservices.entityResponse;

public class VerifyOtpResponse {

    private String Data;
    private ErrorDetailBean ErrorDetail;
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
     * Nested inside this class, so it is a type distinct from each other response's
     * ErrorDetailBean of the same shape.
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
