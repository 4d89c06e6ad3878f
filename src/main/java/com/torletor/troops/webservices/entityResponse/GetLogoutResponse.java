/*
 * Holds the outcome of a logout call as a success flag plus an error pair. Values go in and come
 * out only through the setters and getters shown.
 */
package com.torletor.troops.webservices.entityResponse;

public class GetLogoutResponse {

    /**
     * ErrorDetail : {"ErrorDetails":"string","ErrorMessage":"string"}
     * Result : true
     */

    private ErrorDetailBean ErrorDetail;
    /**
     * A primitive, so it reads false whenever no value was ever set, which looks the same as an
     * explicit failure.
     */
    private boolean Result;

    public ErrorDetailBean getErrorDetail() {
        return ErrorDetail;
    }

    public boolean isResult() {
        return Result;
    }

    public void setErrorDetail(ErrorDetailBean ErrorDetail) {
        this.ErrorDetail = ErrorDetail;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    /**
     * This error shape is declared here, so it is a separate type from the same-named nested
     * classes in the other responses.
     */
    public static class ErrorDetailBean {
        /**
         * ErrorDetails : string
         * ErrorMessage : string
         */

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
