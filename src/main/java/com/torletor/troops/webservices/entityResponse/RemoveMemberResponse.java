/*
 * Holds a Result flag, a String Data and an ErrorDetailBean, each set and read on its own through
 * plain accessors. Unset parts read as null or false, and nothing links Result to whether an error
 * is present.
 */
package com.torletor.troops.webservices.entityResponse;

public class RemoveMemberResponse {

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
     * Declared inside this class, so it is a separate type from the same-shaped ErrorDetailBean in
     * other response classes.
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
