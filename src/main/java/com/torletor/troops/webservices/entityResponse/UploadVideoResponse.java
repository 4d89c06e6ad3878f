/*
 * Holds a Result flag, a String Data and an ErrorDetailBean, each set and read independently
 * through plain accessors. Unset parts read as null or false, and no method here relates Result to
 * the presence of an error.
 */
package com.torletor.troops.webservices.entityResponse;

public class UploadVideoResponse {

    private String Data;
    private ErrorDetailBean ErrorDetail;
    /**
     * Primitive, so a response whose flag was never set reads false, the same as an explicit
     * false.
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
