/*
 * Bundles a Result flag, a String Data and an ErrorDetailBean, each stored exactly as its setter
 * receives it. Fields never set read as null or false, and nothing here checks that Result agrees
 * with ErrorDetail.
 */
package com.torletor.troops.webservices.entityResponse;

public class SaveFeedbackResponse {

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
     * Its own nested type, not interchangeable with the ErrorDetailBean of other response classes
     * despite the same two fields.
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
