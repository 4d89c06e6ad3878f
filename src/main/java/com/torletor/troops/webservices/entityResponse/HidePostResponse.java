/*
 * Holds the outcome of hiding a post: a Result flag, a boolean Data value and an ErrorDetailBean
 * with message strings, all set and read through plain accessors.
 */
package com.torletor.troops.webservices.entityResponse;

public class HidePostResponse {

    /**
     * A primitive boolean, so an unset value and an explicit false both read false through isData.
     */
    private boolean Data;
    private ErrorDetailBean ErrorDetail;
    private boolean Result;

    public boolean isData() {
        return Data;
    }

    public ErrorDetailBean getErrorDetail() {
        return ErrorDetail;
    }

    public boolean isResult() {
        return Result;
    }

    public void setData(boolean Data) {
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
