/*
 * Holds a delete-comment reply with a success flag, a boolean data value and a two-string error
 * block, all plain fields behind direct getters and setters.
 */
package com.torletor.troops.webservices.entityResponse;

public class DeleteCommentResponse {

    /**
     * ErrorDetail : {"ErrorMessage":"","ErrorDetails":""}
     * Result : true
     * Data : true
     */

    private ErrorDetailBean ErrorDetail;
    private boolean Result;
    /**
     * A primitive, so a reply that never set it reads false; the sample above shows both flags as
     * true.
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
     * Returns the data flag, which is separate from isResult; nothing here keeps the two in
     * agreement.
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
