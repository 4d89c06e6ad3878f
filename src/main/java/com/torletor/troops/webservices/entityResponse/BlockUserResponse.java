/*
 * Holds a block-user reply: a success flag, a two-string error block and a second boolean as the
 * data, each read and written directly with no checks.
 */
package com.torletor.troops.webservices.entityResponse;

public class BlockUserResponse {

    private ErrorDetailBean ErrorDetail;
    private boolean Result;
    /**
     * A primitive, so it cannot be absent: an unset value reads false, just like an explicit
     * false.
     */
    private boolean Data;

    public ErrorDetailBean getErrorDetail() {
        return ErrorDetail;
    }

    public void setErrorDetail(ErrorDetailBean ErrorDetail) {
        this.ErrorDetail = ErrorDetail;
    }

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    /**
     * Boolean data uses the is prefix, so the getter is isData rather than getData.
     */
    public boolean isData() {
        return Data;
    }

    public void setData(boolean Data) {
        this.Data = Data;
    }

    public static class ErrorDetailBean {
        /**
         * ErrorMessage :
         * ErrorDetails :
         */

        private String ErrorMessage;
        private String ErrorDetails;

        public String getErrorMessage() {
            return ErrorMessage;
        }

        public void setErrorMessage(String ErrorMessage) {
            this.ErrorMessage = ErrorMessage;
        }

        public String getErrorDetails() {
            return ErrorDetails;
        }

        public void setErrorDetails(String ErrorDetails) {
            this.ErrorDetails = ErrorDetails;
        }
    }
}
