/*
 * Carries a Result flag, a String Data and an ErrorDetailBean through plain getters and setters
 * with no checks. A part that was never set reads as null or false, and setting one part leaves
 * the others untouched.
 */
package com.torletor.troops.webservices.entityResponse;

public class ResendOtpResponse {

    /**
     * A plain String rather than a nested bean; any structure inside it stays unparsed here.
     */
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
