/*
 * Holds the outcome of deleting a group: a boolean result, an untyped payload and a nested error
 * pair. A new instance reports failure until Result is set to true.
 */
package com.torletor.troops.models;

public class DeleteGroup {

    /**
     * Data is typed Object, so it accepts any value, and callers must check its type before
     * casting it.
     */
    private Object Data;
    private ErrorDetailBean ErrorDetail;
    private boolean Result;

    public Object getData() {
        return Data;
    }

    public ErrorDetailBean getErrorDetail() {
        return ErrorDetail;
    }

    public boolean isResult() {
        return Result;
    }

    public void setData(Object Data) {
        this.Data = Data;
    }

    public void setErrorDetail(ErrorDetailBean ErrorDetail) {
        this.ErrorDetail = ErrorDetail;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    /**
     * ErrorDetails and ErrorMessage are stored separately and start null.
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
